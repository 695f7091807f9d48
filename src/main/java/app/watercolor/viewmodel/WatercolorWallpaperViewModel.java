package app.watercolor.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.EffectButton;
import app.wallpaper.WatercolorWallpaperEffect;
import app.wallpaper.repository.WatercolorRepository;
import app.wallpaper.data.ImageDataSource;
import app.customization.preview.BitmapViewModel;
import app.wallpaper.core.WallpaperController;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WatercolorWallpaperViewModel extends BitmapViewModel {
    public final WatercolorRepository repository;
    public final ImageDataSource imageDataSource;
    public final WallpaperController wallpaperManager;

    /**
     * Each LiveData field is the same object as its mutable pair, typed as LiveData for observers.
     */
    public final MutableLiveData<List<EffectButton>> mutableEffects = new MutableLiveData<>();
    public final LiveData<List<EffectButton>> effects = mutableEffects;

    public final MutableLiveData<WatercolorWallpaperEffect> mutableEffectResult = new MutableLiveData<>();
    public final LiveData<WatercolorWallpaperEffect> effectResult = mutableEffectResult;

    public final MutableLiveData<Boolean> mutableApplying = new MutableLiveData<>();
    public final LiveData<Boolean> applying = mutableApplying;

    /**
     * Only saving is built with an initial argument, false; the other holders get none.
     */
    public final MutableLiveData<Boolean> mutableSaving = new MutableLiveData<>(false);
    public final LiveData<Boolean> saving = mutableSaving;

    public final MutableLiveData<Boolean> mutableError = new MutableLiveData<>();
    public final LiveData<Boolean> error = mutableError;

    public WatercolorWallpaperViewModel(WatercolorRepository watercolorEffectRepository,
                                        ImageDataSource imageDataSource,
                                        WallpaperController wallpaperManager) {
        super();
        repository = watercolorEffectRepository;
        this.imageDataSource = imageDataSource;
        this.wallpaperManager = wallpaperManager;
    }

    /**
     * Rebuilds the button list so that only the button at position is flagged. A position outside
     * the list flags none, and a null list stays null.
     */
    public final void selectEffect(int position) {
        List<EffectButton> list = mutableEffects.getValue();
        List<EffectButton> updated = null;
        if (list != null) {
            // Copies every effect button, flagging the one at the given position
            List result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            int index = 0;
            for (Object item : list) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                result.add(EffectButton.copy((EffectButton) item, 0, 0, position == index, null, false, 27));
                ++index;
            }
            updated = result;
        }
        // mutableEffects gets a new list on every call, even when the selection is unchanged or
        // the list is null.
        mutableEffects.setValue(updated);
    }

}
