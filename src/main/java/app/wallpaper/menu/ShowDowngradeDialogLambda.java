package app.wallpaper.menu;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the info dialog in the downgrade activity. The Unit argument is only a trigger and is
 * null-checked.
 */
public final class ShowDowngradeDialogLambda extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity activity;

    public ShowDowngradeDialogLambda(WallpaperMenuDowngradeActivity wallpaperMenuDowngradeActivity) {
        super(1);
        this.activity = wallpaperMenuDowngradeActivity;
    }

    @Override
    public final Object invoke(Object trigger) {
        Intrinsics.checkNotNullParameter((Unit) trigger, "it");
        WallpaperMenuDowngradeActivity wallpaperMenuDowngradeActivity = this.activity;
        // The dialog takes its title, message and button text from string resources and uses the
        // AlertDialogCustom style.
        AlertDialog.Builder builder = new AlertDialog.Builder(wallpaperMenuDowngradeActivity, R.style.AlertDialogCustom);
        builder.setTitle(wallpaperMenuDowngradeActivity.getString(R.string.dialog_info_title));
        builder.setMessage(wallpaperMenuDowngradeActivity.getString(R.string.dialog_info_message));
        // The single button gets the shared DowngradeAlertDialogListener instance.
        builder.setPositiveButton(wallpaperMenuDowngradeActivity.getString(R.string.dialog_info_button), DowngradeAlertDialogListener.INSTANCE);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(this, R.style.Al…               }.create()");
        // A new dialog is built and shown on every call; earlier ones are not dismissed.
        dialog.show();
        return Unit.INSTANCE;
    }
}
