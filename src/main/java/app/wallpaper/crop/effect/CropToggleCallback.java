package app.wallpaper.crop.effect;

import f.m.b.l;
import f.m.c.k;
import kotlin.Unit;

/**
 * Writes each received Boolean into model.mutableBusy, so observers of busy see every toggle.
 */
public final class CropToggleCallback extends k implements l<Boolean, kotlin.Unit> {
    public final CropEditorViewModel model;

    public CropToggleCallback(CropEditorViewModel model) {
        super(1);
        this.model = model;
    }

    @Override // f.m.b.l
    public kotlin.Unit k(Boolean enabled) {
        // Auto-unboxing a null enabled throws NullPointerException.
        boolean booleanValue = enabled;
        this.model.mutableBusy.postValue(Boolean.valueOf(booleanValue));
        return Unit.INSTANCE;
    }
}
