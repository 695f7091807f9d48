/*
 * Drives the GL wallpaper services through WallpaperDriver. Each test binds a service, collects
 * the frame names it draws over a fixed number of steps, and feeds it swipes, taps and visibility
 * changes. Frame names carry module, side and index, so the last name shows where an animation
 * stopped. Other tests build module configs through ConfigBuilder, or read the check-in key table
 * that the application fills. keys() and waitFor() poll that table because it is filled
 * asynchronously.
 */
package app.wallpaper2

import android.os.Looper
import android.util.Log
import app.analytics.model.KeyModel
import app.checkin.storage.CheckInRepository
import app.core.loader.JsonResourceLoader
import app.wallpaper.config.ConfigBuilder
import com.motorola.instrumentation.storage.CheckInDatabase
import com.motorola.livewallpaper3.MLW3Application
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.wallpapers.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties
import testing.AppTestRunner
import testing.WallpaperDriver

@RunWith(AppTestRunner::class)
class GLWallpaperServiceTest {
    @Test
    fun drawsTheFramesThenSwipeAndTapPlayTheAnimationsUntilHidden() {
        val wallpaper = WallpaperDriver.bind(TitanWallpaperService::class.java, false)
        assertEquals("titan_right_0", wallpaper.config().defaultFrame)
        // Ten steps are enough for the load animation to play from right_0 through to right_3.
        assertEquals("titan_right_3", wallpaper.frames(10).last())

        // A swipe from the larger value to the smaller one turns the wallpaper to its left frames.
        // Further down, a swipe from 100 to 900 turns it back to the right.
        wallpaper.swipe(900f, 300f)
        assertEquals("titan_left_3", wallpaper.frames(10).last())

        wallpaper.tap()
        // A tap replays exactly the four left frames in the ten steps, with nothing drawn before
        // or after them.
        assertEquals(listOf("titan_left_0", "titan_left_1", "titan_left_2", "titan_left_3"), wallpaper.frames(10))

        wallpaper.setVisible(false)
        wallpaper.tap()
        // Once the wallpaper is hidden, a tap draws no frames at all.
        assertEquals(emptyList<String>(), wallpaper.frames(10))
    }

    @Test
    fun aSwipeReachesTheEngineThroughItsWindow() {
        val wallpaper = WallpaperDriver.bind(TitanWallpaperService::class.java, false)
        wallpaper.frames(10)
        wallpaper.swipe(900f, 300f)
        assertEquals("titan_left_3", wallpaper.frames(10).last())
    }

    @Test
    @Config(instrumentedPackages = ["app.gl.renderer"]) // the renderer reads the test's clock, which stands still within a frame
    fun framesTimedWithinOneMillisecondKeepPlaying() {
        // Debug logging for this tag is switched on, so the logging path also runs while the
        // frames are timed.
        ShadowLog.setLoggable("MLWPerformanceMonitor", Log.DEBUG)
        val wallpaper = WallpaperDriver.bind(TitanWallpaperService::class.java, false)
        assertEquals("titan_right_3", wallpaper.frames(10).last())
    }

    @Test
    fun everyGlServiceLoadsItsOwnModuleConfig() {
        // Each service is paired with the module whose config it must load.
        // BranoLorWallpaperService maps to alloy_drift, so the module name cannot be derived from
        // the class name.
        mapOf(
            BranoLorWallpaperService::class.java to "alloy_drift", ChromaPlumeWallpaperService::class.java to "chroma_plume",
            CloudWallpaperService::class.java to "cloud", GuamWallpaperService::class.java to "guam",
            NeonShadowWallpaperService::class.java to "neon_shadow", OdessaWallpaperService::class.java to "odessa",
            SonicRippleWallpaperService::class.java to "sonic_ripple", SunlitSmileWallpaperService::class.java to "sunlit_smile",
            TitanWallpaperService::class.java to "titan", TwilightTwistWallpaperService::class.java to "twilight_twist",
            VoyagerWallpaperService::class.java to "voyager", WavesWallpaperService::class.java to "waves",
        ).forEach { (service, module) ->
            val wallpaper = WallpaperDriver.bind(service, false)
            assertEquals("${module}_right_0", wallpaper.config().defaultFrame)
            assertTrue(wallpaper.screenName().startsWith("${module}_right_"))
            // Each binding is detached before the next service is bound.
            wallpaper.detach()
        }
    }

    @Test
    fun onlyAMatchingSystemPropertyRuleSwitchesTheConfigFile() {
        val context = RuntimeEnvironment.getApplication()
        val builder = JsonResourceLoader(context)
            .fromStringIds(R.string.default_cloud_flavor_config, R.string.cloud_module_name, ConfigBuilder::class.java)!!
        // Trace of the expected results. The default config allows 4 touch frames. With the
        // low_ram property set to true, the matching rule switches to a config that allows 2. Once
        // the first rule's type is changed to string_res, the property no longer selects that rule
        // and the count is 4 again. An unknown default file makes build() return null.
        assertEquals(4, builder.build(context, "cloud").onTouch.maxFramesCount)
        ShadowSystemProperties.override("ro.config.low_ram", "true")
        assertEquals(2, builder.build(context, "cloud").onTouch.maxFramesCount)
        builder.runtimeProperties[0].type = "string_res"
        assertEquals(4, builder.build(context, "cloud").onTouch.maxFramesCount)
        builder.defaultConfigFile = "no_such_config"
        assertNull(builder.build(context, "cloud"))
    }

    @Test
    fun aSideThatTheConfigDisallowsDoesNotAnimate() {
        val wallpaper = WallpaperDriver.bind(SunlitSmileWallpaperService::class.java, false)
        wallpaper.frames(10)
        wallpaper.swipe(900f, 100f)
        assertTrue(wallpaper.frames(10).none { "_left_" in it })
        wallpaper.swipe(100f, 900f)
        assertEquals("sunlit_smile_right_3", wallpaper.frames(10).last())
    }

    @Test
    fun checkInHearsTheLoadSwipesOfMoreThan300PxAndTheUnload() {
        val app = RuntimeEnvironment.getApplication() as MLW3Application
        shadowOf(app).grantPermissions("com.motorola.permission.ACCESS_CHECKIN")
        // Koin is stopped first, because starting the application a second time while Koin runs
        // throws.
        GlobalContext.stopKoin()
        app.onCreate()
        // Startup writes seven keys, and the test waits for them before binding.
        waitFor { keys().size == 7 }

        // This binding is detached at once. The assertion below expects it to have left no wr key.
        WallpaperDriver.bind(CloudWallpaperService::class.java, true).detach()
        val wallpaper = WallpaperDriver.bind(CloudWallpaperService::class.java, false)
        waitFor { keys()["wi"]?.value == "cloud" }
        assertNull("a preview reports nothing", keys()["wr"]?.value)
        // A 250 px swipe is under the 300 px threshold, so after 200 ms there is still no s key.
        wallpaper.swipe(500f, 250f)
        Thread.sleep(200)
        assertNull(keys()["s"]?.value)
        // A 350 px swipe passes the threshold and sets s to 1.
        wallpaper.swipe(250f, 600f)
        waitFor { keys()["s"]?.value == "1" }
        wallpaper.detach()
        waitFor { keys()["wr"]?.value == "cloud" }
    }

    private fun keys(): Map<String, KeyModel> = runBlocking {
        // With no database yet the map is empty, so waitFor keeps polling instead of failing.
        CheckInDatabase.instance?.let { CheckInRepository(it).getKeys("DailyStatsEvent").associateBy { key -> key.keyName } } ?: emptyMap()
    }

    private fun waitFor(condition: () -> Boolean) {
        // At most 200 tries, 25 ms apart, which is about 5 s. The main looper is idled before
        // every check, so posted work runs first.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(25) }
        throw AssertionError("condition not met")
    }
}
