/*
 * Loads JSON from raw resources and converts it to an object of the requested class with Gson.
 * Both name-based methods resolve to a raw resource id and hand it to fromRawResource. As a
 * result, an unknown name, a missing resource or a failed read ends as a null result.
 */
package app.core.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.google.gson.Gson;

import common.util.BindingAdapters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads raw JSON resources, possibly from other modules, with Gson.
 */

public final class JsonResourceLoader {
  public final Context context;

  public JsonResourceLoader(@NonNull Context context) {
    this.context = context;
  }

  @Nullable
  public <T> T fromStringIds(@StringRes int fileNameId, @StringRes int moduleId, @NonNull Class<T> type) {
    String fileName = context.getString(fileNameId);
    String moduleName = context.getString(moduleId);

    return fromResourceName(fileName, moduleName, type);
  }

  @Nullable
  public <T> T fromResourceName(@NonNull String fileName, @NonNull String moduleName, @NonNull Class<T> type) {
    // getIdentifier returns 0 when no raw resource with that name exists in the resolved package;
    // that case returns null without opening anything.
    int resId = context.getResources().getIdentifier(fileName, "raw", BindingAdapters.getResourcePackage(context, moduleName));
    if (resId != 0) {
      return fromRawResource(resId, type);
    }
    return null;
  }

  @Nullable
  public <T> T fromRawResource(@RawRes int resId, @NonNull Class<T> type) {
    // A new Gson is built per call, and try-with-resources closes the stream whether parsing
    // returns or throws.
    try {
      Gson gson = new Gson();
      try (InputStream rawResource = context.getResources().openRawResource(resId)) {
        return gson.fromJson(new BufferedReader(new InputStreamReader(rawResource)), type);
      }
    } catch (Resources.NotFoundException err) {
      Log.e("MLW3", '[' + "GsonExtension" + "] " + "Unable to find resource with id: "+resId, err);
    } catch (IOException err) {
      Log.e("MLW3", '[' + "GsonExtension" + "] " + "Unable to parse resource with id: "+resId, err);
    }
    return null;
  }
}
