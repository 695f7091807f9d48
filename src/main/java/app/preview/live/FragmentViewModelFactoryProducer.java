package app.preview.live;

import android.app.Application;
import android.os.Bundle;

import c.n.d.w;
import c.n.d.x;
import c.p.h0;
import c.p.n0;

import f.m.c.k;

public final class FragmentViewModelFactoryProducer extends k implements f.m.b.a {
    public final w $this_createViewModelLazy;

    public FragmentViewModelFactoryProducer(w $receiver) {
        super(0);
        this.$this_createViewModelLazy = $receiver;
    }

    @Override
    public Object d() {
        Bundle bundle;
        x $this$$receiver_u24lambda_u2d0 = this.$this_createViewModelLazy.C0();
        // Lazily creates the activity's default factory
        if ($this$$receiver_u24lambda_u2d0.j_3 == null) {
            Application application = $this$$receiver_u24lambda_u2d0.getApplication();
            // An activity without an intent gets null default arguments instead of failing.
            if ($this$$receiver_u24lambda_u2d0.getIntent() != null) {
                bundle = $this$$receiver_u24lambda_u2d0.getIntent().getExtras();
            } else {
                bundle = null;
            }
            // Cached in j_3, so later calls reuse the same factory, and the intent extras are read
            // only on first creation.
            $this$$receiver_u24lambda_u2d0.j_3 = new h0(application, $this$$receiver_u24lambda_u2d0, bundle);
        }
        n0.b_2 factory = $this$$receiver_u24lambda_u2d0.j_3;
        f.m.c.j.c(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
