package app.wallpaper.libgdx;

import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.math.Matrix4;

import d.c.a.b_2;
import d.c.a.e_2;
import d.c.a.k.a.a0;
import d.c.a.k.a.m;
import d.c.a.k.a.y;
import d.c.a.m.p.o;
import d.c.a.m.p.p;
import d.c.a.p.a.g_2;

import app.animation.config.WallpaperConfig;
import app.wallpaper.cleanup.WallpaperCleaner;
import app.wallpaper.event.EventListener;
import app.wallpaper.event.ScreenEvent;
import app.wallpaper.factory.RendererFactory;
import app.wallpaper.render.WallpaperRenderer;

import f.m.c.j;
import f.m.c.k;

/**
 * Connects the wallpaper renderer and stage to the drawing callbacks. Frames are drawn only when a
 * render is requested.
 */
public final class MainAdapter extends b_2 implements y, EventListener {
    public g_2 stage;

    public WallpaperRenderer renderer;

    public WallpaperConfig wallpaperConfig;

    public final f.b_2 renderRequesterLazy;
    public final f.b_2 tagLazy;

    /**
     * Rebuilds renderer and stage for a new config. a() runs first, against the old stage and
     * renderer, before both fields are replaced.
     */
    private void reloadOnGlThread(final WallpaperConfig config) {
        this.a();

        this.renderer = RendererFactory.createRenderer(config);
        this.stage = new g_2(new d.c.a.q.r.a());

        // The new renderer gets its stage, then the current size, then the config change. A render
        // is then requested so the result appears without waiting for another event.
        this.renderer.onStageAttached(stage);
        m graphics = (m) e_2.b;
        this.renderer.onSizeChanged(graphics.b, graphics.c);
        this.renderer.onConfigChanged();

        String tag = getTag();
        String message = tag + ": new WallpaperConfig " + wallpaperConfig + " Reloaded";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        this.getRenderRequester().requestRender();
    }

    @Override
    public void a() {
        String tag = getTag();
        String message = tag + ": dispose";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        stage.b();
        renderer.onCreate();
    }

    @Override
    public void b() {
        String tag = getTag();
        String message = tag + ": pause";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        renderer.onDestroy();
    }

    @Override
    public void c(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        String tag = getTag();
        String message = tag + ": offsetChange: xOffset = " + xOffset;
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        renderer.handle(new ScreenEvent.PanelSwipe(xOffset));
    }

    @Override
    public void d() {
        String tag = getTag();
        String message = tag + ": resume";

        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }
        renderer.onPause();

    }

    @Override
    public void e(int width, int height) {
    }

    @Override
    public void f(int width, int height) {
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            String message = getTag() + ": resize width: " + width + ", height: " + height + ", "
                    + "rotation: " + ((a0) e_2.c_4).b() + "}";
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // The third argument is true only when the size differs from a_4.f and a_4.g, so repeating
        // 1080 by 1920 passes false.
        this.stage.a_4.b(width, height, this.stage.a_4.f != width || this.stage.a_4.g != height);
        this.renderer.onSizeChanged(width, height);
    }

    @Override
    public void g(boolean visible) {
    }

    @Override
    public void h() {

        String tag = getTag();
        String message = tag + ": create";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // Each call builds a new stage. renderer is the one created in the constructor or by the
        // last reload.
        stage = new g_2(new d.c.a.q.r.a());
        this.getRenderRequester();
        // render only on request
        ((m) e_2.b).i(false);

        renderer.onStageAttached(stage);
    }

    @Override
    public void i() {

        String tag = getTag();
        String message = tag + ": render";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        // 16384 is GL_COLOR_BUFFER_BIT.
        GLES20.glClear(16384);

        this.getRenderRequester();
        // The value is capped at 0.033333335, scaled by 1000 and truncated: 0.05 gives 33 and
        // 0.0166 gives 16. A long stall therefore advances the animation by at most 33 per frame.
        boolean reRender = this.renderer.update(
                (long) (Math.min(((m) e_2.b).j_3, 0.033333335f) * 1e3f)
        );

        // draws the stage and, in debug mode, its debug lines
        draw:
        {
            // Nothing is drawn until the renderer reports isFinished, but the screen is still
            // cleared.
            if (this.renderer.isFinished()) {
                d.c.a.m.f_2 camera = stage.a_4.a;
                camera.a();

                if (stage.d_4.g) {
                    d.c.a.m.o.a batch = stage.b;
                    Matrix4 viewMatrix = camera.f;
                    d.c.a.m.o.b_2 spriteBatch = (d.c.a.m.o.b_2) batch;

                    if (spriteBatch.e) {
                        spriteBatch.b();
                    }

                    spriteBatch.g.c(viewMatrix);
                    if (spriteBatch.e) {
                        spriteBatch.e();
                    }

                    // Drawing must not already be in progress on this batch. The flag is set just
                    // below and cleared after drawing.
                    if (spriteBatch.e) {
                        throw new IllegalStateException("SpriteBatch.end must be called before begin.");
                    }
                    spriteBatch.s = 0;
                    // Depth writes are off while the batch draws and are restored afterwards.
                    GLES20.glDepthMask(false);
                    o customShader = spriteBatch.o;
                    (customShader == null ? spriteBatch.n : customShader).a();
                    spriteBatch.e();
                    spriteBatch.e = true;

                    stage.d_4.i(batch, 1f);

                    if (!spriteBatch.e) {
                        throw new IllegalStateException("SpriteBatch.begin must be called before end.");
                    }
                    if (spriteBatch.c > 0) {
                        spriteBatch.b();
                    }
                    spriteBatch.d_4 = null;
                    spriteBatch.e = false;
                    GLES20.glDepthMask(true);
                    if (!spriteBatch.i) {
                        // 3042 is GL_BLEND. It is left enabled only when spriteBatch.i is set.
                        GLES20.glDisable(3042);
                    }

                    if (g_2.o) {
                        d.c.a.p.a.i.c_2.f_2 mode = d.c.a.p.a.i.c_2.f_2.none;
                        if (stage.l == null) {
                            // Created once with 5000 and reused on later frames.
                            stage.l = new p(5000, null);
                            stage.l.h = true;
                        }

                        if (stage.m != mode) {
                            d.c.a.n.g_2 coords = stage.e;

                            a0 input = (a0) e_2.c_4;
                            int mouseX;
                            // The input object's fields are read under its own lock.
                            synchronized (input) {
                                mouseX = input.i[0];
                            }
                            input = (a0) e_2.c_4;
                            int mouseY;
                            synchronized (input) {
                                mouseY = input.j[0];
                            }
                            coords.d_4 = mouseX;
                            coords.e = mouseY;
                            stage.d(coords);

                            d.c.a.n.g_2 stageCoords = stage.e;
                            d.c.a.p.a.b_2 actor = stage.c(
                                    stageCoords.d_4,
                                    stageCoords.e,
                                    true
                            );
                            if (actor == null) {
                                // break draw leaves only the labeled block, so the reRender
                                // request below still runs.
                                break draw;
                            }
                            if (stage.m == mode) {
                                actor.q(true);
                            } else {
                                while (actor != null && !(actor instanceof d.c.a.p.a.i.c_2)) {
                                    actor = actor.b;
                                }
                                if (actor == null) {
                                    break draw;
                                }
                                ((d.c.a.p.a.i.c_2) actor).J(stage.m);
                            }
                            stage.a(stage.d_4, actor);
                        }

                        // Blending is on only for the debug lines and is turned off again after
                        // them.
                        GLES20.glEnable(3042);
                        p shapes = stage.l;
                        Matrix4 projection = stage.a_4.a.f;
                        shapes.c.c(projection);
                        shapes.b = true;
                        p debugShapes = stage.l;
                        if (!debugShapes.h) {
                            throw new IllegalStateException("autoShapeType must be true to use this method.");
                        }
                        debugShapes.a(p.a.Line);
                        stage.d_4.j(stage.l);
                        stage.l.c();
                        GLES20.glDisable(3042);
                    }
                }
            }
        }

        // Frames are drawn only on request, so this keeps the animation going while update returns
        // true.
        if (reRender) {
            String message2 = "render:  Render Again";
            j.d("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "MainAdapter" + "] " + message2);
            }

            this.getRenderRequester().requestRender();
        }
    }

    /**
     * The tag is this adapter's hashCode as text.
     */
    public final String getTag() {
        return (String) this.tagLazy.getValue();
    }

    public final WallpaperCleaner getRenderRequester() {
        return (WallpaperCleaner) this.renderRequesterLazy.getValue();
    }

    /**
     * The renderer is not touched on the calling thread. The event is handed to e_2.a_4 and
     * applied in onEventOnGlThread. Always returns false.
     */
    @Override
    public boolean handle(final ScreenEvent event) {
        j.d(event, "event");
        e_2.a_4.o(() -> onEventOnGlThread(MainAdapter.this, event));
        // Requested right away, since with on-request rendering no frame is drawn otherwise.
        this.getRenderRequester().requestRender();
        return false;
    }

    private static void onEventOnGlThread(
            MainAdapter mainAdapter,
            ScreenEvent event
    ) {
        // Events that arrive while e_2.b is null are logged and dropped, not kept for later.
        boolean hasInitialized = e_2.b != null;
        if (hasInitialized) {
            String message = mainAdapter.getTag() + ": calling onEvent: " + event;
            j.d("MLW3", "tag");
            if (Log.isLoggable("MLW3", 3)) {
                Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
            }

            // A second render is requested only when renderer.handle returns true.
            if (mainAdapter.renderer.handle(event)) {
                message = mainAdapter.getTag() + ": onEvent: Request Rendering";
                j.d("MLW3", "tag");
                if (Log.isLoggable("MLW3", 3)) {
                    Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
                }
                mainAdapter.getRenderRequester().requestRender();
            }
        } else {
            String message = mainAdapter.getTag()
                    + ": Gdx not initialized yet, ignoring event.";
            j.d(message, "message");
            Log.e("MLW3", '[' + "MainAdapter" + "] " + message);
        }
    }

    /**
     * The renderer is built here, but its stage is attached only in h().
     */
    public MainAdapter(
            WallpaperConfig wallpaperConfig
    ) {
        j.d(wallpaperConfig, "wallpaperConfig");
        final class TagFactory extends k implements f.m.b.a<String> {
            TagFactory() {
                super(0);
            }

            @Override
            public String d() {
                int hashCode = MainAdapter.this.hashCode();
                return String.valueOf(hashCode);
            }
        }
        this.tagLazy = e_2.e0(new TagFactory());

        this.wallpaperConfig = wallpaperConfig;
        this.renderer = RendererFactory.createRenderer(wallpaperConfig);
        this.renderRequesterLazy = e_2.e0(RenderRequesterFactory.INSTANCE);
    }

    /**
     * The field changes at once on the caller's thread. Renderer and stage are rebuilt later by
     * reloadOnGlThread.
     */
    public final void setWallpaperConfig(final WallpaperConfig value) {
        j.d(value, "value");
        this.wallpaperConfig = value;

        String tag = getTag();
        String message = tag + ": Request to reload";
        j.d("MLW3", "tag");
        if (Log.isLoggable("MLW3", 3)) {
            Log.d("MLW3", '[' + "MainAdapter" + "] " + message);
        }

        e_2.a_4.o(() -> reloadOnGlThread(value));
        this.getRenderRequester().requestRender();
    }
}
