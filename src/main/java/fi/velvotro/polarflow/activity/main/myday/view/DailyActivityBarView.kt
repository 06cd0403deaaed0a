/*
 * Shows a horizontal progress bar that fills to maxProgress either at once or as a timed coroutine
 * animation, and reports completion to a single listener. Fill jobs run in a scope on the Default
 * dispatcher with a SupervisorJob, and only the progress writes switch to the main thread.
 * loaderJob holds the current fill so that a restart or reset can cancel and join it first. The
 * listener is lateinit, so it must be set before any fill, showProgress call or active reset
 * reaches its callback.
 */
package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DailyActivityBarView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val maxProgress: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private lateinit var progressBar: ProgressBar
    private lateinit var listener: DailyActivityBarLoaderListener
    private var loaderJob: Job? = null

    init {
        createProgressBar()
    }

    private fun createProgressBar() {
        // Values above 100 pick the dark drawable; for example, 120 gives dark and 100 gives
        // light.
        val progBarDrawableRes: Int = if (maxProgress > 100) R.drawable.daily_activity_bar_loader_progress_bar_dark
        else R.drawable.daily_activity_bar_loader_progress_bar_light

        progressBar = ProgressBar(
            ContextThemeWrapper(context, R.style.Widget_AppCompat_ProgressBar_Horizontal),
            null,
            R.style.Widget_AppCompat_ProgressBar_Horizontal
        )
        progressBar.progressDrawable = ContextCompat.getDrawable(context, progBarDrawableRes)
        progressBar.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(progressBar)
    }

    private fun progressForPercentage(percentage: Int): Int = percentage * 100 / 100

    // Fills the bar step by step up to maxProgress, updating the view on the main thread
    private suspend fun fillProgressBar() {
        // After an initial 250 ms pause the loop advances one unit every 2 ms, so a maxProgress of
        // 80 takes at least 250 + 80 × 2 = 410 ms.
        var delayMs = 250L
        delay(delayMs)
        var barProgressPercentage = 0
        delayMs = 2L
        while (barProgressPercentage < maxProgress) {
            delay(delayMs)
            barProgressPercentage++
            withContext(Dispatchers.Main) {
                progressBar.progress = progressForPercentage(barProgressPercentage)
            }
        }
        // This callback runs on the background dispatcher, not inside the main-thread block.
        listener.onProgressComplete()
    }

    fun showProgress() {
        progressBar.progress = progressForPercentage(maxProgress)
        // Notifies the listener synchronously on the caller's thread.
        listener.onProgressComplete()
    }

    fun resetProgress() {
        // Only an active job is cancelled and joined before the bar is zeroed, and only that path
        // notifies the listener; an idle bar is zeroed at once with no callback.
        if (loaderJob != null && loaderJob?.isActive == true) {
            coroutineScope.launch {
                loaderJob?.cancelAndJoin()
                withContext(Dispatchers.Main) {
                    progressBar.progress = 0
                    listener.onProgressComplete()
                }
            }
        } else {
            progressBar.progress = 0
        }
    }

    fun startDailyActivityBarLoaderJob() {
        // This restart runs in a new coroutine that is stored in loaderJob, after it cancels and
        // joins the earlier job.
        if (loaderJob != null && loaderJob?.isActive == true) {
            val previousJob = loaderJob
            loaderJob = coroutineScope.launch {
                previousJob?.cancelAndJoin()
                fillProgressBar()
            }
        } else {
            loaderJob = coroutineScope.launch {
                fillProgressBar()
            }
        }
    }

    fun setDailyActivityBarLoaderListener(listener: DailyActivityBarLoaderListener) {
        this.listener = listener
    }
}
