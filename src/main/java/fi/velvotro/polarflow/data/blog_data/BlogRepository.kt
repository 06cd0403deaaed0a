/*
 * Reads blog posts through BlogDao and prepares them for display by stripping HTML from the header
 * and excerpt and setting the image from the image loader, keyed by the post id as a string. Posts
 * come either as a Flow for a date range or as one list loaded on Dispatchers.IO. Read and
 * recommended flags are written back through the same dao.
 */
package fi.velvotro.polarflow.data.blog_data

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences
import fi.velvotro.polarflow.models.blog.BlogPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

class BlogRepository(
    private val dao: BlogDao,
    private val imageLoader: PicassoImageLoader,
    private val blogPreferences: BlogPreferences,
    private val localBroadcastManager: LocalBroadcastManager
) {
    /**
     * Each list is changed in place: apply mutates the posts the dao emitted and returns those
     * same objects.
     */
    fun getBlogPostFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<BlogPost>> =
        dao.getBlogFlowInRange(fromDate, toDate).map { list ->
            list.map {
                it.apply {
                    header = BlogUtils.stripHtml(header)
                    excerpt = BlogUtils.stripHtml(excerpt)
                    image = imageLoader.loadImage(id.toString())
                }
            }
        }

    suspend fun loadBlogPosts(): List<BlogPost> = withContext(Dispatchers.IO) {
        // apply returns the dao's own list after forEach has updated every post, and an empty list
        // passes through as is.
        dao.loadAll().apply {
            forEach {
                it.apply {
                    header = BlogUtils.stripHtml(header)
                    excerpt = BlogUtils.stripHtml(excerpt)
                    image = imageLoader.loadImage(id.toString())
                }
            }
        }
    }

    suspend fun setBlogPostRead(id: Int) {
        withContext(Dispatchers.IO) {
            dao.setRead(id, true)
        }
    }

    /**
     * Unlike setBlogPostRead, this call stays on the caller's dispatcher.
     */
    suspend fun setBlogShownAsRecommended(post: BlogPost) {
        dao.setShownAsRecommended(post)
    }

    fun setNewBlogPostsViewed() {
        // The extra reuses the action string as its key, with false as its value, and the
        // preference is cleared only after the broadcast is sent.
        Intent(ACTION_NEW_BLOG_AVAILABLE).let {
            it.putExtra(ACTION_NEW_BLOG_AVAILABLE, false)
            localBroadcastManager.sendBroadcast(it)
        }
        blogPreferences.setNoNewBlogsAvailable()
    }

    companion object {
        @JvmStatic
        val ACTION_NEW_BLOG_AVAILABLE = "fi.velvotro.polarflow.data.blog.blogrepository.NEW_BLOG_AVAILABLE"
        const val LINK_UTM_TAG = "?utm_source=Flow_InApp_Blog&utm_medium=app"

        // Blocks the calling thread until the posts have been loaded.
        fun hasBlogPosts(blogRepository: BlogRepository): Boolean {
            return runBlocking {
                blogRepository.loadBlogPosts().isNotEmpty()
            }
        }
    }
}
