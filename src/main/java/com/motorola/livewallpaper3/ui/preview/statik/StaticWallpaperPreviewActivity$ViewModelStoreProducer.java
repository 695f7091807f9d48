package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns u() of the given activity afresh on every invoke() call; nothing is cached here.
 */
public final class StaticWallpaperPreviewActivity$ViewModelStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public StaticWallpaperPreviewActivity$ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
