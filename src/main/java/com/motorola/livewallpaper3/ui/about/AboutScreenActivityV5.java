/*
 * Shows an about screen whose content and action bar share one surface color. The action bar has
 * an up arrow, a licenses row opens the licenses screen through OpenLicensesListener, and the
 * title is built from the app name and a version string.
 */
package com.motorola.livewallpaper3.ui.about;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.core.content.ContextCompat;

import com.motorola.livewallpaper3.R;

import listeners.OpenLicensesListener;

public final class AboutScreenActivityV5 extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen_v5);

        // Colors the window's content root so the area behind the layout matches the action bar
        // background set below.
        findViewById(android.R.id.content).setBackgroundColor(ContextCompat.getColor(this, R.color.hello_ui_surface));

        findViewById(R.id.about_licenses_container).setOnClickListener(new OpenLicensesListener(this, 1));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.hello_ui_surface)));
            ((WindowDecorActionBar)actionBar).setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_v5);
            actionBar.setElevation(0.0F);
        }

        TextView titleView = findViewById(R.id.about_title);
        if (titleView != null) {
            String title = getString(R.string.about_version_format);
            // The format string takes two arguments, the app name and then the version, which is a
            // fixed literal rather than read from the package.
            title = String.format(title, getString(R.string.app_name), "1.1.478.16");
            titleView.setText(title);
        }
    }
}
