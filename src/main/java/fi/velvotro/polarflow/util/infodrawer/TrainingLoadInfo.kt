/*
 * Carries the training status, cardio load validity and risk assessment shown in a training load
 * info drawer entry, plus a permanence flag.
 */
package fi.velvotro.polarflow.util.infodrawer

import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus

class TrainingLoadInfo(
    val isPermanent: Boolean,
    val trainingStatus: TrainingStatus,
    val cardioLoadValidity: CardioLoadValidity,
    val riskAssessment: RiskAssessment
) : InfoDrawerItem()
