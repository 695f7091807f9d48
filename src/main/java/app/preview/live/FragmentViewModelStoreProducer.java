package app.preview.live;

import c.n.d.w;
import c.p.p0;

import f.m.c.k;

public final class FragmentViewModelStoreProducer extends k implements f.m.b.a {
    public final w $this_createViewModelLazy;

    public FragmentViewModelStoreProducer(w $receiver) {
        super(0);
        this.$this_createViewModelLazy = $receiver;
    }

    /**
     * Resolved at call time through the receiver's C0(), not captured when the producer is built.
     */
    @Override
    public Object d() {
        p0 $this$$receiver_u24lambda_u2d0 = this.$this_createViewModelLazy.C0().u();
        f.m.c.j.c($this$$receiver_u24lambda_u2d0, "requireActivity().viewModelStore");
        return $this$$receiver_u24lambda_u2d0;
    }
}
