/*
 * Tests the live wallpaper preview against a fake wallpaper service. The shadow application
 * answers a bind to the real service component with a hand-built IWallpaperService stub. Its
 * attach records its arguments and returns a proxy engine through the app's connection, and every
 * engine call is logged into calls. The test checks that attach is made as a preview with window
 * type 1001, that the engine is shown on resume and hidden on pause, and that saving with
 * permission, choosing both screens, makes the service the current wallpaper.
 */
package com.motorola.livewallpaper3.ui.preview.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import app.trampoline.SetWallpaperDialogFragment;
import com.motorola.livewallpaper3.R;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class LiveWallpaperPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName service = new ComponentName(app, "com.motorola.livewallpaper3.wallpapers.BranoLorWallpaperService");
    /** What the bound wallpaper service was asked to do, and what its engine was told. */
    private final List<String> calls = new ArrayList<>();

    /** The wallpaper service's binder: attach hands an engine back through the app's connection. */
    private IBinder wallpaperServiceBinder() {
        // Every engine method is logged as its name plus the first argument when there is one, and
        // returns null. For example, setVisibility(true) logs "setVisibility true".
        IWallpaperEngine engine = (IWallpaperEngine) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IWallpaperEngine.class},
                (proxy, method, args) -> { calls.add(method.getName() + (args == null ? "" : " " + args[0])); return null; });
        return new IWallpaperService.Stub() {
            @Override
            public void attach(IWallpaperConnection connection, IBinder windowToken, int windowType, boolean isPreview, int width, int height,
                    Rect padding, int displayId, int which, WallpaperInfo info) throws android.os.RemoteException {
                // A preview attach logs, for example, "attach 1001 true" followed by the service
                // class name.
                calls.add("attach " + windowType + " " + isPreview + " " + info.getComponent().getClassName());
                // Handing the engine back through the connection is what lets the activity then
                // call setVisibility on it.
                connection.attachEngine(engine, displayId);
            }

            @Override
            public void detach(IBinder windowToken) { }
        };
    }

    @Test
    public void previewsTheWallpaperInItsEngineAndSetsItsComponent() throws Exception {
        // WallpaperInfo is built from the resolved service with GET_META_DATA, since it reads the
        // wallpaper's metadata. get(0) throws if the component is not declared as a wallpaper
        // service.
        WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), PackageManager.GET_META_DATA).get(0));
        // From here on, binding to this component yields the stub instead of a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(service, wallpaperServiceBinder());
        ActivityController<LiveWallpaperPreviewActivity> controller = Robolectric.buildActivity(LiveWallpaperPreviewActivity.class,
                new Intent(app, LiveWallpaperPreviewActivity.class).putExtra("android.live_wallpaper.info", info)).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // After setup and visible there must be exactly two calls: the attach and then the engine
        // made visible.
        assertEquals(List.of("attach 1001 true " + service.getClassName(), "setVisibility true"), calls);
        controller.pause();
        // Pausing adds a third entry that hides the engine.
        assertEquals("setVisibility false", calls.get(2));
        // The activity is resumed again so that the save below runs on an active screen.
        controller.resume();

        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        LiveWallpaperPreviewActivity activity = controller.get();
        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SetWallpaperDialogFragment dialog = (SetWallpaperDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetWallpaperDialog");
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.set_lock_wallpaper_button).getVisibility());
        dialog.getDialog().findViewById(R.id.set_both_wallpaper_button).performClick();
        // This waits up to about 2 seconds, idling the looper, for the save to finish the
        // activity.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        // The current wallpaper's component must be the previewed service.
        assertEquals(service, WallpaperManager.getInstance(app).getWallpaperInfo().getComponent());
    }
}
