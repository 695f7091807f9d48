package bundle.install;

import android.util.Log;


import com.motorola.instrumentation.storage.CheckInDatabase;

import checkin.setup.CheckIn;
import app.checkin.storage.ScopedEventRepositoryImpl;
import app.checkin.storage.CheckInRepository;
import app.checkin.BundleInstalledEvent;
import app.checkin.CheckInHelper;
import app.checkin.DailyStatsEvent;
import app.wallpaper.DownloadError;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

/**
 * Install listener for one queued task. Every terminal callback runs the task request and unbinds
 * the download service once the queue is empty.
 */
public final class BundleInstallCallback implements WallpaperBundleInstaller.InstallListener {
    public final WallpaperBundleManagerImpl manager;
    public final TaskQueue.TaskRequest task;
    public final String moduleName;

    @Override
    public void onInstalled(String moduleName) {
        // Uses the argument's module name. onError and onCanceled report the module this callback
        // was created for.
        this.manager.onModuleInstalled.invoke(moduleName);
        CheckInHelper checkInHelper = CheckInHelper.instance;
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[CheckInHelper] Check-in: Bundle installed: " + moduleName);
        }
        CheckIn checkIn = CheckInHelper.checkInManager;
        Unit reported = null;
        if (checkIn != null) {
            String simpleName = DailyStatsEvent.class.getSimpleName();
            CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);
            CheckInRepository repository = new CheckInRepository(database);
            ScopedEventRepositoryImpl eventRepository = new ScopedEventRepositoryImpl(simpleName, repository);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BundleInstalledEvent(eventRepository, moduleName, moduleName).invoke(continuation));
            reported = Unit.INSTANCE;
        }
        if (reported == null) {
            Log.w("MLW3", "[CheckInHelper] Check-in not initialized yet");
        }
        // Run before the emptiness check, so the check sees the queue after this task's turn.
        this.task.run();
        if (this.manager.taskQueue.isEmpty()) {
            WallpaperBundleManagerImpl.unbind(this.manager);
        }
    }

    @Override
    public void onDownloadProgress(String moduleName, int progress) {
        this.manager.onProgress.invoke(moduleName, ModuleStatus.DOWNLOADING, progress);
    }

    @Override
    public void onError(String moduleName, DownloadError error) {
        // Reports this.moduleName and ignores the moduleName argument.
        manager.onError.invoke(this.moduleName, error);
        this.task.run();
        if (manager.taskQueue.isEmpty()) {
            WallpaperBundleManagerImpl.unbind(manager);
        }
    }

    @Override
    public void onCanceled(String moduleName) {
        // Canceled is reported with progress 0, the same as a dequeue in the manager.
        manager.onProgress.invoke(this.moduleName, ModuleStatus.CANCELED, 0);
        this.task.run();
        if (manager.taskQueue.isEmpty()) {
            WallpaperBundleManagerImpl.unbind(manager);
        }
    }

    public BundleInstallCallback(WallpaperBundleManagerImpl manager, TaskQueue.TaskRequest task, String moduleName) {
        this.manager = manager;
        this.task = task;
        this.moduleName = moduleName;
    }
}
