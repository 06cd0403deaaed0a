/*
 * Local reference to a fitness test, holding an optional ecosystem id, dates, an index and a
 * mutable deletion flag.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDeviceReference

data class FitnessTestLocalReference(
        val ecosystemId: Long?,
        val date: String,
        val modified: String,
        val ownIndex: Int = 0,
        var isDeleted: Boolean = false
) {
    /**
     * hasEcosystemId is true only when ecosystemId is non-null.
     */
    fun toDeviceReference() = FitnessTestDeviceReference(date = date, hasEcosystemId = ecosystemId != null, modified = modified)
}
