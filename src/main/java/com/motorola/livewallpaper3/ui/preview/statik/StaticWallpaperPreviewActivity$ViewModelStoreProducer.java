package com.motorola.livewallpaper3.ui.preview.statik;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import f.m.b.a;
import f.m.c.k;

/**
 * Returns u() of the given activity afresh on every d() call; nothing is cached here.
 */
public final class StaticWallpaperPreviewActivity$ViewModelStoreProducer extends k implements a {
    public final ComponentActivity $this_viewModels;

    public StaticWallpaperPreviewActivity$ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object d() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
