/*
 * Downloads blog post images with Picasso, shrinks them and caches them as JPEG files in a
 * blog_images folder under the app's private files directory, each named by the post's date
 * string. fetchImages downloads all posts concurrently and hands each bitmap to saveImage;
 * loadImage and deleteImage later read or remove the same date-named file.
 */
package fi.velvotro.polarflow.data.blog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.squareup.picasso.Picasso
import fi.velvotro.polarflow.util.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import fi.velvotro.polarflow.models.blog.BlogPost

class BlogImageLoader(
    private val picasso: Picasso,
    private val context: Context
) {

    /**
     * Shrinks by a whole-number factor (width divided by 400, rounded down, at least 1), so the
     * aspect ratio is kept: a 1000x600 image uses ratio 2 and becomes 500x300, while any image
     * under 800 wide keeps its size.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val maxW = 400
        val ratio = (bitmap.width / maxW).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, bitmap.width / ratio, bitmap.height / ratio, true)
    }

    // Downloads the images of all posts in parallel and stores them locally
    suspend fun fetchImages(blogPosts: List<BlogPost>) {
        // The call returns only after every download has finished, and the catch inside each async
        // keeps one failed post from cancelling the others.
        coroutineScope {
            blogPosts.map { blog ->
                async(Dispatchers.IO) {
                    try {
                        // get() blocks until the download completes, so it runs on Dispatchers.IO.
                        val bitmap = picasso.load(blog.imageUri).get()
                        saveImage(bitmap, blog.date)
                    } catch (e: Exception) {
                        AppLogger.i(TAG, "Bitmap load failed" + blog.imageUri)
                    }
                }
            }.awaitAll()
        }
    }

    /**
     * Returns null when the file is missing or cannot be read or decoded.
     */
    suspend fun loadImage(date: String): Bitmap? = withContext(Dispatchers.IO) {
        var result: Bitmap? = null
        val imageFileName = "${context.filesDir}/blog_images/$date"
        try {
            FileInputStream(imageFileName).use { fis ->
                result = BitmapFactory.decodeStream(fis)
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to load image: ", e)
        }
        return@withContext result
    }

    /**
     * Not suspending, so the file work runs on the caller's thread; an existing file for the same
     * date is replaced.
     */
    fun saveImage(bitmap: Bitmap, date: String) {

        val resizedBitmap = scaleBitmap(bitmap)
        val pathName = "${context.filesDir}/blog_images"
        File(pathName).mkdirs()

        val file = File(pathName, date)

        try {
            if (file.exists()) {
                AppLogger.d(TAG, "Image already exists, updating with new one")
                file.delete()
            }
            FileOutputStream(file).use { fos ->
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            }
        } catch (e: IOException) {
            AppLogger.e(TAG, "Failed to save image", e)
        }
    }

    suspend fun deleteImage(date: String) = withContext(Dispatchers.IO) {
        val imageFileName = "${context.filesDir}/blog_images"
        try {
            val myFile = File(imageFileName, date)
            myFile.delete()
        } catch (e: IOException) {
            AppLogger.e(TAG, "Failed to delete image: ", e)
        }
    }

    companion object {
        private const val TAG = "BlogImageLoader"
    }
}
