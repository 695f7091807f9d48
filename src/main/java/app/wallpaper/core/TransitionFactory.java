package app.wallpaper.core;

public final class TransitionFactory extends f.m.c.k implements f.m.b.a {

    public static final TransitionFactory INSTANCE = new TransitionFactory();

    public TransitionFactory() {
        super(0);
    }

    @Override
    public Object d() {
        // Each call builds a new transition.
        androidx.transition.Slide transition = new androidx.transition.Slide(android.view.Gravity.BOTTOM);
        // Every transition this factory builds gets this same value.
        transition.setDuration(600L);
        return transition;
    }
}
