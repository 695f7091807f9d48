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

/**
 * On the debug action, logs APK files under the files dir and the app's split names and
 * directories.
 */
public final class DumpAppInfoReceiver extends BroadcastReceiver {
    /**
     * Creates the executor on first use. Being single-threaded, it runs queued dumps one after
     * another, off the broadcast thread.
     */
    public final Lazy executor$delegate = LazyKt.lazy(ExecutorFactory.INSTANCE);

    public static final void dumpAppInfo(DumpAppInfoReceiver receiver, Context context) {
        try {
            Intrinsics.checkNotNullParameter(receiver, "this$0");
            String tag = "MLW3";
            Intrinsics.checkNotNullParameter(tag, "tag");
            // Level 3 is Log.DEBUG, so the message is only built when debug logging is enabled for
            // the tag.
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, "[DumpAppInfoReceiver] User Data file dir: " + context.getFilesDir());
            }
            File filesDir = context.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
            receiver.findApks(filesDir, ".apk");
            // A failure here, such as NameNotFoundException, escapes through rethrow$ on the
            // executor thread.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(applicationInfo, "context.packageManager.g…o(context.packageName, 0)");
            String strMsg = "\n            Split App Info: {\n                splits: " + receiver.formatArray(applicationInfo.splitNames) + "\n                , splitSourceDirs: " + receiver.formatArray(applicationInfo.splitSourceDirs) + "\n                , splitPublicSourceDirs: " + receiver.formatArray(applicationInfo.splitPublicSourceDirs) + "\n            }\n            ";
            String tag3 = "MLW3";
            Intrinsics.checkNotNullParameter(tag3, "tag");
            if (Log.isLoggable(tag3, 3)) {
                Log.d("MLW3", "[DumpAppInfoReceiver] " + strMsg);
            }
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions unchanged, without wrapping them.
            throw rethrow$(undeclared$);
        }
    }

    public final String formatArray(String[] strArr) throws IOException {
        StringBuilder builder = new StringBuilder().append('[');
        String joined;
        // A null array prints as "[empty]" and an empty array as "[]". Two elements get one ", "
        // between them.
        if (strArr != null) {
            // Comma-separated list of the elements
            StringBuilder buffer = new StringBuilder();
            buffer.append("");
            int count = 0;
            for (String element : strArr) {
                if (++count > 1) {
                    buffer.append(", ");
                }
                kotlin.text.StringsKt.appendElement(buffer, element, null);
            }
            buffer.append("");
            joined = buffer.toString();
        } else {
            joined = "empty";
        }
        return builder.append(joined).append(']').toString();
    }

    /**
     * Recurses into every subdirectory. listFiles returns null for a path it cannot list, which
     * ends that branch quietly.
     */
    public final void findApks(File file, String str) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    Intrinsics.checkNotNullExpressionValue(file2, "file");
                    findApks(file2, str);
                } else if (file2.isFile()) {
                    String path = file2.getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "file.path");
                    Intrinsics.checkNotNullParameter(path, "<this>");
                    Intrinsics.checkNotNullParameter(str, "suffix");
                    if (path.endsWith(str)) {
                        String str2 = "MLW3";
                        Intrinsics.checkNotNullParameter(str2, "tag");
                        if (Log.isLoggable(str2, 3)) {
                            Log.d(str2, "[DumpAppInfoReceiver] Split APK: " + file2);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = "MLW3";
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "[DumpAppInfoReceiver] onReceive");
        }
        // A null context skips the dump. A null intent passes a null action to the check.
        if (context != null && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.motorola.livewallpaper3.DEBUG")) {
            Object value = this.executor$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-executor>(...)");
            ((Executor) value).execute(() -> dumpAppInfo(this, context));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
