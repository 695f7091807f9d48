/*
 * Drives a libGDX wallpaper service under Robolectric. The constructor binds the service, attaches
 * one engine through a connection that only keeps the engine, pulls the real
 * WallpaperService.Engine out of the wrapper it receives, and makes it visible. Afterwards swipe,
 * setVisible and frame act on that engine. Each settles its work by alternately draining the main
 * looper and the GL thread of the libGDX GLSurfaceView, whose GL calls GpuGL20 records. Callers
 * finish with close.
 */
package testing;

import android.app.WallpaperColors;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.view.WindowManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import app.wallpaper.libgdx.GdxWallpaperService;
import app.wallpaper.libgdx.MainAdapter;
import app.wallpaper.render.CompositeRenderer;
import app.wallpaper.render.WallpaperRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import host.GpuGL20;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a libGDX wallpaper service as the system would (service, engine, surface, visibility) on the
 * GPU stand-in, and reports what it draws. Entry for the start: {@link #start(Class)}.
 */
public final class GdxDriver {
    /**
     * Screen size passed to attach; swipe also scales its pixel offset by WIDTH.
     */
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 2400;
    public final GdxWallpaperService service;
    public final WallpaperService.Engine engine;

    public GdxDriver(Class<? extends GdxWallpaperService> serviceClass) throws Exception {
        service = Robolectric.setupService(serviceClass);
        // onBind with the wallpaper service action returns the IWallpaperService binder, so the
        // calls below are the ones the system makes on it.
        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // A one-slot array lets the anonymous connection hand back the engine it receives.
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        binder.attach(new IWallpaperConnection.Stub() {
            public void attachEngine(IWallpaperEngine e, int displayId) { attached[0] = e; }
            public void engineShown(IWallpaperEngine e) { }
            public ParcelFileDescriptor setWallpaper(String name) { return null; }
            public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) { }
            public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) { }
        }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, WIDTH, HEIGHT, new Rect(), 0, 1, null);
        // attached[0] is only filled once the main looper has run the attach work, so this idle
        // must come before the engine is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The connection receives the binder-side wrapper; its mEngine field holds the
        // WallpaperService.Engine that the service created.
        engine = ReflectionHelpers.getField(attached[0], "mEngine");
        // Tests start from a shown wallpaper.
        setVisible(true);
    }

    public MainAdapter adapter() {
        return service.getMainAdapter();
    }

    public List<String> rendererNames() {
        List<String> names = new ArrayList<>();
        // Assumes the adapter's renderer is a CompositeRenderer; any other renderer makes the cast
        // throw ClassCastException.
        for (WallpaperRenderer r : ((CompositeRenderer) adapter().renderer).renderers) names.add(r.getClass().getSimpleName());
        return names;
    }

    public void setVisible(boolean visible) throws Exception {
        // The engine's reported visibility is set before onVisibilityChanged is called, so the
        // engine's own isVisible() agrees with the callback.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mReportedVisible", visible);
        engine.onVisibilityChanged(visible);
        idle();
    }

    public void swipe(float xOffset) throws Exception {
        // With xOffsetStep 0.25 the offsets run over five pages. For example, xOffset 0.5 is the
        // middle page and gives a pixel offset of (int) (-0.5 * 1080) = -540.
        engine.onOffsetsChanged(xOffset, 0f, 0.25f, 0f, (int) (-xOffset * WIDTH), 0);
        idle();
    }

    /** Lets the main thread and the GL thread finish what they were given. */
    public void idle() throws Exception {
        // Three rounds, so that work each side posts to the other in response is also run before
        // returning.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GpuShadows.SurfaceView.idle(view());
        }
    }

    public GLSurfaceView view() {
        // Reads the view from the static Gdx.graphics, so it belongs to whichever libGDX
        // application set that last.
        return (GLSurfaceView) ((AndroidGraphics) Gdx.graphics).getView();
    }

    /** The GL calls of one requested frame, counted by name. */
    public Map<String, Integer> frame() throws Exception {
        // Gdx.gl is the GL that the onSurfaceCreated shadow installed, which is the view's
        // GpuGL20.
        GpuGL20 gpu = GpuGL20.of(Gdx.gl);
        // The GL thread fills this log as it draws, so the log is cleared and read while holding
        // the GPU's monitor.
        synchronized (gpu) { gpu.calls.clear(); }
        // This reaches the view's requestRender shadow. That shadow queues a draw only if the
        // surface has been sized, the view is not paused and no request is pending; otherwise the
        // returned map is empty.
        Gdx.graphics.requestRendering();
        // Waiting on the GL thread alone is enough, because the 16 ms sleep and the draw run
        // inside the one queued task.
        GpuShadows.SurfaceView.idle(view());
        Map<String, Integer> counts = new LinkedHashMap<>();
        // LinkedHashMap keeps names in first-call order. For example, calls glClear,
        // glDrawElements, glDrawElements become {glClear=1, glDrawElements=2}.
        synchronized (gpu) { for (String c : gpu.calls) counts.merge(c, 1, Integer::sum); }
        return counts;
    }

    /** Hides the wallpaper and destroys the service, which stops its GL thread. */
    public void close() throws Exception {
        // Hidden first, so the engine sees the wallpaper hidden before the service tears down.
        setVisible(false);
        service.onDestroy();
    }

    public static void start(Class<? extends GdxWallpaperService> serviceClass) throws Exception {
        GdxDriver driver = new GdxDriver(serviceClass);
        // Prints the config, the renderer class names and one frame's call counts, then closes the
        // driver.
        System.out.println("== libGDX wallpaper " + serviceClass.getSimpleName() + ": config " + driver.adapter().wallpaperConfig);
        System.out.println("   renderers: " + driver.rendererNames());
        System.out.println("   a frame's GL calls: " + driver.frame());
        driver.close();
    }
}
