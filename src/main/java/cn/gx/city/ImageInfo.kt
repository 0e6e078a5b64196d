package cn.gx.city

import android.graphics.BitmapFactory
import java.io.File

/**
 * Pixel size of an image file, read from its header; 0 x 0 when it can't be decoded.
 */
class ImageInfo(file: File) {
    val width: Int
    val height: Int

    init {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        width = maxOf(options.outWidth, 0)
        height = maxOf(options.outHeight, 0)
    }

    override fun toString() = "ImageInfo(width=$width, height=$height)"
}
