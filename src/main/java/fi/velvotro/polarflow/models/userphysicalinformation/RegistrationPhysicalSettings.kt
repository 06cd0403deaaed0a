/*
 * Carries weight, height, a sex flag and a numeric training background.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

data class RegistrationPhysicalSettings(
    val weight: Float,
    val height: Float,
    val isMale: Boolean,
    val trainingBackground: Int
)
