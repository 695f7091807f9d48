package bundle.install;

import android.content.Context;

import app.wallpaper.core.ConnectivityChecker;
import app.wallpaper.core.NetworkManager;
import app.wallpaper.data.WallpaperRegistry;

import d.c.a.e_2;
import d.d.a.b.a.f.b_2;
import d.d.a.b.a.f.c0;
import d.d.a.b.a.f.k;
import d.d.a.b.a.f.p0;

import kotlin.jvm.internal.Intrinsics;

public final class BundleManagerFactory {
	public static WallpaperBundleManagerImpl instance;

	public static final WallpaperRegistry getBundleManager(Context context) {
		return getOrCreateInstance(context);
	}

	public static final WallpaperBundleManagerImpl getOrCreateInstance(final Context context) {
		// Created once and reused for every later call, whatever context those calls pass.
		if (instance == null) {
			c0 splitComponent;
			// Creates the split install component once, from the application context when there is one.
			synchronized (p0.class) {
				if (p0.a == null) {
					Context applicationContext = context.getApplicationContext();
					// The application context is preferred so the shared component does not keep a
					// shorter-lived context alive.
					Context moduleContext = applicationContext == null ? context : applicationContext;

					k splitModule = new k(moduleContext);
					e_2.p1(splitModule, k.class);
					p0.a = new c0(splitModule);
				}
				splitComponent = p0.a;
			}

			b_2 splitInstallManager = (b_2) splitComponent.k.a();

			ConnectivityChecker localNetworkManager = NetworkManager.Companion.getInstance(context);
			WallpaperBundleInstaller installer =
					new WallpaperBundleInstaller(splitInstallManager, localNetworkManager);
			instance = new WallpaperBundleManagerImpl(context, installer);
		}

		// Throws if instance is still unset; throw null is never reached because that call throws.
		WallpaperBundleManagerImpl current = instance;
		if (current == null) {
			Intrinsics.throwUninitializedPropertyAccessException("WallpaperBundleManagerInstance");
			throw null;
		}

		return current;
	}

}
