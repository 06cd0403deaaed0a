/*
 * Pairs a training target summary with optional adaptive-program alternative data, target category
 * data and swimming units; only the target is required, and both program fields stay mutable.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.models.atp.AlternativeTargetData
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary

data class TrainingSessionTargetMyDayData(
    val trainingTarget: TrainingSessionTargetSummary,
    var alternativeTargetData: AlternativeTargetData? = null,
    var atpTargetCategoryData: TargetCategoryData? = null,
    val swimmingUnits: SwimmingUnits? = null
)
