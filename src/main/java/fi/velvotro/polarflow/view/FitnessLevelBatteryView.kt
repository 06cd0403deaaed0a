package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelBar
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

/**
 * Fitness level battery view
 * 1) Show all fitness level bars
 * 2) Show certain level bar based on given `fitnessLevel`
 * 3) Result text field is centered horizontally on the result bar and aligned to the top
 */
class FitnessLevelBatteryView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val fitnessLevel: FitnessLevel? = null
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fitness level bar container for easier management
     */
    private val fitnessLevelBars: List<FitnessLevelBar>

    /**
     * Fitness level bar to display fitness test result, can be `null`
     */
    val testResultLevelBar: FitnessLevelBar?

    /**
     * TextView to display fitness level test result in string eg. "Good" (localized)
     */
    private lateinit var resultTextView: TextView

    init {
        // Bars are listed from lowest to highest level; this order is the left-to-right order used
        // for chaining in layoutBars.
        fitnessLevelBars = listOf(
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.VERY_LOW).apply { id = R.id.fitness_level_bar_very_low },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.LOW).apply { id = R.id.fitness_level_bar_low },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.FAIR).apply { id = R.id.fitness_level_bar_fair },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.MODERATE).apply { id = R.id.fitness_level_bar_moderate },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.GOOD).apply { id = R.id.fitness_level_bar_good },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.VERY_GOOD).apply { id = R.id.fitness_level_bar_very_good },
            FitnessLevelBar(context, fitnessLevel = FitnessLevel.ELITE).apply { id = R.id.fitness_level_bar_elite })

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Find result bar
        testResultLevelBar = fitnessLevel?.let { findBarForLevel(it) }
        // Must run before the minimum height is computed, because that reads the text view's
        // measured height.
        createResultTextView()

        // Battery view minimum height related to result field drawer height
        val barHeight = resources.getDimensionPixelSize(R.dimen.my_day_test_result_bar_max_height)
        // The text view was measured unconstrained when created, so its height is known here
        // before any layout pass.
        minHeight = barHeight + resultTextView.measuredHeight

        layoutBars()
    }


    /**
     * Get all fitness level bar views
     *
     * @return list of fitness level bar views
     */
    fun getFitnessLevelBars(): List<FitnessLevelBar> {
        return fitnessLevelBars
    }

    /**
     * Get view for initially show result text
     *
     * @return TextView for result
     */
    fun getTestResultTextView(): TextView {
        return resultTextView
    }

    /**
     * Find bar view for level
     *
     * @param level fitness level
     * @return fitness bar that matches given `level`
     */
    private fun findBarForLevel(level: FitnessLevel): FitnessLevelBar? = fitnessLevelBars.firstOrNull { it.fitnessLevel == level }

    /**
     * Create result text
     */
    private fun createResultTextView() {
        // With no fitness level the text view is still added, with empty text, so layoutBars and
        // getTestResultTextView always have a view.
        val resultString = fitnessLevel?.let { context.resources.getString(FitnessLevelCalculator.getFitnessLevelTextResId(it)) } ?: ""
        resultTextView = TextView(ContextThemeWrapper(context, R.style.MyDayTextStyle), null, R.style.MyDayTextStyle).apply {
            text = resultString
            id = R.id.fitness_level_battery_result_text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_large))
            // Measuring here, with no parent constraints, is what lets init use measuredHeight
            // before the view is laid out.
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        }
        addView(resultTextView)
    }

    /**
     * Construct layout
     * 1) Chain bars to wrap width
     * 2) Align bars to the bottom
     * 3) If result is shown (can be `null`), center result text field horizontally on the bar and align it to the top
     */
    private fun layoutBars() {
        val ids = ArrayList<Int>()
        val constraintSet = ConstraintSet()
        fitnessLevelBars.forEachIndexed { i, bar ->
            addView(bar)
            // Cloning after each addView picks up the bar just added; a set cloned earlier would
            // not know its id.
            constraintSet.clone(this)
            // Align to bottom
            constraintSet.connect(bar.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            ids.add(bar.id)
            when (bar) {
                // Bars are compared by equality, so each level must appear only once for first and
                // last to match just the end bars.
                fitnessLevelBars.first() -> constraintSet.connect(bar.id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
                else -> {
                    // Each bar after the first hangs off the one before it; only the last bar is
                    // tied to the parent's right edge.
                    constraintSet.connect(bar.id, ConstraintSet.LEFT, fitnessLevelBars[i - 1].id, ConstraintSet.RIGHT)
                    if (bar == fitnessLevelBars.last()) constraintSet.connect(bar.id, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)
                }
            }
            // Test result determination
            testResultLevelBar?.let {
                // The result text is pinned to both sides of its bar, which centers it on that
                // bar, and to the parent's top.
                if (it == bar) {
                    constraintSet.connect(resultTextView.id, ConstraintSet.START, it.id, ConstraintSet.START)
                    constraintSet.connect(resultTextView.id, ConstraintSet.END, it.id, ConstraintSet.END)
                    constraintSet.connect(resultTextView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                }
            }
            constraintSet.applyTo(this)
        }
        // Create and apply chain for the bars
        constraintSet.clone(this)
        // The packed chain replaces the per-bar left and right links, keeping the bars side by
        // side and centered as a group.
        constraintSet.createHorizontalChain(
            ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            ids.toIntArray(), null, ConstraintSet.CHAIN_PACKED
        )
        constraintSet.applyTo(this)
    }
}
