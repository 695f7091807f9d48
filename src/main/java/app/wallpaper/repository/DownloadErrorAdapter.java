package app.wallpaper.repository;

import app.wallpaper.core.Event;
import bundle.install.ModuleStatus;
import bundle.install.WallpaperDownloadError;
import app.wallpaper.DownloadError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadErrorAdapter extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object p1, Object p2) {
        String str = (String) p1;
        DownloadError downloadError = (DownloadError) p2;
        Intrinsics.checkNotNullParameter(str, "p0");
        Intrinsics.checkNotNullParameter(downloadError, "p1");
        WallpaperRepositoryImpl wallpaperRepositoryImpl = (WallpaperRepositoryImpl) this.receiver;
        // Marks the module's available entry as ERROR with progress 0; this list update is issued
        // before the error event.
        wallpaperRepositoryImpl.onDownloadProgressUpdate(str, ModuleStatus.ERROR, 0);
        // The event carries both the module name and the cause, so observers can tell which
        // download failed.
        wallpaperRepositoryImpl.downloadState.setValue(new Event(new WallpaperDownloadError(str, downloadError)));
        return Unit.INSTANCE;
    }

    public DownloadErrorAdapter(Object repository) {
        super(2, repository, WallpaperRepositoryImpl.class, "onDownloadError", "onDownloadError(Ljava/lang/String;Lcom/motorola/livewallpaper3/data/model/DownloadError;)V", 0);
    }
}
