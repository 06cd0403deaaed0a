package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeState
import fi.velvotro.polarflow.util.ResourceUtils
import org.joda.time.DateTime
import kotlin.math.abs

/**
 * Sleep/wake timeline of the sleep edit screen. It spans the sleep window of the edited date
 * (SleepEditViewModel.windowStart..windowEnd), draws the measured sleep and wake spans, the span
 * last selected and the current asleep and awake times. A tap selects the sleep/wake span under
 * it and moves the nearer of the asleep and awake times there; the view model rejects times that
 * make the sleep invalid.
 */
class SleepEditGraphLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var viewModel: SleepEditViewModel? = null

    /** Every observed value only triggers a redraw; onDraw reads the current values. */
    private val redrawObserver = Observer<Any?> { invalidate() }

    private val sleepPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.resolveThemeAttribute(context, R.attr.accentColor)
    }
    private val wakePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.resolveThemeAttribute(context, R.attr.colorOnBackground)
        alpha = 60
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.resolveThemeAttribute(context, R.attr.accentColor)
        alpha = 90
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourceUtils.resolveThemeAttribute(context, R.attr.colorTextPrimary)
        strokeWidth = resources.displayMetrics.density * 2f
    }

    /**
     * Called by the data binding of the sleep edit layout. The observers live while the view is
     * attached, so a view model set before attaching starts being observed on attach.
     */
    fun setViewModel(viewModel: SleepEditViewModel?) {
        if (this.viewModel === viewModel) return
        stopObserving()
        this.viewModel = viewModel
        if (isAttachedToWindow) startObserving()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startObserving()
    }

    override fun onDetachedFromWindow() {
        stopObserving()
        super.onDetachedFromWindow()
    }

    private fun startObserving() {
        viewModel?.apply {
            filteredChanges.observeForever(redrawObserver)
            sleepWakeInfo.observeForever(redrawObserver)
            asleepLiveData.observeForever(redrawObserver)
            awakeLiveData.observeForever(redrawObserver)
        }
    }

    private fun stopObserving() {
        viewModel?.apply {
            filteredChanges.removeObserver(redrawObserver)
            sleepWakeInfo.removeObserver(redrawObserver)
            asleepLiveData.removeObserver(redrawObserver)
            awakeLiveData.removeObserver(redrawObserver)
        }
    }

    private fun windowSeconds(model: SleepEditViewModel): Int =
        ((model.windowEnd.millis - model.windowStart.millis) / 1000L).toInt()

    private fun xOf(model: SleepEditViewModel, time: DateTime): Float {
        val total = windowSeconds(model).coerceAtLeast(1)
        val seconds = ((time.millis - model.windowStart.millis) / 1000L).toInt().coerceIn(0, total)
        return paddingLeft + (width - paddingLeft - paddingRight) * seconds.toFloat() / total
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val model = viewModel ?: return
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()

        // Each change lasts until the next one; the last one until the end of the window.
        val changes = model.filteredChanges.value?.changes.orEmpty()
        changes.forEachIndexed { index, change ->
            val end = if (index + 1 < changes.size) changes[index + 1].dateTime else model.windowEnd
            val paint = when (change.newState) {
                SleepWakeState.SLEEP -> sleepPaint
                SleepWakeState.WAKE -> wakePaint
                else -> null
            }
            paint?.let { canvas.drawRect(xOf(model, change.dateTime), top, xOf(model, end), bottom, it) }
        }

        model.sleepWakeInfo.value?.let {
            canvas.drawRect(xOf(model, it.sleepWakeChangeFrom), top, xOf(model, it.sleepWakeChangeTo), bottom, selectionPaint)
        }

        model.asleepLiveData.value?.let {
            val x = xOf(model, it)
            canvas.drawLine(x, top, x, bottom, markerPaint)
        }
        model.awakeLiveData.value?.let {
            val x = xOf(model, it)
            canvas.drawLine(x, top, x, bottom, markerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val model = viewModel ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)

        val graphWidth = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((event.x - paddingLeft) / graphWidth).coerceIn(0f, 1f)
        val second = (windowSeconds(model) * fraction).toInt()
        val tapped = model.windowStart.plusSeconds(second)

        // A time not set yet is set first (the asleep time before the awake time); then the awake time is moved when
        // the tap is nearer to it than to the asleep time.
        val asleep = model.asleepLiveData.value
        val awake = model.awakeLiveData.value
        val wakeSelected = when {
            asleep == null -> false
            awake == null -> true
            else -> abs(tapped.millis - awake.millis) < abs(tapped.millis - asleep.millis)
        }

        model.selectSleepWakeChange(second, wakeSelected)
        val moved = if (wakeSelected) model.updateAwakeTime(tapped) else model.updateAsleepTime(tapped)
        // Once both ends are set, a moved end asks the server for the night's preview (the fragment then offers saving it).
        if (moved && model.asleepLiveData.value != null && model.awakeLiveData.value != null) model.getPreviewDetailedSleepData()
        performClick()
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
