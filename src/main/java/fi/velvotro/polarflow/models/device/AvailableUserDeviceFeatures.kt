/*
 * Holds seven Boolean feature flags with no default values, so every flag must be given when an
 * instance is built.
 */
package fi.velvotro.polarflow.models.device

data class AvailableUserDeviceFeatures(
    val activity: Boolean,
    val breathingExercise: Boolean,
    val hrTracking247: Boolean,
    val nightlyRecharge: Boolean,
    val sleep: Boolean,
    val sleepPlusStages: Boolean,
    val trainingLoad: Boolean
)
