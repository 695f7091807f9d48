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
    public Object invoke(Object obj) {
        Wallpaper wallpaper;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        WallpaperRepositoryImpl wallpaperRepositoryImpl = (WallpaperRepositoryImpl) this.receiver;
        // A null receiver fails with NullPointerException before any list is read.
        if (wallpaperRepositoryImpl == null) {
            throw null;
        }
        // Both lists are copied, so the lists already held by installedWallpapers and
        // availableWallpapers are never mutated in place.
        List installed = wallpaperRepositoryImpl.installedWallpapers.getValue();
        ArrayList arrayList = new ArrayList(installed == null ? CollectionsKt.emptyList() : installed);
        List available = wallpaperRepositoryImpl.availableWallpapers.getValue();
        ArrayList arrayList2 = new ArrayList(available == null ? CollectionsKt.emptyList() : available);
        // Only the first wallpaper from getWallpapers() with this module is taken; with no match
        // nothing is changed or republished.
        Iterator<Wallpaper> it2 = wallpaperRepositoryImpl.wallpaperDataSource.getWallpapers().iterator();
        while (true) {
            if (!it2.hasNext()) {
                wallpaper = null;
                break;
            }
            wallpaper = it2.next();
            if (Intrinsics.areEqual(wallpaper.module, str)) {
                break;
            }
        }
        Wallpaper wallpaper2 = wallpaper;
        if (wallpaper2 != null) {
            // The newly installed wallpaper goes to the front of the installed list; no check is
            // made for an entry already there.
            arrayList.add(0, wallpaper2);
            // Removes every available entry with this module, not just the one found above.
            arrayList2.removeIf((Predicate<Wallpaper>) candidate -> WallpaperRepositoryImpl.matchesInstalledModule(str, candidate));
            wallpaperRepositoryImpl.wallpaperDataSource.setInstalled(wallpaper2, true);
            wallpaperRepositoryImpl.installedWallpapers.setValue(arrayList);
            wallpaperRepositoryImpl.availableWallpapers.setValue(arrayList2);
        }
        return Unit.INSTANCE;
    }
}
