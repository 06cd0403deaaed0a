package cardioload

import androidx.annotation.StringRes
import fi.velvotro.polarflow.R

/**
 * Turns a training session's cardio load interpretation into its label. The interpretation is the
 * level the sync gives with the session (the count of filled load balls): 1 very low up to
 * 5 very high; -1 or 0 mean the session has none.
 */
object CardioLoadInterpreter {

    /** The label of the interpretation, or null when the session has no interpretation. */
    @StringRes
    fun interpret(interpretation: Int): Int? = when (interpretation) {
        1 -> R.string.cardio_load_interpretation_very_low
        2 -> R.string.cardio_load_interpretation_low
        3 -> R.string.cardio_load_interpretation_medium
        4 -> R.string.cardio_load_interpretation_high
        5 -> R.string.cardio_load_interpretation_very_high
        else -> null
    }
}
