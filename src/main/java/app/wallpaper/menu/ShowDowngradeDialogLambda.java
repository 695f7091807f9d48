/*
 * Shows an information dialog in WallpaperMenuDowngradeActivity each time it is invoked with a
 * Unit signal. The dialog uses the AlertDialogCustom style, the dialog_info title, message and
 * button strings, and DowngradeAlertDialogListener.INSTANCE on its single positive button.
 */
package app.wallpaper.menu;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowDowngradeDialogLambda extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity activity;

    public ShowDowngradeDialogLambda(WallpaperMenuDowngradeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object trigger) {
        Intrinsics.checkNotNullParameter((Unit) trigger, "it");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        builder.setTitle(activity.getString(R.string.dialog_info_title));
        builder.setMessage(activity.getString(R.string.dialog_info_message));
        builder.setPositiveButton(activity.getString(R.string.dialog_info_button), DowngradeAlertDialogListener.INSTANCE);
        // The dialog is shown but not stored, so this code keeps nothing to dismiss it with; each
        // invocation shows a separate dialog.
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(this, R.style.Al…               }.create()");
        dialog.show();
        return Unit.INSTANCE;
    }
}
