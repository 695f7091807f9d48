/*
 * Returns the ViewModelProvider.Factory of the activity hosting the fragment each time it is
 * invoked, so ViewModels resolved with it are built by the activity's default factory. The
 * fragment must be attached when this runs, since requireActivity throws otherwise.
 */
package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        FragmentActivity activity = this.fragment.requireActivity();
        // Lazily creates the activity's default factory
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
