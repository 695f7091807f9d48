package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelStoreProducer extends Lambda implements Function0 {
    public final Fragment $this_createViewModelLazy;

    public FragmentViewModelStoreProducer(Fragment $receiver) {
        super(0);
        this.$this_createViewModelLazy = $receiver;
    }

    /**
     * Resolved at call time through the receiver's C0(), not captured when the producer is built.
     */
    @Override
    public Object invoke() {
        ViewModelStore $this$$receiver_u24lambda_u2d0 = this.$this_createViewModelLazy.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue($this$$receiver_u24lambda_u2d0, "requireActivity().viewModelStore");
        return $this$$receiver_u24lambda_u2d0;
    }
}
