/*
 * Holds one fitness test result; id is -1 unless one is given.
 */
package fi.velvotro.polarflow.data.fitnesstest

data class FitnessTestResultData(
    val id: Long = -1,
    val startTime: String,
    val ownIndex: Int,
    val updateEnabled: Boolean,
    val fitnessClass: Int,
)
