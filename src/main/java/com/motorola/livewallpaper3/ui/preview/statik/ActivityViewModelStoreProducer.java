/*
 * A zero-argument function object that yields an activity's ViewModelStore, for code that takes a
 * store producer instead of a store.
 */
package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the given activity's view model store afresh on every call; nothing is cached here.
 */
public final class ActivityViewModelStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ActivityViewModelStoreProducer(ComponentActivity activity) {
        // super(0) sets the Lambda's arity to match Function0's argument-less invoke.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return this.activity.getViewModelStore();
    }
}
