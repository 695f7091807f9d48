/*
 * Handles a module-uninstalled notification, the reverse of the install path. Every installed
 * entry with that module is dropped, and the data-source wallpaper is appended to the end of the
 * available list. Both LiveData values are snapshotted into new ArrayLists, with a null value
 * counting as empty. They are republished only when the data source knows the module; otherwise
 * nothing changes.
 */
package app.wallpaper.repository;

import app.wallpaper.Wallpaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleUninstalledAdapter extends FunctionReferenceImpl implements Function1 {
    public ModuleUninstalledAdapter(Object repository) {
        super(1, repository, WallpaperRepositoryImpl.class, "onModuleUninstalled", "onModuleUninstalled(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object name) {
        Wallpaper wallpaper;
        String module = (String) name;
        Intrinsics.checkNotNullParameter(module, "p0");
        WallpaperRepositoryImpl repository = (WallpaperRepositoryImpl) this.receiver;
        if (repository == null) {
            throw null;
        }
        List installed = repository.installedWallpapers.getValue();
        ArrayList installedCopy = new ArrayList(installed == null ? CollectionsKt.emptyList() : installed);
        List available = repository.availableWallpapers.getValue();
        ArrayList availableCopy = new ArrayList(available == null ? CollectionsKt.emptyList() : available);
        // The first data-source wallpaper with this module is the one appended. It is the
        // data-source object, not the installed entry being removed.
        Iterator<Wallpaper> iterator = repository.wallpaperDataSource.getWallpapers().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                wallpaper = null;
                break;
            }
            wallpaper = iterator.next();
            if (Intrinsics.areEqual(wallpaper.module, module)) {
                break;
            }
        }
        if (wallpaper != null) {
            // Every installed entry with a matching module goes, even if more than one was
            // inserted for it.
            installedCopy.removeIf((Predicate<Wallpaper>) candidate -> WallpaperRepositoryImpl.matchesUninstalledModule(module, candidate));
            // Appended at the end, with no check for an existing entry, so each call for a known
            // module adds one more to available.
            availableCopy.add(wallpaper);
            // The data source is updated before either list is republished, so observers reacting
            // to the new lists see the installed flag already cleared.
            repository.wallpaperDataSource.setInstalled(wallpaper, false);
            repository.installedWallpapers.setValue(installedCopy);
            repository.availableWallpapers.setValue(availableCopy);
        }
        return Unit.INSTANCE;
    }
}
