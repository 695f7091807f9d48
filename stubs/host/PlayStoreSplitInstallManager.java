/*
 * Each startInstall schedules timed reports on the main looper: DOWNLOADING at 200, 400, 600 and
 * 800 ms with 0, 1 000 000, 2 000 000 and 3 000 000 bytes, then INSTALLED at 1000 ms, which also
 * records the modules. A cancel removes the session, so its pending reports are dropped. Only one
 * session may run at a time.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play Store, which delivers the wallpaper modules through Play Core split install
 * (the Play Core API itself is the served library). It keeps the set of installed modules; each
 * install request runs as a session that reports DOWNLOADING with growing bytes and then INSTALLED
 * to the registered listeners on the main looper. Without a network the request fails as the store
 * does. Cancel stops a running session; deferred uninstall removes the modules. One instance per
 * process; a module is installed only after an install request for it ran.
 */
public final class PlayStoreSplitInstallManager implements SplitInstallManager {
    /** Time between two session updates, in milliseconds. */
    public static final long STEP_MILLIS = 200;
    private static final long MODULE_BYTES = 3_000_000;
    private static final int DOWNLOAD_STEPS = 3;
    private static PlayStoreSplitInstallManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> installedModules = new LinkedHashSet<>();
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();
    private final Map<Integer, List<String>> runningSessions = new HashMap<>();
    private int lastSessionId;

    private PlayStoreSplitInstallManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The process's store connection, made on first use. */
    public static synchronized SplitInstallManager create(Context context) {
        if (instance == null) {
            instance = new PlayStoreSplitInstallManager(context);
        }
        return instance;
    }

    /** Forgets the process's store connection (a new process starts with none). */
    public static synchronized void reset() {
        instance = null;
    }

    @Override
    public synchronized void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized Task<Integer> startInstall(SplitInstallRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Tasks.b(new SplitInstallException(SplitInstallErrorCode.NETWORK_ERROR));
        }
        if (!runningSessions.isEmpty()) {
            return Tasks.b(new SplitInstallException(SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED));
        }
        int sessionId = ++lastSessionId;
        List<String> modules = new ArrayList<>(request.getModuleNames());
        runningSessions.put(sessionId, modules);
        for (int step = 0; step <= DOWNLOAD_STEPS; step++) {
            long bytes = MODULE_BYTES * step / DOWNLOAD_STEPS;
            mainHandler.postDelayed(() -> {
                if (isRunning(sessionId)) {
                    report(sessionId, SplitInstallSessionStatus.DOWNLOADING, bytes, modules);
                }
            }, STEP_MILLIS * (step + 1));
        }
        mainHandler.postDelayed(() -> {
            synchronized (this) {
                if (runningSessions.remove(sessionId) == null) {
                    return;
                }
                installedModules.addAll(modules);
            }
            report(sessionId, SplitInstallSessionStatus.INSTALLED, MODULE_BYTES, modules);
        }, STEP_MILLIS * (DOWNLOAD_STEPS + 2));
        return Tasks.a(sessionId);
    }

    @Override
    public Task<Void> cancelInstall(int sessionId) {
        List<String> modules;
        synchronized (this) {
            modules = runningSessions.remove(sessionId);
        }
        if (modules == null) {
            return Tasks.b(new SplitInstallException(SplitInstallErrorCode.INVALID_REQUEST));
        }
        mainHandler.post(() -> report(sessionId, SplitInstallSessionStatus.CANCELED, 0, modules));
        return Tasks.a(null);
    }

    @Override
    public synchronized Task<Void> deferredUninstall(List<String> moduleNames) {
        installedModules.removeAll(moduleNames);
        return Tasks.a(null);
    }

    @Override
    public synchronized Set<String> getInstalledModules() {
        return new HashSet<>(installedModules);
    }

    private synchronized boolean isRunning(int sessionId) {
        return runningSessions.containsKey(sessionId);
    }

    private void report(int sessionId, int status, long bytes, List<String> modules) {
        SplitInstallSessionState state = SplitInstallSessionState.create(sessionId, status, SplitInstallErrorCode.NO_ERROR,
                bytes, MODULE_BYTES, modules, Collections.emptyList());
        List<SplitInstallStateUpdatedListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (SplitInstallStateUpdatedListener listener : targets) {
            listener.onStateUpdate(state);
        }
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        // Always false, so no confirmation dialog is ever started.
        return false;
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, IntentSenderForResultStarter starter, int requestCode) {
        return false;
    }

    @Override
    public Task<SplitInstallSessionState> getSessionState(int sessionId) {
        // Session state is never kept, so this always fails and getSessionStates is always empty,
        // while Play Core reports running sessions.
        return Tasks.b(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND));
    }

    @Override
    public Task<List<SplitInstallSessionState>> getSessionStates() {
        return Tasks.a(Collections.emptyList());
    }

    @Override
    public Task<Void> deferredInstall(List<String> moduleNames) {
        // Deferred installs and language installs always fail with API_NOT_AVAILABLE here.
        return Tasks.b(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE));
    }

    @Override
    public Task<Void> deferredLanguageInstall(List<Locale> languages) {
        return Tasks.b(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE));
    }

    @Override
    public Task<Void> deferredLanguageUninstall(List<Locale> languages) {
        return Tasks.b(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE));
    }

    @Override
    public Set<String> getInstalledLanguages() {
        return Collections.emptySet();
    }

    @Override
    public void a(SplitInstallStateUpdatedListener listener) {
        registerListener(listener);
    }

    @Override
    public void b(SplitInstallStateUpdatedListener listener) {
        unregisterListener(listener);
    }
}
