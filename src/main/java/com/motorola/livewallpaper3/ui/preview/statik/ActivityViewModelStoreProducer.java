package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import f.m.b.a;
import f.m.c.k;

/**
 * Returns the given activity's view model store afresh on every call; nothing is cached here.
 */
public final class ActivityViewModelStoreProducer extends k implements a {
    public final ComponentActivity activity;

    public ActivityViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object d() {
        return this.activity.getViewModelStore();
    }
}
