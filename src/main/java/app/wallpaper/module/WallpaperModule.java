package app.wallpaper.module;

import app.callback.Tickable;
import d.c.a.e_2;

public final class WallpaperModule implements Tickable {
    public static final WallpaperModule INSTANCE = new WallpaperModule();
    /**
     * Created once at class initialisation and reused on every loadModule call.
     */
    public static final org.koin.core.module.Module module = e_2.p0(false, ModuleConfigurer.instance, 1);

    @Override
    public void loadModule() {
        e_2.j0(module);
    }
}
