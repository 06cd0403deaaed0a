/*
 * A session target that also carries the QuickTargetData it was built from. The other arguments
 * pass unchanged to TrainingSessionTargetData, with sportId placed before guidanceList to match
 * that constructor's order.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.DateTime

class QuickTrainingSessionTargetData(id: Long,
                                     startTime: DateTime,
                                     targetName: String,
                                     targetNotes: String,
                                     guidanceList: List<TargetGuidanceData>,
                                     sportId: Int?,
                                     val quickTargetData: QuickTargetData) :
        TrainingSessionTargetData(id, startTime, targetName, targetNotes, sportId, guidanceList)
