/*
 * Plain value pairing a date with whether an ecosystem id exists.
 */
package fi.velvotro.polarflow.data.fitnesstest

data class FitnessTestDeviceReference(
        val date: String,
        val hasEcosystemId: Boolean
)
