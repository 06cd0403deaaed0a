/*
 * Holds one fitness test entry for a day, parsing its start time on each request.
 */
package fi.velvotro.polarflow.models.fitnesstest

import org.joda.time.DateTime

data class FitnessTestMyDayReference(
    val id: Long,
    val startTime: String,
    val ownIndex: Int,
    val fitnessLevel: FitnessLevel
) {
    fun getDateTime(): DateTime = DateTime.parse(startTime)
}
