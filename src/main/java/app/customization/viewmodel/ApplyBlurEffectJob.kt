/*
 * Blurs a mutable copy of originalBitmap with the RenderScript intrinsic blur, saves the result as
 * an in-memory image source, and points the selected effect at that source. It reads
 * originalBitmap, which readImageFromEffect fills, so that job must run first. Each call starts
 * again from the unchanged original, so a new blur level replaces the last one instead of adding
 * to it. When no original bitmap is loaded, loading is cleared and nothing is saved.
 */
package app.customization.viewmodel

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import com.example.imaging.filters.common.logging.Logger
import kotlin.math.roundToInt

suspend fun CustomizationViewModel.applyBlurEffect(blurLevel: Float) {
    val currentWallpaperBitmap = originalBitmap.value ?: run { _loading.postValue(false); return }
    // The copy is made mutable so the bitmap held by originalBitmap stays untouched, and this copy
    // is what gets saved when no blur is applied.
    var currentWallpaperBitmapCopy = currentWallpaperBitmap.copy(currentWallpaperBitmap.config, true)

    val tag = Logger.tag
    if (Logger.isDebugEnabled) {
        Log.d(tag, "applyBlur - blurLevel: $blurLevel")
    }

    // ScriptIntrinsicBlur only accepts radii from 1 to 25; outside that range the copy is kept unblurred
    val context = blurEffect.context
    if (context != null && !(blurLevel < 1.0f) && !(blurLevel > 25.0f)) {
        // A scale of 1 keeps the input at full size, so a 1080×2400 copy stays 1080×2400.
        val scale = 1.0f
        val inputBitmap = Bitmap.createScaledBitmap(
            currentWallpaperBitmapCopy,
            (currentWallpaperBitmapCopy.width * scale).roundToInt(),
            (currentWallpaperBitmapCopy.height * scale).roundToInt(),
            false
        )
        // The output bitmap takes the input's size and config so that an allocation can be created
        // over it for the blur to write into.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val renderScript = RenderScript.create(context)
        // U8_4 means four unsigned 8-bit channels per pixel, the element that the intrinsic blur
        // is created for here.
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        val inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap)
        val outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap)
        blurScript.setRadius(blurLevel)
        blurScript.setInput(inputAllocation)
        // forEach writes the blurred pixels into outputAllocation, and copyTo moves them back into
        // outputBitmap before the native objects are destroyed.
        blurScript.forEach(outputAllocation)
        outputAllocation.copyTo(outputBitmap)
        inputAllocation.destroy()
        outputAllocation.destroy()
        blurScript.destroy()
        renderScript.destroy()
        currentWallpaperBitmapCopy = outputBitmap
    }

    // From here, loading is cleared only when saveBitmap returns a source.
    imageDataSource.saveBitmap(ImageSource("", ImageSourceType.MEM), currentWallpaperBitmapCopy)?.let { imageSource ->
        _selectedEffect.value?.let { effect ->
            _selectedEffect.postValue(effect.copy(imageSource = imageSource))
        }
        _loading.postValue(false)
    }
}
