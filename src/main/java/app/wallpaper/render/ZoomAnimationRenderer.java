/*
 * onConfigChanged and visible events set running and reset elapsed. update then adds delta to
 * elapsed and applies the eased progress to the camera until duration passes. rerun lets a visible
 * event late in a run restart that run once when it ends. applyProgress does nothing until
 * onStageAttached has stored a camera, although elapsed still advances.
 */
package app.wallpaper.render;

import android.util.Log;

import app.animation.config.ZoomAnimationConfig;
import app.wallpaper.event.ScreenEvent;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animates camera.zoom between minScale and maxScale over duration. A run starts on a config change
 * or when the wallpaper becomes visible, and at most one extra run can be queued.
 */
public final class ZoomAnimationRenderer implements WallpaperRenderer {
    public OrthographicCamera camera;
    public final boolean zoomInFirst;
    public final float minScale;
    public final float maxScale;
    /**
     * minScale is 100 / maxZoom and maxScale is 100 / minZoom. For example, maxZoom 200 and
     * minZoom 100 give 0.5 and 1.0, so scaleRange is 0.5.
     */
    public final float scaleRange;
    public final float duration;
    public float elapsed;
    public boolean running;
    /**
     * Set by a visible event in the second half of a run, and consumed when that run ends.
     */
    public boolean rerun;
    public final ZoomAnimationConfig config;
    
    public ZoomAnimationRenderer(final ZoomAnimationConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.zoomInFirst = config.getZoomInFirst();
        this.minScale = 100.0f / this.config.getMaxZoom();
        this.maxScale = 100.0f / config.getMinZoom();
        this.scaleRange = this.maxScale - this.minScale;
        this.duration = config.getDuration();
    }
    
    // Cosine ease: the zoom goes from one end to the other and back over progress 0..1
    public final void applyProgress(final float progress) {
        // eased is 0 at progress 0, 1 at progress 0.5, and 0 again at progress 1. With the numbers
        // above and zoomInFirst true, zoom goes 1.0, 0.5, 1.0; with zoomInFirst false, it goes
        // 0.5, 1.0, 0.5.
        final float eased = (float)((1.0 - Math.cos(6.283185307179586 * progress)) * 0.5);
        final OrthographicCamera camera = this.camera;
        if (camera != null) {
            camera.zoom = (this.zoomInFirst ? (this.maxScale - this.scaleRange * eased) : (this.minScale + this.scaleRange * eased));
        }
    }
    
    @Override
    public boolean isFinished() {
        return true;
    }
    
    @Override
    public void dispose() {
    }
    
    @Override
    public void pause() {
    }
    
    @Override
    public void resume() {
    }
    
    @Override
    public void onSizeChanged(final int width, final int height) {
        final OrthographicCamera camera = this.camera;
        if (camera == null) {
            return;
        }
        camera.viewportWidth = width;
        camera.viewportHeight = height;
    }
    
    @Override
    public void onStageAttached(final Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.camera = (OrthographicCamera) stage.getViewport().getCamera();
        // Shows the run's start zoom until a config change or a visible event starts a run.
        this.running = false;
        this.applyProgress(0.0f);
    }
    
    @Override
    public void onConfigChanged() {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", "[ZoomAnimationRender] configChanged");
        }
        // Restarts from zero even if a run is in progress; rerun is left as it was.
        this.running = true;
        this.elapsed = 0.0f;
    }
    
    @Override
    public boolean handle(final ScreenEvent screenEvent) {
        Intrinsics.checkNotNullParameter(screenEvent, "event");
        if (screenEvent instanceof ScreenEvent.VisibilityChange && ((ScreenEvent.VisibilityChange)screenEvent).visible) {
            if (!this.running) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[ZoomAnimationRender] Animation is not running, start animation");
                }
                this.running = true;
                this.elapsed = 0.0f;
            }
            else if (this.elapsed >= this.duration / 2.0f) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[ZoomAnimationRender] Complete the animation and run one more time");
                }
                this.rerun = true;
            }
            else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[ZoomAnimationRender] Complete animation, no need to rerun");
                }
            }
            // Returns true for every visible event whichever branch ran; hidden events and other
            // event types return false.
            return true;
        }
        return false;
    }
    
    @Override
    public boolean update(final long delta) {
        if (this.running) {
            this.elapsed += delta;
            // Ticks past duration apply no progress. With duration 1000 and ticks of 300, progress
            // 0.3, 0.6 and 0.9 are applied; at 1200 the run restarts or stops, leaving the zoom at
            // the 0.9 value.
            if (this.elapsed <= this.duration) {
                this.applyProgress(this.elapsed / this.duration);
            }
            else if (this.rerun) {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[ZoomAnimationRender] render: need run again ... ");
                }
                // The restart tick applies no progress; the next tick applies delta / duration of
                // the new run.
                this.elapsed = 0.0f;
                this.rerun = false;
            }
            else {
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", "[ZoomAnimationRender] set isRunning as false. ");
                }
                this.running = false;
            }
        }
        return this.running;
    }
}
