/*
 * Draws a live heart rate line over the inflated fitness test layout. setViewModel subscribes
 * observers to the view model's rate history, current rate and upper and lower bounds. A new
 * history replaces the sample list, each valid current rate is appended to it, and the bounds set
 * the vertical scale. List changes call invalidate, and dispatchDraw rebuilds the path from the
 * whole list on every pass, placing samples between the bottom and top dividers. The init block
 * must set the lifecycle owner before setViewModel runs, and the current-rate observer is removed
 * on detach.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.binding.FitnessTestRecordingBinding
import fi.velvotro.polarflow.R
import app.units.HeartRateZones

class FitnessTestHrGraphLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

        // Inflated with attachToParent true, so the recording layout's views become children of
        // this layout.
        private val binding: FitnessTestRecordingBinding = FitnessTestRecordingBinding.inflate(LayoutInflater.from(context), this, true)
        private val paint = Paint()
        private val path = Path()

        private var hrList = mutableListOf<Int>()
        private var minHr: Int = 0
        private var maxHr: Int = 0

        init {
            setWillNotDraw(false)
            // setViewModel only subscribes when this owner is set, so the activity lookup must
            // succeed at construction.
            binding.lifecycleOwner = findActivity(context)
            initPaint()
        }

        // Unwraps ContextWrapper base contexts until it reaches an AppCompatActivity. Any other
        // chain throws, so this view cannot be built outside such an activity.
        private fun findActivity(context: Context): AppCompatActivity {
            return when (context) {
                is AppCompatActivity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> throw IllegalStateException("Non Activity based context")
            }
        }

        private fun initPaint() {
            paint.flags = Paint.ANTI_ALIAS_FLAG
            paint.isDither = false
            paint.color = ContextCompat.getColor(context, R.color.blue)
            paint.style = Paint.Style.STROKE
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = 4f
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // Draws at most the latest 60 samples, scaled between the lower and upper heart rate.
        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)
            val startX = binding.dividerBottom.x
            // The width of the bottom divider is the horizontal span that 60 samples fill.
            val epoxyX = binding.dividerBottom.right - startX
            val startY = binding.dividerBottom.y
            val heartRateDiff = (maxHr - minHr).toFloat()
            // Pixels per bpm. With dividerBottom y 400, dividerTop y 100, max 180 and min 100,
            // stepY is -300 / 80 = -3.75: a rate of 180 lands at y 100 and a rate of 100 at y 400.
            val stepY = (binding.dividerTop.y - binding.dividerBottom.y) / heartRateDiff
            val listSize = hrList.size

            // Reset on every pass, so the path holds only the samples drawn in this frame.
            path.reset()
            // Above 60 samples only the latest 60 are drawn. Sample i goes to x = startX + i/59 ×
            // width, so i 0 lands at the left end and i 59 at the right end. The moveTo targets
            // the same point as the first lineTo.
            if (listSize > 60) {
                path.moveTo(startX, startY + stepY * (hrList[listSize - 60] - minHr).toFloat())
                for (i in 0..59) {
                    val y = (hrList[listSize - (60 - i)] - minHr).toFloat() * stepY + startY
                    path.lineTo((i / 59f * epoxyX) + startX, y)
                }
            } else {
                // After the reset above the path is always empty, so this only checks that there
                // is a sample.
                if (path.isEmpty && hrList.isNotEmpty()) {
                    path.moveTo(startX, startY + stepY * (hrList.first() - minHr).toFloat())
                }

                // With 60 or fewer samples the spacing stays at width/59, so 30 samples fill about
                // half the width and exactly 60 fill all of it.
                for (i in 0 until listSize) {
                    val y = (hrList[i] - minHr).toFloat() * stepY + startY
                    path.lineTo((i / 59f * epoxyX) + startX, y)
                }
            }
            canvas.drawPath(path, paint)
        }

        private val hrListObserver = Observer<List<Int>> { hrList ->
            setHrList(hrList)
        }

        // Registered with observeForever in setViewModel, so it runs whatever the lifecycle state
        // is. It must be removed in onDetachedFromWindow.
        private val detachObserver = Observer<Int> { value ->
            addHr(value)
        }

        private val maxHrObserver = Observer<Int> { heartRate ->
            setMaxHr(heartRate)
        }
        private val minHrObserver = Observer<Int> { heartRate ->
            setMinHr(heartRate)
        }

        override fun onDetachedFromWindow() {
            binding.viewModel?.heartRate?.removeObserver(detachObserver)
            super.onDetachedFromWindow()
        }

        // The bounds do not call invalidate. A new scale shows on the next redraw, which a list
        // change triggers.
        private fun setMaxHr(heartRate: Int) {
            maxHr = heartRate
        }
        private fun setMinHr(heartRate: Int) {
            minHr = heartRate
        }

        private fun setHrList(hrList: List<Int>) {
            // Copies the list, so later appends from addHr do not touch the view model's history
            // list.
            this.hrList = hrList.toMutableList()
            invalidate()
        }

        private fun addHr(hr: Int) {
            // Rates that the zone calculator rejects are dropped and cause no redraw.
            if (HeartRateZones.calculator.isValidHeartRate(hr)) {
                hrList.add(hr)
                invalidate()
            }
        }

        // The history and bounds observers follow the activity's lifecycle. The current rate is
        // observed forever and is released only on detach.
        fun setViewModel(viewModel: FitnessTestRecordingViewModel?) {
            binding.viewModel = viewModel

            binding.lifecycleOwner?.let {
                binding.viewModel?.heartRateHistory?.observe(it, hrListObserver)
                binding.viewModel?.heartRate?.observeForever(detachObserver)
                binding.viewModel?.upperHeartRate?.observe(it, maxHrObserver)
                binding.viewModel?.lowerHeartRate?.observe(it, minHrObserver)
            }
        }
    }
