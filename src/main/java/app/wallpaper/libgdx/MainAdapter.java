/*
 * Drives the wallpaper's libGDX rendering on demand. The constructor builds a WallpaperRenderer
 * from the config, and create() attaches a Stage and turns off continuous rendering. render()
 * advances the renderer by a capped frame time, draws the stage once the renderer reports
 * finished, and asks for another frame while update returns true. handle and setWallpaperConfig
 * post their work with Gdx.app.postRunnable, so renderer and stage change only inside the render
 * loop, and then request a render. pause, resume, resize and offsetChange are passed on to the
 * renderer.
 */
package app.wallpaper.libgdx;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;


import app.animation.config.WallpaperConfig;
import app.wallpaper.cleanup.RenderRequester;
import app.wallpaper.event.EventListener;
import app.wallpaper.event.ScreenEvent;
import app.wallpaper.factory.RendererFactory;
import app.wallpaper.render.WallpaperRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainAdapter extends ApplicationAdapter implements AndroidWallpaperListener, EventListener {
    /**
     * Null until create() or reloadOnGlThread assigns it, so dispose and resize need one of those
     * to have run first.
     */
    public Stage stage;

    public WallpaperRenderer renderer;

    public WallpaperConfig wallpaperConfig;

    /**
     * Each lazy holds one value per adapter: the factory builds a new RenderRequester on every
     * invoke, but lazy calls it only once.
     */
    public final Lazy renderRequesterLazy;
    public final Lazy tagLazy;

    /**
     * Rebuilds renderer and stage for a new config. dispose() runs first, against the old stage and
     * renderer, before both fields are replaced.
     */
    private void reloadOnGlThread(final WallpaperConfig config) {
        this.dispose();

        // The new renderer is built from the config argument; setWallpaperConfig already stored
        // the same value in the wallpaperConfig field.
        this.renderer = RendererFactory.createRenderer(config);
        this.stage = new Stage(new ScreenViewport());

        this.renderer.onStageAttached(stage);
        // Nothing in this path calls resize, so the current surface size is passed to the new
        // renderer directly.
        this.renderer.onSizeChanged(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.renderer.onConfigChanged();

        String tag = getTag();
        String message = tag + ": new WallpaperConfig " + wallpaperConfig + " Reloaded";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        this.getRenderRequester().requestRender();
    }

    @Override
    public void dispose() {
        String tag = getTag();
        String message = tag + ": dispose";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        stage.dispose();
        renderer.dispose();
    }

    @Override
    public void pause() {
        String tag = getTag();
        String message = tag + ": pause";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        renderer.pause();
    }

    @Override
    public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        String tag = getTag();
        String message = tag + ": offsetChange: xOffset = " + xOffset;
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        // Only xOffset is passed on; the y offset, the step values and the pixel offsets are
        // ignored.
        renderer.handle(new ScreenEvent.PanelSwipe(xOffset));
    }

    @Override
    public void resume() {
        String tag = getTag();
        String message = tag + ": resume";

        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        renderer.resume();

    }

    @Override
    public void iconDropped(int x, int y) {
    }

    @Override
    public void resize(int width, int height) {
        // Viewport.update's third argument below is its centerCamera flag.
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            String message = getTag() + ": resize width: " + width + ", height: " + height + ", "
                    + "rotation: " + Gdx.input.getRotation() + "}";
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // The third argument is true only when the size differs from the viewport's screen size, so
        // repeating 1080 by 1920 passes false.
        this.stage.getViewport().update(width, height, this.stage.getViewport().getScreenWidth() != width || this.stage.getViewport().getScreenHeight() != height);
        this.renderer.onSizeChanged(width, height);
    }

    @Override
    public void previewStateChange(boolean isPreview) {
    }

    @Override
    public void create() {

        String tag = getTag();
        String message = tag + ": create";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        stage = new Stage(new ScreenViewport());
        // The result is discarded; the call only forces the lazy to build the RenderRequester now.
        this.getRenderRequester();
        // render only on request
        Gdx.graphics.setContinuousRendering(false);

        // renderer was built in the constructor, so here it only gains the stage.
        renderer.onStageAttached(stage);
    }

    @Override
    public void render() {

        String tag = getTag();
        String message = tag + ": render";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // Only the color buffer is cleared; the depth and stencil buffers are left as they are.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        this.getRenderRequester();
        // The frame time is capped at 1/30 s and passed in milliseconds. A 0.1 s delta becomes
        // 0.0333 s, times 1000 gives 33.33, and the long cast gives 33.
        boolean reRender = this.renderer.update(
                (long) (Math.min(Gdx.graphics.getDeltaTime(), 0.033333335f) * 1e3f)
        );

        // Before the renderer reports isFinished, a frame gets only the clear and the update call.
        if (this.renderer.isFinished()) {
            stage.draw();
        }

        if (reRender) {
            String renderAgainMessage = "render:  Render Again";
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "MainAdapter" + "] " + renderAgainMessage);
            }

            this.getRenderRequester().requestRender();
        }
    }

    public final String getTag() {
        return (String) this.tagLazy.getValue();
    }

    public final RenderRequester getRenderRequester() {
        return (RenderRequester) this.renderRequesterLazy.getValue();
    }

    /**
     * The renderer is not touched on the calling thread. The event is handed to Gdx.app and
     * applied in onEventOnGlThread. Always returns false.
     */
    @Override
    public boolean handle(final ScreenEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The runnable runs later on the render thread. The render request after it asks for a
        // frame in which that runnable can run, since continuous rendering is off.
        Gdx.app.postRunnable(() -> onEventOnGlThread(MainAdapter.this, event));
        this.getRenderRequester().requestRender();
        return false;
    }

    private static void onEventOnGlThread(
            MainAdapter mainAdapter,
            ScreenEvent event
    ) {
        // Events that arrive while Gdx.graphics is null are logged and dropped, not kept for later.
        boolean hasInitialized = Gdx.graphics != null;
        if (hasInitialized) {
            String message = mainAdapter.getTag() + ": calling onEvent: " + event;
            if (Log.isLoggable("MLW3", Log.DEBUG)) {
                Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
            }

            // A false result leaves rendering to the request already made in handle.
            if (mainAdapter.renderer.handle(event)) {
                message = mainAdapter.getTag() + ": onEvent: Request Rendering";
                if (Log.isLoggable("MLW3", Log.DEBUG)) {
                    Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
                }
                mainAdapter.getRenderRequester().requestRender();
            }
        } else {
            String message = mainAdapter.getTag()
                    + ": Gdx not initialized yet, ignoring event.";
            Log.e("MLW3", '[' + "MainAdapter" + "] " + message);
        }
    }

    /**
     * The renderer is built here, but its stage is attached only in create().
     */
    public MainAdapter(
            WallpaperConfig wallpaperConfig
    ) {
        Intrinsics.checkNotNullParameter(wallpaperConfig, "wallpaperConfig");
        final class TagFactory extends Lambda<String> implements Function0<String> {
            TagFactory() {
                super(0);
            }

            @Override
            public String invoke() {
                // The tag is this adapter's hashCode in decimal, which tells adapters apart in log
                // lines.
                int hashCode = MainAdapter.this.hashCode();
                return String.valueOf(hashCode);
            }
        }
        this.tagLazy = LazyKt.lazy(new TagFactory());

        this.wallpaperConfig = wallpaperConfig;
        this.renderer = RendererFactory.createRenderer(wallpaperConfig);
        this.renderRequesterLazy = LazyKt.lazy(RenderRequesterFactory.INSTANCE);
    }

    public final void setWallpaperConfig(final WallpaperConfig value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.wallpaperConfig = value;

        String tag = getTag();
        String message = tag + ": Request to reload";
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // Until the posted reload runs, the field holds the new config while renderer and stage
        // still reflect the old one.
        Gdx.app.postRunnable(() -> reloadOnGlThread(value));
        this.getRenderRequester().requestRender();
    }
}
