/*
 * Checks that WallpaperProvider serves the thumbnail file from device-protected storage through
 * the content resolver. The tests cover its MIME type, reading its bytes back, refusal of writes
 * and queries, and not-found when no file exists. Each test registers the provider under the
 * authority that THUMBNAIL names.
 */
package com.motorola.livewallpaper3.providers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class WallpaperProviderTest {
    static final Uri THUMBNAIL = Uri.parse("content://com.motorola.livewallpaper3.provider/customizedlwpthumbnail");

    @Test
    public void servesTheSavedThumbnailReadOnly() throws Exception {
        Robolectric.setupContentProvider(WallpaperProvider.class, "com.motorola.livewallpaper3.provider");
        Context context = RuntimeEnvironment.getApplication();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The file goes into the device-protected files directory as image.png, which the read
        // below expects to get back byte for byte.
        Files.write(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "image.png").toPath(), png);
        ContentResolver resolver = context.getContentResolver();
        assertEquals("image/png", resolver.getType(THUMBNAIL));
        try (InputStream in = resolver.openInputStream(THUMBNAIL)) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // A write is refused with FileNotFoundException, and a query with
        // UnsupportedOperationException.
        assertThrows(FileNotFoundException.class, () -> resolver.openOutputStream(THUMBNAIL));
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(THUMBNAIL, null, null, null, null));
    }

    @Test
    public void missingThumbnailIsNotFound() {
        Robolectric.setupContentProvider(WallpaperProvider.class, "com.motorola.livewallpaper3.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // No file was written in this test, so even a read is not found.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(THUMBNAIL));
    }
}
