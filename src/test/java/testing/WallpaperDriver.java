/*
 * Binds a GL live wallpaper service under Robolectric and exercises it as the system and launcher
 * would. bind prepares the device (GLES 2 support, screen on), creates the service, attaches one
 * engine through a connection that only keeps the engine, shows it, and waits until the GL thread
 * has the surface. Touches, taps and visibility changes then go to the IWallpaperEngine wrapper,
 * each followed by draining the main looper. frames and screenName read the GL view's GpuGL20 draw
 * count and screen bitmap, and name what is shown by comparing it with the frame bitmaps the
 * config lists.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.MotionEvent;
import android.view.WindowManager;
import app.texture.ResourceBitmapLoader;
import app.wallpaper.config.AnimationConfig;
import app.wallpaper.config.WallpaperConfig;
import app.wallpaper2.GLWallpaperService;
import host.GpuGL20;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the system's part for a live wallpaper service: binds it as the wallpaper manager does
 * (IWallpaperService.attach on a GLES 2 device), forwards touches and commands to its engine, and
 * reads what the GPU stand-in shows on the screen.
 */
public final class WallpaperDriver {
    public final WallpaperService service;
    public final IWallpaperEngine engine;
    /**
     * frames steps this looper one task at a time, so scheduled animation work runs only when the
     * driver advances it.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * The GPU draw count as of the last frames call, so that frames reports only draws made since.
     */
    private int drawsSeen;

    private WallpaperDriver(WallpaperService service, IWallpaperEngine engine) {
        this.service = service;
        this.engine = engine;
    }

    /** Binds the service as the home-screen wallpaper (or a preview) on a 1080x2400 screen. */
    public static WallpaperDriver bind(Class<? extends WallpaperService> serviceClass, boolean preview) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo device = new ConfigurationInfo();
        // Version 2.0 in reqGlEsVersion's packed major/minor form, read back through
        // ActivityManager's device configuration.
        device.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(device);
        // The screen is on: Robolectric's display leaves the committed state (which the engine reads) unknown.
        DisplayInfo screen = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY);
        screen.committedState = Display.STATE_ON;
        // Pushing the edited info back through the shadow's changeDisplay is what the display
        // queries see afterwards.
        ReflectionHelpers.callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
                ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, screen));
        // create() runs onCreate before onBind, as a started service would.
        WallpaperService service = Robolectric.buildService(serviceClass).create().get();
        IBinder binder = service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
        IWallpaperEngine[] attached = new IWallpaperEngine[1];
        // Besides the window type, the preview flag and the 1080x2400 size, the attach asks for
        // display 0 and the home-screen wallpaper (FLAG_SYSTEM).
        IWallpaperService.Stub.asInterface(binder).attach(new IWallpaperConnection.Stub() {
            @Override public void attachEngine(IWallpaperEngine engine, int displayId) { attached[0] = engine; }
            @Override public void engineShown(IWallpaperEngine engine) { }
            @Override public ParcelFileDescriptor setWallpaper(String name) { return null; }
            @Override public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) { }
            @Override public void onLocalWallpaperColorsChanged(android.graphics.RectF area, android.app.WallpaperColors colors, int displayId) { }
        }, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 2400, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
        // attached[0] stays null until the main looper has run the attach work.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperDriver driver = new WallpaperDriver(service, attached[0]);
        driver.setVisible(true);
        driver.gpu(); // the GL thread has taken the surface
        return driver;
    }

    public GLWallpaperService.GLWallpaperEngine glEngine() {
        // mEngine of the wrapper is the engine the service created; the cast assumes it comes from
        // a GLWallpaperService.
        return ReflectionHelpers.getField(engine, "mEngine");
    }

    public WallpaperConfig config() {
        // Read from the running renderer, so it is the config the animation actually uses.
        return glEngine().renderer.animationManager.config;
    }

    /** A finger goes down at fromX, moves to toX in 10 steps and lifts. */
    public void swipe(float fromX, float toX) throws RemoteException {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, fromX);
        for (int i = 1; i <= 10; i++) {
            // Move i lands at fromX + (toX - fromX) * i / 10. For 900 to 300 that gives 840, 780,
            // … 300, so the last move reaches toX before ACTION_UP.
            touch(down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10);
        }
        touch(down, MotionEvent.ACTION_UP, toX);
    }

    private void touch(long down, int action, float x) throws RemoteException {
        // The window manager sends touches only to a wallpaper window that takes them.
        if ((ReflectionHelpers.<WindowManager.LayoutParams>getField(glEngine(), "mLayout").flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) return;
        // All events share the down time and use y = 1200, half the screen height; the trailing 0
        // is the meta state.
        engine.dispatchPointer(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 1200, 0));
        // Idling here runs the engine's handling of each event before the next one is sent.
        looper.idle();
    }

    /** The launcher's tap on the home screen. */
    public void tap() throws RemoteException {
        // 540, 1200 is the centre of the 1080x2400 screen; z and the extras are 0 and null.
        engine.dispatchWallpaperCommand(WallpaperManager.COMMAND_TAP, 540, 1200, 0, null);
        looper.idle();
    }

    public void setVisible(boolean visible) throws RemoteException {
        // Idling runs what the wrapper posted, so the change has taken effect on return.
        engine.setVisibility(visible);
        looper.idle();
    }

    public void detach() throws RemoteException {
        // Only the engine is destroyed; the service object stays as it was.
        engine.destroy();
        looper.idle();
    }

    /** The GPU of the engine's GL view, once its GL thread has done all it was given. */
    private GpuGL20 gpu() throws Exception {
        // glView is the engine's private GLSurfaceView, read by reflection.
        return GpuShadows.SurfaceView.gpu(ReflectionHelpers.<GLSurfaceView>getField(glEngine(), "glView"));
    }

    /** The frame on the screen if one was drawn since the last call, then each frame drawn (at most max) until none follows within a second. */
    public List<String> frames(int max) throws Exception {
        List<String> frames = new ArrayList<>();
        // The one-second window restarts after each new draw. For example, with draws at 0, 300
        // and 700 ms of looper time and nothing after, the loop returns once the next task lies
        // past 1700 ms.
        long until = SystemClock.uptimeMillis() + 1000;
        while (true) {
            int drawCount = gpu().drawCount;
            // Several draws between two checks count as one entry, since only the current screen
            // is named.
            if (drawCount != drawsSeen) {
                drawsSeen = drawCount;
                frames.add(screenName());
                until = SystemClock.uptimeMillis() + 1000;
            }
            // A value of 0 is treated as an empty queue and also ends the loop.
            long next = looper.getNextScheduledTaskTime().toMillis();
            // Checked after recording, so a draw found in the last step still counts; max 8
            // returns at most eight names.
            if (frames.size() >= max || next == 0 || next > until) {
                return frames;
            }
            // Running one task moves the looper's clock to that task's time, so the window above
            // is measured in looper time.
            looper.runOneTask();
        }
    }

    /** The name of the frame drawable that the screen shows, found among the config's frames. */
    public String screenName() throws Exception {
        Bitmap screen = gpu().screen;
        WallpaperConfig config = config();
        List<String> names = new ArrayList<>();
        // Candidates come in this order: the default frame, then the frames 0 to
        // getMaxFramesCount()-1 of the left swipe, the right swipe and the touch. The first
        // candidate whose bitmap matches wins, so a duplicate bitmap is reported under its
        // earliest name.
        names.add(config.getDefaultFrame());
        for (AnimationConfig animation : new AnimationConfig[] {config.getSwipe().getOnLeft(), config.getSwipe().getOnRight(), config.getOnTouch()}) {
            for (int i = 0; i < animation.getMaxFramesCount(); i++) {
                // Locale.US keeps the formatted digits ASCII whatever the default locale is.
                names.add(String.format(Locale.US, animation.getFileNameFormat(), i));
            }
        }
        String module = glEngine().renderer.getModuleName();
        for (String name : names) {
            // Each candidate is loaded afresh from the module's resources; a name that loads
            // nothing is skipped.
            Bitmap frame = new ResourceBitmapLoader().loadBitmap(service, name, module);
            // sameAs compares size, config and pixels, so only an exact image match counts.
            if (frame != null && screen != null && frame.sameAs(screen)) {
                return name;
            }
        }
        // Also returned while the GPU has no screen bitmap, for example before anything is drawn.
        return "nothing";
    }

    /** The start's printing for a wallpaper service: bind, then the frames after a swipe each way and a tap. */
    public static void start(Class<? extends WallpaperService> serviceClass) throws Exception {
        WallpaperDriver driver = bind(serviceClass, false);
        System.out.println("Wallpaper " + serviceClass.getSimpleName() + ", module " + driver.glEngine().renderer.getModuleName());
        System.out.println("Config: " + driver.config());
        System.out.println("Frames on start: " + driver.frames(8));
        // 900 to 300 moves the finger left; every frames(8) call caps one step's output at eight
        // names.
        driver.swipe(900, 300);
        System.out.println("Frames after a swipe to the left: " + driver.frames(8));
        driver.swipe(300, 900);
        System.out.println("Frames after a swipe to the right: " + driver.frames(8));
        driver.tap();
        System.out.println("Frames after a tap: " + driver.frames(8));
        driver.setVisible(false);
        // This tap is sent while hidden, so the printout shows whether a hidden wallpaper still
        // draws.
        driver.tap();
        System.out.println("Frames while hidden, after a tap: " + driver.frames(8));
    }
}
