/*
 * A tinted horizontal progress bar with an icon and a value label placed at a second position
 * along the bar. The setters only store their value, mark an update as pending and invalidate.
 * onDraw then applies the update, because placing the markers needs the bar's laid-out x and
 * width. The pending flag is cleared only once the view is visible, so updates made while it is
 * hidden are applied again on later draws.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.ProgressItemBinding
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils
import app.utils.RoundingUtils

class SleepScoreProgressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val paddingPx: Int
    private var progressValue: Float = 0f
    private var pendingUpdate: Boolean = false
    private var usualValue: Float = 0f

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SleepScoreProgressLayout, defStyleAttr, 0)
        val progressColor = attrsArray.getColor(R.styleable.SleepScoreProgressLayout_progress_color, ContextCompat.getColor(context, R.color.color_cyan))
        attrsArray.recycle()

        // This replaces any layout params given in XML with full width and a fixed height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.sleep_total_score_height))
        // Besides colouring the row, setting a background lets this ViewGroup draw, so onDraw
        // runs.
        setBackgroundColor(ResourceUtils.resolveThemeAttribute(context, R.attr.colorBackgroundPrimary))
        paddingPx = resources.getDimensionPixelSize(R.dimen.activity_graph_top_height)
        // The same padding is reused as the horizontal gap between the icon and its label.
        setPadding(0, paddingPx, 0, paddingPx)

        binding.progressBar.progressTintList = ColorStateList.valueOf(progressColor)
        binding.progressIcon.imageTintList = ColorStateList.valueOf(progressColor)
    }

    private fun updateMarkers(progressPercent: Float) {
        // The percentage is on a 0..100 scale; zero or a negative value hides both markers.
        if (progressPercent > 0) {
            binding.progressIcon.visibility = VISIBLE
            binding.progressValue.visibility = VISIBLE

            val icons = mutableListOf(binding.progressIcon, binding.progressValue)

            val progressBar = binding.progressBar

            for (index in icons.indices) {
                val item = icons[index]
                val progressX = progressBar.getX()
                // For a bar at x 16 that is 400 px wide and 25%, point is 16 + 100 = 116.
                val point = progressX + (progressBar.width * (progressPercent / 100))
                // the icon
                val currentIcon = (icons[0])
                // position to center icon into the progress position
                val icCenterOffset = (currentIcon.layoutParams.width / 2f)
                when (index) {
                    0 -> { // icon placement
                        item.setX(point - icCenterOffset)
                    }
                    else -> { // value placement
                        // The label sits right of the icon below 50% and left of it from 50% on,
                        // so it stays beside the bar. With point 116, padding 8 and offset 12, the
                        // label starts at x 136.
                        if (progressPercent < 50) {
                            item.setX(point + paddingPx + icCenterOffset)
                        } else {
                            val bounds = item
                            item.setX((point - paddingPx - icCenterOffset) - bounds.width)
                        }
                    }
                }
            }
        } else {
            binding.progressIcon.visibility = INVISIBLE
            binding.progressValue.visibility = INVISIBLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pendingUpdate) {
            // The bar takes an integer progress, so the value is rounded first.
            binding.progressBar.progress = RoundingUtils.round(progressValue)
            // The markers follow the usual value, not the bar's own progress value.
            updateMarkers(usualValue)
            if (visibility == VISIBLE) {
                pendingUpdate = false
            }
        }
    }

    fun setProgressValue(progressValue: Float) {
        this.progressValue = progressValue
        pendingUpdate = true
        invalidate()
    }

    fun setUsualValue(usualValue: Float) {
        this.usualValue = usualValue
        pendingUpdate = true
        invalidate()
    }
}
