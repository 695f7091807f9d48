/*
 * Handles a click by reaching the list binding's view model and posting a new Event wrapping Unit
 * to its infoEvent.
 */
package app.ui.click;

import android.view.View;

import app.wallpaper.core.Event;
import app.wallpaper.databinding.WallpaperListBindingImpl;
import app.watercolor.viewmodel.WallpaperListViewModel;

import kotlin.Unit;

public final class ClickListener implements View.OnClickListener {
    public final WallpaperListCallback callback;
    public final int index;

    public interface WallpaperListCallback {
    }

    public ClickListener(final WallpaperListCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The callback must actually be a WallpaperListBindingImpl, or this cast throws
        // ClassCastException.
        final WallpaperListViewModel viewModel = ((WallpaperListBindingImpl) this.callback).mViewModel;
        // A binding with no view model makes the click do nothing.
        if (viewModel != null) {
            viewModel.infoEvent.setValue(new Event(Unit.INSTANCE));
        }
    }
}
