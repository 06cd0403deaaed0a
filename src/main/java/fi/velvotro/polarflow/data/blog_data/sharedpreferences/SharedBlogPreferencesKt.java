/*
 * Holds private constants that name a shared preferences file for blog settings and the keys for
 * preferred language, preferred country and new-blog count.
 */
package fi.velvotro.polarflow.data.blog_data.sharedpreferences;

public final class SharedBlogPreferencesKt {
    private static final String SHARED_PREFS_FILENAME_BLOG = "BlogPreferences";
    private static final String KEY_PREFERRED_BLOG_LANGUAGE = "preferred_blog_language";
    private static final String KEY_PREFERRED_BLOG_COUNTRY = "preferred_blog_country";
    private static final String KEY_NEW_BLOGS_AVAILABLE_COUNT = "new_blogs_available_count";
}
