/*
 * Keeps a local store of blog posts and their images in step with a remote API, and announces
 * newly arrived posts through local broadcasts. syncBlogPosts is the main path: it runs at most
 * once per six hours, as recorded in userData.lastBlogSync. When the database is empty it does a
 * full fetch. Otherwise it saves new or modified posts and deletes stored posts that are missing
 * from the latest fetch. Posts are keyed by their date string in the DAO, the image loader and the
 * deletion diff alike.
 */
package fi.velvotro.polarflow.data.blog

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.db.UserData
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import fi.velvotro.polarflow.data.blog_data.BlogDao
import fi.velvotro.polarflow.data.blog_data.BlogUtils
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class BlogService(
    private val api: BlogApi,
    private val dao: BlogDao,
    private val imageLoader: BlogImageLoader,
    private val userData: UserData,
    private val localBroadcastManager: LocalBroadcastManager
) : BaseService() {

    /**
     * Removes every stored post, and its cached image, whose date is not in the fetched list.
     * Example: stored dates {A, B, C} and fetched {B, C, D} delete only A. Stored posts outside
     * the BLOG_POSTS_COUNT fetched ones are therefore dropped.
     */
    internal suspend fun deleteOldBlogPosts(blogsFetched: List<BlogPost>) {
        withContext(Dispatchers.IO) {
            val dateListDb = BlogUtils.convertBlogListToDateList(dao.loadAll())
            val dateListFetched = BlogUtils.convertBlogListToDateList(blogsFetched)

            val datesToDelete = dateListDb.filterNot { it in dateListFetched }

            for (date in datesToDelete) {
                Logger.d("BlogService", "Deleting old blog date: $date")
                dao.delete(date)
                imageLoader.deleteImage(date)
            }
        }
    }

    /**
     * First-time path: images are fetched before the posts are saved. An empty response returns
     * early and leaves the new-blogs flag and broadcast untouched.
     */
    internal suspend fun fetchAllBlogPostsAndImages(): List<BlogPostApiResponse> {
        Logger.i("BlogService", "Fetching and saving all blogs and images")
        val fetchedBlogs = api.fetchBlogs(BLOG_POSTS_COUNT)

        if (fetchedBlogs.isEmpty()) {
            Logger.w("BlogService", "No blogs found!")
            return fetchedBlogs
        }

        imageLoader.fetchImages(fetchedBlogs)
        dao.save(BlogUtils.convertApiResponseToBlogPost(fetchedBlogs))
        userData.newBlogsAvailable = true
        sendNewBlogsAvailableBroadcast()

        return fetchedBlogs
    }

    /**
     * Each fetched post is looked up by date. Known posts go through updateModifiedBlogPost, and
     * unknown ones are saved with their image. Only new posts raise the flag and send the
     * broadcast; modified ones do neither.
     */
    internal suspend fun fetchUpdatedBlogPosts(): List<BlogPostApiResponse> {
        val fetchedBlogsList = mutableListOf<BlogPostApiResponse>()
        var newBlogFetched = false

        Logger.i("BlogService", "Checking for new blogs")
        fetchedBlogsList.addAll(api.fetchBlogs(BLOG_POSTS_COUNT))

        if (fetchedBlogsList.isEmpty()) {
            Logger.w("BlogService", "Blogs fetched but none found!")
            // This empty result makes syncBlogPosts skip deleteOldBlogPosts, so an empty response
            // does not clear the store.
            return mutableListOf()
        }

        for (blog in fetchedBlogsList) {
            val blogDb: BlogPost? = dao.load(blog.date)
            if (blogDb != null) {
                updateModifiedBlogPost(blogDb, blog)
            } else {
                Logger.i("BlogService", "Saving new blog: ${blog.title.header}")
                dao.save(BlogUtils.convertApiResponseToBlogPost(blog))
                imageLoader.fetchImages(listOf(blog))
                newBlogFetched = true
            }
        }

        if (newBlogFetched) {
            sendNewBlogsAvailableBroadcast()
            userData.newBlogsAvailable = true
        }

        return fetchedBlogsList
    }

    /**
     * Returns true when no sync time is stored or the last one is over six hours old. Example: a
     * last sync at 09:00 gives true at 15:01 and false at 14:59.
     */
    private fun needToSync(): Boolean {
        val time = LocalDateTime.now()
        val lastBlogSyncTime = userData.lastBlogSync

        return if (lastBlogSyncTime.isNullOrEmpty()) {
            true
        } else if (LocalDateTime.parse(lastBlogSyncTime).plusHours(6) < time) {
            true
        } else {
            Logger.i("BlogService", "No need to sync blogs yet")
            false
        }
    }

    private fun sendNewBlogsAvailableBroadcast() {
        val blogsAvailableIntent = Intent(ACTION_NEW_BLOG_AVAILABLE)
        // The extra uses the action string itself as its key. Its value is true here and false in
        // setNewBlogPostsViewed.
        blogsAvailableIntent.putExtra(ACTION_NEW_BLOG_AVAILABLE, true)
        localBroadcastManager.sendBroadcast(blogsAvailableIntent)
    }

    suspend fun loadBlogPosts(): List<BlogPost> {
        return withContext(Dispatchers.IO) {
            val blogPosts = dao.loadAll()
            // Attaches to each post the image cached under its date.
            blogPosts.forEach { it.image = imageLoader.loadImage(it.date) }
            blogPosts
        }
    }

    suspend fun setBlogPostRead(date: String) {
        withContext(Dispatchers.IO) {
            dao.setRead(date, true)
        }
    }

    /**
     * Undoes the new-blogs state: it broadcasts false and clears the stored flag.
     */
    fun setNewBlogPostsViewed() {
        val blogsAvailableIntent = Intent(ACTION_NEW_BLOG_AVAILABLE)
        blogsAvailableIntent.putExtra(ACTION_NEW_BLOG_AVAILABLE, false)
        localBroadcastManager.sendBroadcast(blogsAvailableIntent)
        userData.newBlogsAvailable = false
    }

    suspend fun startBlogSync() {
        withContext(Dispatchers.IO) {
            try {
                syncBlogPosts()
            } catch (e: Exception) {
                Logger.d("BlogService", "Failed to sync: ", e)
            }
        }
    }

    suspend fun syncBlogPosts() {
        withContext(Dispatchers.IO) {
            if (needToSync()) {
                if (!dao.checkHasDbBlogs()) {
                    fetchAllBlogPostsAndImages()
                } else {
                    val fetchedBlogs = fetchUpdatedBlogPosts()
                    if (fetchedBlogs.isNotEmpty()) {
                        deleteOldBlogPosts(BlogUtils.convertApiResponseToBlogPost(fetchedBlogs))
                    }
                }
                // Reached only when the fetch did not throw, so a failed sync keeps the old time
                // and the next call tries again.
                userData.lastBlogSync = LocalDateTime.now().toString()
            }
        }
    }

    /**
     * Re-saves a stored post only when its modified value differs. The image is fetched again only
     * if the first featured media URL also differs from the stored imageUri.
     */
    internal suspend fun updateModifiedBlogPost(blogDb: BlogPost, blogFetched: BlogPostApiResponse) {
        if (blogDb.modified != blogFetched.modified) {
            Logger.i("BlogService", "Blog modified")
            dao.save(BlogUtils.convertApiResponseToBlogPost(blogFetched))
            if (blogDb.imageUri != blogFetched.embedded.featuredMedia[0].imageUrl) {
                Logger.i("BlogService", "Blog image changed")
                imageLoader.fetchImages(listOf(blogFetched))
            }
        }
    }

    fun createBlogSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String = "BlogSyncTask"

            /**
             * Blocks the calling thread until the sync finishes. It returns Success even when the
             * remote is unavailable and nothing ran. Only the three caught exception types lead to
             * Failed.
             */
            @Throws(InterruptedException::class)
            override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking {
                            syncBlogPosts()
                        }
                    }
                    return SyncTaskResult.Success(false, false)
                } catch (e: CancellationException) {
                    Logger.d("BlogService", "Failed to sync " + getName(), e)
                } catch (e: ExecutionException) {
                    Logger.d("BlogService", "Failed to sync " + getName(), e)
                } catch (e: TimeoutException) {
                    Logger.d("BlogService", "Failed to sync " + getName(), e)
                }
                return SyncTaskResult.Failed
            }
        }
    }

    companion object {
        /**
         * Number of posts requested in each fetch. It also limits which stored posts survive
         * deletion.
         */
        const val BLOG_POSTS_COUNT = 20
        const val LINK_UTM_TAG = "?utm_source=InAppBlog&utm_campaign=InAppBlog&utm_medium=in-app"
        @JvmStatic
        val ACTION_NEW_BLOG_AVAILABLE = "fi.velvotro.polarflow.data.blog.blogservice" + ".NEW_BLOG_AVAILABLE"
    }
}
