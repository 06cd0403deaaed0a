/*
 * Keeps a local database of blog posts in step with a feed whose URL comes from remote config and
 * is matched to the phone's language and country. syncBlogPosts fetches the feed, then takes one
 * of three paths: a full wipe and reload when the stored locale differs from the phone's, a plain
 * save when the database had no posts, or otherwise an in-place update plus removal of posts no
 * longer in the feed. Database rows and cached images are created and deleted together, keyed by
 * post id. Saving new posts raises a counter in preferences and sends a local broadcast. Sync runs
 * either through the blocking task wrapper or through the suspending startBlogSync, which swallows
 * errors.
 */
package fi.velvotro.polarflow.data.blog_data

import android.content.Intent
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import locale.PhoneLocaleProvider
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import fi.velvotro.polarflow.data.blog.BlogApi

class BlogSync(private val api: BlogApi, private val dao: BlogDao, private val blogPreferences: BlogPreferences, private val localBroadcastManager: LocalBroadcastManager, private val remoteConfig: RemoteConfig, private val phoneLocaleProvider: PhoneLocaleProvider, private val imageLoader: PicassoImageLoader) {

    /**
     * Both task factories ignore their arguments and build a fresh task through
     * createBlogSyncTask.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): DeprecatedSyncTask {
        return createBlogSyncTask()
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): DeprecatedSyncTask {
        return createBlogSyncTask()
    }

    private suspend fun deleteAllBlogPosts() {
        withContext(Dispatchers.IO) {
            // Removes every stored post one by one, dropping its cached image with the post id's
            // string as the key.
            dao.loadAll().map { it.id }.forEach { blogPostId ->
                Logger.info(TAG, "Deleting blog date: $blogPostId")
                dao.delete(blogPostId)
                imageLoader.deleteImage(blogPostId.toString())
            }
        }
    }

    /**
     * Deletes only stored posts whose id is absent from the fetched list: stored ids 1, 2, 3 with
     * fetched 2, 3, 4 deletes just 1.
     */
    private suspend fun deleteOldBlogPosts(blogsFetched: List<BlogPost>) {
        withContext(Dispatchers.IO) {
            val idsOfFetchedBlogs = blogsFetched.map { it.id }
            dao.loadAll()
                    .map { it.id }
                    .filterNot { idsOfFetchedBlogs.contains(it) }
                    .forEach { blogPostId ->
                        Logger.info(TAG, "Deleting old blog date: $blogPostId")
                        dao.delete(blogPostId)
                        imageLoader.deleteImage(blogPostId.toString())
                    }
        }
    }

    private suspend fun fetchBlogs(): List<BlogPost> {
        // An empty URL means no config entry matched the locale; no request is made, and the empty
        // list makes syncBlogPosts return Skipped.
        val blogUrl = BlogUtils.getUrlMatchingPhoneLocale(remoteConfig.getBlogUrlConfigValue(), phoneLocaleProvider.language, phoneLocaleProvider.country)
        return if (blogUrl.isNotEmpty()) {
            Logger.debug(TAG, "Fetch blogs using url: $blogUrl")
            val response = api.fetchBlogs(blogUrl)
            BlogUtils.convertApiResponseToBlogPost(response)
        } else {
            Logger.warn(TAG, "No url available to fetch blog content")
            emptyList()
        }
    }

    private fun newBlogsAvailable(newCount: Int) {
        // The count accumulates across syncs until it is reset: 2 new posts, then 3 more, gives 5.
        blogPreferences.newBlogsAvailableCount += newCount
        sendNewBlogsAvailableBroadcast()
    }

    private suspend fun saveBlogPosts(blogPosts: List<BlogPost>) {
        Logger.debug(TAG, "saving blogs")
        // Images are fetched before the rows are saved, and every post in the list is counted as
        // new, so a first load reports the whole feed.
        imageLoader.fetchBlogImages(blogPosts)
        dao.save(blogPosts)
        newBlogsAvailable(blogPosts.size)
    }

    private fun sendNewBlogsAvailableBroadcast() {
        val broadCastIntent = Intent(BlogRepository.ACTION_NEW_BLOG_AVAILABLE)
        broadCastIntent.putExtra(BlogRepository.ACTION_NEW_BLOG_AVAILABLE, true)
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }

    private suspend fun updateBlogPosts(blogPosts: List<BlogPost>) {
        Logger.debug(TAG, "updating blogs")
        var newCount = 0
        for (blogPost in blogPosts) {
            // An existing post is only refreshed when changed, while an unknown id is saved, has
            // its image fetched and adds to the new count.
            val existingBlogPost = dao.load(blogPost.id)
            existingBlogPost?.let {
                updateModifiedBlogPost(it, blogPost)
            } ?: run {
                Logger.debug(TAG, "Saving new blog: ${blogPost.header}")
                dao.save(blogPost)
                imageLoader.fetchBlogImages(listOf(blogPost))
                newCount++
            }
        }
        // Only brand-new posts count, so edits to existing posts never trigger the broadcast.
        if (newCount > 0) newBlogsAvailable(newCount)
    }

    private suspend fun updateModifiedBlogPost(existingBlogPost: BlogPost, newBlogPost: BlogPost) {
        // The modified value is the only change test, and the image is refetched only when
        // imageUri differs too.
        if (newBlogPost.modified == existingBlogPost.modified) {
            return
        }
        Logger.debug(TAG, "Blog modified")
        dao.save(newBlogPost)

        if (newBlogPost.imageUri != existingBlogPost.imageUri) {
            Logger.debug(TAG, "Blog image changed")
            imageLoader.fetchBlogImages(listOf(newBlogPost))
        }
    }

    // To know when the phone locale is changed, the locale settings are saved in blog preferences
    // and checked for changes in blog sync
    private fun updatePreferredLocale() {
        // Storing the current locale makes the next isPreferredLocaleChanged call return false
        // until the phone locale changes again.
        blogPreferences.preferredBlogLanguage = phoneLocaleProvider.language
        blogPreferences.preferredBlogCountry = phoneLocaleProvider.country
    }

    fun createBlogSyncTask(): fi.velvotro.polarflow.core.deprecatedsync.SyncTask {
        return object : fi.velvotro.polarflow.core.deprecatedsync.SyncTask() {
            override fun call(): SyncTaskResult {
                // When isRemoteAvailable is false the task returns Skipped without touching the
                // network or database.
                if (!isRemoteAvailable) {
                    return SyncTaskResult.Skipped
                }
                try {
                    // runBlocking holds the calling thread until the sync finishes and passes its
                    // Success or Skipped result straight out.
                    return runBlocking {
                        return@runBlocking syncBlogPosts()
                    }
                } catch (e: CancellationException) {
                    Logger.warn(TAG, "Failed to sync $name", e)
                } catch (e: ExecutionException) {
                    Logger.warn(TAG, "Failed to sync $name", e)
                } catch (e: TimeoutException) {
                    Logger.warn(TAG, "Failed to sync $name", e)
                }
                return SyncTaskResult.Failed
            }

            override fun getName(): String {
                return "BlogSyncTask"
            }
        }
    }

    /**
     * Any Exception is logged and swallowed, so callers get no failure signal from this entry
     * point.
     */
    suspend fun startBlogSync() = withContext(Dispatchers.IO) {
        try {
            syncBlogPosts()
        } catch (error: Exception) {
            Logger.warn(TAG, "Failed to sync: ", error)
        }
    }

    suspend fun syncBlogPosts() = withContext(Dispatchers.IO) {
        // The database is checked before fetching, so the chosen path reflects the state before
        // this sync.
        val dbHasBlogs = dao.checkHasDbBlogs()
        val fetchedBlogs = fetchBlogs()

        // An empty feed leaves stored posts untouched, and it also guarantees that dates below is
        // non-empty for first() and last().
        if (fetchedBlogs.isEmpty()) {
            return@withContext SyncTaskResult.Skipped
        }

        // A locale change outranks the empty-database case and forces a full reload.
        if (isPreferredLocaleChanged(phoneLocaleProvider, blogPreferences)) {
            Logger.debug(TAG, "Preferred blog locale (language/country) is changed, update all blogs")
            updatePreferredLocale()
            // The counter is reset before saveBlogPosts adds the full fetched size, so afterwards
            // it equals the number of fetched posts.
            blogPreferences.setNoNewBlogsAvailable()
            deleteAllBlogPosts()
            saveBlogPosts(fetchedBlogs)
        } else if (!dbHasBlogs) {
            Logger.debug(TAG, "No previous blogs in database")
            saveBlogPosts(fetchedBlogs)
        } else {
            Logger.debug(TAG, "Update already existing blogs")
            updateBlogPosts(fetchedBlogs)
            deleteOldBlogPosts(fetchedBlogs)
        }

        // Sorting lets first() and last() give the range: posts on days 5, 2 and 9 yield
        // syncedFrom day 2 and syncedTo day 9.
        val dates = fetchedBlogs.map { LocalDateTime(it.date).toLocalDate() }.sorted()
        SyncTaskResult.Success(remoteSynced = true,
                deviceSynced = false,
                syncedFeatures = setOf(PolarFeatureType.BLOG),
                syncedFrom = dates.first(),
                syncedTo = dates.last()
        )
    }

    companion object {
        private const val TAG = "BlogSync"

        fun isPreferredLocaleChanged(
            phoneLocaleProvider: PhoneLocaleProvider,
            blogPreferences: BlogPreferences
        ): Boolean {
            val newLanguage = phoneLocaleProvider.language
            val newCountry = phoneLocaleProvider.country

            val oldLanguage = blogPreferences.preferredBlogLanguage
            val oldCountry = blogPreferences.preferredBlogCountry

            // Either value differing counts as a change, and != also treats a stored null against
            // a current value as changed.
            val languageChanged = newLanguage != oldLanguage
            val countryChanged = newCountry != oldCountry
            return languageChanged || countryChanged
        }
    }
}
