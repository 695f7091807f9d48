/*
 * onCreate fills the about_version text view by applying about_version_format to the about_version
 * label and the hard-coded version string 1.1.431. onLicensesClick opens LicensesActivityV5.
 */
package com.motorola.livewallpaper3.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.licenses.LicensesActivityV5;

/**
 * Implements the About Screen menu
 *
 */
public final class AboutScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);

        TextView versionView = findViewById(R.id.about_version);

        // A layout without the about_version view leaves the text unset instead of failing.
        if (versionView != null) {
            String format = getString(R.string.about_version_format);

            Object[] formatObjects = new Object[]{getString(R.string.about_version), "1.1.431"};
            String formattedString =
                            String.format(format, formatObjects);

            versionView.setText(formattedString);
        }
    }

    /**
     * Its public signature, with one View parameter, matches what a layout's android:onClick
     * attribute requires.
     */
    public final void onLicensesClick(final View view) {
        startActivity(new Intent(this, LicensesActivityV5.class));
    }
}
