package app.watercolor.viewmodel;

import android.util.Log;

import app.wallpaper.WatercolorStyle;
import app.wallpaper.WatercolorWallpaperEffect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click action for one effect button, holding the view model, the button position and the style at
 * creation.
 */
public final class EffectClickAction extends Lambda implements Function0 {
    public final WatercolorStyle wallpaper;
    public final int position;
    public final WatercolorWallpaperViewModel viewModel;

    public EffectClickAction(WatercolorWallpaperViewModel viewModel, int position, WatercolorStyle wallpaper) {
        super(0);
        this.viewModel = viewModel;
        this.position = position;
        this.wallpaper = wallpaper;
    }

    @Override
    public Object invoke() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            StringBuilder message = new StringBuilder();
            message.append("onClickEffectButton ");
            message.append(this.wallpaper.value);
            Log.d("MLW3", "[WatercolorWallpaperViewModel] " + message.toString());
        }
        // The selection changes first. Only when effectResult yields an existing effect is a new
        // one built, keeping its image source and taking the clicked style.
        this.viewModel.selectEffect(this.position);
        final WatercolorWallpaperEffect current = this.viewModel.effectResult.getValue();
        if (current != null) {
            this.viewModel.mutableEffectResult.setValue(new WatercolorWallpaperEffect(current.imageSource,
                    this.wallpaper));
        }

        return Unit.INSTANCE;
    }
}
