/*
 * Carries one fitness test result; id defaults to -1 when omitted.
 */
package fi.velvotro.polarflow.models.fitnesstest

data class FitnessTestResultData(
    val id: Long = -1,
    val startTime: String,
    val ownIndex: Int,
    val updateEnabled: Boolean,
    val fitnessClass: Int
)
