/*
 * Only saveImage, readImage and readCompressedImage lack bodies, so an implementer must supply
 * just those three. Overriding an alias changes only that name's behaviour.
 */
package app.wallpaper.data

import android.content.Context
import android.graphics.Bitmap
import app.wallpaper.ImageSource

/**
 * Stores and reads wallpaper images by ImageSource: MEM keeps the latest bitmap in memory, URI
 * reads a picked image, FILE writes the protected image.png. The callers use several names for
 * the same three operations; they hand on to saveImage, readImage and readCompressedImage.
 */
interface ImageDataSource {
    suspend fun saveImage(image: ImageSource, bitmap: Bitmap): ImageSource?

    suspend fun readImage(imageSource: ImageSource): Bitmap?

    /** Reads the image and crops it to what the screen shows, scaled to the screen. */
    suspend fun readCompressedImage(source: ImageSource, context: Context): Bitmap?

    suspend fun saveBitmap(image: ImageSource, bitmap: Bitmap) = saveImage(image, bitmap)
    /**
     * saveBitmap and storeBitmap both return saveImage's result as is.
     */
    suspend fun storeBitmap(image: ImageSource, bitmap: Bitmap) = saveImage(image, bitmap)
    /**
     * readBitmap, loadBitmap, load and loadPreviewBitmap all return readImage's result as is.
     */
    suspend fun readBitmap(imageSource: ImageSource) = readImage(imageSource)
    suspend fun loadBitmap(imageSource: ImageSource) = readImage(imageSource)
    suspend fun load(imageSource: ImageSource) = readImage(imageSource)
    suspend fun loadPreviewBitmap(imageSource: ImageSource) = readImage(imageSource)
    /**
     * loadBitmap and load are overloaded: adding a Context switches the call from readImage to
     * readCompressedImage.
     */
    suspend fun loadBitmap(source: ImageSource, context: Context) = readCompressedImage(source, context)
    suspend fun load(source: ImageSource, context: Context) = readCompressedImage(source, context)
}
