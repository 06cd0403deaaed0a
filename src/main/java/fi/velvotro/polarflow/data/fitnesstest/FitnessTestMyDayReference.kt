package fi.velvotro.polarflow.data.fitnesstest

import org.joda.time.DateTime

/**
 * Fitness test reference with an index and a fitness level.
 */
data class FitnessTestMyDayReference(
        val startTime: String,
        val ownIndex: Int,
        val fitnessLevel: FitnessLevel
) {
    /**
     * Parsed again on every read; Joda throws IllegalArgumentException when startTime cannot be
     * parsed.
     */
    val dateTime: DateTime
        get() = DateTime.parse(startTime)
}
