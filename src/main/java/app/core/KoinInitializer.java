package app.core;

import com.motorola.livewallpaper3.MLW3Application;

import app.di.AppModule;
import app.callback.Tickable;
import app.core.di.DependencyModule;
import app.core.loader.di.DataDiModule;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import org.koin.android.logger.AndroidLogger;

import java.util.Iterator;

/**
 * Sets up the Koin application passed to invoke. It installs logging, declares the Android context,
 * then loads each module in the listed order.
 */
public final class KoinInitializer extends Lambda implements Function1 {
    public final MLW3Application application;

    public KoinInitializer(MLW3Application application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object invoke(Object receiver) {
        org.koin.core.KoinApplication koinApplication = (org.koin.core.KoinApplication) receiver;
        org.koin.core.logger.Level level = org.koin.core.logger.Level.INFO;
        Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
        Intrinsics.checkNotNullParameter(koinApplication, "<this>");
        Intrinsics.checkNotNullParameter(level, "level");

        // Install the Android logger at INFO level
        org.koin.core.Koin koin = koinApplication.getKoin();
        AndroidLogger logger = new AndroidLogger(level);
        // throw null raises NullPointerException when koinApplication has no Koin.
        if (koin == null) {
            throw null;
        }
        Intrinsics.checkNotNullParameter(logger, "logger");
        koinApplication.logger(logger);

        MLW3Application application = this.application;
        Intrinsics.checkNotNullParameter(koinApplication, "<this>");
        Intrinsics.checkNotNullParameter(application, "androidContext");
        // The logger must be stored first, because this level check reads the Koin's logger, the
        // one just installed.
        org.koin.android.ext.koin.KoinExtKt.androidContext(koinApplication, application);

        Iterator iterator = CollectionsKt.listOf(new Tickable[]{DependencyModule.INSTANCE, DataDiModule.INSTANCE, app.wallpaper.module.WallpaperModule.INSTANCE, app.wallpaper.module2.WallpaperModule.INSTANCE, AppModule.INSTANCE}).iterator();
        while (iterator.hasNext()) {
            ((Tickable) iterator.next()).loadModule();
        }
        return Unit.INSTANCE;
    }
}
