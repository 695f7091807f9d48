/*
 * Turns a download failure for a module into two visible changes on the repository bound as the
 * receiver. It sets the module's entries in the available list to ERROR with zero progress, then
 * posts a one-shot error event carrying the module name and the error. As a two-argument Kotlin
 * function object, it can be stored and called by a bundle listener like a lambda.
 */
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
    public Object invoke(Object module, Object error) {
        String moduleName = (String) module;
        DownloadError downloadError = (DownloadError) error;
        Intrinsics.checkNotNullParameter(moduleName, "p0");
        Intrinsics.checkNotNullParameter(downloadError, "p1");
        // The receiver is the repository given to the constructor. The list update runs before the
        // event is posted, so the available list already shows ERROR when observers of
        // downloadState get the event.
        WallpaperRepositoryImpl repository = (WallpaperRepositoryImpl) this.receiver;
        repository.onDownloadProgressUpdate(moduleName, ModuleStatus.ERROR, 0);
        repository.downloadState.setValue(new Event(new WallpaperDownloadError(moduleName, downloadError)));
        return Unit.INSTANCE;
    }

    public DownloadErrorAdapter(Object repository) {
        // This sets arity 2 and binds the repository as the receiver. The name and signature
        // strings only describe the referenced method for Kotlin's function-reference support;
        // invoke does not use them.
        super(2, repository, WallpaperRepositoryImpl.class, "onDownloadError", "onDownloadError(Ljava/lang/String;Lcom/motorola/livewallpaper3/data/model/DownloadError;)V", 0);
    }
}
