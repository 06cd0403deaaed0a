/*
 * Holds blog constants: a public default posts URL plus private Brazil country code, Portuguese
 * language code and log tag.
 */
package fi.velvotro.polarflow.data.blog_data;

public final class BlogUtilsKt {
    private static final String COUNTRY_CODE_BRAZIL = "BR";
    public static final String DEFAULT_BLOG_URL = "https://www.sportsbrand.example/blog/wp-json/wp/v2/posts?per_page=20&_embed";
    private static final String LANGUAGE_CODE_PORTUGUESE = "pt";
    private static final String TAG = "BlogUtils";

    /**
     * Empty body; calling it does nothing.
     */
    public static void getDEFAULT_BLOG_URL$annotations() {
    }
}
