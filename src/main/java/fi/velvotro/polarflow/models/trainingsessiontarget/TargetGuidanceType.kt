package fi.velvotro.polarflow.models.trainingsessiontarget

/**
 * Training session target guidance ecosystem values
 */
enum class TargetGuidanceType(val value: String) {
    VIDEO("VIDEO"),
    YOUTUBE_VIDEO_ID("YOUTUBE_VIDEO_ID");

    companion object {
        /**
         * Parses TargetGuidanceType from string
         * @param value String value of TargetGuidanceType
         * @return Matching TargetGuidanceType, or null if not found
         */
        fun fromString(value: String): TargetGuidanceType? {
            // Matching is exact and case-sensitive against the stored value, so "video" or a
            // padded string yields null rather than VIDEO.
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            return null
        }
    }
}
