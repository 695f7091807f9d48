/*
 * A click listener that keeps an activity and starts LicensesActivityV5 from it on every click.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.motorola.livewallpaper3.ui.licenses.LicensesActivityV5;

/**
 * Opens the licenses screen from the About screen's licenses row.
 */
public final class OpenLicensesListener implements View.OnClickListener {
    public final Activity activity;

    /** id tells which of the app's click targets this is; the licenses row is the only one. */
    public OpenLicensesListener(Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent sets no flags, so each click starts the screen again.
        activity.startActivity(new Intent(activity, LicensesActivityV5.class));
    }
}
