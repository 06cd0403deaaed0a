/*
 * Gson model of one sport media entry. Every field has a default, so JSON keys that are absent
 * leave an empty string or an id of zero.
 */
package fi.velvotro.polarflow.models.sports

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
        private const val YOUTUBE_PREVIEW_URL_START = "https://img.youtube.com/vi/"
        private const val YOUTUBE_PREVIEW_URL_END_480_X_360 = "/0.jpg"
    }

    fun getImageUrl(): String = if (key.isNotEmpty()) YOUTUBE_PREVIEW_URL_START + key + YOUTUBE_PREVIEW_URL_END_480_X_360 else ""
}
