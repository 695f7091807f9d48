/*
 * Stateless, so the single INSTANCE can be reused by every dialog. The which argument is ignored,
 * and the dialog passed in is the one dismissed.
 */
package app.wallpaper.menu;

import android.content.DialogInterface;

/** The info dialog's only button: it closes the dialog. */
public final class DowngradeAlertDialogListener implements DialogInterface.OnClickListener {
    public static final DowngradeAlertDialogListener INSTANCE = new DowngradeAlertDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
