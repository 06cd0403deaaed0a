/*
 * Lists the alertness info drawer topics, each with a sort priority, a display position and a
 * title string resource, and builds a Compose view that renders the drawer for one topic.
 */
package fi.velvotro.polarflow.util.infodrawer

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import fi.velvotro.polarflow.activity.main.alertness.components.AlertnessDrawer

enum class AlertnessType(
    val priority: Int,
    val displayOrder: Int,
    @StringRes val infoDrawerTitle: Int,
    val isPermanent: Boolean = false
) {
    /**
     * NONE has no title resource and Int.MAX_VALUE as displayOrder, so it sorts after every real
     * topic.
     */
    NONE(0, Int.MAX_VALUE, 0),
    WHEN_WILL_MY_FORECAST_BE_VALID(1, 1, 2131952987),
    /**
     * This is the only topic that passes isPermanent as true; all others keep the default false.
     */
    WHY_IS_MY_FORECAST_NOT_VALID(1, 2, 2131952989, true),
    WHAT_IS_THIS_FORECAST_ALL_ABOUT(1, 3, 2131951673),
    WHAT_IS_SLEEP_GATE_ALL_ABOUT(1, 4, 2131954471),
    WHAT_MAKES_MY_SLEEP_GATE_DIFFICULT_TO_RECOGNIZE(1, 5, 2131954479),
    WHAT_MAKES_MY_SLEEP_GATE_CLEARLY_RECOGNIZABLE(1, 6, 2131954473),
    WHAT_MAKES_MY_BOOST_SCORE_MODEST(1, 7, 2131953713),
    WHAT_MAKES_MY_BOOST_SCORE_EXCELLENT(1, 8, 2131952596),
    WHAT_AFFECTS_MY_FORECAST(1, 9, 2131955828),
    WHY_DOES_THE_TIMING_OF_MY_SLEEP_GATE_VARY(1, 10, 2131954476),
    WHY_THE_PEAK_AND_DIPS(1, 11, 2131953926);

    /**
     * Returns a new ComposeView on each call, whose content is the AlertnessDrawer for this
     * constant.
     */
    fun getComposeView(context: Context): ComposeView {
        return ComposeView(context).apply {
            setContent {
                AlertnessDrawer(alertnessType = this@AlertnessType)
            }
        }
    }
}
