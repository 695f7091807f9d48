/*
 * Robolectric tests for the about screens and the licenses screen: each test starts an activity
 * with setupActivity, reads a TextView by id and compares its text. Both about screens share
 * assertOpensLicenses, which clicks a row and checks that the next started intent targets
 * LicensesActivityV5.
 */
package com.motorola.livewallpaper3.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.motorola.livewallpaper3.R;
import com.motorola.livewallpaper3.ui.licenses.LicensesActivityV5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class AboutScreenTest {
    /**
     * The click must start an activity synchronously; getNextStartedActivity returns null when
     * nothing was started, so the dereference below then fails the test with a
     * NullPointerException.
     */
    static void assertOpensLicenses(Activity about, int row) {
        about.findViewById(row).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(LicensesActivityV5.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndOpensLicenses() {
        AboutScreenActivity about = Robolectric.setupActivity(AboutScreenActivity.class);
        assertEquals("Version 1.1.431", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        assertOpensLicenses(about, R.id.about_licenses);
    }

    @Test
    public void aboutV5ShowsTitleAndOpensLicenses() {
        AboutScreenActivityV5 about = Robolectric.setupActivity(AboutScreenActivityV5.class);
        assertEquals("Live Wallpapers 1.1.478.16", ((TextView) about.findViewById(R.id.about_title)).getText().toString());
        assertOpensLicenses(about, R.id.about_licenses_container);
    }

    @Test
    public void licensesShowTheLicenseList() {
        LicensesActivityV5 licenses = Robolectric.setupActivity(LicensesActivityV5.class);
        String text = ((TextView) licenses.findViewById(R.id.licenseTextView)).getText().toString();
        // Passing the text as the assertion message prints the whole list when the entry is
        // missing.
        assertTrue(text, text.contains("Apache License 2.0"));
    }
}
