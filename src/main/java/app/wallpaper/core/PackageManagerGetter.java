package app.wallpaper.core;

import android.content.pm.PackageManager;

import f.m.b.a;
import f.m.c.k;

/**
 * Fetches the package manager from owner.context on every d() call; nothing is cached here.
 */
public final class PackageManagerGetter extends k implements a<PackageManager> {
    public final AppContainer owner;

    public PackageManagerGetter(AppContainer owner) {
        super(0);
        this.owner = owner;
    }

    @Override // f.m.b.a
    public final PackageManager d() {
        return this.owner.context.getPackageManager();
    }
}
