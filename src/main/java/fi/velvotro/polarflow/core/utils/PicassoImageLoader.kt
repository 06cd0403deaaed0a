/*
 * Downloads images through Picasso, shrinks them and stores them as JPEG files in a folder under
 * the app's files directory, then reads or deletes them by id. The suspend functions move the
 * blocking work to the IO dispatcher. saveBitmap and scaleBitmap run on the caller's thread, and
 * the fetch functions use them to write each file. The id is the file name, so fetching again for
 * the same id replaces the stored image.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.squareup.picasso.Picasso
import fi.velvotro.polarflow.models.blog.BlogPost
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class PicassoImageLoader(
    val picasso: Picasso,
    val context: Context,
    private val imageFolderName: String
) {

    /**
     * Yields the Boolean from File.delete, or Unit when the catch runs, hence the Any return type.
     */
    suspend fun deleteImage(id: String): Any {
        return withContext(Dispatchers.IO) {
            try {
                val path = context.filesDir.toString() + "/" + imageFolderName
                File(path, id).delete()
            } catch (e: IOException) {
                Logger.warn(TAG, "Failed to delete image: ", e)
            }
        }
    }

    suspend fun fetchBlogImages(blogPosts: List<BlogPost>) = withContext(Dispatchers.IO) {
        coroutineScope {
            blogPosts.map {
                // Each post loads in its own async with its own try, so one failed download is
                // only logged and does not cancel the others. awaitAll returns once every load has
                // finished.
                async {
                    try {
                        val bitmap = picasso.load(it.imageUri).get()
                        // The post id becomes the file name that loadImage and deleteImage can
                        // later be given.
                        saveBitmap(bitmap, it.id.toString())
                    } catch (ex: Exception) {
                        Logger.warn(TAG, "Bitmap load failed${it.imageUri}")
                    }
                }
            }.awaitAll()
        }
    }

    suspend fun fetchImage(imageUrl: String, id: String) {
        return withContext(Dispatchers.IO) {
            try {
                val bitmap = picasso.load(imageUrl).get()
                saveBitmap(bitmap, id)
            } catch (ex: Exception) {
                Logger.warn(TAG, "Bitmap load failed $imageUrl")
            }
        }
    }

    suspend fun loadImage(id: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            val path = context.filesDir.toString() + "/" + imageFolderName + "/" + id
            try {
                // A missing or unreadable file yields null after a warning, and decodeStream also
                // returns null for data it cannot decode.
                FileInputStream(path).use { stream -> BitmapFactory.decodeStream(stream) }
            } catch (e: Exception) {
                Logger.warn(TAG, "Failed to load image: ", e)
                null
            }
        }
    }

    fun saveBitmap(bitmap: Bitmap, id: String) {
        val scaledBitmap = scaleBitmap(bitmap)
        val path = context.filesDir.toString() + "/" + imageFolderName
        File(path).mkdirs()

        val file = File(path, id)
        try {
            if (file.exists()) {
                Logger.d(TAG, "Image already exists, updating with new one")
                file.delete()
            }
            FileOutputStream(file).use { out ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)
            }
        } catch (e: IOException) {
            Logger.warn(TAG, "Failed to save image", e)
        }
    }

    // Scales by a whole factor so that the width comes close to DESIRED_IMAGE_WIDTH, keeping the aspect ratio.
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val inputWidth = bitmap.width
        // Integer division: width 1000 gives factor 2 and a copy at half width and height, while
        // width 799 gives 1. Any width under 400 gives 0, which is raised to 1, so the size stays
        // unchanged.
        val scaleFactor = (inputWidth / DESIRED_IMAGE_WIDTH).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, inputWidth / scaleFactor, bitmap.height / scaleFactor, true)
    }

    companion object {
        private const val DESIRED_IMAGE_WIDTH = 400
        private const val TAG = "PicassoImageLoader"
    }
}
