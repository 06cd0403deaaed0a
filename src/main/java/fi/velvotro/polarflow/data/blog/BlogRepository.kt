/*
 * Reads blog posts from the DAO and prepares them for display by stripping HTML from header and
 * excerpt and attaching an image looked up by the post's date. The same cleanup runs either once,
 * as a suspending load on the IO dispatcher, or on every emission of a date-range Flow. Read and
 * recommended flags are written back through the DAO, and clearing the new-posts state both sends
 * a local broadcast and updates stored user data.
 */
package fi.velvotro.polarflow.data.blog

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import userdata.UserData2

class BlogRepository(
    private val dao: BlogDao,
    internal val imageLoader: BlogImageLoader,
    private val userData: UserData2,
    private val localBroadcastManager: LocalBroadcastManager
) {

    fun getBlogPostFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<BlogPost>> {
        // Each list the DAO flow emits is cleaned again, and the posts are changed in place before
        // being passed on.
        return dao.getBlogFlowInRange(fromDate, toDate)
            .map { list ->
                list.map { post ->
                    post.header = BlogUtils.stripHtml(post.header)
                    post.excerpt = BlogUtils.stripHtml(post.excerpt)
                    post.image = imageLoader.loadImage(post.date)
                    post
                }
            }
    }

    /**
     * Switches to Dispatchers.IO because the DAO load and the image load for each post run
     * synchronously inside this block.
     */
    suspend fun loadBlogPosts(): List<BlogPost> = withContext(Dispatchers.IO) {
        val unreadBlogs = dao.loadAll()
        unreadBlogs.forEach { post ->
            post.header = BlogUtils.stripHtml(post.header)
            post.excerpt = BlogUtils.stripHtml(post.excerpt)
            post.image = imageLoader.loadImage(post.date)
        }

        return@withContext unreadBlogs
    }

    suspend fun setBlogPostRead(date: String) {
        withContext(Dispatchers.IO) {
            dao.setRead(date, true)
        }
    }

    /**
     * Unlike setBlogPostRead, this does not switch dispatchers, so the DAO call runs in the
     * caller's context.
     */
    suspend fun setBlogShownAsRecommended(post: BlogPost) {
        dao.setShownAsRecommended(post)
    }

    fun setNewBlogPostsViewed() {
        val blogAvailableIntent = Intent(BlogRepository.ACTION_NEW_BLOG_AVAILABLE)
        // The extra is keyed by the action string itself, and false tells receivers that no new
        // posts are pending.
        blogAvailableIntent.putExtra(BlogRepository.ACTION_NEW_BLOG_AVAILABLE, false)
        localBroadcastManager.sendBroadcast(blogAvailableIntent)
        userData.setNewBlogPostsAvailable(false)
    }

    companion object {
        // Parameters for identifying source of traffic to main blog site
        const val LINK_UTM_TAG = "?utm_source=InAppBlog&utm_campaign=InAppBlog&utm_medium=in-app"

        @JvmStatic
        val ACTION_NEW_BLOG_AVAILABLE = "fi.velvotro.polarflow.data.blog.blogrepository.NEW_BLOG_AVAILABLE"
    }
}
