/*
 * Wraps one lazily built bottom slide transition that is bound to a single target view at
 * construction. The constructor registers the target and the observer itself as listener, so every
 * later getTransition call returns that same configured Slide. Callers set endCallback and run the
 * transition; only the end event reaches them, while the other listener methods just null-check
 * their argument.
 */
package app.wallpaper.core;

import android.view.View;
import android.view.ViewGroup;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to one transition aimed at one target view and forwards only the onTransitionEnd event to
 * endCallback.
 */
public final class TransitionObserver implements androidx.transition.Transition.TransitionListener {

    public final ViewGroup rootView;

    public final View targetView;

    /**
     * May stay null. onTransitionEnd then does nothing.
     */
    public Function0<Unit> endCallback;
    public final Lazy transitionLazy;

    public TransitionObserver(ViewGroup viewGroup, View view) {
        Intrinsics.checkNotNullParameter(viewGroup, "root");
        Intrinsics.checkNotNullParameter(view, "target");
        this.rootView = viewGroup;
        this.targetView = view;
        // The Slide is created on the first getTransition call, which happens on the next line, so
        // the addTarget and addListener pair configures the single cached instance.
        this.transitionLazy = LazyKt.lazy(TransitionFactory.INSTANCE);
        getTransition().addTarget(this.targetView);
        getTransition().addListener(this);
    }

    @Override
    public void onTransitionStart(androidx.transition.Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionCancel(androidx.transition.Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionPause(androidx.transition.Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionResume(androidx.transition.Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
    }

    @Override
    public void onTransitionEnd(androidx.transition.Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        // Read once into a local, so the null check and the call see the same callback even if the
        // field is reassigned in between.
        Function0<Unit> callback = this.endCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final androidx.transition.Slide getTransition() {
        // The cast relies on TransitionFactory returning a Slide.
        return (androidx.transition.Slide) this.transitionLazy.getValue();
    }
}
