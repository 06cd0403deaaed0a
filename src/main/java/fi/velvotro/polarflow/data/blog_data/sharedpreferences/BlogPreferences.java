/*
 * Declares storage for the preferred blog language and country and for the count of new blogs
 * available.
 */
package fi.velvotro.polarflow.data.blog_data.sharedpreferences;

public interface BlogPreferences {
    String getPreferredBlogLanguage();
    void setPreferredBlogLanguage(final String language);

    String getPreferredBlogCountry();
    void setPreferredBlogCountry(final String country);

    int getNewBlogsAvailableCount();
    void setNewBlogsAvailableCount(final int count);
    /**
     * Resets the count by passing zero to the abstract setter.
     */
    default void setNoNewBlogsAvailable() {
        setNewBlogsAvailableCount(0);
    }
}
