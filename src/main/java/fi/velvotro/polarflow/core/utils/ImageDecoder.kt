package fi.velvotro.polarflow.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageDecoder {
    /**
     * Decodes encoded image bytes (PNG, JPEG, ...) into a bitmap; null when the bytes are not an
     * image.
     */
    fun decode(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
