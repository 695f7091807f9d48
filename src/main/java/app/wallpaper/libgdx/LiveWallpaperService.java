/*
 * Makes a libGDX live wallpaper service act as an AndroidX LifecycleOwner. The FrameScheduler
 * created in onCreate supplies the Lifecycle, and each service callback dispatches the matching
 * event to it before calling super. The inner Engine turns visibility changes into resumeWallpaper
 * or pauseWallpaper, depending on how many engines are visible. It also forwards a
 * VisibilityChange event to the main adapter. lifecycleDispatcher is null until onCreate, and each
 * method here that reads it throws UninitializedPropertyAccessException before then.
 */
package app.wallpaper.libgdx;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import app.timing.FrameScheduler;
import app.wallpaper.event.ScreenEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

public abstract class LiveWallpaperService extends AndroidLiveWallpaperService implements LifecycleOwner {

    /**
     * Assigned in onCreate and read by getLifecycle and by every lifecycle dispatch below.
     */
    public FrameScheduler lifecycleDispatcher;

    @Override
    public Lifecycle getLifecycle() {
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            return lifecycleDispatcher.lifecycle;
        }
        // Reached when the lifecycle is requested before onCreate. The throw null after it never
        // runs, since this call itself throws.
        Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
        throw null;
    }

    public void pauseWallpaper() {
        String tag = "LifecycleGdxWallpaperService";
        String message = "onPause";
        // The message is logged only when debug logging is enabled for "MLW3".
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + tag + "] " + message);
        }
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_PAUSE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
            throw null;
        }
    }

    public void resumeWallpaper() {
        String tag = "LifecycleGdxWallpaperService";
        String message = "onResume";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + tag + "] " + message);
        }
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_RESUME);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
            throw null;
        }
    }

    @Override
    public void onCreate() {
        String tag = "LifecycleGdxWallpaperService";
        String message = "onCreate";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + tag + "] " + message);
        }
        // The dispatcher must exist before ON_CREATE is sent and before super.onCreate, so
        // ON_CREATE reaches observers ahead of the base service's own setup.
        this.lifecycleDispatcher = new FrameScheduler(this);
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_CREATE);
            super.onCreate();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        String tag = "LifecycleGdxWallpaperService";
        String message = "onDestroy";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + tag + "] " + message);
        }
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            // ON_STOP is sent before ON_DESTROY so observers pass through the stopped state. Both
            // events are sent before super.onDestroy runs.
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_STOP);
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_DESTROY);
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
            throw null;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String tag = "LifecycleGdxWallpaperService";
        String message = "onStart";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + tag + "] " + message);
        }
        FrameScheduler lifecycleDispatcher = this.lifecycleDispatcher;
        if (lifecycleDispatcher != null) {
            // ON_START is sent first, then the intent and startId are passed on unchanged.
            lifecycleDispatcher.dispatchEvent(Lifecycle.Event.ON_START);
            super.onStart(intent, startId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveWallpaperServiceLifecycleDispatcher");
            throw null;
        }
    }

    public class Engine extends AndroidWallpaperEngine {
        /**
         * An untyped Lazy whose value is a String, so reads cast it. The id is this engine's
         * hashCode in decimal, computed once on first use.
         */
        public final Lazy engineIdLazy;

        public Engine() {
            super();
            final class EngineIdFactory extends Lambda<String> implements Function0<String> {
                EngineIdFactory() {
                    super(0);
                }

                @Override
                public String invoke() {
                    // LiveWallpaperService.Engine.this is the engine itself, not the service, so
                    // each engine gets its own id.
                    return String.valueOf(LiveWallpaperService.Engine.this.hashCode());
                }
            }
            this.engineIdLazy = LazyKt.lazy(new EngineIdFactory());
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // super runs first, so visibleEngines is read below only after the base class has
            // handled the change.
            super.onVisibilityChanged(visible);
            String tag = "LifecycleGdxWallpaperService";
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                String message = "onVisibilityChanged " + this + "; visible: " + visible
                        + "; visibleEngines: " + LiveWallpaperService.this.visibleEngines;
                Log.d("MLW3", '[' + tag + "] " + message);
            }
            // The cast needs the running service to be a GdxWallpaperService; any other subclass
            // fails here with ClassCastException.
            GdxWallpaperService service = (GdxWallpaperService) LiveWallpaperService.this;
            String engineId = (String) engineIdLazy.getValue();
            Intrinsics.checkNotNullParameter(engineId, "engineId");
            // resume while any engine is visible, otherwise pause
            if (service.visibleEngines > 0) {
                // With two engines, hiding one while the other stays visible leaves visibleEngines
                // at 1, so resume is called again rather than pause.
                service.resumeWallpaper();
            } else {
                service.pauseWallpaper();
            }
            // When getMainAdapter returns null, the visibility event is not delivered.
            MainAdapter adapter = service.getMainAdapter();
            if (adapter != null) {
                adapter.handle(new ScreenEvent.VisibilityChange(visible));
            }
        }

        @Override
        public String toString() {
            // Gives text such as "Engine[12345, true]": the id, then whether this engine is a
            // preview.
            return "Engine[" + (String) engineIdLazy.getValue() + ", " + this.isPreview() + ']';
        }
    }
}
