/*
 * Gson model for the list in the sportMediaList JSON field.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName

data class SportMediaObjectList(
        @SerializedName("sportMediaList") val sportMediaList: List<SportMediaObject>
)
