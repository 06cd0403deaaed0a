/*
 * Carries one training target's ecosystem id, start time, name, notes, sport and quick-target
 * values as read-only properties.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.activity.main.training.trainingtarget.QuickTargetValues

class TrainingTargetData(
    val ecosystemId: Long,
    val startTime: String,
    val targetName: String,
    val targetNotes: String,
    val sportId: Int,
    val quickTargetValues: QuickTargetValues,
)
