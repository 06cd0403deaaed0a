/*
 * A training target whose content is a mutable, ordered list of phase targets, added on top of the
 * shared target fields.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import org.joda.time.DateTime

class PhasedTrainingSessionTargetData(
    id: Long,
    startTime: DateTime,
    targetName: String,
    targetNotes: String,
    index: Int?,
    val phases: MutableList<PhaseTargetData>
) : TrainingSessionTargetData(id, startTime, targetName, targetNotes, index)
