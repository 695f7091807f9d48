/*
 * Handles a failed wallpaper download for WallpaperMenuDowngradeActivity. It logs the failing
 * module at debug level, maps the error type to a string resource and shows that message as a
 * toast. When the open cancel dialog is for the same module, it also dismisses that dialog. The
 * activity is kept for the handler's lifetime and receives both the toast and the dismissal.
 */
package app.wallpaper.menu;

import android.util.Log;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.menu.WallpaperMenuDowngradeActivity;

import bundle.install.WallpaperDownloadError;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DowngradeDownloadErrorHandler extends Lambda implements Function1 {
    public final WallpaperMenuDowngradeActivity activity;

    public DowngradeDownloadErrorHandler(WallpaperMenuDowngradeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object errorArg) {
        int messageId;
        WallpaperDownloadError wallpaperDownloadError = (WallpaperDownloadError) errorArg;
        Intrinsics.checkNotNullParameter(wallpaperDownloadError, "error");
        // The message is built only when debug logging for "MLW3" is on.
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "WallpaperMenuDowngradeActivity" + "] " + ("Error when downloading " + wallpaperDownloadError.module));
        }
        // Cases follow the declaration order of the error type's constants, e.g. ordinal 2 gives
        // the no-storage message. An ordinal above 4 throws NoWhenBranchMatchedException, so a new
        // constant needs a case here.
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
        // The toast appears for every handled error, whether or not a cancel dialog is open.
        this.activity.showToastById(messageId);
        WallpaperMenuDowngradeActivity.CancelBundleDialogHolder cancelBundleDialogHolder = this.activity.cancelDialog;
        // the failed download is the one the open cancel dialog refers to
        if (cancelBundleDialogHolder != null && Intrinsics.areEqual(cancelBundleDialogHolder.getModule(), wallpaperDownloadError.module)) {
            this.activity.dismissCancelDialog();
        }
        return Unit.INSTANCE;
    }
}
