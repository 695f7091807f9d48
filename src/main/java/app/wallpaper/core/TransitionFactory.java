package app.wallpaper.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransitionFactory extends Lambda implements Function0 {

    public static final TransitionFactory INSTANCE = new TransitionFactory();

    public TransitionFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call builds a new transition.
        androidx.transition.Slide transition = new androidx.transition.Slide(80);
        // Every transition this factory builds gets this same value.
        transition.setDuration(600L);
        return transition;
    }
}
