package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import f.m.c.k;

public final class FragmentViewModelStoreProducer extends k implements f.m.b.a {
    public final Fragment fragment;

    public FragmentViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Resolved at call time through the fragment's activity, not captured when the producer is built.
     */
    @Override
    public Object d() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        f.m.c.j.c(store, "requireActivity().viewModelStore");
        return store;
    }
}
