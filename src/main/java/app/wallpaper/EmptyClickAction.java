package app.wallpaper;

import f.i_2;
import f.m.b.a;
import f.m.c.k;

/**
 * Click action that does nothing
 */
public final class EmptyClickAction extends k implements a {
    /**
     * Shared instance; EffectButton uses it when no onClick is given.
     */
    public static final EmptyClickAction INSTANCE = new EmptyClickAction();

    public EmptyClickAction() {
        super(0);
    }

    @Override
    public Object d() {
        return i_2.a;
    }
}
