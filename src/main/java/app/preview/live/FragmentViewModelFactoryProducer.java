package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment $this_createViewModelLazy;

    public FragmentViewModelFactoryProducer(Fragment $receiver) {
        super(0);
        this.$this_createViewModelLazy = $receiver;
    }

    @Override
    public Object invoke() {
        FragmentActivity $this$$receiver_u24lambda_u2d0 = this.$this_createViewModelLazy.requireActivity();
        // Lazily creates the activity's default factory
        ViewModelProvider.Factory factory = $this$$receiver_u24lambda_u2d0.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
