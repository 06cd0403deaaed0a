/*
 * Turns a chosen image into a stored profile picture, and separately writes downscaled copies of
 * images. decodeAndSaveProfileImage decodes the file, retrying with coarser sampling when memory
 * runs out. If a side falls outside 120 to 720 px, it crops the picture to a 512 px square. It
 * then writes a JPEG under the files directory's images/profile folder and removes the source when
 * it is the temporary copy. downscaleImage writes a rotated, power-of-two-sampled JPEG into a
 * folder named after the size limit. Failures come back as null, except in readBytesFromFile,
 * which throws.
 */
package fi.velvotro.polarflow.data.userprofile.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import fi.velvotro.polarflow.core.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Utility class for profile image file handling.
 */
object ProfileImageFileUtils {

    private const val TEMP_PROFILE_IMAGE_DIR = "images/profile"
    private const val PROFILE_IMAGES_SUB_DIR = "profile"
    private const val TEMP_PROFILE_IMAGE_FILE = "media-image.png"
    /**
     * With the folder, this forms the path suffix that marks a source image as temporary; only a
     * source whose path ends with it is deleted after a successful save.
     */
    private const val TEMP_PROFILE_IMAGE = "$TEMP_PROFILE_IMAGE_DIR/$TEMP_PROFILE_IMAGE_FILE"
    /**
     * A decoded picture is stored unchanged only while both sides stay within 120 to 720 px;
     * otherwise it is cropped and scaled to a 512 px square.
     */
    private const val PROFILE_PIC_MIN_WIDTH = 120
    private const val PROFILE_PIC_MIN_HEIGHT = 120
    private const val PROFILE_PIC_MAX_WIDTH = 720
    private const val PROFILE_PIC_MAX_HEIGHT = 720

    const val PROFILE_IMAGE_PATH = "images/profile"
    /**
     * Folder under the files directory that holds both the profile subfolder and the per-size
     * folders of downscaled copies.
     */
    const val IMAGES_PATH = "images"
    const val SHARE_DIR = "share"

    private const val FILE_ENCODING = "UTF-8"
    /**
     * A size limit at or below this value means no downscaling: the image goes straight into the
     * images folder and is decoded at full size.
     */
    private const val DEFAULT_IMAGE_SCALE = 1
    private const val SCALED_IMAGE_PREFIX = "scaled_"

    /**
     * Decodes and saves a profile image from the specified path.
     *
     * @param appFilesDir the application files directory
     * @param imagePath the path to the image file
     * @return the path where the image was saved, or null if failed
     */
    fun decodeAndSaveProfileImage(appFilesDir: String, imagePath: String): String? {
        if (imagePath.isEmpty()) {
            Logger.warn("ProfileImageFileUtils", "Image path is empty")
            return null
        }
        // Null here means the file could not be decoded even at the coarsest sampling; the resize
        // step passes null through and nothing is saved.
        var decodedImage: Bitmap? = decodeBitmapWithOptions(imagePath)
        // This can also turn a decoded bitmap into null when the EXIF data cannot be read during a
        // crop, which likewise ends with no saved file.
        decodedImage = resizeProfilePictureIfNeeded(decodedImage, imagePath)
        var savedPath: String? = null
        if (decodedImage != null) {
            // The save recycles the bitmap, so it must not be used after this call.
            val savedFile = saveProfileImageToInternalStorage(appFilesDir, decodedImage)
            savedPath = savedFile
            if (savedFile != null) {
                // Only the temporary copy is removed, and only once the new file exists, so a
                // failed save keeps the source for another try.
                if (imagePath.endsWith(TEMP_PROFILE_IMAGE)) {
                    val fileToRemove = File(imagePath)
                    if (fileToRemove.exists() && !fileToRemove.delete()) {
                        Logger.warn(
                            "ProfileImageFileUtils",
                            "Failed to delete temporary profile image"
                        )
                    }
                }
            } else {
                savedPath = null
            }
        }
        return savedPath
    }

    /**
     * Recursively deletes files and directories, optionally excluding a specific directory.
     *
     * @param selectedDir the directory or file to delete
     * @param excludedDir the directory to exclude from deletion (optional)
     */
    fun deleteRecursive(selectedDir: File?, excludedDir: File?) {
        if (selectedDir == null || !selectedDir.exists()) return

        Logger.debug(
            "ProfileImageFileUtils",
            "deleteRecursive: ${selectedDir.absolutePath} excludeDir:  ${excludedDir?.absolutePath}",
        )
        // Paths are compared the way File.equals does, so the excluded directory and everything
        // under it are kept; its parent directories then fail to delete because they are not
        // empty, and that failure is logged below.
        if (selectedDir == excludedDir) return

        // Children are deleted first so a directory is empty when its own delete runs; if
        // listFiles returns null, only that delete is tried.
        if (selectedDir.isDirectory) {
            val files = selectedDir.listFiles()
            files?.forEach { child ->
                deleteRecursive(child, excludedDir)
            }
        }

        if (!selectedDir.delete()) {
            Logger.warn("ProfileImageFileUtils", "Failed to delete file: ${selectedDir.absolutePath}")
        }
    }

    /**
     * Down scales an image to the specified maximum size.
     *
     * @param filesDir the application files directory
     * @param originalFilePath the path to the original image file
     * @param maxSize the maximum size for the scaled image
     * @return the scaled image file, or null if failed
     */
    fun downscaleImage(filesDir: String, originalFilePath: String, maxSize: Int): File? {
        val originalFile = File(originalFilePath)
        try {
            // The output name is the source name with the prefix, e.g. photo.jpg becomes
            // scaled_photo.jpg, placed in a folder named after maxSize.
            val downScaledImageFileName = SCALED_IMAGE_PREFIX + originalFile.name
            val downScaledImage = getImageFile(filesDir, downScaledImageFileName, maxSize)

            var rotate = 0.0f
            // A missing or unreadable orientation leaves the rotation at zero, so the image is
            // still written, only unrotated; mirrored orientations also map to zero.
            try {
                val exif = ExifInterface(originalFilePath)
                val exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                rotate = when (exifOrientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90.0f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180.0f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270.0f
                    else -> 0.0f
                }
            } catch (e: Exception) {
                Logger.warn("ProfileImageFileUtils", "Failed to read exif orientation", e)
            }

            // Opening the stream creates the target file before decoding starts; any failure from
            // here on is caught below and the method returns null.
            FileOutputStream(downScaledImage).use { out ->
                val bitmap = getScaledBitmap(originalFilePath, maxSize)
                val matrix = Matrix()
                matrix.setRotate(rotate)
                val transformedImage = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    matrix, false
                )

                transformedImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
                transformedImage.recycle()
            }
            return downScaledImage
        } catch (e: Exception) {
            Logger.warn("ProfileImageFileUtils", "Unable to scale image", e)
        }
        return null
    }

    /**
     * Returns the image file name from the full path URL.
     *
     * @param imageUrl the full path URL of the image
     * @return the image file name
     */
    fun getImageNameFromUrl(imageUrl: String): String {
        // The result is the part after the last "/", or the whole URL when it has no "/".
        return imageUrl.substring(imageUrl.lastIndexOf("/") + 1)
    }

    /**
     * Returns profile image bytes from the provided file.
     *
     * @param file to which bytes are read
     * @return byte array
     */
    @Throws(IOException::class)
    fun readBytesFromFile(file: File) : ByteArray {
        // Copies in 1 KB chunks until read reports end of stream; the return inside both use
        // blocks closes both streams before the bytes reach the caller, and read errors propagate
        // as IOException.
        return FileInputStream(file).use { fis ->
            ByteArrayOutputStream().use { baos ->
                val buffer = ByteArray(1024)
                var len: Int
                while (fis.read(buffer).also { len = it } != -1) {
                    baos.write(buffer, 0, len)
                }
                return baos.toByteArray()
            }
        }
    }

    private fun decodeBitmapWithOptions(imagePath: String): Bitmap? {
        var options = BitmapFactory.Options()
        var scale = 1
        // Starts at full resolution and raises inSampleSize by one after each OutOfMemoryError,
        // giving up after the attempt at 8; the decoder rounds values that are not powers of two
        // down, so 2 and 3 decode at the same size.
        while (true) {
            options.inSampleSize = scale
            try {
                val bitmap = BitmapFactory.decodeFile(imagePath, options)
                if (bitmap != null) {
                    return bitmap
                }
                // Decoding failed for a reason other than memory; retrying would not help
                return null
            } catch (ex: OutOfMemoryError) {
                scale++
                // Try at maximum what 8 times
                if (scale > 8) {
                    Logger.error(
                        "ProfileImageFileUtils",
                        "Unable to decode bitmap after multiple attempts",
                        ex,
                    )
                    return null
                }
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getImageFile(filesDir: String, fileName: String, scale: Int): File {
        // A size above 1 puts the file in images/<size>, e.g. images/256/scaled_photo.jpg; mkdir
        // creates only that last folder, so if images itself is missing this fails and the flat
        // images folder is used instead.
        if (scale > DEFAULT_IMAGE_SCALE) {
            val imageDir = File("$filesDir${File.separator}${IMAGES_PATH}${File.separator}$scale")
            if (imageDir.exists() || imageDir.mkdir()) {
                // The name is URL-encoded, so a space becomes + and characters such as % are
                // escaped.
                return File(imageDir, URLEncoder.encode(fileName, FILE_ENCODING))
            }
            Logger.warn(
                "ProfileImageFileUtils",
                "Failed to create directory for scaled images",
            )
        }
        // A name containing a separator is taken as a full path and used as it is, outside the
        // images folder.
        return if (fileName.contains(File.separator)) {
            File(fileName)
        } else {
            File(
                "$filesDir${File.separator}${IMAGES_PATH}",
                URLEncoder.encode(fileName, FILE_ENCODING),
            )
        }
    }

    private fun getScaledBitmap(imagePath: String, maxSize: Int): Bitmap {
        return if (maxSize > DEFAULT_IMAGE_SCALE) {
            try {
                val options = BitmapFactory.Options().apply {
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels;
                    // if the file cannot be decoded they stay negative, so sampling stays at 1.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(imagePath, options)

                val width = options.outWidth
                val height = options.outHeight
                // The sample size is 2 raised to log2(longest side / maxSize), rounded to the
                // nearest integer. With maxSize 1000: 4000 px gives log2 4 = 2, so 4 and 1000 px;
                // 3000 px gives 1.58, rounded to 2, so 750 px; 1400 px gives 0.49, rounded to 0,
                // so 1 and 1400 px. The result can thus exceed maxSize.
                val scale = if (width > maxSize || height > maxSize) {
                    2.0.pow(
                        (ln(maxSize.toDouble() / max(height, width)) / ln(0.5)).roundToLong().toDouble(),
                    ).toInt()
                } else {
                    1
                }
                val scaledOptions = BitmapFactory.Options().apply {
                    inSampleSize = scale
                }
                BitmapFactory.decodeFile(imagePath, scaledOptions)
            } catch (ex: Exception) {
                // Any failure while measuring falls back to a full-size decode.
                BitmapFactory.decodeFile(imagePath)
            }
        } else {
            BitmapFactory.decodeFile(imagePath)
        }
    }

    private fun getTimeStampedImageFileName(): String {
        val milliseconds = System.currentTimeMillis().toString()
        // Keeps the last 8 digits of the millisecond clock, so names repeat every 100,000,000 ms,
        // about 27.8 hours, and a later save can overwrite an older file of the same name.
        val yy = milliseconds.substring(milliseconds.length - 8)
        return "$yy.jpg"
    }

    private fun saveProfileImageToInternalStorage(filesDir: String, bitmap: Bitmap): String? {
        val tempProfileImageDir =
            "$filesDir${File.separator}$IMAGES_PATH${File.separator}$PROFILE_IMAGES_SUB_DIR"
        var tempProfileImageDirFile = File(tempProfileImageDir)
        val tempProfileImage = File(tempProfileImageDir, getTimeStampedImageFileName())
        // mkdirs creates the images and profile folders together; its result is not checked, so a
        // missing folder shows up as the exception caught below.
        if (!tempProfileImageDirFile.exists()) {
            tempProfileImageDirFile.mkdirs()
        }
        try {
            FileOutputStream(tempProfileImage).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                // The caller's bitmap is recycled right after compression, whatever compress
                // returned.
                bitmap.recycle()
                out.close()
            }
            return tempProfileImage.absolutePath
        } catch (e: Exception) {
            Logger.error(
                "ProfileImageFileUtils",
                "Failed to save profile picture to internal storage",
                e,
            )
        }
        return null
    }

    private fun resizeProfilePictureIfNeeded(bitmap: Bitmap?, src: String): Bitmap? {
        if (bitmap == null) {
            return null
        }
        // Any side outside 120..720 triggers the crop; a picture within bounds is returned as
        // decoded, without EXIF rotation.
        if (bitmap.width < PROFILE_PIC_MIN_WIDTH
            || bitmap.height < PROFILE_PIC_MIN_HEIGHT
            || bitmap.width > PROFILE_PIC_MAX_WIDTH
            || bitmap.height > PROFILE_PIC_MAX_HEIGHT
        ) {
            val imageMatrix = Matrix()
            // The source square has the shorter side's length and the target is 512 px, so CENTER
            // fitting gives a uniform scale of 512 / shorter side; e.g. 1000x800 scales by 0.64.
            val srcRect = RectF(
                0.0f,
                0.0f,
                minOf(bitmap.width, bitmap.height).toFloat(),
                minOf(bitmap.width, bitmap.height).toFloat(),
            )
            val dstRect = RectF(
                0.0f,
                0.0f,
                512.0f.toFloat(),
                512.0f.toFloat(),
            )
            imageMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER)
            return try {
                val exifInfo = ExifInterface(src)
                val orientation =
                    exifInfo.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // Rotation is applied after the scale; other orientation values, such as mirrored
                // ones, leave the matrix as a scale only.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> imageMatrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> imageMatrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> imageMatrix.postRotate(270f)
                    ExifInterface.ORIENTATION_NORMAL -> { /* Not needed */ }
                }
                // The crop is a centered square of the shorter side: for 1000x800 it starts at x =
                // 500 - 400 = 100 and covers 800x800, which the matrix turns into a 512 px square;
                // portrait images are cropped vertically in the same way.
                if (bitmap.width >= bitmap.height) {
                    Bitmap.createBitmap(
                        bitmap,
                        bitmap.width / 2 - bitmap.height / 2,
                        0,
                        bitmap.height,
                        bitmap.height,
                        imageMatrix,
                        true,
                    )
                } else {
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        bitmap.height / 2 - bitmap.width / 2,
                        bitmap.width,
                        bitmap.width,
                        imageMatrix,
                        true,
                    )
                }
            } catch (e: Exception) {
                // An unreadable EXIF makes this return null, so no picture is saved at all.
                Logger.error("ProfileImageFileUtils", "Failed to read exif orientation", e)
                null
            }
        }
        return bitmap
    }
}
