/*
 * Maps a blog JSON item onto Kotlin types through Gson field names. The title and excerpt text sit
 * inside nested rendered objects, and the image URL sits under _embedded.
 */
package fi.velvotro.polarflow.models.blog

import com.google.gson.annotations.SerializedName

data class BlogPostApiResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("date_gmt") val date: String,
        @SerializedName("modified_gmt") val modified: String,
        @SerializedName("title") val title: Title,
        @SerializedName("excerpt") val excerpt: Excerpt,
        @SerializedName("_embedded") val embedded: Embedded,
        @SerializedName("link") val link: String
) {
    data class Title(
            @SerializedName("rendered") val header: String
    )

    data class Excerpt(
            @SerializedName("rendered") val content: String
    )

    data class Embedded(
            @SerializedName("wp:featuredmedia") val featuredMedia: List<FeaturedMedia>?
    )

    data class FeaturedMedia(
            @SerializedName("source_url") val imageUrl: String
    )
}
