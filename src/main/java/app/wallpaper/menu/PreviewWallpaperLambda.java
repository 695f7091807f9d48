/*
 * Opens the system live-wallpaper preview for a wallpaper chosen in
 * WallpaperMenuDowngradeActivity. Outside a managed profile it sends the CHANGE_LIVE_WALLPAPER
 * intent naming this app's wallpaper service and asks for a result. In a managed profile it shows
 * a preview-failed toast instead.
 */
package app.wallpaper.menu;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivityKt;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import app.wallpaper.Wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewWallpaperLambda extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity activity;

    public PreviewWallpaperLambda(WallpaperMenuDowngradeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object wallpaperArg) {
        Wallpaper wallpaper = (Wallpaper) wallpaperArg;
        Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
        if (!activity.isManagedProfile()) {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            // The component pairs this app's package name with the wallpaper's serviceName, so the
            // service is looked up within this package.
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(activity.getPackageName(), wallpaper.serviceName));
            try {
                // PREVIEW_REQUEST_CODE identifies this preview when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, WallpaperMenuActivityKt.PREVIEW_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // When no activity handles the intent, the error is only logged, nothing is shown
                // to the user, and the lambda still returns Unit.
                String message = e.getMessage();
                Log.e("MLW3", '[' + "WallpaperMenuDowngradeActivity" + "] " + ("Unable to start Preview Activity: " + message), e);
            }
        } else {
            activity.showToastById(R.string.wallpaper_preview_failed_message);
        }
        return Unit.INSTANCE;
    }
}
