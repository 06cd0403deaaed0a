/*
 * Hosts a Compose alertness day screen inside a classic Android view. Callers push a date with
 * setDate and a listener with setCallback. Content recomposes from dateState and draws nothing
 * until a date is set. Alertness mode taps reach the current callback together with the shown
 * date, and info taps pass their value through unchanged.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.alertness.components.AlertnessDayView
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.LocalDate

class AlertnessDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val readyToAnimate: MutableState<Boolean> = mutableStateOf(true)
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Starts as null so Content stays empty until setDate. collectAsState turns each new date into
     * a recomposition.
     */
    private val dateState = MutableStateFlow<LocalDate?>(null)

    init {
        // Ties the composition's lifetime to window attachment, so it is released when the view
        // leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    /**
     * The click lambdas read this field when they run, not when they are composed, so a callback
     * set later still gets events. While it is null, events are dropped.
     */
    private var callback: SleepViewListener? = null

    @Composable
    override fun Content() {
        val date by dateState.collectAsState()
        date?.let {
            ActivityScaffold {
                // isPlayShown reads a Compose state, so a change to readyToAnimate by its owner
                // also recomposes this content.
                AlertnessDayView(
                    date = it,
                    onActionClicked = { mode ->
                        callback?.onAlertnessModeChanged(mode, it)
                    },
                    onInfoClicked = { value ->
                        callback?.onSleepDialog(value)
                    },
                    isPlayShown = readyToAnimate.value
                )
            }
        }
    }

    fun setCallback(callback: SleepViewListener?) {
        this.callback = callback
    }

    fun setDate(date: LocalDate) {
        // StateFlow skips equal values, so setting the same date twice does not recompose.
        dateState.value = date
    }
}
