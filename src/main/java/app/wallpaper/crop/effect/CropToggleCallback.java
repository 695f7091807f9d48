package app.wallpaper.crop.effect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Writes each received Boolean into model.mutableSetWallpaperResult, so its observers see every
 * toggle.
 */
public final class CropToggleCallback extends Lambda<kotlin.Unit> implements Function1<Boolean, kotlin.Unit> {
    public final CropEditorViewModel model;

    public CropToggleCallback(CropEditorViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public kotlin.Unit invoke(Boolean success) {
        // Auto-unboxing a null success throws NullPointerException.
        boolean booleanValue = success;
        this.model.mutableSetWallpaperResult.postValue(Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
