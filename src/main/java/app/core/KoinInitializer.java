package app.core;

import com.motorola.livewallpaper3.MLW3Application;

import d.c.a.e_2;

import app.di.AppModule;
import app.callback.Tickable;
import app.core.di.DependencyModule;
import app.core.wallpaper.gdx.di.GdxWallpaperModule;
import app.core.wallpaper.gl.di.GlWallpaperModule;
import app.core.loader.di.DataDiModule;

import f.i_2;
import f.m.b.l;
import f.m.c.j;
import f.m.c.k;

import i.a.a.b.a;

import java.util.Iterator;

/**
 * Sets up the Koin application passed to k. It installs logging, declares the Android context,
 * then ticks each module in the listed order.
 */
public final class KoinInitializer extends k implements l {
    public final MLW3Application application;

    public KoinInitializer(MLW3Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object k(Object o) {
        i.a.b.c_2 koinApplication = (i.a.b.c_2) o;
        i.a.b.h.b_2 level = i.a.b.h.b_2.INFO;
        j.d(koinApplication, "$this$startKoin");
        j.d(koinApplication, "<this>");
        j.d(level, "level");

        // Install the Android logger at INFO level
        i.a.b.b_2 koin = koinApplication.a;
        a logger = new a(level);
        // throw null raises NullPointerException when koinApplication.a is unset.
        if (koin == null) {
            throw null;
        }
        j.d(logger, "logger");
        koin.c = logger;

        MLW3Application application = this.application;
        j.d(koinApplication, "<this>");
        j.d(application, "androidContext");
        // The logger must be stored first, because this level check reads koin.c, which holds the
        // logger just installed.
        if (koinApplication.a.c.d(level)) {
            koinApplication.a.c.c("[init] declare Android Context");
        }
        i.a.b.b_2.a(koinApplication.a, e_2.g0(e_2.p0(false, new i.a.a.a.a.b_2(application), 1)), false, 2);

        Iterator iterator = e_2.h0(new Tickable[]{DependencyModule.INSTANCE, DataDiModule.INSTANCE, GlWallpaperModule.INSTANCE, GdxWallpaperModule.INSTANCE, AppModule.INSTANCE}).iterator();
        while (iterator.hasNext()) {
            ((Tickable) iterator.next()).tick();
        }
        return i_2.a;
    }
}
