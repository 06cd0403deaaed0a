/*
 * A slider overlay for a curve graph that shows a time label and one or two value labels, and the
 * user drags it sideways across the graph. setSliderInitialPositions sets the drag limits and
 * centres the slider once its width is known. onTouchDown decides whether a gesture grabs the
 * slider and records where it started. moveSlider then uses that start point on each move event.
 * dragStartX and touchOriginalX carry the state between these two calls.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fi.velvotro.polarflow.R
import timeutil.DateTimeUtils

internal class CurveGraphSliderView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val graphMargins: CurveGraphView.GraphMargins = CurveGraphView.GraphMargins(0.0f, 0.0f, 0.0f, 0.0f)) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Slider x at the moment it was grabbed, or -1 when the last touch down missed it.
     */
    private var dragStartX:Float = -1.0F
    private var minX = 0f
    private var maxX = 0f
    var touchOriginalX: Float = -1.0F

    // top area in which touch event does not work
    private var touchAreaHeight: Float = 0f

    private lateinit var timeField: TextView
    private lateinit var valueField: TextView
    // valuefield with statistics values (upper)
    private lateinit var valueFieldUpper: TextView
    // valuefield with statistics values (lower)
    private lateinit var valueFieldLower: TextView
    init {
       initViews(context)
    }

    // note: when valueField = visible, this does Visibility.GONE to valueFieldsUpperAndLower !
    fun setValueFieldsVisible(valueFieldsVisible:Boolean) {
        if (valueFieldsVisible) {
            valueField.visibility = View.GONE
            valueFieldLower.visibility = View.VISIBLE
            valueFieldUpper.visibility = View.VISIBLE
        } else {
            valueField.visibility = View.VISIBLE
            valueFieldLower.visibility = View.GONE
            valueFieldUpper.visibility = View.GONE
        }
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.zoom_graph_slider2, this, true)
        timeField = findViewById(R.id.timeTextView)
        valueField = findViewById(R.id.valueTextView)
        valueFieldUpper = findViewById(R.id.valueTextViewUpper)   // might be hidden or visible, depending
        valueFieldLower = findViewById(R.id.valueTextViewLower)
        // Measuring with unspecified specs gives the layout's natural height before any layout
        // pass. For example, a height of 40 px means touches must have y of at least 60 to grab
        // the slider.
        measure(0, 0)
        touchAreaHeight = 1.5f * measuredHeight.toFloat()
    }

    // when touch event move : move only in X axel
    fun moveSlider(event: MotionEvent) {
        // Example: the touch went down at 100 with the slider at 80, then moved to 130, so newX is
        // 110, which is then clamped into minX..maxX.
        val dx = event.x - touchOriginalX
        val newX = dragStartX + dx
        x = Math.max(minX, Math.min(newX, maxX))
    }

    fun onTouchDown(event: MotionEvent) {
        val touchX = event.x
        val touchY = event.y

        dragStartX = -1.0F
        touchOriginalX = -1.0F
        // discard the touch event if it occurred "on-top" of measured height top 1.5x area
        if (touchY >= touchAreaHeight) {
            // The hit test compares the touch x with the slider's own x and measured width, so
            // both must be in the parent's coordinates.
            if (touchX >= x && touchX <= x + measuredWidth) {
                // Keeps ancestors from intercepting the rest of this gesture so the drag is not
                // stolen.
                requestDisallowInterceptTouchEvent(true)
                dragStartX = x
                touchOriginalX = touchX
            }
        }
    }

    fun setValueText(value: String, color: Int) {
        valueField.text = value
        valueField.setTextColor(color)
    }

    fun setSliderInitialPositions(fullWidth: Float) {
        val margin = graphMargins.leftSideUnitsWidth + graphMargins.leftMargin
        // The limits let the slider's centre reach the left and right graph margins. Example:
        // fullWidth 1000, margin 60 and width 100 give minX 10, maxX 890 and a starting x of 450.
        minX = margin - width / 2f
        maxX = fullWidth - margin - width / 2f
        x = fullWidth / 2f - width / 2f
    }

    fun setTimeValue(timeMillis: Long) {
        timeField.text = DateTimeUtils.formatElapsedHms(timeMillis)
    }

    // Xvalue field in the upper side
    fun setXValueTextFieldUpper(value: String) {
        valueFieldUpper.text=value
    }
}
