/*
 * Gson serializes this body as score, comment and tags fields.
 */
package fi.velvotro.polarflow.data.nps

import com.google.gson.annotations.SerializedName

data class NpsScoreResponse(
    @SerializedName("score") val score: String,
    @SerializedName("comment") val comment: String,
    @SerializedName("tags") var tags: List<NpsScoreTag>
)
