/*
 * Plain holder for plan start choices, with no JSON annotations or Parcel support.
 */
package fi.velvotro.polarflow.models.atp

data class StartParameters(
        val preferredTrainingDays: List<WeekDay>,
        val preferredRestDays: List<WeekDay>,
        val includeSupportiveTargets: Boolean
)
