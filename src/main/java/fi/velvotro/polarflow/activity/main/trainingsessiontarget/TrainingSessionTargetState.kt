/*
 * Closed set of target states; subclasses must share this package and module.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

sealed class TrainingSessionTargetState
