/*
 * Keeps three blog settings in a private SharedPreferences file named "BlogPreferences", one key
 * each: a count of new blogs available, a preferred country and a preferred language.
 */
package fi.velvotro.polarflow.data.blog_data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

class SharedBlogPreferences(context: Context) : BlogPreferences {
    private val prefs: SharedPreferences = context.getSharedPreferences("BlogPreferences", Context.MODE_PRIVATE)

    /**
     * Returns 0 until a count has been stored.
     */
    override fun getNewBlogsAvailableCount(): Int = prefs.getInt(KEY_NEW_BLOGS_AVAILABLE_COUNT, 0)

    override fun setNewBlogsAvailableCount(newCount: Int) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        prefs.edit().putInt(KEY_NEW_BLOGS_AVAILABLE_COUNT, newCount).apply()
    }

    /**
     * Returns null until a country has been set; language behaves the same.
     */
    override fun getPreferredBlogCountry(): String? = prefs.getString(KEY_PREFERRED_BLOG_COUNTRY, null)

    override fun setPreferredBlogCountry(country: String) {
        prefs.edit().putString(KEY_PREFERRED_BLOG_COUNTRY, country).apply()
    }

    override fun getPreferredBlogLanguage(): String? = prefs.getString(KEY_PREFERRED_BLOG_LANGUAGE, null)

    override fun setPreferredBlogLanguage(language: String) {
        prefs.edit().putString(KEY_PREFERRED_BLOG_LANGUAGE, language).apply()
    }

    companion object {
        private const val KEY_NEW_BLOGS_AVAILABLE_COUNT = "new_blogs_available_count"
        private const val KEY_PREFERRED_BLOG_COUNTRY = "preferred_blog_country"
        private const val KEY_PREFERRED_BLOG_LANGUAGE = "preferred_blog_language"
    }
}
