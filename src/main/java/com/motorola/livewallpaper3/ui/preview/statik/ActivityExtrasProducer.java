package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import f.m.b.a;
import f.m.c.k;

public final class ActivityExtrasProducer extends k implements a {
    public final ComponentActivity activity;
    public final a extrasProducer;

    public ActivityExtrasProducer(a extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = null;
        this.activity = activity;
    }

    @Override
    public Object d() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras;
        a producer = this.extrasProducer;
        // A non-null result from extrasProducer wins; when it is null or yields null, the
        // activity's own default extras are returned instead.
        if (producer != null && (defaultViewModelCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) producer.d()) != null) {
            return defaultViewModelCreationExtras;
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
