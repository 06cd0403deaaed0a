/*
 * Holds one day's acute, chronic and 90-day average cardio load, with its validity and
 * modification time, and derives status values from them. The acute-to-chronic ratio is computed
 * on each call. The training level and the injury risk are both derived from that ratio through
 * TrainingLoadCalculator.
 */
package fi.velvotro.polarflow.data.cardioload

import org.joda.time.LocalDate

class LocalCardioLoadReference(
    override val localDate: LocalDate,
    private var chronic: Double,
    private var acute: Double,
    private var average90Days: Double,
    validity: CardioLoadValidity,
    override val lastModifiedMillis: Long
) : DailyCardioLoadStatus {

    /**
     * Readable through the interface but reassignable only within this class.
     */
    override var validity: CardioLoadValidity = validity
        private set

    override fun getAcuteCardioLoad(): Double {
        return acute
    }

    override fun getChronicCardioLoad(): Double {
        return chronic
    }

    override fun get90DayAverage(): Double {
        return average90Days
    }

    /**
     * Returns the INVALID level's value when chronic is zero, which avoids dividing by zero, or
     * when the ratio is not positive. For example, acute 60 and chronic 50 give 1.2, while acute 0
     * gives the INVALID value.
     */
    override fun getAcuteToChronicCardioLoadRatio(): Double {
        if (chronic == 0.0) {
            return CardioLoadLevel.INVALID.value.toDouble()
        }
        val ratio = acute / chronic
        return if (ratio > 0.0) ratio else CardioLoadLevel.INVALID.value.toDouble()
    }

    override fun getTrainingCardioLoadLevel(): CardioLoadLevel {
        return CardioLoadLevel.from(TrainingLoadCalculator.getTrainingLoadStatusValue(acuteToChronicCardioLoadRatio))
    }

    override fun getCardioLoadInjuryRisk(): CardioLoadInjuryRisk {
        return CardioLoadInjuryRisk.from(
            TrainingLoadCalculator.getInjuryAndIllnessRiskAssessment(
                acuteToChronicCardioLoadRatio,
                acuteCardioLoad,
                chronicCardioLoad
            ).value
        )
    }

    /**
     * Equality and hashCode compare the date, the loads and validity but leave out
     * lastModifiedMillis, so records that differ only in modification time are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalCardioLoadReference

        if (localDate != other.localDate) return false
        if (chronic != other.chronic) return false
        if (acute != other.acute) return false
        if (average90Days != other.average90Days) return false
        if (validity != other.validity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localDate.hashCode()
        result = 31 * result + chronic.hashCode()
        result = 31 * result + acute.hashCode()
        result = 31 * result + average90Days.hashCode()
        result = 31 * result + validity.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalCardioLoadReference(date=$localDate, chronic=$chronic, acute=$acute)"
    }
}
