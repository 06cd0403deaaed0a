/*
 * Holds a public default posts URL that asks for 20 posts with embedded data, plus private
 * country, language and log-tag constants.
 */
package fi.velvotro.polarflow.data.blog;

public final class BlogUtilsKt {
    private static final String COUNTRY_CODE_BRAZIL = "BR";
    public static final String DEFAULT_BLOG_URL = "https://blog.example/wp-json/wp/v2/posts?per_page=20&_embed";
    private static final String LANGUAGE_CODE_PORTUGUESE = "pt";
    private static final String TAG = "BlogUtils";

    public static void getDEFAULT_BLOG_URL$annotations() {
    }
}
