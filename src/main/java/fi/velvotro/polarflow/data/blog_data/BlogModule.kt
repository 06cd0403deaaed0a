/*
 * Builds the blog data layer by hand: each function returns one piece, and later pieces take
 * earlier ones as arguments. The BlogDao from provideBlogDao and the BlogPreferences from
 * provideBlogPreferences are both taken by the repository and by BlogSync. BlogSync also needs the
 * BlogApi that provideBlogApi creates from Retrofit.
 */
package fi.velvotro.polarflow.data.blog_data

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import fi.velvotro.polarflow.core.database.domains.blog.BlogRoomDao
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.PicassoImageLoader
import fi.velvotro.polarflow.data.blog_data.room.BlogRoomAccessor
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.SharedBlogPreferences
import locale.PhoneLocaleProvider
import retrofit2.Retrofit
import fi.velvotro.polarflow.data.blog.BlogApi

object BlogModule {

    /**
     * Callers get the Room-backed accessor only through the BlogDao interface.
     */
    fun provideBlogDao(roomDao: BlogRoomDao): BlogDao {
        return BlogRoomAccessor(roomDao)
    }

    fun provideBlogRepository(
        dao: BlogDao,
        blogImageLoader: PicassoImageLoader,
        blogPreferences: BlogPreferences,
        localBroadcastManager: LocalBroadcastManager
    ): BlogRepository =
        BlogRepository(dao, blogImageLoader, blogPreferences, localBroadcastManager)

    /**
     * Note the argument order: BlogSync receives the image loader last, unlike the order of the
     * parameters here.
     */
    fun provideBlogSync(
        api: BlogApi,
        dao: BlogDao,
        blogImageLoader: PicassoImageLoader,
        blogPreferences: BlogPreferences,
        localBroadcastManager: LocalBroadcastManager,
        remoteConfig: RemoteConfig,
        phoneLocaleProvider: PhoneLocaleProvider
    ): BlogSync =
        BlogSync(api, dao, blogPreferences, localBroadcastManager, remoteConfig, phoneLocaleProvider, blogImageLoader)

    fun provideBlogApi(retrofit: Retrofit): BlogApi {
        return retrofit.create(BlogApi::class.java)
    }

    fun provideBlogPreferences(context: Context): BlogPreferences =
        SharedBlogPreferences(context)
}
