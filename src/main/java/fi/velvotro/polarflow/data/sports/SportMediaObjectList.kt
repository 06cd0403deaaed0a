/*
 * Gson wrapper for a response that lists sport media entries.
 */
package fi.velvotro.polarflow.data.sports

import com.google.gson.annotations.SerializedName

data class SportMediaObjectList(
    @SerializedName("sportMediaList") val sportMediaList: List<SportMediaObject>
)
