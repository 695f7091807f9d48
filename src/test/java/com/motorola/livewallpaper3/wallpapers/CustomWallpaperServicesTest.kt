/*
 * Tests of two GDX live wallpaper services run through GdxDriver. Each test stores an effect or a
 * watercolor style first, then starts the service and polls until the stored value shows up in the
 * adapter's wallpaperConfig. The checks cover the custom service's renderer order for a zoom
 * effect, a new effect being held back while the wallpaper is hidden and applied once it is
 * visible again, and the watercolor service swapping its fragment shader when a different style is
 * applied while it runs.
 */
package com.motorola.livewallpaper3.wallpapers

import android.graphics.Bitmap
import android.graphics.Color
import app.wallpaper.EffectType
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import app.wallpaper.WallpaperEffect
import app.wallpaper.WatercolorStyle
import app.wallpaper.WatercolorWallpaperEffect
import app.wallpaper.data.ImageDataSourceImpl
import app.wallpaper.data.WallpaperEffectDataSourceImpl
import app.wallpaper.data.WatercolorEffectDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner
import testing.GdxDriver

@RunWith(AppTestRunner::class)
class CustomWallpaperServicesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This FILE source is the input to saveImage and also serves as the watercolor image.
     */
    private val image = ImageSource("image.png", ImageSourceType.FILE)

    private fun saveEffect(type: EffectType) = runBlocking {
        // A 4 by 4 blue bitmap is saved, and the returned source, not the input, goes into the
        // effect. The !! fails the test if saving returns null.
        val saved = ImageDataSourceImpl.getInstance(app).saveImage(image, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })!!
        WallpaperEffectDataSourceImpl.getInstance(app).saveEffect(WallpaperEffect(saved, type, false))
    }

    private fun waitFor(driver: GdxDriver, condition: () -> Boolean) {
        // This allows up to 250 rounds 20 ms apart, about 5 seconds, driving the driver's idle
        // each time. The failure message includes the current config for diagnosis.
        repeat(250) { driver.idle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("condition not met: " + driver.adapter().wallpaperConfig)
    }

    @Test
    fun customWallpaperDrawsTheSavedEffectOverTheSavedImage() {
        saveEffect(EffectType.ZOOM_INOUT)
        val driver = GdxDriver(CustomizationWallpaperService::class.java)
        waitFor(driver) { driver.adapter().wallpaperConfig?.zoomAnimation != null }
        // The zoom renderer must come before the texture renderer that draws the image.
        assertEquals(listOf("ZoomAnimationRenderer", "TextureImageRenderer"), driver.rendererNames())
        assertNotNull(driver.adapter().wallpaperConfig.staticImage.textureBitmap)
        driver.close()
    }

    @Test
    fun anEffectSavedWhilePausedIsAppliedOnResume() {
        saveEffect(EffectType.PERSPECTIVE)
        val driver = GdxDriver(CustomizationWallpaperService::class.java)
        waitFor(driver) { driver.adapter().wallpaperConfig?.perspectiveMovement != null }
        driver.setVisible(false)
        saveEffect(EffectType.RIPPLE)
        // This gives the new effect time to arrive while the wallpaper is hidden. Ripple must
        // still be unset, showing that the change is held back.
        Thread.sleep(200); driver.idle()
        assertNull(driver.adapter().wallpaperConfig.ripple)
        driver.setVisible(true)
        // Once the wallpaper is visible again, the held-back ripple effect is applied.
        waitFor(driver) { driver.adapter().wallpaperConfig?.ripple != null }
        driver.close()
    }

    @Test
    fun watercolorWallpaperDrawsTheSavedStyleShader() {
        // LAKE is stored before the service starts, so its first config must carry the lake
        // shader.
        runBlocking { WatercolorEffectDataSourceImpl.getInstance(app).applyEffect(WatercolorWallpaperEffect(image, WatercolorStyle.LAKE)) }
        val driver = GdxDriver(WatercolorCustomizationWallpaperService::class.java)
        waitFor(driver) { driver.adapter().wallpaperConfig?.standaloneShader != null }
        assertEquals("customization_lake_fragment.glsl", driver.adapter().wallpaperConfig.standaloneShader.fragmentShader)
        // Applying SOAP while the service runs must swap the shader without restarting the
        // service.
        runBlocking { WatercolorEffectDataSourceImpl.getInstance(app).applyEffect(WatercolorWallpaperEffect(image, WatercolorStyle.SOAP)) }
        waitFor(driver) { driver.adapter().wallpaperConfig.standaloneShader.fragmentShader == "customization_soap_fragment.glsl" }
        driver.close()
    }
}
