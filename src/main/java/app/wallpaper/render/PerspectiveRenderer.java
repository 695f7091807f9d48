package app.wallpaper.render;

import app.animation.config.PerspectiveMovementConfig;
import app.wallpaper.event.ScreenEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import d.c.a.e_2;

import f.m.c.j;

/**
 * Pans the stage camera by sensor values, clamped to bounds derived from the zoom and the surface
 * size. onStageAttached must run before onSizeChanged. Otherwise the bounds stay 0 and panning is
 * pinned to 0 until the size changes again.
 */
public final class PerspectiveRenderer implements WallpaperRenderer {
    public OrthographicCamera sprite;
    public final PerspectiveMovementConfig config;
    public final float scale;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    
    public PerspectiveRenderer(final PerspectiveMovementConfig config) {
        j.d((Object)config, "config");
        this.config = config;
        // minZoom is a percentage. A minZoom of 125 gives scale 0.8, and 100 gives 1, which leaves
        // no room to pan.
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
        j.d((Object)stage, "stage");
        final OrthographicCamera camera = (OrthographicCamera) stage.getViewport().getCamera();
        this.sprite = camera;
        if (camera != null) {
            // The scale is applied only here, on attach.
            camera.zoom = this.scale;
        }
    }
    
    // Moves the view by the sensor values, kept inside the bounds computed in onSizeChanged
    @Override
    public boolean update(final long delta) {
        // Each call adds half of y[1] to x and then clamps to [minX, maxX].
        final float deltaX = Gdx.input.getGyroscopeY() * 0.5f;
        final OrthographicCamera sprite = this.sprite;
        if (sprite != null) {
            final Vector3 position = sprite.position;
            if (position != null) {
                final float currentX = Float.valueOf(position.x);
                final OrthographicCamera currentSprite = this.sprite;
                Vector3 target;
                if (currentSprite != null) {
                    target = currentSprite.position;
                }
                else {
                    target = null;
                }
                if (target != null) {
                    float x = currentX + deltaX;
                    if (x > this.maxX) {
                        x = this.maxX;
                    }
                    else if (x < this.minX) {
                        x = this.minX;
                    }
                    target.x = x;
                }
            }
        }
        final float direction = -1.0f;
        // The vertical axis uses y[0] with its sign flipped, so a positive y[0] lowers e.
        final float deltaY = Gdx.input.getGyroscopeX() * direction * 0.5f;
        final OrthographicCamera sprite3 = this.sprite;
        Vector3 position2;
        if (sprite3 != null) {
            position2 = sprite3.position;
        }
        else {
            position2 = null;
        }
        if (position2 != null) {
            final float currentY = Float.valueOf(position2.y);
            final OrthographicCamera sprite4 = this.sprite;
            Vector3 target2 = null;
            if (sprite4 != null) {
                target2 = sprite4.position;
            }
            if (target2 != null) {
                float y = currentY + deltaY;
                if (y > this.maxY) {
                    y = this.maxY;
                }
                else if (y < this.minY) {
                    y = this.minY;
                }
                target2.y = y;
            }
        }
        // Always true, so a composite holding this renderer keeps asking for frames.
        return true;
    }
    
    @Override
    public boolean isFinished() {
        // Always finished, so it never holds back CompositeRenderer.isFinished.
        return true;
    }
    
    @Override
    public boolean handle(final ScreenEvent screenEvent) {
        // Forwards to e_2.r0 and never reports the event as consumed.
        e_2.r0(this, screenEvent);
        return false;
    }
    
    @Override
    public void onSizeChanged(final int width, final int height) {
        final OrthographicCamera sprite = this.sprite;
        if (sprite != null) {
            // The viewport must be set before the bounds below, which read it back.
            sprite.viewportWidth = (float)width;
            sprite.viewportHeight = (float)height;
        }
        final OrthographicCamera sprite2 = this.sprite;
        if (sprite2 != null) {
            final float viewportWidth = sprite2.viewportWidth;
            // With scale 0.8 on a 1080-wide surface, halfRange is 0.2 * 1080 / 2 = 108 and the
            // centre is 540, so x stays in [432, 648].
            final float halfRangeX = (1 - this.scale) * viewportWidth / 2;
            final float centerX = viewportWidth / 2;
            this.minX = centerX - halfRangeX;
            this.maxX = centerX + halfRangeX;
        }
        final OrthographicCamera sprite3 = this.sprite;
        if (sprite3 != null) {
            final float viewportHeight = sprite3.viewportHeight;
            final float halfRangeY = (1 - this.scale) * viewportHeight / 2;
            final float centerY = viewportHeight / 2;
            this.minY = centerY - halfRangeY;
            this.maxY = centerY + halfRangeY;
        }
    }
}
