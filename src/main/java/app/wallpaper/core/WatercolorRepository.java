package app.wallpaper.core;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.animation.config.WallpaperConfig;
import app.wallpaper.repository.EffectRepository;
import app.wallpaper.repository.WallpaperEffectRepository;
import app.wallpaper.data.ImageDataSource;
import app.wallpaper.data.ImageDataSource2;
import app.wallpaper.data.WallpaperEffectDataSourceImpl;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion passes WatercolorRepositoryFactory to SingletonHolder as the builder for instances.
 */
public final class WatercolorRepository {
    public static final Companion Companion = new Companion(null);
    public EffectRepository effectRepository;
    public ImageDataSource imageDataSource;
    /**
     * effect is the same object as mutableEffect, which is built with a null argument.
     */
    public final MutableLiveData<WallpaperConfig> mutableEffect = new MutableLiveData<>(null);
    public final LiveData<WallpaperConfig> effect = this.mutableEffect;

    /**
     * Both data sources are built from the same context during construction; the marker is not
     * read.
     */
    public WatercolorRepository(Context context, DefaultConstructorMarker marker) {
        this.effectRepository = new WallpaperEffectRepository(WallpaperEffectDataSourceImpl.Companion.getInstance(context));
        this.imageDataSource = ImageDataSource2.Companion.getInstance(context);
    }

    public static WatercolorRepository getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion extends SingletonHolder<WatercolorRepository, Context> {
        public Companion(DefaultConstructorMarker marker) {
            super(WatercolorRepositoryFactory.INSTANCE);
        }
    }
}
