/*
 * Adds one offset to the red, green and blue channels of originalBitmap by drawing it through a
 * color-matrix filter onto a new bitmap, then saves that bitmap in memory and points the selected
 * effect at it. Like the blur job it always starts from the original, so brightness levels replace
 * each other instead of stacking. Alpha passes through unchanged, and contrast is fixed at 1, so
 * only the offset column of the matrix varies.
 */
package app.customization.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import com.example.imaging.filters.common.logging.Logger

suspend fun CustomizationViewModel.applyBrightnessEffect(brightnessLevel: Float) {
    val currentBitmap = originalBitmap.value ?: run { _loading.postValue(false); return }
    val contrast = 1.0f

    val tag = Logger.tag
    if (Logger.isDebugEnabled) {
        Log.d(tag, "applyBrightness - contrast: $contrast, brightness: $brightnessLevel")
    }

    // For an out-of-range level this stays the original bitmap itself, which is then saved
    // unchanged.
    var outBitmap: Bitmap? = currentBitmap
    // Brightness is an offset added to each RGB channel, so it is limited to -255..255
    if (!(brightnessLevel < -255.0f) && !(brightnessLevel > 255.0f)) {
        // With brightnessLevel 40, the pixel (100, 200, 240) becomes (140, 240, 255), because
        // ColorMatrix results are clamped to 0..255.
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                contrast, 0.0f, 0.0f, 0.0f, brightnessLevel,
                0.0f, contrast, 0.0f, 0.0f, brightnessLevel,
                0.0f, 0.0f, contrast, 0.0f, brightnessLevel,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            )
        )
        val adjustedBitmap: Bitmap? = Bitmap.createBitmap(currentBitmap.width, currentBitmap.height, currentBitmap.config)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        adjustedBitmap?.let {
            // The new bitmap starts blank; drawing the source at 0,0 through the paint runs the
            // filter over every pixel.
            Canvas(it).drawBitmap(currentBitmap, 0.0f, 0.0f, paint)
        }
        outBitmap = adjustedBitmap
    }

    // From here, loading is cleared only when saveBitmap returns a source.
    outBitmap?.let { bitmap ->
        imageDataSource.saveBitmap(ImageSource("", ImageSourceType.MEM), bitmap)?.let { imageSource ->
            _selectedEffect.value?.let { effect ->
                _selectedEffect.postValue(effect.copy(imageSource = imageSource))
            }
            _loading.postValue(false)
        }
    }
}
