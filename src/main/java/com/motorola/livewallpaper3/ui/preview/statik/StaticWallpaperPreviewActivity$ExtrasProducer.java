package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import f.m.b.a;
import f.m.c.k;

public final class StaticWallpaperPreviewActivity$ExtrasProducer extends k implements a {
    public final ComponentActivity $this_viewModels;
    public final a $extrasProducer;

    public StaticWallpaperPreviewActivity$ExtrasProducer(a extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = null;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object d() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras;
        a producer = this.$extrasProducer;
        // A non-null result from $extrasProducer wins; when it is null or yields null, the
        // activity's own h() result is returned instead.
        if (producer != null && (defaultViewModelCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) producer.d()) != null) {
            return defaultViewModelCreationExtras;
        }
        defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
