/*
 * Reacts to a failed wallpaper download in WallpaperMenuActivity. It logs the module when debug
 * logging is on and picks a message resource from the error type. It then shows that message as a
 * toast and closes the cancel dialog if it belongs to the module that failed. All of these effects
 * go through the activity held in the field.
 */
package app.wallpaper.menu;

import android.util.Log;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuActivity;

import bundle.install.WallpaperDownloadError;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadErrorHandler extends Lambda implements Function1 {
    public final WallpaperMenuActivity activity;

    public DownloadErrorHandler(WallpaperMenuActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object errorArg) {
        int messageId;
        WallpaperDownloadError wallpaperDownloadError = (WallpaperDownloadError) errorArg;
        Intrinsics.checkNotNullParameter(wallpaperDownloadError, "error");
        // The message is built only when debug logging for "MLW3" is enabled.
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "WallpaperMenuActivity" + "] " + ("Error when downloading " + wallpaperDownloadError.module));
        }
        // The case number is the error type's ordinal, e.g. ordinal 0 selects the no-internet
        // message and ordinal 4 the generic one. Any other ordinal throws
        // NoWhenBranchMatchedException rather than showing a toast.
        switch (wallpaperDownloadError.type.ordinal()) {
            case 0:
                messageId = R.string.download_error_message_no_internet;
                break;
            case 1:
                messageId = R.string.download_error_message_internet_loss;
                break;
            case 2:
                messageId = R.string.download_error_message_no_storage;
                break;
            case 3:
                messageId = R.string.download_error_message_permission_denied;
                break;
            case 4:
                messageId = R.string.download_error_message_generic;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The toast is shown before the dialog check, so it appears even when no cancel dialog is
        // open.
        this.activity.showToast(messageId);
        WallpaperMenuActivity.CancelBundleDialogHolder cancelBundleDialogHolder = this.activity.cancelDialogHolder;
        // the failed download is the one the open cancel dialog refers to
        if (cancelBundleDialogHolder != null && Intrinsics.areEqual(cancelBundleDialogHolder.getModule(), wallpaperDownloadError.module)) {
            this.activity.dismissCancelDialog();
        }
        return Unit.INSTANCE;
    }
}
