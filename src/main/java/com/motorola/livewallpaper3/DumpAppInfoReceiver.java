/*
 * Logs where the app's code lives when a debug broadcast arrives. onReceive accepts only the
 * com.motorola.livewallpaper3.DEBUG action with a non-null context and hands dumpAppInfo to a
 * lazily created executor, so the file walk and package lookup run off the receiver's thread.
 * dumpAppInfo walks the files directory through findApks, which logs each .apk path, then logs the
 * split names and split source directories of the app's ApplicationInfo as formatted by
 * formatArray. All output uses the MLW3 tag at debug level.
 */
package com.motorola.livewallpaper3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;


import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class DumpAppInfoReceiver extends BroadcastReceiver {
    /**
     * Built by the first broadcast that passes the check and reused afterwards, so every dump runs
     * in order on the same worker thread.
     */
    public final Lazy executorLazy = LazyKt.lazy(ExecutorFactory.INSTANCE);

    public static final void dumpAppInfo(DumpAppInfoReceiver receiver, Context context) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "this$0");
            // The message is only built when debug logging is enabled for the tag.
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[DumpAppInfoReceiver] User Data file dir: " + context.getFilesDir());
            }
            File filesDir = context.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
            // The directory walk runs even when debug logging is off; only its log lines are
            // skipped.
            receiver.findApks(filesDir, ".apk");
            // A failure here, such as NameNotFoundException, escapes through rethrow on the
            // executor thread.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.packageManager.g…o(context.packageName, 0)");
            // Built whether or not logging is on; each field shows as [a, b], or as [empty] when
            // the array is null.
            String message = "\n            Split App Info: {\n                splits: " + receiver.formatArray(applicationInfo.splitNames) + "\n                , splitSourceDirs: " + receiver.formatArray(applicationInfo.splitSourceDirs) + "\n                , splitPublicSourceDirs: " + receiver.formatArray(applicationInfo.splitPublicSourceDirs) + "\n            }\n            ";
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[DumpAppInfoReceiver] " + message);
            }
        } catch (Throwable thrown) {
            // rethrow hands on the original Throwable unchanged, without wrapping it, even if it
            // is checked.
            throw rethrow(thrown);
        }
    }

    /**
     * Example: {"a", "b"} gives "[a, b]", an empty array gives "[]", and null gives "[empty]".
     */
    public final String formatArray(String[] values) throws IOException {
        StringBuilder builder = new StringBuilder().append('[');
        String joined;
        if (values != null) {
            // Comma-separated list of the elements
            StringBuilder buffer = new StringBuilder();
            int count = 0;
            for (String element : values) {
                // count is raised before the test, so ", " goes before every element except the
                // first.
                if (++count > 1) {
                    buffer.append(", ");
                }
                kotlin.text.StringsKt.appendElement(buffer, element, null);
            }
            joined = buffer.toString();
        } else {
            joined = "empty";
        }
        return builder.append(joined).append(']').toString();
    }

    /**
     * Recurses depth-first into subdirectories; listFiles returns null for an unreadable
     * directory, which ends that branch without error.
     */
    public final void findApks(File dir, String suffix) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    Intrinsics.checkNotNullExpressionValue(file, "file");
                    findApks(file, suffix);
                } else if (file.isFile()) {
                    String path = file.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "file.path");
                    Intrinsics.checkNotNullParameter(path, "<this>");
                    Intrinsics.checkNotNullParameter(suffix, "suffix");
                    // Matches only the path's ending, case-sensitively, so "base.APK" is not
                    // reported.
                    if (path.endsWith(suffix)) {
                        if (Log.isLoggable("MLW3", Log.DEBUG)) {
                            Log.d("MLW3", "[DumpAppInfoReceiver] Split APK: " + file);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[DumpAppInfoReceiver] onReceive");
        }
        // A null context, a null intent or any other action does nothing beyond the log line
        // above.
        if (context != null && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.motorola.livewallpaper3.DEBUG")) {
            Object value = this.executorLazy.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-executor>(...)");
            ((Executor) value).execute(() -> dumpAppInfo(this, context));
        }
    }

    /**
     * The unchecked cast to a type parameter lets any Throwable escape without being declared; the
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
