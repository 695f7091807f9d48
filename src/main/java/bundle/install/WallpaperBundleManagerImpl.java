package bundle.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;


import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.motorola.instrumentation.storage.CheckInDatabase;
import com.motorola.livewallpaper3.service.DownloadService;

import app.checkin.BundleUninstalledEvent;
import app.checkin.CheckInHelper;
import app.checkin.DailyStatsEvent;
import app.checkin.storage.CheckInRepository;
import app.checkin.storage.ScopedEventRepositoryImpl;
import app.wallpaper.DownloadError;
import app.wallpaper.Wallpaper;
import app.wallpaper.data.WallpaperRegistry;
import checkin.setup.CheckIn;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Receives bundle events and maps them onto installs, cancellations and deferred uninstalls,
 * queued one module at a time, while reporting to listeners that start as logging no-ops.
 */
public final class WallpaperBundleManagerImpl implements BundleStateListener, WallpaperRegistry {
    public final Context context;
    public final WallpaperBundleInstaller bundleInstaller;
    public final Function1<String, Unit> dummyModuleListener = DummyModuleListener.INSTANCE;
    public final Function3<String, ModuleStatus, Integer, Unit> dummyProgressListener = DummyProgressListener.INSTANCE;
    public final Function2<String, DownloadError, Unit> dummyErrorListener = DummyErrorListener.INSTANCE;

    public Function1<? super String, Unit> onModuleInstalled = dummyModuleListener;

    public Function1<? super String, Unit> onModuleUninstalled = dummyModuleListener;

    public Function3<? super String, ? super ModuleStatus, ? super Integer, Unit> onProgress = dummyProgressListener;

    public Function2<? super String, ? super DownloadError, Unit> onError = dummyErrorListener;

    /**
     * Null until the service connects, after it disconnects, and when the binder is not a
     * DownloadBinder.
     */
    public DownloadService downloadService;
    /**
     * Guards bindService and unbindService so each is called at most once per binding.
     */
    public boolean bound;

    public final Lazy<Intent> serviceIntent = LazyKt.lazy(new Function0<Intent>() {
        @Override
        public Intent invoke() {
            return new Intent(WallpaperBundleManagerImpl.this.context, DownloadService.class);
        }
    });

    // Defines callbacks for service binding, passed to bindService()
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[WallpaperBundleManagerImpl] Service connected");
            }
            // Bound to DownloadService: cast the IBinder and get the service instance
            DownloadService.DownloadBinder binder = (service instanceof DownloadService.DownloadBinder) ?
                    (DownloadService.DownloadBinder) service : null;
            // Any other binder type leaves downloadService null instead of failing the cast.
            downloadService = binder != null ? binder.getService() : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[WallpaperBundleManagerImpl] Service disconnected");
            }
            downloadService = null;
        }
    };

    public final TaskQueue taskQueue = new TaskQueue();

    public WallpaperBundleManagerImpl(Context context,
                                      WallpaperBundleInstaller bundleInstaller) {
        this.context = context;
        this.bundleInstaller = bundleInstaller;
    }

    @Override
    public Set<String> getInstalledModules() {
        Set<String> installedModules = this.bundleInstaller.splitInstallManager.getInstalledModules();
        return installedModules;
    }

    @Override
    public void onModulesDownloaded(List<Wallpaper> wallpapers) {
        // Each module goes through onModuleInstalled, so it takes the removal path below, not an
        // install.
        if (!wallpapers.isEmpty()) {
            for (Wallpaper wallpaper : wallpapers) {
                this.onModuleInstalled(wallpaper.module);
            }
        }
    }

    /**
     * Removes a module by the cheapest route that applies: drop it from the queue, cancel its
     * running install, or schedule an uninstall. Only the uninstall path notifies
     * onModuleUninstalled.
     */
    @Override
    public void onModuleInstalled(String module) {
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[WallpaperBundleManagerImpl] uninstallWallpaper: " + module);
        }

        final boolean isQueued = this.taskQueue.containsKey(module);
        if (isQueued) {
            TaskQueue queue = this.taskQueue;
            // Queued but not started, so dropping the entry is enough and reported progress is 0.
            queue.queue.removeIf(item -> TaskQueue.matchesKey(module, item));
            this.onProgress.invoke(module, ModuleStatus.CANCELED, 0);
        } else if (Intrinsics.areEqual(this.bundleInstaller.currentRequest.moduleName, module)) {
            this.bundleInstaller.cancelModule(module);
        } else {
            WallpaperBundleInstaller installer = this.bundleInstaller;
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[BundleInstaller] uninstallBundle module: " + module);
            }
            installer.splitInstallManager.deferredUninstall(CollectionsKt.listOf(module));

            CheckInHelper checkInHelper = CheckInHelper.instance;
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[CheckInHelper] Check-in: Bundle uninstalled: " + module);
            }
            // Stays null only when check-in has not been set up, and then the event is dropped
            // with a warning.
            Unit reported = null;
            CheckIn checkIn = CheckInHelper.checkInManager;
            if (checkIn != null) {
                String simpleName = DailyStatsEvent.class.getSimpleName();
                CheckInDatabase database = CheckInDatabase.getInstance(checkIn.context);
                CheckInRepository repository = new CheckInRepository(database);
                ScopedEventRepositoryImpl eventRepository = new ScopedEventRepositoryImpl(simpleName, repository);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BundleUninstalledEvent(eventRepository, module, module).invoke(continuation));
                reported = Unit.INSTANCE;
            }
            if (reported == null) {
                Log.w("MLW3", "[CheckInHelper] Check-in not initialized yet");
            }
            // Only reached on the uninstall path, not after a dequeue or cancel.
            this.onModuleUninstalled.invoke(module);
        }
    }

    /**
     * Schedules an install. Binds the download service first if needed, then queues at most one
     * task per module.
     */
    @Override
    public void onModuleNotFound(String module) {
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", "[WallpaperBundleManagerImpl] installWallpaper: module " + module);
        }

        // BIND_AUTO_CREATE creates the service if it is not already running. The flag is set first
        // so later calls skip binding.
        if (!this.bound) {
            this.bound = true;
            context.bindService(serviceIntent.getValue(), connection, Context.BIND_AUTO_CREATE);
        }

        // Reported even when the module turns out to be already queued below.
        this.onProgress.invoke(module, ModuleStatus.SCHEDULED, 0);

        TaskQueue queue = this.taskQueue;
        // Runs when the queue starts this module's turn. The task request is handed to the
        // callback so a finished install can be reported back.
        Function1<TaskQueue.TaskRequest, Unit> installTask = new Function1<TaskQueue.TaskRequest, Unit>() {
            @Override
            public Unit invoke(TaskQueue.TaskRequest task) {
                WallpaperBundleInstaller installer = bundleInstaller;
                BundleInstallCallback callback = new BundleInstallCallback(WallpaperBundleManagerImpl.this, task, module);
                if (Log.isLoggable("MLW3", 3)) {
                    Log.d("MLW3", "[BundleInstaller] installBundle module: " + module);
                }
                // Set before startInstall, so status updates for this session can find the module
                // name and listener.
                installer.currentRequest.moduleName = module;
                installer.listener = callback;
                SplitInstallRequest request = SplitInstallRequest.newBuilder().addModule(module).build();
                installer.notifyProgress(module, 1);
                if (Log.isLoggable("MLW3", 3)) {
                    Log.d("MLW3", "[BundleInstaller] Before split install request: Is internet available: "
                            + installer.networkManager.isInternetAvailable());
                }
                WallpaperBundleInstaller.InstallRequest currentRequest = installer.currentRequest;
                Task<Integer> installRequest = installer.splitInstallManager.startInstall(request);
                OnSuccessListener<Integer> onSuccess =
                        sessionId -> WallpaperBundleInstaller.onInstallRequestSuccess(installer, module, sessionId);
                // All three listeners run on the main thread.
                installRequest.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
                OnFailureListener onFailure =
                        exception -> WallpaperBundleInstaller.onInstallRequestFailure(module, installer, exception);
                installRequest.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure);
                OnCompleteListener<Integer> onComplete = WallpaperBundleInstaller::onInstallRequestComplete;
                Executor executor = TaskExecutors.MAIN_THREAD;
                installRequest.addOnCompleteListener(executor, onComplete);
                // Stored after the listeners are attached. The task is kept with the current
                // request.
                currentRequest.sessionTask = installRequest;
                if (Log.isLoggable("MLW3", 3)) {
                    Log.d("MLW3", "[BundleInstaller] After split install request: Is internet available: "
                            + installer.networkManager.isInternetAvailable());
                }
                return Unit.INSTANCE;
            }
        };

        // The queue holds at most one task per module
        if (!queue.containsKey(module)) {
            // Enqueue, then ask the queue to run its next task.
            queue.queue.add(new QueuedTask(module, installTask, queue));
            queue.runNext();
        } else {
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", "[TaskQueue] " + module
                        + " is already queued and the queue cannot have duplicate items.");
            }
        }
    }

    @Override
    public void onModuleError(String module) {
        // Checks the running install before the queue, the reverse of the order used in
        // onModuleInstalled.
        if (Intrinsics.areEqual(this.bundleInstaller.currentRequest.moduleName, module)) {
            this.bundleInstaller.cancelModule(module);
        } else if (this.taskQueue.containsKey(module)) {
            TaskQueue queue = this.taskQueue;
            queue.queue.removeIf(item -> TaskQueue.matchesKey(module, item));
            this.onProgress.invoke(module, ModuleStatus.CANCELED, 0);
        }
    }

    @Override
    public void setFailureHandler(Function2<? super String, ? super DownloadError, Unit> onError) {
        this.onError = onError;
    }

    /**
     * Despite its name, this replaces the progress listener.
     */
    @Override
    public void setUserConfirmationHandler(Function3<? super String, ? super ModuleStatus, ? super Integer, Unit> onProgress) {
        this.onProgress = onProgress;
    }

    @Override
    public void setOnModuleInstalled(Function1<? super String, Unit> onModuleInstalled) {
        this.onModuleInstalled = onModuleInstalled;
    }

    @Override
    public void setOnModuleUninstalled(Function1<? super String, Unit> onModuleUninstalled) {
        this.onModuleUninstalled = onModuleUninstalled;
    }

    /**
     * No-op unless bound. Unbinding a connection that is not registered throws
     * IllegalArgumentException.
     */
    public static final void unbind(WallpaperBundleManagerImpl $this) {
        if ($this.bound) {
            $this.bound = false;
            $this.context.unbindService($this.connection);
        }
    }

    @Override
    public void onModulesAvailable(List<Wallpaper> wallpapers) {
        if (!wallpapers.isEmpty()) {
            wallpapers.clear();
        }
    }

    @Override
    public void onModuleDownloadStarted(final Wallpaper wallpaper, List<Wallpaper> wallpapers) {
        // Matches by serviceName, so every entry for the same service is removed.
        wallpapers.removeIf(item -> isSameWallpaper(wallpaper, item));
    }

    public static final boolean isSameWallpaper(Wallpaper $wallpaper, Wallpaper it) {
        return Intrinsics.areEqual(it.serviceName, $wallpaper.serviceName);
    }

    @Override
    public void onModuleUpdated(Wallpaper wallpaper, List<Wallpaper> wallpapers) {
        // Uses Wallpaper.equals, so an equal entry already present is not added twice.
        if (!wallpapers.contains(wallpaper)) {
            wallpapers.add(wallpaper);
        }
    }
}
