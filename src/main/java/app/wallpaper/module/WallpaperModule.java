package app.wallpaper.module;

import app.callback.Tickable;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;

public final class WallpaperModule implements Tickable {
    public static final WallpaperModule INSTANCE = new WallpaperModule();
    /**
     * Created once at class initialisation and reused on every loadModule call.
     */
    public static final org.koin.core.module.Module module = ModuleDSLKt.module(false, ModuleConfigurer.instance);

    @Override
    public void loadModule() {
        DefaultContextExtKt.loadKoinModules(module);
    }
}
