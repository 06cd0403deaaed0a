/*
 * Copies the preferred blog language and country from the user shared preferences into
 * BlogPreferences. Both stores come from a Hilt entry point. Each value is read first and then
 * written only if it was present.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences
import fi.velvotro.polarflow.data.update.UpdateTask

class MoveBlogDataFromUserData : UpdateTask() {

    interface HiltEntryPoint {
        val userSharedPreferencesProvider: UserSharedPreferencesProvider
        val blogPreferences: BlogPreferences
    }

    override fun runTask(): Boolean {
        return try {
            Logger.verbose(TAG, "Run MoveBlogDataFromUserData")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            val sharedPreferences = hiltEntryPoint.userSharedPreferencesProvider.get()
            // getString returns null for an absent key, and the checks below treat that as nothing
            // to move. The old keys are read here but not removed.
            val preferredBlogLanguage = sharedPreferences.getString("preferred_blog_language", null)
            val preferredBlogCountry = sharedPreferences.getString("preferred_blog_country", null)
            val blogPreferences = hiltEntryPoint.blogPreferences

            // Each value is handled on its own, so a stored country is copied even when no
            // language is stored.
            if (preferredBlogLanguage != null) {
                blogPreferences.setPreferredBlogLanguage(preferredBlogLanguage)
            }
            if (preferredBlogCountry != null) {
                blogPreferences.setPreferredBlogCountry(preferredBlogCountry)
            }
            true
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to move blog preferences", e)
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7139999
}
