/*
 * Holds one process-wide WallpaperBundleManagerImpl, built on first request from a split install
 * manager and the network manager of the given context. setInstance can replace the stored manager
 * or reset it to null, after which the next call builds a fresh one.
 */
package bundle.install;

import android.content.Context;

import app.wallpaper.core.ConnectivityChecker;
import app.wallpaper.core.NetworkManager;
import app.wallpaper.data.WallpaperRegistry;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import kotlin.jvm.internal.Intrinsics;

public final class BundleManagerFactory {
	public static WallpaperBundleManagerImpl instance;

	public static WallpaperBundleManagerImpl getInstance() { return instance; }

	public static void setInstance(WallpaperBundleManagerImpl manager) { instance = manager; }

	public static final WallpaperRegistry getBundleManager(Context context) {
		return getOrCreateInstance(context);
	}

	/**
	 * Only a call made while no instance is stored uses the context; later calls return the stored
	 * manager whatever context they pass.
	 */
	public static final WallpaperBundleManagerImpl getOrCreateInstance(final Context context) {
		if (instance == null) {
			SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(context);

			ConnectivityChecker networkManager = NetworkManager.Companion.getInstance(context);
			WallpaperBundleInstaller installer =
					new WallpaperBundleInstaller(splitInstallManager, networkManager);
			instance = new WallpaperBundleManagerImpl(context, installer);
		}

		WallpaperBundleManagerImpl current = instance;
		if (current == null) {
			Intrinsics.throwUninitializedPropertyAccessException("WallpaperBundleManagerInstance");
			throw null;
		}

		return current;
	}

}
