/*
 * Gson reads the JSON key blogUrls into blog_urls, a LanguageUrl list.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class BlogUrlConfig (
    @SerializedName("blogUrls") val blog_urls: List<LanguageUrl>
)
