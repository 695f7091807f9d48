/*
 * Forwards a click to the preview activity's handleClick, passing the activity's clickTarget view
 * rather than the clicked view, and does nothing while clickTarget is null.
 */
package app.preview.live;

import android.view.View;

import com.motorola.livewallpaper3.ui.preview.live.LiveWallpaperPreviewActivity;

public final class LivePreviewClickListener implements View.OnClickListener {
    public final LiveWallpaperPreviewActivity activity;

    public LivePreviewClickListener(LiveWallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clicked) {
        View view;
        if ((view = this.activity.clickTarget) != null) {
            this.activity.handleClick(view);
        }
    }
}
