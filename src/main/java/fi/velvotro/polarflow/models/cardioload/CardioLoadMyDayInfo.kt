/*
 * Holds a day's cardio load: validity, level and injury risk enums plus cardio and chronic load
 * numbers.
 */
package fi.velvotro.polarflow.models.cardioload

data class CardioLoadMyDayInfo(val validity: CardioLoadValidity,
                               val level: CardioLoadLevel,
                               val injuryRisk: CardioLoadInjuryRisk,
                               val cardioLoad: Double,
                               val chronicLoad: Double)
