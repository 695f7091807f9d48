/*
 * Handles a module-installed notification by moving that module's wallpaper from the available
 * list to the front of the installed list. It snapshots both LiveData lists into new ArrayLists,
 * then finds the first wallpaper in the data source whose module equals the name. It then marks
 * that wallpaper installed in the data source and republishes both lists. A module name the data
 * source does not know leaves the lists and the data source untouched.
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

public final class ModuleInstalledAdapter extends FunctionReferenceImpl implements Function1 {
    public ModuleInstalledAdapter(Object repository) {
        super(1, repository, WallpaperRepositoryImpl.class, "onModuleInstalled", "onModuleInstalled(Ljava/lang/String;)V", 0);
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
        // Edits go into a new list that is set back, not into the list the LiveData currently
        // holds. A null value counts as empty.
        ArrayList installedCopy = new ArrayList(installed == null ? CollectionsKt.emptyList() : installed);
        List available = repository.availableWallpapers.getValue();
        ArrayList availableCopy = new ArrayList(available == null ? CollectionsKt.emptyList() : available);
        // This is a linear search, and the first match is the entry inserted. With duplicate
        // module names, removeIf below still drops every available entry for that module.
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
            // Index 0 puts the most recent install first. Nothing checks for an entry already in
            // the list, so a repeated notification for the same module inserts it again.
            installedCopy.add(0, wallpaper);
            availableCopy.removeIf((Predicate<Wallpaper>) candidate -> WallpaperRepositoryImpl.matchesInstalledModule(module, candidate));
            repository.wallpaperDataSource.setInstalled(wallpaper, true);
            // Installed is set before available, so an observer of installed can briefly see the
            // wallpaper in both lists.
            repository.installedWallpapers.setValue(installedCopy);
            repository.availableWallpapers.setValue(availableCopy);
        }
        return Unit.INSTANCE;
    }
}
