/*
 * Exercises the wallpaper renderers, some by hand and some through GdxDriver, which starts a
 * wallpaper service and lets a test step frames, swipe and deliver sensor events. The zoom and
 * angle renderers are driven directly through handle() and update(). The tests expect update() to
 * return true while the picture is still moving and false once it has settled. The offset and
 * angle renderers are taken from the driver as the first child of its CompositeRenderer. Every
 * driver is closed at the end, so the next test starts its own.
 */
package app.wallpaper.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import app.animation.config.TimeImageConfig;
import app.animation.config.ZoomAnimationConfig;
import app.image.render.AngleImageRenderer;
import app.image.render.OffsetImageRenderer;
import app.image.render.TimeImageRenderer;
import app.wallpaper.event.ScreenEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.motorola.livewallpaper3.wallpapers.DeepLotusWallpaperService;
import com.motorola.livewallpaper3.wallpapers.DigitalRevolutionWallpaperService;
import com.motorola.livewallpaper3.wallpapers.LavenderSilkWallpaperService;
import com.motorola.livewallpaper3.wallpapers.TonalFlexWallpaperService;
import java.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import testing.AppTestRunner;
import testing.GdxDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RendererRulesTest {
    @Test
    public void zoomRunsOnceOverItsDurationAndQueuesOneRerunWhenShownPastHalfway() {
        // Trace of the expected run, with 1000 as the duration that the test name refers to. At
        // 500 the zoom is 0.5, halfway, so the second show queues one rerun. The next 600 pass the
        // end of the first run, and 1000 more finish the rerun at zoom 1.0.
        ZoomAnimationRenderer zoom = new ZoomAnimationRenderer(new ZoomAnimationConfig(true, 100f, 200f, 1000f));
        // The renderer writes its zoom into this camera, and the assertions read it back from
        // there.
        zoom.camera = new OrthographicCamera();
        assertTrue(zoom.handle(new ScreenEvent.VisibilityChange(true)));
        assertTrue(zoom.update(500));
        assertEquals(0.5f, zoom.camera.zoom, 1e-4f);
        // The wallpaper is shown again while the first run is already past its halfway point.
        zoom.handle(new ScreenEvent.VisibilityChange(true));
        assertTrue(zoom.update(600));
        assertTrue(zoom.update(1000));
        assertEquals(1.0f, zoom.camera.zoom, 1e-3f);
        // Both runs are over, so more time changes nothing, and a hide event is not reported as
        // handled either.
        assertFalse(zoom.update(200));
        assertFalse(zoom.handle(new ScreenEvent.VisibilityChange(false)));
    }

    @Test
    public void perspectivePansWithTheGyroscopeWithinTheZoomMargin() throws Exception {
        GdxDriver driver = new GdxDriver(LavenderSilkWallpaperService.class);
        // The driver's input keeps its gyroscope rates in this array, so overwriting it feeds
        // rates without a real sensor. Values this large push the pan straight to its limit on
        // both axes.
        float[] gyroscope = ReflectionHelpers.getField(Gdx.input, "gyroscopeValues");
        gyroscope[0] = -1000f;
        gyroscope[1] = 1000f;
        driver.frame();
        driver.frame();
        // The centre sits at half of each side, and the margin allows a tenth each way, so the
        // limit is 0.5 + 0.1 = 0.6 of the width and of the height.
        Camera camera = driver.adapter().stage.getViewport().getCamera();
        // minZoom 125: the camera may move a fifth of the surface, half each way from the centre
        assertEquals(0.6f * Gdx.graphics.getWidth(), camera.position.x, 0.01f);
        assertEquals(0.6f * Gdx.graphics.getHeight(), camera.position.y, 0.01f);
        driver.close();
    }

    @Test
    public void panelSwipeMovesTheImageAcrossItsOverflow() throws Exception {
        GdxDriver driver = new GdxDriver(DigitalRevolutionWallpaperService.class);
        OffsetImageRenderer swipe = (OffsetImageRenderer) ((CompositeRenderer) driver.adapter().renderer).renderers.get(0);
        // the square image fills the portrait surface: it overflows by its height less the width
        float half = (float) Math.floor((Gdx.graphics.getHeight() - Gdx.graphics.getWidth()) / 2f);
        driver.swipe(0f);
        assertEquals(half, swipe.getImage().getX(), 0.01f);
        driver.swipe(0.5f);
        assertEquals(0f, swipe.getImage().getX(), 0.01f);
        driver.swipe(1f);
        assertEquals(-half, swipe.getImage().getX(), 0.01f);
        driver.close();
    }

    @Test
    public void timeImageShowsTheFrameOfTheTimeOfDay() throws Exception {
        GdxDriver driver = new GdxDriver(TonalFlexWallpaperService.class);
        // The asserts pin frame 0 when only the third argument is set and frame 3 when only the
        // fourth is set. Neither case depends on the current clock.
        TimeImageRenderer before = new TimeImageRenderer(new TimeImageConfig("tonal_flex/frame_%d.png", 4, "23:59:59", null));
        before.updateFrame();
        assertEquals("tonal_flex/frame_0.png", before.lastFrameName);
        TimeImageRenderer after = new TimeImageRenderer(new TimeImageConfig("tonal_flex/frame_%d.png", 4, null, "00:00:01"));
        after.updateFrame();
        assertEquals("tonal_flex/frame_3.png", after.lastFrameName);
        int hour = LocalTime.now().getHour();
        TimeImageRenderer day = new TimeImageRenderer(new TimeImageConfig("tonal_flex/frame_%d.png", 4, null, null));
        day.updateFrame();
        // Four frames share 24 hours, so each frame covers 6 hours. For example, 14:00 gives 14 /
        // 6 = 2, which is frame_2.
        assertEquals("tonal_flex/frame_" + hour / 6 + ".png", day.lastFrameName);
        driver.close();
    }

    @Test
    public void hingeAngleReachesTheAngleImageWhichCatchesUpInStepsWithinItsRange() throws Exception {
        // The hinge sensor is registered before the driver is built, so it already exists when the
        // service starts.
        Sensor hinge = ShadowSensor.newInstance(Sensor.TYPE_HINGE_ANGLE);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(hinge);
        GdxDriver driver = new GdxDriver(DeepLotusWallpaperService.class);
        AngleImageRenderer angle = (AngleImageRenderer) ((CompositeRenderer) driver.adapter().renderer).renderers.get(0);
        assertEquals(0, angle.index);
        driver.service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(hinge).setValues(new float[] {90f}).build());
        // The event goes to the service, and idling lets it reach the renderer before the asserts.
        driver.idle();
        assertEquals(90f, angle.angle, 0f);
        assertEquals(1, angle.index);
        // 0..180 over 4 frames with a catch-up threshold of 2: from frame 0, 180 degrees is two steps
        angle.index = 0;
        // 500 lies past the top of the range, so the target is the last frame, 3. The first update
        // moves two frames to 2, the second reaches 3, and the third has nothing left to do.
        angle.handle(new ScreenEvent.AngleChange(500f));
        assertTrue(angle.update(16));
        assertEquals(2, angle.index);
        assertTrue(angle.update(16));
        assertEquals(3, angle.index);
        assertFalse(angle.update(16));
        driver.close();
    }
}
