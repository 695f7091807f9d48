package app.preview.live;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import f.m.c.k;

public final class FragmentExtrasProducer extends k implements f.m.b.a {
    public final f.m.b.a extrasProducer;
    public final Fragment fragment;

    public FragmentExtrasProducer(f.m.b.a extrasProducer, Fragment fragment) {
        super(0);
        // Without a given producer, extras come from the activity
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public Object d() {
        CreationExtras extras;
        f.m.b.a producer = this.extrasProducer;
        // A null producer, or a producer that returns null, falls through to the fallback.
        if (!(producer == null || (extras = (CreationExtras) producer.d()) == null)) {
            return extras;
        }
        CreationExtras defaultExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        f.m.c.j.c(defaultExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultExtras;
    }
}
