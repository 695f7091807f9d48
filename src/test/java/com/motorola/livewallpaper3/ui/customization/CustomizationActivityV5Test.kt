package com.motorola.livewallpaper3.ui.customization

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.viewpager2.widget.ViewPager2
import android.widget.Button
import app.analytics.model.KeyModel
import app.checkin.storage.CheckInRepository
import app.trampoline.SetWallpaperDialogFragment
import app.wallpaper.EffectType
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect
import app.wallpaper.core.WallpaperGlobals
import app.wallpaper.data.ImageDataSource2
import app.wallpaper.libgdx.GdxWallpaperFragment
import com.google.android.material.tabs.TabLayout
import com.motorola.instrumentation.storage.CheckInDatabase
import com.motorola.livewallpaper3.MLW3Application
import com.motorola.livewallpaper3.R
import com.motorola.livewallpaper3.ui.MotoWallpaperTrampolineActivityTest
import com.motorola.livewallpaper3.wallpapers.CustomizationWallpaperService
import fragment.CustomizationFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.ActivityDisplayShadow
import testing.AppTestRunner
import testing.OsDupShadow

@RunWith(AppTestRunner::class)
@Config(shadows = [ActivityDisplayShadow::class])
class CustomizationActivityV5Test {
    private val app = RuntimeEnvironment.getApplication() as MLW3Application

    private fun open(effect: EffectType): CustomizationActivityV5 {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }
        val image = runBlocking { ImageDataSource2.getInstance(app).saveImage(ImageSource("", ImageSourceType.MEM), photo)!! }
        val intent = Intent(app, CustomizationActivityV5::class.java)
            .putExtra("wallpaper_effect", WallpaperEffect(image, effect, false))
        return Robolectric.buildActivity(CustomizationActivityV5::class.java, intent).setup().get()
    }

    private fun chooseEffect(activity: CustomizationActivityV5, page: Int, name: String) {
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CustomizationFragment>().size > page }
        val buttons = activity.supportFragmentManager.fragments.filterIsInstance<CustomizationFragment>()[page].view as ViewGroup
        (0 until buttons.childCount).map { buttons.getChildAt(it) as Button }.first { it.text == name }.performClick()
    }

    private fun preview(activity: CustomizationActivityV5) =
        (activity.supportFragmentManager.findFragmentById(R.id.preview_frame) as GdxWallpaperFragment).getGdxWallpaper()!!.wallpaperConfig

    private fun keys(): Map<String, KeyModel> = runBlocking {
        CheckInDatabase.instance?.let { CheckInRepository(it).getKeys("WallpaperEffectEvent").associateBy { key -> key.keyName } } ?: emptyMap()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("condition not met")
    }

    @Test
    fun savingAnEffectForTheSetCustomWallpaperRecordsTheCheckInAndFinishes() {
        shadowOf(app).grantPermissions("com.motorola.permission.ACCESS_CHECKIN")
        GlobalContext.stopKoin()
        app.onCreate()
        MotoWallpaperTrampolineActivityTest.currentLiveWallpaper(CustomizationWallpaperService::class.java.name)
        val activity = open(EffectType.NO_EFFECT)
        val tabs = activity.findViewById<TabLayout>(R.id.viewpager_tabs)
        assertEquals(listOf("Animated", "Others"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        chooseEffect(activity, 0, "Zoom")
        waitFor { preview(activity).zoomAnimation != null }
        activity.findViewById<Button>(R.id.save_button).performClick()
        waitFor { activity.isFinishing }
        assertEquals(app.getString(R.string.wallpaper_set_successfully_message), ShadowToast.getTextOfLatestToast())
        waitFor { keys()["c"]?.value == "true" }
    }

    @Test
    fun aWallpaperNotYetSetGoesToTheChooserOrWithoutThePermissionToTheSystemPreview() {
        var activity = open(EffectType.RIPPLE)
        activity.findViewById<Button>(R.id.save_button).performClick()
        waitFor { activity.isFinishing }
        val system = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, system.action)
        assertEquals(CustomizationWallpaperService.component, system.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        activity = open(EffectType.RIPPLE)
        activity.findViewById<Button>(R.id.save_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("SetWallpaperDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SetWallpaperDialog") as SetWallpaperDialogFragment
        assertEquals(android.view.View.GONE, dialog.dialog!!.findViewById<android.view.View>(R.id.set_lock_wallpaper_button).visibility)
        dialog.dialog!!.findViewById<android.view.View>(R.id.set_both_wallpaper_button).performClick()
        waitFor { WallpaperManager.getInstance(app).wallpaperInfo?.component == CustomizationWallpaperService.component }
        waitFor { activity.findViewById<android.view.View>(R.id.cancel_button_click_overlay).isShown }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theOthersPageBrightnessBarBrightensThePreviewAndTurningBackHidesTheBar() {
        val activity = open(EffectType.NO_EFFECT)
        activity.findViewById<ViewPager2>(R.id.viewpager_slides).currentItem = 1
        chooseEffect(activity, 1, "Brightness")
        val seekBar = activity.findViewById<SeekBar>(R.id.seekbar_intensity)
        waitFor { seekBar.min == -100 && activity.findViewById<View>(R.id.seek_bar).visibility == View.VISIBLE }
        seekBar.progress = 20
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitFor { preview(activity).staticImage?.textureBitmap?.let { Color.red(it.getPixel(5, 5)) } == 120 }

        activity.findViewById<ViewPager2>(R.id.viewpager_slides).currentItem = 0
        waitFor { activity.findViewById<View>(R.id.seek_bar).visibility == View.GONE }
    }

    @Test
    fun theStylizeTabNeedsTheSystemFeatureAndTheStylizeSetting() {
        fun tabs() = open(EffectType.NO_EFFECT).findViewById<TabLayout>(R.id.viewpager_tabs).tabCount
        shadowOf(app.packageManager).setSystemFeature("com.motorola.motolivewallpaper.stylize", true)
        assertEquals(2, tabs())
        Settings.System.putInt(app.contentResolver, "state_stylize", 1)
        assertEquals(3, tabs())
    }

    private fun pickerOpened(): Intent {
        val activity = Robolectric.buildActivity(CustomizationActivityV5::class.java,
            Intent(app, CustomizationActivityV5::class.java).putExtra("my_photo", true)).setup().get()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun myPhotoOpensThePickerOrInPrcTheSystemUsersGallery() {
        val picker = pickerOpened()
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals("image/*", picker.type)
        assertNull(picker.component)

        WallpaperGlobals.restrictedProduct = lazy { true }
        assertEquals("com.motorola.cn.gallery.app.GalleryActivity", pickerOpened().component!!.className)
        shadowOf(app.packageManager).setSafeMode(true)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pickerOpened().action)
    }

    @Test
    @Config(shadows = [OsDupShadow::class])
    fun aPickedPhotoOpensTheScreenOnIt() {
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(CustomizationActivityV5::class.java,
            Intent(app, CustomizationActivityV5::class.java).putExtra("my_photo", true)).setup().get()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor { preview(activity).staticImage?.textureBitmap?.width == 16 }
    }
}
