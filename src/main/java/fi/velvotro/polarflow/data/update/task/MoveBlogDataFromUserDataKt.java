/*
 * Holds two private preference key strings for the preferred blog country and the preferred blog
 * language.
 */
package fi.velvotro.polarflow.data.update.task;

public final class MoveBlogDataFromUserDataKt {
    private static final String KEY_PREFERRED_BLOG_COUNTRY = "preferred_blog_country";
    private static final String KEY_PREFERRED_BLOG_LANGUAGE = "preferred_blog_language";
}
