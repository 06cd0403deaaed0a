/*
 * Training session target that adds a phase list to the base target fields; PhaseRepeatData reads
 * the list's jump indexes and repeat counts.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.DateTime

class PhasedTrainingSessionTargetData(
    id: Long,
    startTime: DateTime,
    targetName: String,
    targetNotes: String,
    guidanceList: List<TargetGuidanceData>,
    emoji: Int?,
    val phases: List<PhaseTargetData>
) : TrainingSessionTargetData(
    id,
    startTime,
    targetName,
    targetNotes,
    emoji,
    guidanceList
)
