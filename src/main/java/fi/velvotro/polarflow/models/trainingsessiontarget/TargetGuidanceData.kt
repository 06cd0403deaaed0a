package fi.velvotro.polarflow.models.trainingsessiontarget

/**
 * Guidance data model containing video
 *
 * @property type Guidance type [VIDEO, YOUTUBE_VIDEO_ID]
 * @property content Guidance content
 * @property startTimeSeconds Start time for clipping guidance content
 * @property endTimeSeconds End time for clipping guidance content
 */
data class TargetGuidanceData(
        val type: TargetGuidanceType,
        val content: String,
        val startTimeSeconds: Int?,
        val endTimeSeconds: Int?
)
