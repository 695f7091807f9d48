package app.core;

import com.motorola.livewallpaper3.MLW3Application;

import d.c.a.e_2;

import app.di.AppModule;
import app.callback.Tickable;
import app.core.di.DependencyModule;
import app.core.loader.di.DataDiModule;

import f.i_2;
import f.m.b.l;
import f.m.c.j;
import f.m.c.k;

import org.koin.android.logger.AndroidLogger;

import java.util.Iterator;

/**
 * Sets up the Koin application passed to k. It installs logging, declares the Android context,
 * then loads each module in the listed order.
 */
public final class KoinInitializer extends k implements l {
    public final MLW3Application application;

    public KoinInitializer(MLW3Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object k(Object o) {
        org.koin.core.KoinApplication koinApplication = (org.koin.core.KoinApplication) o;
        org.koin.core.logger.Level level = org.koin.core.logger.Level.INFO;
        j.d(koinApplication, "$this$startKoin");
        j.d(koinApplication, "<this>");
        j.d(level, "level");

        // Install the Android logger at INFO level
        org.koin.core.Koin koin = koinApplication.getKoin();
        AndroidLogger logger = new AndroidLogger(level);
        // throw null raises NullPointerException when koinApplication has no Koin.
        if (koin == null) {
            throw null;
        }
        j.d(logger, "logger");
        koinApplication.logger(logger);

        MLW3Application application = this.application;
        j.d(koinApplication, "<this>");
        j.d(application, "androidContext");
        // The logger must be stored first, because this level check reads the Koin's logger, the
        // one just installed.
        org.koin.android.ext.koin.KoinExtKt.androidContext(koinApplication, application);

        Iterator iterator = e_2.h0(new Tickable[]{DependencyModule.INSTANCE, DataDiModule.INSTANCE, app.wallpaper.module.WallpaperModule.INSTANCE, app.wallpaper.module2.WallpaperModule.INSTANCE, AppModule.INSTANCE}).iterator();
        while (iterator.hasNext()) {
            ((Tickable) iterator.next()).loadModule();
        }
        return i_2.a;
    }
}
