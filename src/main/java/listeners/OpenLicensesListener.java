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
    public final int id;

    public OpenLicensesListener(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, LicensesActivityV5.class));
    }
}
