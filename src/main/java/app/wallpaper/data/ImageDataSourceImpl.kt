/*
 * Stores and loads wallpaper bitmaps from three kinds of source: an in-memory slot, a content URI,
 * or a PNG file in device-protected storage. saveImage and readImage branch on the source type.
 * For MEM, readImage returns whatever the last MEM save put in the shared cachedBitmap field.
 * readCompressedImage builds on readImage: it fits the image to the real display and centers a
 * screen-sized window on it. It then widens that window by the scroll range, crops the original to
 * it and caps the longer side at the display's longer side.
 */
package app.wallpaper.data

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import app.wallpaper.core.SingletonHolder
import app.wallpaper.core.BitmapUtils.correctExifOrientation
import app.wallpaper.ImageSource
import app.wallpaper.ImageSourceType
import lib.util.isDeviceRTL
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ImageDataSourceImpl private constructor(private val context: Context) : ImageDataSource {

    /**
     * Shared by saveImage and readImage for MEM sources; it is null until the first MEM save and
     * is replaced by each later one.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * Device-protected storage is readable before the user unlocks the device; construction throws
     * when ContextCompat returns no such context.
     */
    private val protectedContext = ContextCompat.createDeviceProtectedStorageContext(context)
        ?: throw IllegalStateException("Unable to create protected context")

    override suspend fun saveImage(
        image: ImageSource,
        bitmap: Bitmap
    ): ImageSource? {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3","[ImageDataSourceImpl] saveImage $image")
        }
        return when (image.type) {
            ImageSourceType.MEM -> {
                cachedBitmap = bitmap
                image
            }

            // URI sources are never written, and the caller gets null.
            ImageSourceType.URI -> null

            ImageSourceType.FILE -> {
                // Every FILE save writes the same fixed name, so each save overwrites the previous
                // image.
                val imageFile = File(protectedContext.filesDir, "image.png")
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val displayMetrics = protectedContext.resources.displayMetrics
                // Integer ratio of display to bitmap size on the larger axis, capped at 100; a
                // 540x1200 bitmap on a 1080x2400 display gives max(2, 2) = 2.
                var qualityRatio = min(100, max(displayMetrics.widthPixels / bitmapWidth, displayMetrics.heightPixels / bitmapHeight))

                FileOutputStream(imageFile).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, qualityRatio, it)
                }
                // The returned source points at the written file, not at the path that was passed
                // in.
                imageFile.absolutePath?.let { ImageSource(it, ImageSourceType.FILE) }
            }
        }
    }

    override suspend fun readImage(imageSource: ImageSource): Bitmap? {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3","[ImageDataSourceImpl] readImage $imageSource")
        }
        return when (imageSource.type) {
            // Null when no MEM image has been saved yet.
            ImageSourceType.MEM -> cachedBitmap

            ImageSourceType.URI -> {
                val uri = Uri.parse(imageSource.path)
                val contentResolver = context.contentResolver
                val parcelFileDescriptor: ParcelFileDescriptor?
                parcelFileDescriptor = try {
                    contentResolver.openFileDescriptor(uri, "r")
                } catch (e: Exception) {
                    Log.e("MLW3", "[FileDescriptorUtils] " + e.message, e)
                    null
                }

                parcelFileDescriptor?.use {
                    val fileDescriptor = parcelFileDescriptor.fileDescriptor
                    BitmapFactory.decodeFileDescriptor(fileDescriptor)?.let {
                        // EXIF data is read from the same descriptor so the decoded pixels can be
                        // turned upright; use closes the descriptor afterwards.
                        correctExifOrientation(it, ExifInterface(fileDescriptor))
                    }
                }
            }

            ImageSourceType.FILE -> {
                // A missing file is not caught here, so the open error reaches the caller.
                FileInputStream(File(imageSource.path)).use {
                    BitmapFactory.decodeStream(it)
                }
            }
        }
    }

    /**
     * The context argument shadows the constructor's context, and its display and resources drive
     * all the sizing below.
     */
    override suspend fun readCompressedImage(source: ImageSource, context: Context): Bitmap? {
        if (Log.isLoggable("MLW3", Log.DEBUG)) {
            Log.d("MLW3","[ImageDataSourceImpl] readCompressedImage $source")
        }
        var bitmap = readImage(source) ?: return null

        val display = context.display ?: return null
        // Real display size, kept in a separate point per orientation
        val portraitScreenSize by lazy { Point() }
        val landscapeScreenSize by lazy { Point() }
        var screenDimensions = if (
            Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            display.getRealSize(landscapeScreenSize)
            landscapeScreenSize
        } else {
            display.getRealSize(portraitScreenSize)
            portraitScreenSize
        }
        var originalImageDimensions = Point(bitmap.width, bitmap.height)
        val resources = context.resources
        var minSize = Point()
        var maxSize = Point()
        // Fills minSize and maxSize with the smallest and largest window sizes the display
        // reports; the scroll width below is derived from them.
        display.getCurrentSizeRange(minSize, maxSize)

        fun getScrollMaximumSize() = max(maxSize.x, maxSize.y)

        fun getScrollMinimumSize() = max(minSize.x, minSize.y)

        // Scrollable wallpaper width. On screens of 720dp smallest width or more it is linear in
        // the max-to-min ratio: max 2560 and min 1600 give a ratio of 1.6, a factor of 1.2 and
        // 3072. Elsewhere it is twice the min size, but never below the max: min 1080 and max 2400
        // give 2160, so 2400 is used.
        var scrollSize =
            if (resources.configuration.smallestScreenWidthDp >= 720) {
                val scrollMaxSize = getScrollMaximumSize().toFloat()
                val scrollMinSize = getScrollMinimumSize().toFloat()
                ((scrollMaxSize / scrollMinSize * -0.30769226f + 1.6923077f) * scrollMaxSize).toInt()
            } else {
                (getScrollMinimumSize() * 2.0f).toInt().takeIf { it >= getScrollMaximumSize() }
                    ?: getScrollMaximumSize()
            }
        val landscapeScrollDimensions = Point(scrollSize, getScrollMaximumSize())

        val fitScaleFactor: Float
        val maxWidthFit = screenDimensions.x.toFloat() / originalImageDimensions.x.toFloat()
        val maxHeightFit = screenDimensions.y.toFloat() / originalImageDimensions.y.toFloat()

        // Scales the image so it covers the screen, using the width ratio when the screen is
        // relatively wider than the image and the height ratio otherwise. A 4000x3000 image on a
        // 1080x2400 screen takes 2400 / 3000 = 0.8, giving 3200x2400.
        fitScaleFactor = when {
            screenDimensions.x.toFloat() / screenDimensions.y > originalImageDimensions.x.toFloat() / originalImageDimensions.y ->
                maxWidthFit
            else -> maxHeightFit
        }
        val screenCenter = PointF(originalImageDimensions.x / 2f, originalImageDimensions.y / 2f)
        // Screen-shaped crop in original pixels, centered and spanning the fitted axis; in the
        // example the half width is 1080 / 0.8 / 2 = 675, giving (1325, 0, 2675, 3000).
        val cropRect =
            if (screenDimensions.x.toFloat() / screenDimensions.y > originalImageDimensions.x.toFloat() / originalImageDimensions.y) {
                val halfScaledScreenHeight = screenDimensions.y / (screenDimensions.x.toFloat() / originalImageDimensions.x) / 2
                Rect(
                    0,
                    (screenCenter.y - halfScaledScreenHeight).toInt(),
                    originalImageDimensions.x,
                    (screenCenter.y + halfScaledScreenHeight).toInt()
                )
            } else {
                val halfScaledScreenWidth = screenDimensions.x / (screenDimensions.y.toFloat() / originalImageDimensions.y) / 2
                Rect(
                    (screenCenter.x - halfScaledScreenWidth).toInt(),
                    0,
                    (screenCenter.x + halfScaledScreenWidth).toInt(),
                    originalImageDimensions.y
                )
            }

        // Shrink the crop around its center by the system's maximum wallpaper scale
        val cropCenterX = cropRect.centerX().toFloat()
        val cropCenterY = cropRect.centerY().toFloat()
        val cropWidth = cropRect.width().toFloat()
        val cropHeight = cropRect.height().toFloat()
        // A scale of 1 leaves the crop unchanged; a scale of 2 halves its width and height around
        // the same center.
        val maxWallpaperScale = context.resources?.getFloat(
            Resources.getSystem().getIdentifier("config_wallpaperMaxScale", "dimen", "android")
        ) ?: 1.0f
        val halfCropWidth = cropWidth / 2f / maxWallpaperScale
        val halfCropHeight = cropHeight / 2f / maxWallpaperScale
        cropRect.set(
            (cropCenterX - halfCropWidth).toInt(),
            (cropCenterY - halfCropHeight).toInt(),
            (cropCenterX + halfCropWidth).toInt(),
            (cropCenterY + halfCropHeight).toInt()
        )

        val wallpaperScreenCenter = PointF(cropRect.centerX().toFloat(), cropRect.centerY().toFloat())
        val wallpaperScaledCenter = Point(
            (wallpaperScreenCenter.x * fitScaleFactor).toInt(),
            (wallpaperScreenCenter.y * fitScaleFactor).toInt()
        )

        // Centers a screen-sized window on the scaled crop center, clamped at zero: with scale 1
        // the center (2000, 1500) becomes (1600, 1200), so scrollDeltaX = 1600 - 540 = 1060 and
        // scrollDeltaY = 0.
        var scrollDeltaX = -(screenDimensions.x / 2 - wallpaperScaledCenter.x)
        if (scrollDeltaX <= 0) scrollDeltaX = 0

        var scrollDeltaY = -(screenDimensions.y / 2 - wallpaperScaledCenter.y)
        if (scrollDeltaY <= 0) scrollDeltaY = 0

        val wallpaperScaledWidth = (originalImageDimensions.x * fitScaleFactor).roundToInt()
        val wallpaperScaledHeight = (originalImageDimensions.y * fitScaleFactor).roundToInt()
        // Both rectangles are in scaled-image pixels; in the example displayBounds is (1060, 0,
        // 2140, 2400) inside (0, 0, 3200, 2400).
        val wallpaperBounds = Rect(0, 0, wallpaperScaledWidth, wallpaperScaledHeight)
        val displayBounds =
            Rect(scrollDeltaX, scrollDeltaY, screenDimensions.x + scrollDeltaX, screenDimensions.y + scrollDeltaY)

        // Widen the visible area by the available scroll space, staying within the scaled image
        val maxHorizontalSpace = landscapeScrollDimensions.x - screenDimensions.x
        val maxVerticalSpace = (landscapeScrollDimensions.y - screenDimensions.y) / 2f

        // Horizontal extra goes left on right-to-left layouts and right otherwise, never past the
        // image edge; a scroll width of 2400 gives 1320 extra, so right becomes min(3200, 3460) =
        // 3200.
        if(context.isDeviceRTL){
            displayBounds.left = max(wallpaperBounds.left, displayBounds.left - maxHorizontalSpace)
        } else {
            displayBounds.right = min(wallpaperBounds.right, displayBounds.right + maxHorizontalSpace)
        }
        // topDiff is the room to grow downward; the next line takes the smaller of it and the room
        // upward, so the window grows equally at top and bottom and stays vertically centered.
        val topDiff = min(wallpaperBounds.bottom, displayBounds.bottom + maxVerticalSpace.toInt()) - displayBounds.bottom
        val min = minOf(displayBounds.top - max(wallpaperBounds.top, displayBounds.top - maxVerticalSpace.toInt()), topDiff)
        displayBounds.top -= min
        displayBounds.bottom += min

        // Dividing by the fit factor maps the window back to original pixels: (1060, 0, 3200,
        // 2400) / 0.8 = (1325, 0, 4000, 3000).
        val unscaledBounds = Rect(
            (displayBounds.left / fitScaleFactor).roundToInt(),
            (displayBounds.top / fitScaleFactor).roundToInt(),
            (displayBounds.right / fitScaleFactor).roundToInt(),
            (displayBounds.bottom / fitScaleFactor).roundToInt()
        )

        // The width and height passed are each one less than the bounds, 2674x2999 in the example.
        val unrotatedBitmap =
            Bitmap.createBitmap(bitmap, unscaledBounds.left, unscaledBounds.top, unscaledBounds.width() - 1, unscaledBounds.height() - 1)
        // The longer side is scaled down to the display's longer side, keeping the aspect ratio,
        // and smaller crops are kept as they are; 2674x2999 becomes 2139x2400.
        var maxSide = max(screenDimensions.x, screenDimensions.y)
        try {
            bitmap = when {
                unrotatedBitmap.height < unrotatedBitmap.width -> when {
                    unrotatedBitmap.width > maxSide -> Bitmap.createScaledBitmap(
                        unrotatedBitmap, maxSide,
                        (maxSide * (unrotatedBitmap.height.toDouble() / unrotatedBitmap.width)).toInt(), false
                    )
                    else -> unrotatedBitmap
                }
                unrotatedBitmap.height > maxSide -> Bitmap.createScaledBitmap(
                    unrotatedBitmap, (maxSide * (unrotatedBitmap.width.toDouble() / unrotatedBitmap.height)).toInt(), maxSide,
                    false
                )
                else -> unrotatedBitmap
            }
        } catch (e: Exception) {
            // If scaling throws, the unscaled crop is returned.
            bitmap = unrotatedBitmap
        }

        return bitmap
    }

    /**
     * The private constructor is reached only through this companion, which hands
     * ::ImageDataSourceImpl to SingletonHolder.
     */
    companion object: SingletonHolder<ImageDataSource, Context>(::ImageDataSourceImpl)
}
