package app.preview.live;

import c.n.d.w;

import f.m.c.k;

public final class FragmentExtrasProducer extends k implements f.m.b.a {
    public final f.m.b.a $extrasProducer;
    public final w $this_createViewModelLazy;

    public FragmentExtrasProducer(f.m.b.a $extrasProducer2, w $receiver) {
        super(0);
        // The given producer is not kept; extras always come from the activity
        this.$extrasProducer = null;
        this.$this_createViewModelLazy = $receiver;
    }

    @Override
    public Object d() {
        c.p.s0.a extras;
        f.m.b.a producer = this.$extrasProducer;
        // $extrasProducer is always null, so this branch always falls through. A producer that
        // returned null would fall through to the fallback as well.
        if (!(producer == null || (extras = (c.p.s0.a) producer.d()) == null)) {
            return extras;
        }
        c.p.s0.a defaultExtras = this.$this_createViewModelLazy.C0().h();
        f.m.c.j.c(defaultExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultExtras;
    }
}
