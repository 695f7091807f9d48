/*
 * Tracks a single split-install session and turns Play Core session updates into InstallListener
 * calls. The mutable currentRequest holds the module name and the Task that yields its session id.
 * onStateUpdate acts only on states naming that module: it reports download progress, and on
 * installed, failed or canceled states it clears the request before notifying the listener.
 * cancelModule cancels the current module's session, waiting for the session id when it is not yet
 * known. The constructor registers the installer with the split install manager and the
 * connectivity checker, whose network changes are only logged.
 */
package bundle.install;

import android.util.Log;

import app.wallpaper.DownloadError;
import app.wallpaper.core.ConnectivityChecker;
import app.wallpaper.core.NetworkState;
import app.wallpaper.core.NetworkStateListener;

import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * WallpaperBundleInstaller takes care about installing Wallpapers packaged in bundles.
 *
 * @property currentRequest holds current installation request.
 * @property defaultUserConfirmation will be set as userConfirmation function if none provided.
 */
public final class WallpaperBundleInstaller implements SplitInstallStateUpdatedListener , NetworkStateListener {
    /**
     * Sessions are canceled through this manager, which also calls onStateUpdate once the
     * constructor has registered this installer.
     */
    public final SplitInstallManager splitInstallManager;

    public final ConnectivityChecker networkManager;

    /**
     * Final but mutated in place: moduleName and sessionTask are null until set, and clear() nulls
     * both when a request installs, fails or is canceled.
     */
    public final InstallRequest currentRequest;

    /**
     * May be null; every notify method checks it first, so with no listener the events are dropped
     * after the request is cleared.
     */
    public InstallListener listener;

    public final Function2<SplitInstallManager, SplitInstallSessionState, Unit> defaultUserConfirmation = DummyUserConfirmation.INSTANCE;

    /**
     * Called when a session needs user confirmation. It starts as the dummy that only logs, and it
     * can be replaced because the field is public and not final.
     */
    public Function2<? super SplitInstallManager, ? super SplitInstallSessionState, Unit> userConfirmation;

    /**
     * Cancels the session once the pending session task of the module has succeeded.
     */
    public static final void onCancelRequestSuccess(WallpaperBundleInstaller installer, String module, Integer sessionId) {
        // The session id comes from the session task that succeeded; the Task returned by
        // cancelInstall is ignored here.
        installer.splitInstallManager.cancelInstall(sessionId);
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] " + "Download job is requested to be canceled for " + module);
        }
    }

    public static final void onInstallRequestSuccess(WallpaperBundleInstaller installer, String moduleName, Integer sessionId) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] installWallpaper: request success");
        }
        // 2 is the bottom of the range onStateUpdate reports while downloading, so a scheduled
        // request reads as just started.
        installer.notifyProgress(moduleName, 2);
    }

    /**
     * Maps the install request failure to a {@link DownloadError} and reports it.
     */
    public static final void onInstallRequestFailure(String moduleName, WallpaperBundleInstaller installer, Exception e) {
        Log.e("MLW3", "[BundleInstaller] " + "Error scheduling download to bundle: " + moduleName, e);
        DownloadError errorType = DownloadError.GENERIC;
        // Only an exception of this type is inspected; other codes, and any other exception, stay
        // GENERIC.
        if (e instanceof SplitInstallException) {
            int errorCode = ((SplitInstallException) e).getErrorCode();
            if (errorCode == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                errorType = DownloadError.INSUFFICIENT_STORAGE;
            } else if (errorCode == SplitInstallErrorCode.NETWORK_ERROR) {
                errorType = DownloadError.INTERNET_INTERRUPTED;
            } else if (errorCode == SplitInstallErrorCode.MODULE_UNAVAILABLE) {
                // MODULE_UNAVAILABLE is reported as PERMISSION_DENIED rather than as an error type
                // of its own.
                errorType = DownloadError.PERMISSION_DENIED;
            }
        }
        // notifyFailed clears the current request before the listener hears the error.
        installer.notifyFailed(moduleName, errorType);
    }

    /**
     * Runs for any outcome but only logs; the task's result is not read.
     */
    public static final void onInstallRequestComplete(Task task) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] installWallpaper: request complete");
        }
    }

    /**
     * Get progress information of the current request and step through the session states.
     */
    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        // Never changed in this method, so every failure reported from a session update carries
        // GENERIC.
        DownloadError errorType = DownloadError.GENERIC;
        try {
            // The status names are only built when debug logging is on.
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                StringBuilder message = new StringBuilder();
                message.append("onStateUpdate: ").append("module: ").append(state.moduleNames()).append(" status: ");

                String statusName;
                switch (state.status()) {
                    case SplitInstallSessionStatus.PENDING:
                        statusName = "PENDING";
                        break;
                    case SplitInstallSessionStatus.DOWNLOADING:
                        statusName = "DOWNLOADING";
                        break;
                    case SplitInstallSessionStatus.DOWNLOADED:
                        statusName = "DOWNLOADED";
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        statusName = "INSTALLING";
                        break;
                    case SplitInstallSessionStatus.INSTALLED:
                        statusName = "INSTALLED";
                        break;
                    case SplitInstallSessionStatus.FAILED:
                        statusName = "FAILED";
                        break;
                    case SplitInstallSessionStatus.CANCELED:
                        statusName = "CANCELED";
                        break;
                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                        statusName = "REQUIRES_USER_CONFIRMATION";
                        break;
                    case SplitInstallSessionStatus.CANCELING:
                        statusName = "CANCELING";
                        break;
                    default:
                        statusName = "UNKNOWN";
                        break;
                }

                message.append(statusName).append(" is internet available: ").append(this.networkManager.isInternetAvailable());
                Log.d("MLW3", "[BundleInstaller] " + message);
            }


            // A state is handled only if it names the current module; an empty current name, or a
            // module list that lacks it, goes to the else branch.
            if (!Intrinsics.areEqual(this.currentRequest.moduleName, "") && state.moduleNames().contains(this.currentRequest.moduleName)) {
                String moduleName = this.currentRequest.moduleName;
                Intrinsics.checkNotNull(moduleName);

                switch (state.status()) {
                    // UNKNOWN and FAILED both fail the request and clear it.
                    case SplitInstallSessionStatus.UNKNOWN:
                    case SplitInstallSessionStatus.FAILED:
                        this.notifyFailed(moduleName, errorType);
                        break;
                    // PENDING, DOWNLOADED, INSTALLING and CANCELING report nothing, so the
                    // listener keeps the last DOWNLOADING value until a final state arrives.
                    case SplitInstallSessionStatus.PENDING:
                        break;
                    case SplitInstallSessionStatus.DOWNLOADING:
                        // Multiplied as long before dividing. For 500 of 1000 bytes this gives
                        // 46, reported as 48; 0 to all bytes give 2 to 95. A zero total throws
                        // ArithmeticException, caught below.
                        int progress = (int) (state.bytesDownloaded() * 93L / state.totalBytesToDownload());
                        this.notifyProgress(moduleName, progress + 2);
                        break;
                    case SplitInstallSessionStatus.DOWNLOADED:
                        break;
                    case SplitInstallSessionStatus.INSTALLING:
                        break;
                    case SplitInstallSessionStatus.INSTALLED:
                        // Clears the request and calls onInstalled; no progress event above 95 is
                        // sent, because DOWNLOADING tops out there.
                        this.onModuleInstalled(moduleName);
                        break;
                    case SplitInstallSessionStatus.CANCELED:
                        this.notifyCanceled(moduleName);
                        break;
                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                        // The callback receives the manager and the state so it can act on the
                        // session; with the default dummy the call only logs a warning.
                        this.userConfirmation.invoke(this.splitInstallManager, state);
                        break;
                    case SplitInstallSessionStatus.CANCELING:
                        break;
                }

            } else {
                // Also reached when there is no current request. Then moduleName is null,
                // checkNotNull below throws, and the catch only logs, so no listener is called. An
                // empty name instead reaches notifyFailed with the empty string.
                String msg = "Aborting onStateUpdate. Received: " + state.moduleNames() + " - current: " + this.currentRequest.moduleName;
                Log.w("MLW3", "[BundleInstaller] " + msg);

                String currentModule = this.currentRequest.moduleName;
                Intrinsics.checkNotNull(currentModule);
                // An update for another module fails and clears the request being tracked, even
                // though that request's own session sent nothing.
                this.notifyFailed(currentModule, errorType);
            }
        } catch (final Exception e) {
            Log.e("MLW3", "[BundleInstaller] onStateUpdate exception", e);
        }
    }

    /**
     * Cancels the install session of the given module if it is the current request.
     *
     * When the session task has not completed yet, the cancel is scheduled for when it succeeds.
     */
    public final void cancelModule(final String module) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] Canceling module " + module);
        }

        // Only the current module can be canceled; if the name matches but sessionTask is null,
        // the method falls through and does nothing.
        if (Intrinsics.areEqual(this.currentRequest.moduleName, module)) {
            Task<Integer> request = this.currentRequest.sessionTask;
            if (request != null) {
                if (!request.isComplete()) {
                    if (Log.isLoggable("MLW3", Log.DEBUG)) {
                        Log.d("MLW3", "[BundleInstaller] " + "Scheduling the canceling of the module: ".concat(module));
                    }

                    OnSuccessListener<Integer> onSuccess = sessionId -> onCancelRequestSuccess(this, module, sessionId);
                    // The listener runs on the main thread and only on success; if the session
                    // task fails, no cancel is issued.
                    request.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
                    return;
                }

                // The result of a completed task is the session id, and getResult is read only
                // after isComplete has returned true.
                this.splitInstallManager.cancelInstall(request.getResult());
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[BundleInstaller] " + "Download job is requested to be canceled for ".concat(module));
                }
                return;
            }
        } else {
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", "[BundleInstaller] There is no download job for " + module);
            }
        }

    }

    @Override
    public void onNetworkStateChanged(NetworkState state) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            // Network changes are only logged; installs are neither retried nor paused here.
            Log.d("MLW3", "[BundleInstaller] Network state changed to: " + state);
        }
    }

    /**
     * Receives the install events of the current request.
     */
    public interface InstallListener {
        void onInstalled(String module);

        void onDownloadProgress(String module, int progress);

        void onError(String module, DownloadError error);

        void onCanceled(String module);
    }

    /**
     * @param moduleName module that failed to install.
     * @param errorType describes the failure.
     */
    public final void notifyFailed(String moduleName, DownloadError errorType) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] onFailed module: " + moduleName + ", error: " + errorType);
        }

        // Clearing first means the installer has no current request while onError runs, so a later
        // update from the failed session goes to the else branch of onStateUpdate.
        this.currentRequest.clear();
        InstallListener listener = this.listener;
        if (listener != null) {
            listener.onError(moduleName, errorType);
        }
    }

    /**
     * @param moduleName module that has been installed.
     */
    public final void onModuleInstalled(final String moduleName) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] onCompleted module: " + moduleName);
        }

        // As in notifyFailed, the request is cleared before onInstalled is called.
        this.currentRequest.clear();
        InstallListener listener = this.listener;
        if (listener != null) {
            listener.onInstalled(moduleName);
        }
    }

    /**
     * @param moduleName module that has been canceled.
     */
    public final void notifyCanceled(String moduleName) {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] onCanceled module: " + moduleName);
        }

        // Cleared before onCanceled, as in the other final notifications.
        this.currentRequest.clear();
        InstallListener listener = this.listener;
        if (listener != null) {
            listener.onCanceled(moduleName);
        }
    }

    /**
     * @param moduleName module being installed.
     * @param progress display info of current install progress.
     */
    public final void notifyProgress(String moduleName, int progress) {
        // Unlike the final notifications, a progress report leaves the current request in place.
        InstallListener listener = this.listener;
        if (listener != null) {
            listener.onDownloadProgress(moduleName, progress);
        }

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[BundleInstaller] onStateUpdate: module: " + moduleName + "; status: DOWNLOADING; progress: " + progress);
        }
    }

    /**
     * Registers this installer as listener of the split install manager and of network changes.
     */
    public WallpaperBundleInstaller(
            final SplitInstallManager splitInstallManager,
            final ConnectivityChecker networkManager
    ) {
        super();
        this.splitInstallManager = splitInstallManager;
        this.networkManager = networkManager;
        // Defaults of 3 set both bits, so the installer starts with no module and no session task.
        this.currentRequest = new InstallRequest(null, null, 3);
        // The defaultUserConfirmation initializer has already run before this body, so the field
        // holds the dummy here.
        this.userConfirmation = defaultUserConfirmation;

        // add listeners
        this.splitInstallManager.registerListener(this);
        // Registration happens inside the constructor, so callbacks can arrive from either source
        // as soon as it returns.
        this.networkManager.addListener(this);
    }


    /**
     * Mutable holder of the module being installed and the Task that yields its session id.
     * Equality and hashing use both fields, so an instance's hash changes when they are reassigned
     * or cleared.
     */
    public static final class InstallRequest {
        public String moduleName;

        /**
         * Bit 1 of defaults forces moduleName to null and bit 2 forces sessionTask to null; for
         * example, 3 ignores both arguments.
         */
        public InstallRequest(String moduleName, Task sessionTask, int defaults) {
            if ((defaults & 1) != 0) {
                moduleName = null;
            }

            if ((defaults & 2) != 0) {
                sessionTask = null;
            }

            this.moduleName = moduleName;
            this.sessionTask = sessionTask;
        }

        public Task<Integer> sessionTask;

        public final void clear() {
            this.moduleName = null;
            this.sessionTask = null;
        }

        @Override
        public String toString() {
            return "InstallRequest(module=" + this.moduleName + ", sessionTask=" + this.sessionTask + ")";
        }

        /**
         * Builds the same empty state that clear() leaves behind.
         */
        public InstallRequest() {
            this(null, null, 3);
        }

        @Override
        public int hashCode() {
            String name = this.moduleName;
            // 31 times the name's hash plus the task's hash, with null counting as 0, so a cleared
            // request hashes to 0.
            int result = ((name != null) ? name.hashCode() : 0) * 31;
            Task<Integer> task = this.sessionTask;
            return result + ((task != null) ? task.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise both fields must be equal, with null
            // matching null.
            if (this != other) {
                if (other instanceof InstallRequest) {
                    InstallRequest request = (InstallRequest) other;
                    if (Intrinsics.areEqual(this.moduleName, request.moduleName) && Intrinsics.areEqual(this.sessionTask, request.sessionTask)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
