/*
 * Turns blog API responses into BlogPost models, tags article links for in-app tracking, picks the
 * blog feed URL for the phone's locale and strips HTML to plain text. All helpers are stateless
 * companion functions. Each response is checked by isValidBlog before conversion. Invalid posts
 * are logged and dropped rather than raised as errors.
 */
package fi.velvotro.polarflow.data.blog_data

import androidx.core.text.HtmlCompat
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.data.blog.BlogPostApiResponse
import fi.velvotro.polarflow.models.remoteconfig_models.BlogUrlConfig
import java.util.Locale

class BlogUtils {

    companion object {
        /**
         * The image URL comes from the first featured media entry, or is an empty string when
         * there is none. Null is returned only when isValidBlog rejects the response.
         */
        fun convertApiResponseToBlogPost(blogPostApiResponse: BlogPostApiResponse): BlogPost? {
            val imageUrl = blogPostApiResponse.embedded.featuredMedia?.firstOrNull()?.imageUrl ?: ""
            return if (isValidBlog(blogPostApiResponse)) {
                BlogPost(
                    id = blogPostApiResponse.id,
                    date = blogPostApiResponse.date,
                    modified = blogPostApiResponse.modified,
                    header = blogPostApiResponse.title.header,
                    excerpt = blogPostApiResponse.excerpt.content,
                    link = blogPostApiResponse.link,
                    imageUri = imageUrl,
                    false
                )
            } else {
                null
            }
        }

        /**
         * Rejected responses are skipped, so the result keeps the input order but can be shorter.
         * An empty input gives an empty list.
         */
        fun convertApiResponseToBlogPost(blogPostApiResponseList: List<BlogPostApiResponse>): List<BlogPost> {
            val blogPosts = mutableListOf<BlogPost>()
            for (blogPostApiResponse in blogPostApiResponseList) {
                val blog = convertApiResponseToBlogPost(blogPostApiResponse)
                blog?.let { blogPosts.add(it) }
            }
            return blogPosts
        }

        /**
         * The checks run in order: id at least 1, then non-empty date, link and title header. The
         * first failure logs its own warning and returns false, so only one reason is logged per
         * post. For example, id 0 is rejected before the date is looked at.
         */
        private fun isValidBlog(blog: BlogPostApiResponse): Boolean {
            if (blog.id < 1) {
                Logger.warn("BlogUtils", "Invalid blog, id is missing")
                return false
            }
            if (blog.date.isEmpty()) {
                Logger.warn("BlogUtils", "Invalid blog, date is missing")
                return false
            }
            if (blog.link.isEmpty()) {
                Logger.warn("BlogUtils", "Invalid blog, link is missing")
                return false
            }
            if (blog.title.header.isEmpty()) {
                Logger.warn("BlogUtils", "Invalid blog, title is missing")
                return false
            }
            return true
        }

        fun addUtmTagToLink(url: String): String {
            // The tag is appended with "&" when the URL already has a query string, otherwise with
            // "?".
            val separator = if (url.contains('?')) "&" else "?"
            return "${url}${separator}utm_source=Flow_InApp_Blog&utm_medium=app"
        }

        /**
         * Picks the first configured URL whose language matches the phone. Brazilian Portuguese
         * (language "pt", country "BR") takes the "br" entry first; otherwise the "default" entry
         * is used, then the posts endpoint (runs and tests point it at this machine with the system
         * property flow.blog_url).
         */
        fun getUrlMatchingPhoneLocale(blogConfig: BlogUrlConfig?, phoneLanguage: String, phoneCountry: String): String {
            // With entries "br", "pt" and "default", pt/BR returns the "br" URL, pt/PT returns
            // "pt", and fi/FI returns "default". The comparisons are case-sensitive. A null config
            // or empty list falls through to the system property.
            return blogConfig?.blog_urls?.firstOrNull { languageUrl ->
                phoneLanguage == "pt" && phoneCountry == "BR" && // Brazilian Portuguese
                    languageUrl.languageId == "BR".lowercase(Locale.US)
            }?.url
                // general configuration for other languages
                ?: blogConfig?.blog_urls?.firstOrNull { it.languageId == phoneLanguage }?.url
                ?: blogConfig?.blog_urls?.firstOrNull { it.languageId == "default" }?.url
                ?: System.getProperty("flow.blog_url", "https://www.blog-host.example/blog/wp-json/wp/v2/posts?per_page=20&_embed")
        }

        fun stripHtml(htmlString: String): String {
            // Flag 0 is HtmlCompat's legacy mode. toString keeps only the text and drops the
            // styling spans.
            return HtmlCompat.fromHtml(htmlString, 0).toString()
        }
    }
}
