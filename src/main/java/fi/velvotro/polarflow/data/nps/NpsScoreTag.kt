/*
 * One tag, serialized by Gson as name and value.
 */
package fi.velvotro.polarflow.data.nps

import com.google.gson.annotations.SerializedName

data class NpsScoreTag(
    @SerializedName("name") val tagName: String,
    @SerializedName("value") val tagValue: String
)
