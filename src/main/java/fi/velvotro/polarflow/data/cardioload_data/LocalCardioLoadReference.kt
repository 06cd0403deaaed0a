/*
 * Holds one day's cardio load figures and recomputes the ratio, injury risk and training level
 * from them on every call. The acute-to-chronic ratio feeds both TrainingLoadCalculator calls, so
 * risk and level follow the stored acute and chronic values. A mutable update-message flag is set
 * from outside and plays no part in equality.
 */
package fi.velvotro.polarflow.data.cardioload_data

import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import org.joda.time.LocalDate
import kotlin.math.max

class LocalCardioLoadReference(
    private val date: LocalDate,
    private var chronic: Double,
    private var acute: Double,
    private var average90Days: Double,
    private var validity: CardioLoadValidity,
    private val lastModifiedMillis: Long,
    private val loadStatusesLast14Days: List<Int>,
) : DailyCardioLoadStatus {

    /**
     * Starts as false and changes only through setShouldShowCardioLoadStatusUpdateMessage.
     */
    private var showCardioLoadStatusUpdateMessage: Boolean = false

    /**
     * Compares only date, chronic, acute, 90-day average and validity. lastModifiedMillis, the
     * 14-day statuses and the message flag are ignored, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class check is used instead of is, so a subclass instance never equals this
        // one.
        if (other == null || other::class != this::class) {
            return false
        }
        other as LocalCardioLoadReference

        if (date != other.date) {
            return false
        }
        if (chronic != other.chronic) {
            return false
        }
        if (acute != other.acute) {
            return false
        }
        if (average90Days != other.average90Days) {
            return false
        }
        if (validity != other.validity) {
            return false
        }

        return true
    }

    override fun get90DayAverage(): Double {
        return average90Days
    }

    override fun getAcuteCardioLoad(): Double {
        return acute
    }

    /**
     * Zero chronic load, a non-positive ratio, or NaN (which fails the > test) each return
     * INVALID's value. For example, acute 50 and chronic 40 give 1.25.
     */
    override fun getAcuteToChronicCardioLoadRatio(): Double {
        return if (chronic == 0.0) {
            CardioLoadLevel.INVALID.value.toDouble()
        } else {
            val acuteToChronicCardioLoadRatio = acute / chronic
            return if (!(acuteToChronicCardioLoadRatio > 0.0)) {
                CardioLoadLevel.INVALID.value.toDouble()
            } else {
                acuteToChronicCardioLoadRatio
            }
        }
    }

    override fun getCardioLoadInjuryRisk(): CardioLoadInjuryRisk {
        return CardioLoadInjuryRisk.from(
            TrainingLoadCalculator.getInjuryAndIllnessRiskAssessment(
                getAcuteToChronicCardioLoadRatio(),
                getAcuteCardioLoad(),
                getChronicCardioLoad(),
            ).value,
        )
    }

    override fun getChronicCardioLoad(): Double {
        return chronic
    }

    override fun getLastModifiedMillis(): Long {
        return lastModifiedMillis
    }

    override fun getLoadStatusesLast14Days(): List<Int> {
        return loadStatusesLast14Days
    }

    override fun getLocalDate(): LocalDate {
        return date
    }

    /**
     * Any negative ratio is clamped to 0.0 before it reaches the calculator, while
     * getCardioLoadInjuryRisk passes the ratio through unclamped.
     */
    override fun getTrainingCardioLoadLevel(): CardioLoadLevel {
        return CardioLoadLevel.from(
            TrainingLoadCalculator.getTrainingLoadStatusValue(
                max(0.0, getAcuteToChronicCardioLoadRatio()),
                acute,
                chronic,
                loadStatusesLast14Days,
            ),
        )
    }

    override fun getValidity(): CardioLoadValidity {
        return validity
    }

    /**
     * Combines the same five fields as equals, using multiplier 31, so equal objects always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + chronic.hashCode()
        result = 31 * result + acute.hashCode()
        result = 31 * result + average90Days.hashCode()
        result = 31 * result + validity.hashCode()
        return result
    }

    override fun setShouldShowCardioLoadStatusUpdateMessage(showCardioLoadStatusUpdateMessage: Boolean) {
        this.showCardioLoadStatusUpdateMessage = showCardioLoadStatusUpdateMessage
    }

    override fun shouldShowCardioLoadStatusUpdateMessage(): Boolean {
        return showCardioLoadStatusUpdateMessage
    }

    /**
     * Prints only the date and both loads.
     */
    override fun toString(): String {
        return "LocalCardioLoadReference(date=$date, chronic=$chronic, acute=$acute)"
    }
}
