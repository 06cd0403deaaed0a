/*
 * A training target whose content is a single quick volume target, added on top of the shared
 * target fields.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import org.joda.time.DateTime

class QuickTrainingSessionTargetData(
    id: Long,
    startTime: DateTime,
    targetName: String,
    targetNotes: String,
    index: Int?,
    val quickTargetData: QuickTargetData
) : TrainingSessionTargetData(id, startTime, targetName, targetNotes, index)
