/*
 * Draws a row of seven fitness-level bars, from VERY_LOW to ELITE, with a text label naming the
 * given level placed above that level's bar. Everything is built in init: the bars get fixed ids,
 * the label is added and measured, and the minimum height is set from a dimension plus the label's
 * height. The bars are then constrained one at a time and joined into a packed horizontal chain.
 * The label text and its target bar come from the constructor's fitnessLevel; when that is null
 * the label is empty and gets no constraints.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.tests.FitnessBarView
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

class FitnessLevelBarsView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private val fitnessLevel: FitnessLevel? = null) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Order matters: layoutBars chains these ids left to right in list order, and findBarForLevel
     * returns the first bar whose level matches.
     */
    val fitnessLevelBars: List<FitnessBarView>
    /**
     * Assigned by addResultTextView during init, which must run before minHeight is computed and
     * before layoutBars, since both read it.
     */
    private lateinit var resultTextView: TextView
    val testResultTextView: TextView
        get() = resultTextView
    val testResultLevelBar: FitnessBarView?

    init {
        fitnessLevelBars = listOf(
                FitnessBarView(context, fitnessLevel = FitnessLevel.VERY_LOW).apply { id = R.id.fitnessLevelVeryLowBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.LOW).apply { id = R.id.fitnessLevelLowBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.FAIR).apply { id = R.id.fitnessLevelFairBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.MODERATE).apply { id = R.id.fitnessLevelModerateBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.GOOD).apply { id = R.id.fitnessLevelGoodBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.VERY_GOOD).apply { id = R.id.fitnessLevelVeryGoodBar },
                FitnessBarView(context, fitnessLevel = FitnessLevel.ELITE).apply { id = R.id.fitnessLevelEliteBar })

        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        testResultLevelBar = fitnessLevel?.let { findBarForLevel(fitnessLevel) }
        addResultTextView()
        val margin = resources.getDimensionPixelSize(R.dimen.fitness_test_result_bar_height)
        // measure(0, 0) in addResultTextView measured the label with no size limit, so
        // measuredHeight is already set here.
        minHeight = margin + resultTextView.measuredHeight
        layoutBars()
    }

    /**
     * Writes the level's text into the result text again and lays the view out anew.
     */
    fun refreshLevel() {
        // Rebuilds the text from the same constructor level, so it changes only if the string
        // resource now resolves differently; a null level gives an empty label.
        resultTextView.text = fitnessLevel?.let { level ->
            resources.getString(FitnessLevelCalculator.getFitnessLevelTextResId(level))
        } ?: ""
        requestLayout()
    }

    private fun findBarForLevel(level: FitnessLevel): FitnessBarView? = fitnessLevelBars.find { it.fitnessLevel == level }

    private fun addResultTextView() {
        val text = fitnessLevel?.let { level ->
            resources.getString(FitnessLevelCalculator.getFitnessLevelTextResId(level))
        } ?: ""

        resultTextView = TextView(ContextThemeWrapper(context, R.style.PolarTextAppearance_Heading_6), null, R.style.PolarTextAppearance_Heading_6).apply {
            this.text = text
            id = R.id.fitnessLevelResultIndicatorText
            // Sets the size in raw pixels from the dimension, overriding any size the style
            // supplies.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@FitnessLevelBarsView.resources.getDimension(R.dimen.text_size_h6_regular))
            measure(0, 0)
            addView(this)
        }
    }

    private fun layoutBars() {
        val layoutTmp = ConstraintSet()
        val layoutBarsConstrainIds = mutableListOf<Int>()
        for ((i, bar) in fitnessLevelBars.withIndex()) {
            addView(bar)
            // Each pass clones the current constraints, including the bar just added, and applies
            // them back at its end, so links from earlier passes carry forward.
            layoutTmp.clone(this)
            layoutTmp.connect(bar.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            layoutBarsConstrainIds.add(bar.id)

            if (bar == fitnessLevelBars.first()) {
                layoutTmp.connect(bar.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            } else {
                // Attach this bar's left to the previous bar's right
                layoutTmp.connect(bar.id, ConstraintSet.LEFT, fitnessLevelBars[i - 1].id, ConstraintSet.RIGHT)
                if (bar == fitnessLevelBars.last()) {
                    layoutTmp.connect(bar.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                }
            }
            // Tying the label's start and end to the matching bar and its top to the parent, while
            // every bar is pinned to the parent bottom, centres the label above that bar.
            if (testResultLevelBar != null && testResultLevelBar == bar) {
                layoutTmp.connect(resultTextView.id, ConstraintSet.START, testResultLevelBar.id, ConstraintSet.START)
                layoutTmp.connect(resultTextView.id, ConstraintSet.END, testResultLevelBar.id, ConstraintSet.END)
                layoutTmp.connect(resultTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            layoutTmp.applyTo(this)
        }
        // Create chain to keep bars packed together in constrain layout
        layoutTmp.clone(this)
        // A packed chain over all seven ids keeps the bars touching, with no space spread between
        // them.
        layoutTmp.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, layoutBarsConstrainIds.toIntArray(), null, ConstraintSet.CHAIN_PACKED)
        layoutTmp.applyTo(this)
    }
}
