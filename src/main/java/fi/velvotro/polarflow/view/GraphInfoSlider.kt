/*
 * A draggable marker laid over a graph. It shows a time label and either one value or an upper and
 * lower pair. setSliderInitialPositions must run after layout, because it reads the laid-out width
 * to set the drag bounds and to centre the marker. startTouch decides whether a touch grabs the
 * slider and records the slider and finger x positions. moveSlider then uses those positions to
 * move the slider by the finger's offset, kept within the bounds.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.DateOffsetUtils
import kotlin.math.max
import kotlin.math.min

class GraphInfoSlider(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val graphMargins: TrainingAnalysisVanillaGraph.GraphMargins = TrainingAnalysisVanillaGraph.GraphMargins(0f, 0f, 0f, 0f)
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are bound in initViews from the inflated layout, which runs during init, so they are
     * ready before any public call.
     */
    private lateinit var timeField: TextView
    private lateinit var valueField: TextView
    private lateinit var valueFieldUpper: TextView
    private lateinit var valueFieldLower: TextView

    /**
     * Both bounds stay 0 until setSliderInitialPositions runs, so moveSlider before then pins x at
     * 0.
     */
    private var minX: Float = 0f
    private var maxX: Float = 0f

    /**
     * Set once at construction to 1.5 times the slider's measured height. A touch with a smaller y
     * does not start a drag.
     */
    private var minTouchY = 0f
    /**
     * dragStartX holds the slider x, and touchOriginalX the finger x, when a drag starts.
     * startTouch resets both to -1 first.
     */
    private var dragStartX = -1f
    var touchOriginalX = -1f

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.graph_info_slider, this, true)
        timeField = findViewById(R.id.slider_time)
        valueField = findViewById(R.id.slider_value)
        valueFieldUpper = findViewById(R.id.upper_slider_value)
        valueFieldLower = findViewById(R.id.lower_slider_value)
        // Measuring with spec 0, which is UNSPECIFIED, gives the natural height before layout so
        // that minTouchY can be derived.
        measure(0, 0)
        minTouchY = measuredHeight.toFloat() * 1.5f
    }

    fun setExtraValuesVisible(isExtraValuesVisible: Boolean) {
        // The single value field and the upper/lower pair are shown one way or the other, never
        // both.
        when {
            isExtraValuesVisible -> {
                valueField.visibility = GONE
                valueFieldLower.visibility = VISIBLE
                valueFieldUpper.visibility = VISIBLE
            }
            else -> {
                valueField.visibility = VISIBLE
                valueFieldLower.visibility = GONE
                valueFieldUpper.visibility = GONE
            }
        }
    }

    fun moveSlider(event: MotionEvent) {
        val x = event.x - touchOriginalX
        // For example, dragStartX 100, touchOriginalX 150 and event.x 180 give an offset of 30, so
        // the slider moves to 130, clamped to the min/max range.
        setX(max(minX, min(dragStartX + x, maxX)))
    }

    fun startTouch(event: MotionEvent) {
        val touchX = event.x
        val touchY = event.y
        dragStartX = -1f
        touchOriginalX = -1f
        // A drag starts only when the touch is inside the slider's horizontal span and at or below
        // minTouchY. Otherwise both markers stay at -1.
        if (touchY < minTouchY || touchX < x || touchX > x + measuredWidth) return
        // Asks the ancestors not to intercept the following events, so that a parent does not take
        // over the drag.
        requestDisallowInterceptTouchEvent(true)
        dragStartX = x
        touchOriginalX = touchX
    }

    fun setValueText(value: String, color: Int) {
        valueField.text = value
        valueField.setTextColor(color)
    }

    /**
     * For example, graphWidth 1000, margins 20 + 20 and width 60 give minX 10, maxX 930 and a
     * starting x of 470.
     */
    fun setSliderInitialPositions(graphWidth: Float) {
        val margins = graphMargins.left + graphMargins.right
        minX = margins - (width / 2f)
        maxX = graphWidth - margins - (width / 2f)
        setX((graphWidth / 2f) - (width / 2f))
    }

    fun setTimeValue(timeInMillisOffset: Long) {
        timeField.text = DateOffsetUtils.formatOffset(timeInMillisOffset)
    }

    fun setXValueTextFieldUpper(value: String) {
        valueFieldUpper.text = value
    }
}
