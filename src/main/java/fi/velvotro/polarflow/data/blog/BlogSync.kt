/*
 * Keeps a local store of blog posts and their images in step with a remote feed, whose URL comes
 * from remote config matched against the phone's language and country. A sync runs only if none
 * has happened yet, if the phone locale differs from the stored preferred blog locale, or if 24
 * hours have passed since the last sync. Fetched posts either replace everything after a locale
 * change, fill an empty database, or are merged by date, with posts absent from the feed removed.
 * New posts raise a local broadcast and a flag in user data, and the last-sync time is stored at
 * the end.
 */
package fi.velvotro.polarflow.data.blog

import android.content.Intent
import fi.velvotro.polarflow.config.RemoteConfig
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import locale.PhoneLocaleProvider
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import userdata.UserData2
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class BlogSync(
    private val api: BlogApi,
    private val dao: BlogDao,
    private val imageLoader: BlogImageLoader,
    private val userData: UserData2,
    private val localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager,
    private val remoteConfig: RemoteConfig,
    private val phoneLocaleProvider: PhoneLocaleProvider,
) {
    /**
     * Posts are identified by date, so each stored date is deleted from the DAO together with its
     * image, on the IO dispatcher.
     */
    private suspend fun deleteAllBlogPosts() = withContext(Dispatchers.IO) {
        val toBeDeletedDates = BlogUtils.convertBlogListToDateList(dao.loadAll())
        toBeDeletedDates.forEach {
            AppLogger.d(TAG, "Deleting blog date: $it")
            dao.delete(it)
            imageLoader.deleteImage(it)
        }
    }

    /**
     * Set difference on dates: with stored dates A, B, C and fetched B, C, D, only A is deleted. D
     * was already added by updateBlogPosts, which runs first.
     */
    private suspend fun deleteOldBlogPosts(blogsFetched: List<BlogPost>) = withContext(Dispatchers.IO) {
        val availableDates = BlogUtils.convertBlogListToDateList(dao.loadAll())
        val fetchedDates = BlogUtils.convertBlogListToDateList(blogsFetched)
        val datesToBeDeleted = availableDates.filterNot { fetchedDates.contains(it) }
        datesToBeDeleted.forEach {
            AppLogger.d(TAG, "Deleting old blog date: $it")
            dao.delete(it)
            imageLoader.deleteImage(it)
        }
    }

    /**
     * An empty matched URL yields an empty list, which makes syncBlogPosts return before the
     * last-sync time is written, so the next call tries again.
     */
    private suspend fun fetchBlogs(): List<BlogPost> {
        val blogUrlConfig = remoteConfig.getBlogUrlConfig()
        val currentPhoneLanguage = phoneLocaleProvider.getLanguage()
        val currentPhoneCountry = phoneLocaleProvider.getCountry()

        val currentLocaleSpecificUrl = BlogUtils.getUrlMatchingPhoneLocale(blogUrlConfig, currentPhoneLanguage, currentPhoneCountry)
        if (currentLocaleSpecificUrl.isNotEmpty()) {
            AppLogger.i(TAG, "Fetch blogs using url: $currentLocaleSpecificUrl")
            val response = api.fetchBlogs(currentLocaleSpecificUrl)
            return BlogUtils.convertApiResponseToBlogPost(response)
        } else {
            AppLogger.w(TAG, "No url available to fetch blog content")
            return emptyList()
        }
    }

    /**
     * A difference in either language or country counts as a change.
     */
    private fun isPreferredLocaleChanged(): Boolean {
        val currentPhoneLanguage = phoneLocaleProvider.getLanguage()
        val currentPhoneCountry = phoneLocaleProvider.getCountry()
        val preferredLanguage = userData.getPreferredBlogLanguage()
        val preferredCountry = userData.getPreferredBlogCountry()
        return currentPhoneLanguage != preferredLanguage || currentPhoneCountry != preferredCountry
    }

    /**
     * The stored time is the ISO string written by syncBlogPosts. Example: last sync at 10:00 on
     * day 1 gives 10:00 on day 2; a check at 09:59 or exactly 10:00 on day 2 skips the sync (>=
     * 0), while 10:01 syncs.
     */
    private fun needToSync(): Boolean {
        var needToSync = true
        val currentTime = LocalDateTime.now()
        val lastUpdatedTime = userData.getBlogsLastUpdated()
        if (lastUpdatedTime.isNullOrEmpty()) {
            AppLogger.i(TAG, "Need to sync: Not synced yet")
        } else {
            if (isPreferredLocaleChanged()) {
                AppLogger.i(TAG, "Need to sync: Preferred blog locale is changed")
            } else {
                val parsedLastUpdatedTime = LocalDateTime.parse(lastUpdatedTime)
                if (parsedLastUpdatedTime.plusHours(SYNC_THRESHOLD_HOURS).compareTo(currentTime) >= 0) {
                    needToSync = false
                    AppLogger.i(TAG, "No need to sync blogs yet")
                } else {
                    AppLogger.i(TAG, "Need to sync: Sync timeout expired")
                }
            }
        }
        return needToSync
    }

    /**
     * Listeners are notified before the flag is persisted.
     */
    private fun newBlogsAvailable() {
        sendNewBlogsAvailableBroadcast()
        userData.setNewBlogsAvailable(true)
    }

    /**
     * Images are fetched before the rows are saved, and the new-blogs notice is always sent, even
     * when this is just a refill after a locale change.
     */
    private suspend fun saveBlogPosts(blogsFetched: List<BlogPost>) {
        AppLogger.i(TAG, "saving blogs")
        imageLoader.fetchImages(blogsFetched)
        dao.save(blogsFetched)
        newBlogsAvailable()
    }

    private fun sendNewBlogsAvailableBroadcast() {
        val intent = Intent(BlogRepository.ACTION_NEW_BLOG_AVAILABLE)
        // The extra key reuses the action string, set to true.
        val extraNewBlogsAvailable = BlogRepository.ACTION_NEW_BLOG_AVAILABLE
        intent.putExtra(extraNewBlogsAvailable, true)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Incoming posts are matched to stored ones by date. Matches go to updateModifiedBlogPost,
     * which never sets hasNewBlogs, so edits alone send no broadcast.
     */
    private suspend fun updateBlogPosts(blogsFetched: List<BlogPost>) {
        AppLogger.i(TAG, "updating blogs")
        var hasNewBlogs = false
        for (blogPost in blogsFetched) {
            val existingBlogPost = dao.load(blogPost.date)
            if (existingBlogPost != null) {
                updateModifiedBlogPost(existingBlogPost, blogPost)
            } else {
                AppLogger.i(TAG, "Saving new blog: ${blogPost.header}")
                dao.save(blogPost)
                imageLoader.fetchImages(listOf(blogPost))
                hasNewBlogs = true
            }
        }

        if (hasNewBlogs) {
            newBlogsAvailable()
        }
    }

    /**
     * The post is rewritten only when its modified value differs, and its image is fetched again
     * only if the image URI also changed.
     */
    private suspend fun updateModifiedBlogPost(existingPost: BlogPost, incomingPost: BlogPost) {
        if (existingPost.modified != incomingPost.modified) {
            AppLogger.i(TAG, "Blog modified")
            dao.save(incomingPost)
            if (existingPost.imageUri != incomingPost.imageUri) {
                AppLogger.i(TAG, "Blog image changed")
                imageLoader.fetchImages(listOf(incomingPost))
            }
        }
    }

    /**
     * Once stored, the current locale makes isPreferredLocaleChanged return false until the phone
     * locale changes again.
     */
    private fun updatePreferredLocale() {
        userData.setPreferredBlogLanguage(phoneLocaleProvider.getLanguage())
        userData.setPreferredBlogCountry(phoneLocaleProvider.getCountry())
    }

    /**
     * The sync runs only when isRemoteAvailable is true; otherwise the task still reports success.
     * Only cancellation, execution and timeout exceptions are turned into Failed, and any other
     * exception leaves call().
     */
    fun createBlogSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    if (isRemoteAvailable) {
                        runBlocking { syncBlogPosts() }
                    }
                    return SyncTaskResult.Success(false, false)
                } catch (e: CancellationException) {
                    AppLogger.e(TAG, "Failed to sync ${getName()}", e)
                } catch (e: ExecutionException) {
                    AppLogger.e(TAG, "Failed to sync ${getName()}", e)
                } catch (e: TimeoutException) {
                    AppLogger.e(TAG, "Failed to sync ${getName()}", e)
                }
                return SyncTaskResult.Failed
            }

            override fun getName(): String {
                return "BlogSyncTask"
            }
        }
    }

    /**
     * deviceId is ignored, so this gives the same task as createBlogSyncTask.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        return createBlogSyncTask()
    }

    /**
     * The date range is ignored and the same blog task is returned.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createBlogSyncTask()
    }

    /**
     * Any Exception from the sync is logged and swallowed, so callers get no failure signal.
     */
    suspend fun startBlogSync() = withContext(Dispatchers.IO) {
        try {
            syncBlogPosts()
        } catch (e: Exception) {
            AppLogger.e(TAG, "Failed to sync: ", e)
        }
    }

    /**
     * needToSync already looks at the locale, but the check below is repeated to choose how the
     * fetched posts are stored. The timestamp is written only after a non-empty fetch has been
     * stored.
     */
    suspend fun syncBlogPosts() = withContext(Dispatchers.IO) {
        if (!needToSync()) {
            return@withContext
        }

        val incomingBlogs = fetchBlogs()
        if (incomingBlogs.isEmpty()) {
            return@withContext
        }

        // updatePreferredLocale must come after this check, since afterwards the check would
        // return false.
        if (isPreferredLocaleChanged()) {
            AppLogger.i(TAG, "Preferred blog locale (language/country) is changed, update all blogs")
            updatePreferredLocale()
            deleteAllBlogPosts()
            saveBlogPosts(incomingBlogs)
        } else if (!dao.checkHasDbBlogs()) {
            AppLogger.i(TAG, "No previous blogs in database")
            saveBlogPosts(incomingBlogs)
        } else {
            AppLogger.i(TAG, "Update already existing blogs")
            updateBlogPosts(incomingBlogs)
            deleteOldBlogPosts(incomingBlogs)
        }

        userData.setBlogsLastUpdated(LocalDateTime.now().toString())
    }

    companion object {
        private const val TAG = "BlogSync"
        /**
         * Minimum gap between syncs, added to the last-sync time in needToSync.
         */
        private const val SYNC_THRESHOLD_HOURS = 24
    }
}
