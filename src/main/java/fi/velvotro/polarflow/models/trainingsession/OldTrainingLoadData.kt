package fi.velvotro.polarflow.models.trainingsession

import org.joda.time.Duration

/**
 * Training load of the older load model: the category always, plus either the load value (when it
 * came from a load figure) or the recovery time (when it came from a recovery time); the other is
 * null.
 */
data class OldTrainingLoadData(
        val loadCategory: LoadCategory,
        val trainingLoad: Int?,
        val recoveryTime: Duration?
) {
    enum class LoadCategory {
        LIGHT,
        MODERATE,
        HIGH,
        VERY_HIGH,
        EXTREME
    }
}
