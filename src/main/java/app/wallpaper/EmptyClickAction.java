package app.wallpaper;

import f.m.b.a;
import f.m.c.k;
import kotlin.Unit;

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
        return Unit.INSTANCE;
    }
}
