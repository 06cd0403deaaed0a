/*
 * Gson model that pairs one content type with a list of content ids, using fixed JSON keys.
 */
package fi.velvotro.polarflow.data.linkshare

import com.google.gson.annotations.SerializedName

data class GetUserContentShareIdList(@SerializedName("contentType") val contentType: String,
                                     @SerializedName("contentIds") val contentIds: List<String>)
