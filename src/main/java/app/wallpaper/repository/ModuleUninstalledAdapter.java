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
    public Object invoke(Object obj) {
        Wallpaper wallpaper;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "p0");
        WallpaperRepositoryImpl wallpaperRepositoryImpl = (WallpaperRepositoryImpl) this.receiver;
        if (wallpaperRepositoryImpl == null) {
            throw null;
        }
        List installed = wallpaperRepositoryImpl.installedWallpapers.getValue();
        ArrayList arrayList = new ArrayList(installed == null ? CollectionsKt.emptyList() : installed);
        List available = wallpaperRepositoryImpl.availableWallpapers.getValue();
        ArrayList arrayList2 = new ArrayList(available == null ? CollectionsKt.emptyList() : available);
        // Looks up the first wallpaper for this module; an unknown module leaves both lists and
        // the data source untouched.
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
            // Drops every installed entry with this module, not just the one found above.
            arrayList.removeIf((Predicate<Wallpaper>) candidate -> WallpaperRepositoryImpl.matchesUninstalledModule(str, candidate));
            // Appended at the end of the available list, whereas the install path inserts at the
            // front of the installed list.
            arrayList2.add(wallpaper2);
            // The data source flag is written before either list is republished.
            wallpaperRepositoryImpl.wallpaperDataSource.setInstalled(wallpaper2, false);
            wallpaperRepositoryImpl.installedWallpapers.setValue(arrayList);
            wallpaperRepositoryImpl.availableWallpapers.setValue(arrayList2);
        }
        return Unit.INSTANCE;
    }
}
