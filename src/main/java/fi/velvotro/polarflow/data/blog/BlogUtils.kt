/*
 * Helpers that turn blog API responses into BlogPost values, tag links for tracking, choose the
 * feed URL for the phone's locale and strip HTML. Responses pass through the list converter, which
 * calls the single-response converter, which uses isValidBlog to drop incomplete entries.
 */
package fi.velvotro.polarflow.data.blog

import androidx.core.text.HtmlCompat
import fi.velvotro.polarflow.config.BlogConfig
import fi.velvotro.polarflow.util.AppLogger
import java.util.Locale

class BlogUtils {

    companion object {

        /**
         * Fields are checked in the order date, link, title header, so only the first missing one
         * is logged. The modified date and excerpt are not checked.
         */
        private fun isValidBlog(response: BlogPostApiResponse): Boolean {
            return when {
                response.date.isEmpty() -> {
                    AppLogger.i("BlogUtils", "Invalid blog, date is missing")
                    false
                }
                response.link.isEmpty() -> {
                    AppLogger.i("BlogUtils", "Invalid blog, link is missing")
                    false
                }
                response.title.header.isEmpty() -> {
                    AppLogger.i("BlogUtils", "Invalid blog, title is missing")
                    false
                }
                else -> {
                    true
                }
            }
        }

        fun addUtmTagToLink(url: String): String {
            // The tags are appended with "&" when the URL already has a query string, otherwise
            // with "?".
            val separator = if (url.contains('?')) "&" else "?"
            return "$url${separator}utm_source=InAppBlog&utm_campaign=InAppBlog&utm_medium=in-app"
        }

        /**
         * The image URI comes from the first featured media item, or is empty when there is none
         * or the list is empty. A valid response becomes an unread post, and an invalid one gives
         * null.
         */
        fun convertApiResponseToBlogPost(blogPostApiResponse: BlogPostApiResponse): BlogPost? {

            val imageUri = blogPostApiResponse.embedded.featuredMedia?.firstOrNull()?.imageUrl ?: ""

            return when {
                isValidBlog(blogPostApiResponse) -> {
                    BlogPost(
                        blogPostApiResponse.date,
                        blogPostApiResponse.modified,
                        blogPostApiResponse.title.header,
                        blogPostApiResponse.excerpt.content,
                        blogPostApiResponse.link,
                        imageUri,
                        false
                    )
                }
                else -> null
            }
        }

        /**
         * Output keeps the input order minus skipped entries, so an empty or all-invalid input
         * gives an empty list.
         */
        fun convertApiResponseToBlogPost(blogPostApiResponseList: List<BlogPostApiResponse>): List<BlogPost> {
            val list = ArrayList<BlogPost>()
            for (response in blogPostApiResponseList) {
                // Invalid responses are skipped
                val post = convertApiResponseToBlogPost(response)
                if (post != null) {
                    list.add(post)
                }
            }
            return list
        }

        /**
         * One date per post, in the same order, with duplicates kept.
         */
        fun convertBlogListToDateList(blogPostList: List<BlogPost>): List<String> {
            val list = mutableListOf<String>()
            for (blogPost in blogPostList) {
                list.add(blogPost.date)
            }

            return list
        }

        /**
         * Lookup order: the "br" entry, only for Portuguese in Brazil; then the entry keyed by the
         * language; then "default"; then the built-in posts URL. For example, pt with BR picks
         * "br" if present, else "pt", while pt with PT goes straight to "pt". A null config or
         * empty entries gives the built-in URL.
         */
        fun getUrlMatchingPhoneLocale(config: BlogConfig?, phoneLanguage: String, phoneCountry: String): String {
            return config?.entries?.firstOrNull { entry ->
                phoneLanguage == "pt" && phoneCountry == "BR" && entry.key == "BR".lowercase(Locale.US)
            }?.url
                ?: config?.entries?.firstOrNull { entry ->
                    entry.key == phoneLanguage
                }?.url
                ?: config?.entries?.firstOrNull { entry ->
                    entry.key == "default"
                }?.url
                ?: "https://www.velvotro.com/blog/wp-json/wp/v2/posts?per_page=20&_embed"
        }

        /**
         * Legacy mode renders the HTML to styled text, and toString keeps only its characters, so
         * tags are dropped and entities such as &amp; become plain characters.
         */
        fun stripHtml(htmlString: String): String {
            return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
    }
}
