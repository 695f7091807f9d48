package app.wallpaper.core;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Fetches the package manager from owner.context on every invoke() call; nothing is cached here.
 */
public final class PackageManagerGetter extends Lambda<PackageManager> implements Function0<PackageManager> {
    public final AppContainer owner;

    public PackageManagerGetter(AppContainer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final PackageManager invoke() {
        return this.owner.context.getPackageManager();
    }
}
