/*
 * Holds one feed entry decoded from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName. FeedItemSyncTask fetches it with getFeedItem(id, "large") and passes it to
 * FeedItem.setDataFromJSON. Owner and sport reference arrive as nested objects.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.models.sports.SportReference

/**
 * Every property is declared nullable, so callers must handle any field being null. The JSON key
 * "liked" fills the property named likes.
 */
data class FeedItemData(
    @SerializedName("created") val created: String?,
    @SerializedName("modified") val modified: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("liked") val likes: Int?,
    @SerializedName("commented") val commented: Int?,
    @SerializedName("coachCommented") val coachCommented: Int?,
    @SerializedName("personalCommented") val personalCommented: Int?,
    @SerializedName("visibility") val visibility: String?,
    @SerializedName("reliveUrl") val reliveUrl: String?,
    @SerializedName("owner") val owner: FeedUserData?,
    @SerializedName("startDateTime") val startDateTime: String?,
    @SerializedName("stepCount") val stepCount: Int?,
    @SerializedName("activeTime") val activeTime: String?,
    @SerializedName("activityGoalUsed") val activityGoalUsed: Double?,
    @SerializedName("activityGoalAchieved") val activityGoalAchieved: Double?,
    @SerializedName("kiloCalories") val kiloCalories: Int?,
    @SerializedName("feeling") val feeling: Double?,
    @SerializedName("sportReference") val sportReference: SportReference?,
    @SerializedName("productModelName") val productModelName: String?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("trainingSessionId") val trainingSessionId: Long?,
    @SerializedName("userLiked") val userLiked: Boolean?
)
