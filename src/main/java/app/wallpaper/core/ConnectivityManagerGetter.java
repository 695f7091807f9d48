package app.wallpaper.core;

import android.content.Context;
import android.net.ConnectivityManager;

import f.m.b.a;
import f.m.c.k;

/**
 * Fetches the connectivity manager from the context on every d() call; nothing is cached here.
 */
public final class ConnectivityManagerGetter extends k implements a<ConnectivityManager> {
    public final Context context;

    public ConnectivityManagerGetter(Context context) {
        super(0);
        this.context = context;
    }

    @Override // f.m.b.a
    public final ConnectivityManager d() {
        return (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
