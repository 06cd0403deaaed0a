package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes

/**
 * The time label shown above a My Day card: a string resource resolved when composed (e.g.
 * "Yesterday"), or text already formatted by the caller (e.g. a clock time).
 */
sealed class MyDayCardTimestamp {
    data class MyDayTimestampResource(@StringRes val resId: Int) : MyDayCardTimestamp()

    data class MyDayTimestampText(val text: String) : MyDayCardTimestamp()
}
