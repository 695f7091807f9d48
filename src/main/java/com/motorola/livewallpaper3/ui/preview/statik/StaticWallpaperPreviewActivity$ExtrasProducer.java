package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StaticWallpaperPreviewActivity$ExtrasProducer extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;
    public final Function0 $extrasProducer;

    public StaticWallpaperPreviewActivity$ExtrasProducer(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = null;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras;
        Function0 producer = this.$extrasProducer;
        // A non-null result from $extrasProducer wins; when it is null or yields null, the
        // activity's own h() result is returned instead.
        if (producer != null && (defaultViewModelCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) producer.invoke()) != null) {
            return defaultViewModelCreationExtras;
        }
        defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
