/*
 * Keeps two LiveData lists of wallpapers: those from installed bundle modules, and all remaining
 * data-source wallpapers. It also keeps a stream of one-shot download-error events. Both lists
 * start null and are built on first request. The constructor registers four adapters with the
 * bundle listener and the registry, so progress, failure, install and uninstall callbacks come
 * back here to rewrite the lists. Each change builds a new ArrayList and sets it with setValue,
 * which LiveData only allows on the main thread. One shared instance is handed out by
 * Companion.getInstance.
 */
package app.wallpaper.repository;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.core.Event;
import app.wallpaper.core.WallpaperController;
import bundle.install.ModuleStatus;
import bundle.install.BundleStateListener;
import bundle.install.WallpaperDownloadError;
import app.wallpaper.DownloadStatus;
import app.wallpaper.Wallpaper;
import app.wallpaper.WallpaperTarget;
import app.wallpaper.data.WallpaperRegistry;
import app.wallpaper.live.data.source.WallpaperDataSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperRepositoryImpl implements WallpaperRepository {
    /**
     * Written only inside the synchronized getInstance. Volatile makes the stored reference
     * visible to other threads.
     */
    public static volatile WallpaperRepository instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Receives one Event per download failure, posted by DownloadErrorAdapter after the available
     * list is marked ERROR.
     */
    public final MutableLiveData<Event<WallpaperDownloadError>> downloadState;
    public final WallpaperRegistry bundleDataSource;
    public final BundleStateListener bundleManager;
    public final MutableLiveData<List<Wallpaper>> availableWallpapers;
    public final MutableLiveData<List<Wallpaper>> installedWallpapers;
    public final WallpaperController wallpaperManager;
    public final WallpaperDataSource wallpaperDataSource;

    /**
     * Predicate for ModuleInstalledAdapter's removeIf over the available list. Module must be
     * non-null, while a null wallpaper.module simply fails to match.
     */
    public static final boolean matchesInstalledModule(String module, Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter(module, "$module");
        return Intrinsics.areEqual(wallpaper.module, module);
    }

    /**
     * The same test as matchesInstalledModule, used when removing entries from the installed list
     * on uninstall.
     */
    public static final boolean matchesUninstalledModule(String module, Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter(module, "$module");
        return Intrinsics.areEqual(wallpaper.module, module);
    }

    @Override
    public void setDeleteMode(boolean enabled) {
        // Only the installed list is rewritten; available entries keep their shouldDelete value.
        MutableLiveData<List<Wallpaper>> installed = this.installedWallpapers;
        Iterable iterable = installed.getValue();
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        // collectionSizeOrDefault presizes the new list with the source size when the source is a
        // Collection, and with 10 otherwise.
        ArrayList<Wallpaper> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Wallpaper wallpaper : (Iterable<Wallpaper>) iterable) {
            Wallpaper copy = Wallpaper.copy(wallpaper, null, null, null, null, false, false, false, null, null, null, 1023);
            copy.shouldDelete = enabled;
            copies.add(copy);
        }
        // Setting a list here, even an empty one built from a null value, means a later
        // getInstalledWallpapers no longer builds the list from the registry.
        installed.setValue(copies);
    }

    @Override
    public LiveData<Event<WallpaperDownloadError>> getDownloadState() {
        return this.downloadState;
    }

    @Override
    public void refreshStatus() {
        MutableLiveData<List<Wallpaper>> installed = this.installedWallpapers;
        List<Wallpaper> current = installed.getValue();
        // Recomputes setIn for each installed entry against the current controller state; a null
        // getValue() falls back to the empty list.
        installed.setValue(withHomeLockStatus(current != null ? current : CollectionsKt.emptyList()));
    }

    @Override
    public void clearSelection() {
        MutableLiveData<List<Wallpaper>> installed = this.installedWallpapers;
        Iterable iterable = installed.getValue();
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList<Wallpaper> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Wallpaper wallpaper : (Iterable<Wallpaper>) iterable) {
            Wallpaper copy = Wallpaper.copy(wallpaper, null, null, null, null, false, false, false, null, null, null, 1023);
            // Every entry loses its selection, unlike setSelected, which only changes entries
            // equal to its argument.
            copy.isSelected = false;
            copies.add(copy);
        }
        installed.setValue(copies);
    }

    @Override
    public void setSelected(boolean selected, Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter(wallpaper, "wallpaper");
        MutableLiveData<List<Wallpaper>> installed = this.installedWallpapers;
        Iterable iterable = installed.getValue();
        if (iterable == null) {
            iterable = CollectionsKt.emptyList();
        }
        ArrayList<Wallpaper> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Wallpaper entry : (Iterable<Wallpaper>) iterable) {
            Wallpaper copy = Wallpaper.copy(entry, null, null, null, null, false, false, false, null, null, null, 1023);
            // Matching uses Wallpaper equality, so every entry equal to the argument gets the
            // flag, and the others keep their current isSelected.
            if (Intrinsics.areEqual(copy, wallpaper)) {
                copy.isSelected = selected;
            }
            copies.add(copy);
        }
        // As in setDeleteMode, this sets a list even when the value was null, which stops the lazy
        // build in getInstalledWallpapers.
        installed.setValue(copies);
    }

    @Override
    public LiveData<List<Wallpaper>> getAvailableWallpapers() {
        // Built once, while getValue() is still null; later calls return the cached list even if the data
        // sources change, leaving updates to the module callbacks.
        if (this.availableWallpapers.getValue() == null) {
            MutableLiveData<List<Wallpaper>> available = this.availableWallpapers;
            List<Wallpaper> list = this.wallpaperDataSource.getWallpapers();
            Collection collection = getBundleWallpapers();
            // Every wallpaper except those already installed from a bundle
            if (!(collection instanceof Set) && list.size() >= 2 && Boolean.getBoolean("kotlin.collections.convert_arg_to_set_in_removeAll") && collection.size() > 2) {
                collection = CollectionsKt.toHashSet(collection);
            }
            List remaining;
            // With no installed bundle wallpapers, the result is a plain copy of every data-source
            // wallpaper.
            if (collection.isEmpty()) {
                remaining = CollectionsKt.toList(list);
            } else {
                ArrayList filtered = new ArrayList<>();
                for (Object o : list) {
                    // Removal relies on Wallpaper equality. A data-source entry is kept unless it
                    // equals some entry from getBundleWallpapers.
                    if (!collection.contains(o)) {
                        filtered.add(o);
                    }
                }
                remaining = filtered;
            }
            available.setValue(remaining);
        }
        return this.availableWallpapers;
    }

    @Override
    public LiveData<List<Wallpaper>> getInstalledWallpapers() {
        // Built only while the value is null, from installed bundle wallpapers with setIn filled
        // in. Later calls return the same LiveData without re-reading the registry.
        if (this.installedWallpapers.getValue() == null) {
            this.installedWallpapers.setValue(withHomeLockStatus(getBundleWallpapers()));
        }
        return this.installedWallpapers;
    }

    /**
     * Keeps the data source's module wallpapers whose module the registry lists as installed, in
     * data-source order, in a new list each call.
     */
    public final List<Wallpaper> getBundleWallpapers() {
        Iterable wallpapers = this.wallpaperDataSource.getModuleWallpapers();
        ArrayList bundleWallpapers = new ArrayList();
        for (Object wallpaper : wallpapers) {
            // getInstalledModules is asked again for each wallpaper. Only membership counts, so
            // the order and duplicates of that collection do not affect the result.
            if (this.bundleDataSource.getInstalledModules().contains(((Wallpaper) wallpaper).module)) {
                bundleWallpapers.add(wallpaper);
            }
        }
        return bundleWallpapers;
    }

    /**
     * Returns new copies with setIn derived from the controller: a serviceName equal to its name
     * gives HOME_AND_LOCK when isLockSameAsHome() is true and HOME otherwise, and every other wallpaper
     * gets NOT_SET.
     */
    public final List<Wallpaper> withHomeLockStatus(List<Wallpaper> list) {
        // The controller name is read once per call, while isLockSameAsHome is asked again for
        // each matching entry.
        String name = this.wallpaperManager.getName();
        ArrayList<Wallpaper> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Wallpaper> iterator = list.iterator();
        while (true) {
            WallpaperTarget target;
            if (!iterator.hasNext()) {
                return copies;
            }
            Wallpaper copy = Wallpaper.copy(iterator.next(), null, null, null, null, false, false, false, null, null, null, 1023);
            // For example, with name "a" and entries whose serviceName is "a" and "b", the first
            // gets HOME or HOME_AND_LOCK and the second NOT_SET. If getName() is null, entries
            // with a null serviceName count as matching.
            if (Intrinsics.areEqual(copy.serviceName, name)) {
                if (this.wallpaperManager.isLockSameAsHome()) {
                    target = WallpaperTarget.HOME_AND_LOCK;
                } else {
                    target = WallpaperTarget.HOME;
                }
            } else {
                target = WallpaperTarget.NOT_SET;
            }
            copy.setIn = target;
            copies.add(copy);
        }
    }

    public WallpaperRepositoryImpl(WallpaperDataSource wallpaperDataSource, WallpaperRegistry bundleDataSource, BundleStateListener bundleStateListener, WallpaperController wallpaperController, DefaultConstructorMarker marker) {
        this.wallpaperDataSource = wallpaperDataSource;
        this.bundleDataSource = bundleDataSource;
        this.bundleManager = bundleStateListener;
        this.wallpaperManager = wallpaperController;
        // Both lists start with a null value, and that null is what makes getAvailableWallpapers
        // and getInstalledWallpapers build them on first call.
        this.installedWallpapers = new MutableLiveData<>();
        this.availableWallpapers = new MutableLiveData<>();
        // Each adapter binds this instance as its receiver, so bundle-listener and registry
        // callbacks land in this object.
        this.bundleManager.setProgressHandler(new DownloadProgressAdapter(this));
        this.bundleManager.setFailureHandler(new DownloadErrorAdapter(this));
        this.bundleDataSource.setOnModuleInstalled(new ModuleInstalledAdapter(this));
        this.bundleDataSource.setOnModuleUninstalled(new ModuleUninstalledAdapter(this));
        this.downloadState = new MutableLiveData<>();
    }

    /** The shared repository, as the gallery screens ask for it. */
    public static WallpaperRepository create(WallpaperDataSource wallpaperDataSource, WallpaperRegistry bundleDataSource, BundleStateListener wallpaperBundleManager, WallpaperController wallpaperManager) {
        // Arguments count only on the first call. Later calls return the first instance even when
        // given different data sources or controllers.
        return Companion.getInstance(wallpaperDataSource, bundleDataSource, wallpaperBundleManager, wallpaperManager);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The lock is the Companion object, and callers going through create all share the static
         * Companion, so concurrent first calls build only one repository.
         */
        public final synchronized WallpaperRepository getInstance(WallpaperDataSource wallpaperDataSource, WallpaperRegistry bundleDataSource, BundleStateListener wallpaperBundleManager, WallpaperController wallpaperManager) {
            WallpaperRepository repository;
            // The null checks run before the cached instance is returned, so a null argument
            // throws even after the repository exists.
            Intrinsics.checkNotNullParameter(wallpaperDataSource, "wallpaperDataSource");
            Intrinsics.checkNotNullParameter(bundleDataSource, "bundleDataSource");
            Intrinsics.checkNotNullParameter(wallpaperBundleManager, "wallpaperBundleManager");
            Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
            repository = WallpaperRepositoryImpl.instance;
            if (repository == null) {
                repository = new WallpaperRepositoryImpl(wallpaperDataSource, bundleDataSource, wallpaperBundleManager, wallpaperManager, null);
                WallpaperRepositoryImpl.instance = repository;
            }
            return repository;
        }
    }

    /**
     * Replaces downloadStatus on each available entry whose module matches, and passes the other
     * entries through as the same objects.
     */
    public final void onDownloadProgressUpdate(String module, ModuleStatus state, int progress) {
        MutableLiveData<List<Wallpaper>> available = this.availableWallpapers;
        Iterable iterable = available.getValue();
        ArrayList<Wallpaper> list = null;
        // While the available list has never been built, list stays null and null is set back. In
        // that case getAvailableWallpapers still builds it later, and the progress update is lost.
        if (iterable != null) {
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Wallpaper wallpaper : (Iterable<Wallpaper>) iterable) {
                if (Intrinsics.areEqual(wallpaper.module, module)) {
                    wallpaper = Wallpaper.copy(wallpaper, null, null, null, null, false, false, false, null, null, null, 1023);
                    // A new status is made per call, so nothing from the previous one carries
                    // over. For example, a failure arrives as state ERROR with progress 0.
                    DownloadStatus downloadStatus = new DownloadStatus(0, null, 3);
                    downloadStatus.progress = progress;
                    downloadStatus.state = state;
                    wallpaper.downloadStatus = downloadStatus;
                }
                list.add(wallpaper);
            }
        }

        available.setValue(list);
    }
}
