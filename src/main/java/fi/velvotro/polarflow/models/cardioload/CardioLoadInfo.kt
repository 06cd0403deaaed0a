/*
 * Groups a cardio load validity, level and injury risk into one object.
 */
package fi.velvotro.polarflow.models.cardioload

class CardioLoadInfo(val validity: CardioLoadValidity, val level: CardioLoadLevel, val injuryRisk: CardioLoadInjuryRisk)
