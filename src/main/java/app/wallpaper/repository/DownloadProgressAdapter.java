/*
 * Forwards module download progress from a bundle listener to the repository bound as the
 * receiver. Invoke unboxes the module name, status and percentage and passes them unchanged to
 * onDownloadProgressUpdate, which rewrites the matching available entries.
 */
package app.wallpaper.repository;

import bundle.install.ModuleStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressAdapter extends FunctionReferenceImpl implements Function3 {
    @Override
    public Object invoke(Object module, Object status, Object progress) {
        String moduleName = (String) module;
        ModuleStatus downloadState = (ModuleStatus) status;
        // Progress arrives boxed, and any Number is accepted and truncated to int. A null value
        // fails here with a NullPointerException, since it gets no Intrinsics check like the other
        // two arguments.
        int percent = ((Number) progress).intValue();
        Intrinsics.checkNotNullParameter(moduleName, "p0");
        Intrinsics.checkNotNullParameter(downloadState, "p1");
        ((WallpaperRepositoryImpl) receiver).onDownloadProgressUpdate(moduleName, downloadState, percent);
        return Unit.INSTANCE;
    }

    public DownloadProgressAdapter(Object repository) {
        super(3, repository, WallpaperRepositoryImpl.class, "onDownloadProgressUpdate", "onDownloadProgressUpdate(Ljava/lang/String;Lcom/motorola/livewallpaper3/data/manager/BundleDownloadState;I)V", 0);
    }
}
