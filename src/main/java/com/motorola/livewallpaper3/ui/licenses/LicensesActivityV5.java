/*
 * Shows the bundled licenses text on a screen styled like the about screen. The asset is read
 * fully into a string in chunks of up to 8192 characters, and the reader is closed on both the
 * success and failure paths. The text is set on the TextView only after reading completes, and an
 * I/O failure is logged before the activity closes.
 */
package com.motorola.livewallpaper3.ui.licenses;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.core.content.ContextCompat;

import com.motorola.livewallpaper3.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class LicensesActivityV5 extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses_v5);

        findViewById(android.R.id.content).setBackgroundColor(ContextCompat.getColor(this, R.color.hello_ui_surface));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.hello_ui_surface)));
            ((WindowDecorActionBar)actionBar).setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_v5);
            actionBar.setElevation(0.0F);
        }

        TextView licenseTextView = findViewById(R.id.licenseTextView);
        try {
            InputStream stream = getAssets().open("licenses.txt");
            Reader reader = new InputStreamReader(stream, Charsets.UTF_8);
            // The reader is always a new InputStreamReader, so this always wraps it in a buffer of
            // 8192 characters.
            Reader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192);
            String text;
            try {
                StringWriter stringWriter = new StringWriter();
                char[] buffer = new char[8192];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    // read returns -1 at end of stream and otherwise up to 8192 characters, so a
                    // 20000-character file takes at least three reads.
                    if (read < 0) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                text = stringWriter.toString();
            } catch (Throwable e) {
                // Close the reader, keeping the read failure as the primary cause
                CloseableKt.closeFinally(bufferedReader, e);
                // An IOException rethrown here reaches the handler below, while any other error
                // leaves onCreate.
                throw e;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            licenseTextView.setText(text);
        } catch (IOException e) {
            // A failure to open, read or close the asset ends up here, and the screen is closed
            // instead of being shown without text.
            Log.e("MLW3", "[LicensesActivityV5] Exception", e);
            finish();
        }
    }
}
