/*
 * Pans an orthographic camera with the device gyroscope, keeping the camera centre inside a box
 * that keeps the zoomed view within the viewport-sized area. onStageAttached must run first to
 * take the stage camera and set its zoom. onSizeChanged then computes the box from the viewport
 * size, and update moves the camera on each call.
 */
package app.wallpaper.render;

import app.animation.config.PerspectiveMovementConfig;
import app.wallpaper.event.ScreenEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;

import kotlin.jvm.internal.Intrinsics;

public final class PerspectiveRenderer implements WallpaperRenderer {
    public OrthographicCamera camera;
    public final PerspectiveMovementConfig config;
    /**
     * Camera zoom taken from the config as 100 / minZoom, so minZoom 125 gives 0.8, a view 80% of
     * the viewport size.
     */
    public final float scale;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    
    public PerspectiveRenderer(final PerspectiveMovementConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.scale = 100.0f / config.getMinZoom();
    }
    
    @Override
    public void onConfigChanged() {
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
    public void onStageAttached(final Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        // The cast throws ClassCastException if the stage's viewport camera is not orthographic.
        final OrthographicCamera camera = (OrthographicCamera) stage.getViewport().getCamera();
        this.camera = camera;
        if (camera != null) {
            camera.zoom = this.scale;
        }
    }
    
    // Moves the view by the sensor values, kept inside the bounds computed in onSizeChanged
    @Override
    public boolean update(final long delta) {
        // Each call adds half of the gyroscope's y rate to x and then clamps to [minX, maxX].
        final float deltaX = Gdx.input.getGyroscopeY() * 0.5f;
        final OrthographicCamera camera = this.camera;
        if (camera != null) {
            final Vector3 position = camera.position;
            if (position != null) {
                // Worked clamp: with bounds 400..600, x at 590 and a y rate of 40, x becomes 610
                // and is pulled back to 600. The step depends on the rate read on each call, not
                // on delta.
                float x = position.x + deltaX;
                if (x > this.maxX) {
                    x = this.maxX;
                }
                else if (x < this.minX) {
                    x = this.minX;
                }
                position.x = x;
            }
        }
        final float direction = -1.0f;
        // The vertical axis uses the gyroscope's x rate with its sign flipped, so a positive rate
        // lowers y.
        final float deltaY = Gdx.input.getGyroscopeX() * direction * 0.5f;
        if (camera != null) {
            final Vector3 position = camera.position;
            if (position != null) {
                float y = position.y + deltaY;
                if (y > this.maxY) {
                    y = this.maxY;
                }
                else if (y < this.minY) {
                    y = this.minY;
                }
                position.y = y;
            }
        }
        // Always true, so a CompositeRenderer holding this renderer always reports that rendering
        // is needed.
        return true;
    }
    
    @Override
    public boolean isFinished() {
        return true;
    }
    
    @Override
    public boolean handle(final ScreenEvent screenEvent) {
        // Never reports the event as consumed.
        return false;
    }
    
    @Override
    public void onSizeChanged(final int width, final int height) {
        // Does nothing before onStageAttached has stored a camera. Until this method runs with a
        // camera, all four bounds stay 0 and update clamps the centre to (0, 0).
        final OrthographicCamera camera = this.camera;
        if (camera != null) {
            camera.viewportWidth = width;
            camera.viewportHeight = height;
        }
        if (camera != null) {
            final float viewportWidth = camera.viewportWidth;
            // With width 1000 and scale 0.8, halfRangeX is 100 and centerX is 500, so x may move
            // between 400 and 600. That range keeps the 800-wide view inside 0..1000. A scale of 1
            // collapses the range to the centre.
            final float halfRangeX = (1 - this.scale) * viewportWidth / 2;
            final float centerX = viewportWidth / 2;
            this.minX = centerX - halfRangeX;
            this.maxX = centerX + halfRangeX;
        }
        if (camera != null) {
            final float viewportHeight = camera.viewportHeight;
            final float halfRangeY = (1 - this.scale) * viewportHeight / 2;
            final float centerY = viewportHeight / 2;
            this.minY = centerY - halfRangeY;
            this.maxY = centerY + halfRangeY;
        }
    }
}
