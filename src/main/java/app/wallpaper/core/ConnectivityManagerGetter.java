/*
 * A zero-argument Kotlin function object, usable wherever a () -> ConnectivityManager is expected,
 * that looks the service up through the held context.
 */
package app.wallpaper.core;

import android.content.Context;
import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fetches the connectivity manager from the context on every invoke() call; nothing is cached here.
 */
public final class ConnectivityManagerGetter extends Lambda<ConnectivityManager> implements Function0<ConnectivityManager> {
    public final Context context;

    public ConnectivityManagerGetter(Context context) {
        // The Lambda superclass takes the arity, which is 0 for a Function0.
        super(0);
        this.context = context;
    }

    @Override
    public final ConnectivityManager invoke() {
        return (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
