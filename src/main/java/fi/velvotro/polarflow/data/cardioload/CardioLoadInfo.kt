/*
 * Groups a cardio load validity, level and injury risk; the secondary constructor copies all three
 * from a daily status.
 */
package fi.velvotro.polarflow.data.cardioload

class CardioLoadInfo(val validity: CardioLoadValidity, val level: CardioLoadLevel, val injuryRisk: CardioLoadInjuryRisk) {
    constructor(cardioLoadStatus: DailyCardioLoadStatus) : this(
        cardioLoadStatus.validity,
        cardioLoadStatus.trainingCardioLoadLevel,
        cardioLoadStatus.cardioLoadInjuryRisk
    )
}
