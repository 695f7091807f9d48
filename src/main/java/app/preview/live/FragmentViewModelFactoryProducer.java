package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import f.m.c.k;

public final class FragmentViewModelFactoryProducer extends k implements f.m.b.a {
    public final Fragment fragment;

    public FragmentViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        FragmentActivity activity = this.fragment.requireActivity();
        // Lazily creates the activity's default factory
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        f.m.c.j.c(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
