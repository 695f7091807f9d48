/*
 * Read-only content provider that serves a single PNG, image.png in the device-protected files
 * directory, under the customizedlwpthumbnail path of its authority. onCreate captures a
 * device-protected storage context, and openFile checks the mode and URI before opening that file
 * read-only from the captured context. getType reports image/png for the one known path. Every
 * query, insert, update and delete call throws UnsupportedOperationException.
 */
package com.motorola.livewallpaper3.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public final class WallpaperProvider extends ContentProvider {
    /**
     * Match code that uriMatcher returns for the thumbnail path; any other URI yields
     * UriMatcher.NO_MATCH.
     */
    private static final int CUSTOMIZED_LWP_THUMBNAIL_ID = 1;
    public static final UriMatcher uriMatcher;


    /**
     * Set only in onCreate and stays null when no context was available, which openFile turns into
     * a FileNotFoundException.
     */
    public Context deviceProtectedContext;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(
                "com.motorola.livewallpaper3.provider",
                "customizedlwpthumbnail",
                CUSTOMIZED_LWP_THUMBNAIL_ID);
    }

    @Override
    public int delete(
            Uri uri,
            String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(
            Uri uri) {
        // Unknown URIs leave this null, which tells callers the type is not known.
        String type = null;
        switch (uriMatcher.match(uri)) {
            case CUSTOMIZED_LWP_THUMBNAIL_ID:
                type = "image/png";
                break;

            default:
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[WallpaperProvider] " + "Unknown URI: " + uri);
                }
        }

        return type;
    }

    @Override
    public Uri insert(
            Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();

        Context protectedContext = null;

        if (context != null) {
            // Device-protected storage is readable before the user first unlocks after boot, so
            // the thumbnail can be served that early.
            protectedContext = context.createDeviceProtectedStorageContext();
        }

        if (protectedContext == null) {

            // Returning false reports that the provider failed to start.
            return false;
        } else {
            this.deviceProtectedContext = protectedContext;

            return true;
        }
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelFileDescriptor openFile(
            Uri uri,
            String mode
    ) throws FileNotFoundException {
        final String callingPackage = this.getCallingPackage();

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[WallpaperProvider] "
                    + "openFile URI: " + uri + "; mode: " + mode + "; callingPkg: " + callingPackage);
        }

        // Only modes beginning with w are refused here. Any other mode, such as r, reaches the
        // file open below, which always uses read-only access.
        if (mode.startsWith("w")) {
            throw new FileNotFoundException("can't open file for writing mode");
        } else {
            if (uriMatcher.match(uri) != CUSTOMIZED_LWP_THUMBNAIL_ID) {
                String message = ("invalid uri: " + uri);
                throw new FileNotFoundException(message);
            } else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[WallpaperProvider] matched 1");
                }

                try {
                    if (this.deviceProtectedContext != null) {
                        String fileName = "image.png";

                        // The file is looked up on each call, so whatever image.png holds at that
                        // moment is what gets served.
                        final File file = new File(this.deviceProtectedContext.getFilesDir(), fileName);

                        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

                    } else {
                        throw new IllegalStateException("deviceProtectedContext has not been initialized");
                    }

                } catch (Exception throwable) {
                    // Any failure, including a missing file or the unset context, is rethrown as
                    // FileNotFoundException carrying the original exception's text, the only
                    // checked exception openFile may throw.
                    throw new FileNotFoundException(throwable.toString());
                }
            }
        }
    }

    @Override
    public int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
