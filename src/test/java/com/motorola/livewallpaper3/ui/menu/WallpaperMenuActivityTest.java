package com.motorola.livewallpaper3.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.recyclerview.widget.RecyclerView;

import com.motorola.livewallpaper3.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.wallpaper.Wallpaper;
import bundle.install.ModuleStatus;
import testing.AppTestRunner;

@RunWith(AppTestRunner.class)
public class WallpaperMenuActivityTest {
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.call();
    }

    /** The device's active network is a validated internet network. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static RecyclerView list(WallpaperMenuActivity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    @Test
    public void showsInstalledAndAvailableGroups() {
        WallpaperMenuActivity activity = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
        assertEquals(0, list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount());
        assertTrue(list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount() > 0);
    }

    @Test
    public void downloadMovesTheTileToInstalled() throws Exception {
        online();
        ActivityController<WallpaperMenuActivity> controller = Robolectric.buildActivity(WallpaperMenuActivity.class).setup();
        WallpaperMenuActivity activity = controller.get();
        RecyclerView available = list(activity, R.id.available_wallpapers_list_view);
        int before = available.getAdapter().getItemCount();
        available.getChildAt(0).findViewById(R.id.download_icon).performClick();
        boolean[] progressSeen = {false};
        assertTrue(await(() -> {
            for (Wallpaper w : activity.binding.mAvailableWallpapers) {
                progressSeen[0] |= w.downloadStatus.state == ModuleStatus.DOWNLOADING && w.downloadStatus.progress > 0;
            }
            return list(activity, R.id.installed_wallpapers_list_view).getAdapter().getItemCount() == 1;
        }));
        assertTrue(progressSeen[0]);
        assertEquals(before - 1, list(activity, R.id.available_wallpapers_list_view).getAdapter().getItemCount());
    }
}
