/*
 * Returns the hosting activity's ViewModelStore when invoked, so a ViewModel looked up through it
 * is scoped to the activity rather than to this fragment. Invoking it while the fragment is
 * detached throws from requireActivity.
 */
package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelStoreProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Resolved at call time through the fragment's activity, not captured when the producer is built.
     */
    @Override
    public Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
