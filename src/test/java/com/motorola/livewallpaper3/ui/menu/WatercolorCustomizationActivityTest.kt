/*
 * Tests of the watercolor customization screen and the view model behind it. The preview's
 * fragment shader must follow the style picked in the button list. With SET_WALLPAPER_COMPONENT
 * granted, saving goes through the destination dialog, stores the style, enables the watercolor
 * service and makes it the current wallpaper. Without that permission, saving hands off to the
 * system live wallpaper preview. A separate view model test checks that a save made before any
 * style is loaded still clears the saving flag. Every wait goes through waitFor, which runs the
 * main looper between checks.
 */
package com.motorola.livewallpaper3.ui.menu

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WatercolorStyle
import app.wallpaper.WatercolorWallpaperEffect
import app.wallpaper.core.AppContainer
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WatercolorEffectDataSourceImpl
import app.wallpaper.repository.WatercolorRepositoryImpl
import app.watercolor.viewmodel.WatercolorWallpaperViewModel
import app.watercolor.viewmodel.saveWallpaper
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.wallpapers.WatercolorCustomizationWallpaperService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class WatercolorCustomizationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opened as the gallery's customize icon opens it, with the honey style. */
    private fun launch(): WatercolorCustomizationActivity {
        // The image source has an empty MEM path and the style is HONEY, so the preview's first
        // shader must be the honey one.
        val intent = Intent(app, WatercolorCustomizationActivity::class.java)
            .putExtra("watercolor_effect", WatercolorWallpaperEffect(ImageSource("", ImageSourceType.MEM), WatercolorStyle.HONEY))
        return Robolectric.buildActivity(WatercolorCustomizationActivity::class.java, intent).setup().get()
    }

    private fun waitFor(condition: () -> Boolean) {
        // There are at most 200 rounds 20 ms apart, about 4 seconds. Each round idles the main
        // looper so that posted work runs before the condition is checked, and the method throws
        // AssertionError if the condition never holds.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("condition not met")
    }

    private fun previewShader(activity: WatercolorCustomizationActivity) =
        activity.previewFragment.getGdxWallpaper()?.wallpaperConfig?.standaloneShader?.fragmentShader

    private fun pickStyle(activity: WatercolorCustomizationActivity, index: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.watercolor_button_list)
        // Laying the list out creates its view holders. Without it,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 2000, 300)
        // Callers pass WatercolorStyle.LAKE.ordinal, so this relies on the list showing styles in
        // enum order.
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<android.view.View>(R.id.watercolor_icon).performClick()
    }

    @Test
    fun pickingAStyleChangesThePreviewAndSavingSetsTheWatercolorWallpaper() {
        // With the permission granted, the activity sets the component itself instead of opening
        // the system preview (compare the last test).
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        val activity = launch()
        waitFor { previewShader(activity) == "customization_honey_fragment.glsl" }
        pickStyle(activity, WatercolorStyle.LAKE.ordinal)
        waitFor { previewShader(activity) == "customization_lake_fragment.glsl" }

        activity.findViewById<android.view.View>(R.id.save_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Only the lock-screen choice is hidden; both screens stays offered.
        assertEquals(android.view.View.GONE, dialog.findViewById<android.view.View>(R.id.set_lock_wallpaper_button).visibility)
        dialog.findViewById<android.view.View>(R.id.set_both_wallpaper_button).performClick()
        waitFor { activity.isFinishing }
        // observeEffects().value reads the stored effect at this moment. It is null if nothing was
        // saved, which the !! turns into a failure.
        val stored = runBlocking { WatercolorEffectDataSourceImpl.getInstance(app).observeEffects().value }
        assertEquals(WatercolorStyle.LAKE, stored!!.watercolorEffect)
        val component = WatercolorCustomizationWallpaperService.component
        // The service is enabled before it is set as the wallpaper, so both are checked.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(component))
        assertEquals(component, WallpaperManager.getInstance(app).wallpaperInfo?.component)
    }

    @Test
    fun savingBeforeAStyleIsLoadedEndsTheSavingState() {
        // The view model is built straight from the singleton data sources and container, and no
        // style is ever loaded into it.
        val viewModel = WatercolorWallpaperViewModel(WatercolorRepositoryImpl(WatercolorEffectDataSourceImpl.getInstance(app)),
            ImageDataSourceImpl.getInstance(app), AppContainer.getInstance(app))
        runBlocking { viewModel.saveWallpaper(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }
        // Idling lets the saving flag update that is posted to the main thread arrive before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.saving.value)
    }

    @Test
    fun withoutThePermissionSavingOpensTheSystemPreview() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.save_button).performClick()
        // Without the permission, no dialog appears and the activity finishes after starting the
        // system preview.
        waitFor { activity.isFinishing }
        val started = shadowOf(app).nextStartedActivity
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.action)
        assertEquals(WatercolorCustomizationWallpaperService.component,
            started.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
    }
}
