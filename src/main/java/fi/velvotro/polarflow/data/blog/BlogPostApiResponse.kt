/*
 * Gson maps each blog post JSON object onto these data classes, whose title and excerpt arrive
 * wrapped in "rendered" fields and whose featured image URL sits inside the "_embedded" media
 * list.
 */
package fi.velvotro.polarflow.data.blog

import com.google.gson.annotations.SerializedName

data class BlogPostApiResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date_gmt")
    val date: String,
    @SerializedName("modified_gmt")
    val modified: String,
    @SerializedName("title")
    val title: BlogPostApiResponse.Title,
    @SerializedName("excerpt")
    val excerpt: BlogPostApiResponse.Excerpt,
    @SerializedName("_embedded")
    val embedded: Embedded,
    @SerializedName("link")
    val link: String
) {

    data class Title(@SerializedName("rendered")
                     val header: String)

    data class Excerpt(@SerializedName("rendered")
                       val content: String)

    /**
     * The list is nullable because a post may have no featured media, so readers must handle both
     * null and an empty list.
     */
    data class Embedded(@SerializedName("wp:featuredmedia")
                        val featuredMedia: List<FeaturedMedia>?)

    data class FeaturedMedia(@SerializedName("source_url")
                             val imageUrl: String)
}
