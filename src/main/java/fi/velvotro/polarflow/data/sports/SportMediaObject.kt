/*
 * Gson model of one sport media entry, whose key is treated as a YouTube video id for building a
 * preview image URL.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName

data class SportMediaObject(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("fitnessLevel") val fitnessLevel: String = "",
    @SerializedName("provider") val provider: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("key") val key: String = "",
    @SerializedName("description") val description: String = ""
) {
    companion object {
        private const val YOUTUBE_PREVIEW_URL_START: String = "https://img.youtube.com/vi/"
        private const val YOUTUBE_PREVIEW_URL_END_480_X_360: String = "/0.jpg"
    }

    /**
     * Joins the prefix, key and suffix constants, and an empty key yields an empty string instead
     * of a URL that has no id.
     */
    fun getImageUrl(): String =
        when {
            (key.length > 0) -> YOUTUBE_PREVIEW_URL_START + key + YOUTUBE_PREVIEW_URL_END_480_X_360
            else -> ""
        }
}
