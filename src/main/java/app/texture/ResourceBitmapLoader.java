/*
 * Loads a drawable, named by a string, as an unscaled Bitmap. loadBitmap resolves the name to a
 * resource id and builds an android.resource URI for it. It opens that URI through the asset
 * manager or the content resolver, as isAssetUri decides, then decodes and closes the stream.
 * loaderLazy holds one shared instance, built on first use.
 */
package app.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import common.util.BindingAdapters;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ResourceBitmapLoader {
    private static final String ANDROID_ASSET = "android_asset";
    private static final String FILE = "file";
    public static final Lazy<ResourceBitmapLoader> loaderLazy;

    public ResourceBitmapLoader() {
    }

    public final Bitmap loadBitmap(Context context, String drawableName, String moduleName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(drawableName, "drawableName");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        // getIdentifier returns 0 when no drawable of that name exists in the package given by
        // BindingAdapters.getResourcePackage, and the URI then ends in "/0".
        int resId = context.getResources().getIdentifier(drawableName, "drawable", BindingAdapters.getResourcePackage(context, moduleName));
        Intrinsics.checkNotNullParameter(context, "context");
        // The host part is always the app's own package name, not the resource package used for
        // the lookup above.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + '/' + resId);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(ANDROID_RESOURCE +\u2026+ FOREWARD_SLASH + resId)");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");

        InputStream inputStream = null;
        try {
            // The URI built here always has the android.resource scheme, so this is false and the
            // content resolver opens it.
            if (isAssetUri(uri)) {
                inputStream = openAssetStream(uri, context);
            } else {
                inputStream = context.getContentResolver().openInputStream(uri);
            }
        } catch (IOException e) {
            // An open failure is only printed; inputStream stays null and execution still reaches
            // decodeStream.
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false the bitmap keeps its stored pixel size instead of being scaled to
        // the screen density.
        options.inScaled = false;

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }

        return bitmap;
    }

    public final InputStream openAssetStream(Uri uri, Context context) throws IOException {
        if (isAssetUri(uri)) {
            AssetManager assets = context.getAssets();
            String uriText = uri.toString();
            Intrinsics.checkNotNullExpressionValue(uriText, "uri.toString()");
            // drops the leading "file:///android_asset/"
            String assetPath = uriText.substring(22);
            Intrinsics.checkNotNullExpressionValue(assetPath, "this as java.lang.String).substring(startIndex)");
            InputStream inputStream = assets.open(assetPath);
            Intrinsics.checkNotNullExpressionValue(inputStream, "{\n            context.as\u2026tFilePath(uri))\n        }");
            return inputStream;
        } else {
            throw new IOException(uri + " is not a asset uri!");
        }
    }

    public final boolean isAssetUri(Uri uri) {
        if (Intrinsics.areEqual(FILE, uri.getScheme())) {
            Collection<String> pathSegments = uri.getPathSegments();
            Intrinsics.checkNotNullExpressionValue(pathSegments, "uri.pathSegments");
            if (!pathSegments.isEmpty() && Intrinsics.areEqual(ANDROID_ASSET, uri.getPathSegments().get(0))) {
                return true;
            }
        }
        return false;
    }

    static {
        // Kotlin's lazy() without a thread-safety mode is synchronized, so all callers share one
        // loader.
        loaderLazy = LazyKt.lazy(BitmapLoaderFactory.INSTANCE);
    }
}
