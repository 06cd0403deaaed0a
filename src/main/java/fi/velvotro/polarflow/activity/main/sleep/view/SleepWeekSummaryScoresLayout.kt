/*
 * Shows one sleep score per day for a seven-day week, plus an average in an eighth slot. bindData
 * fills the seven day layouts in order and adds up the score parts of the days that have a score.
 * For each day it decides whether to clear the score, whether an empty day may still be opened,
 * and whether the day is clickable. The eighth layout then gets the averages, or is hidden when no
 * day had a score. A listener given through setSleepModeNotifier reaches the day layouts only
 * during a later bindData.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SleepScoresBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.util.ResourceUtils
import org.joda.time.LocalDate

class SleepWeekSummaryScoresLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SleepScoresBinding.inflate(LayoutInflater.from(context), this)

    private var sleepData: Array<DetailedSleepData?>? = null
    private var weekStartDate: LocalDate? = null
    private var dayCount = 1
    private var sleepModeNotifier: SleepPagerFragment.DayChangeListener? = null
    // Slots 0 to 6 are the days from the week start and slot 7 is the average.
    private val scoreLayouts = arrayOf(binding.scoreLayout1, binding.scoreLayout2,
            binding.scoreLayout3, binding.scoreLayout4, binding.scoreLayout5,
            binding.scoreLayout6, binding.scoreLayout7, binding.scoreLayout8)

    init {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ResourceUtils.resolveThemeAttribute(context, 2130968880))
    }

    fun bindData(data: Array<DetailedSleepData?>, firstDate: LocalDate, dayCount: Int) {
        this.sleepData = data
        this.weekStartDate = firstDate
        this.dayCount = dayCount

        var scoreSum = 0f
        var scoreTdSum = 0f
        var scoreTliSum = 0f
        var scoreContinuitySum = 0f
        var scoreEfficiencySum = 0f
        var scoreRemSum = 0f
        var scoreN3Sum = 0f
        var sleepGroupCount = 0

        for (i in 0..6) {
            val sleepLayout: SleepScoreLayout = scoreLayouts[i]
            sleepLayout.setDate(firstDate.plusDays(i))
            // Today's slot gets its own text colours, found by LocalDate equality.
            sleepLayout.setTextsColor(firstDate.plusDays(i) == LocalDate.now())

            val dayData = data[i]
            val dataFound = dayData != null && dayData.isNotEmpty()

            // The view is cleared unless the day has a sleep score to show
            val clearView = if (dayData != null && dataFound) {
                // A day counts toward the average only if it supports HR-based sleep and its score
                // is above zero; other days with data are cleared but stay clickable.
                val scoreExists = dayData.isHrSleepSupported() && dayData.sleepScore > 0f
                if (scoreExists) {
                    ++sleepGroupCount
                    scoreSum += dayData.sleepScore
                    scoreTdSum += dayData.scoreGroupDuration
                    scoreTliSum += dayData.scoreTimeLongInterruptions
                    scoreContinuitySum += dayData.scoreContinuity
                    scoreEfficiencySum += dayData.scoreEfficiency
                    scoreRemSum += dayData.scoreRem
                    scoreN3Sum += dayData.scoreN3
                }
                !scoreExists
            } else true

            // A day with no data can still be opened when it falls between seven days ago and
            // today, both included; if today is the 10th, days from the 3rd to the 10th qualify.
            val fillNeighbours = !dataFound && firstDate.plusDays(i).compareTo(LocalDate.now()) <= 0 &&
                    firstDate.plusDays(i).compareTo(LocalDate.now().minusDays(7)) >= 0

            sleepLayout.updateSleepData(dayData, clearView, fillNeighbours)
            sleepLayout.setClickEnabled(dataFound || fillNeighbours)
            sleepLayout.updateEditedIndicator()
            sleepModeNotifier?.let { sleepLayout.setSleepModeNotifier(it) }
        }

        // Sub-scores are averaged and then divided by 100, while the overall score is only
        // averaged; two days with scoreRem 60 and 80 give 0.7.
        if (sleepGroupCount > 0) {
            val averageGroupSleepData = FloatArray(6).apply {
                this[0] = scoreTdSum / sleepGroupCount / 100f
                this[1] = scoreTliSum / sleepGroupCount / 100f
                this[2] = scoreContinuitySum / sleepGroupCount / 100f
                this[3] = scoreEfficiencySum / sleepGroupCount / 100f
                this[4] = scoreRemSum / sleepGroupCount / 100f
                this[5] = scoreN3Sum / sleepGroupCount / 100f
            }
            scoreLayouts[7].setScore(averageGroupSleepData, scoreSum / sleepGroupCount)
            scoreLayouts[7].visibility = View.VISIBLE
        } else {
            scoreLayouts[7].updateSleepData(null)
            scoreLayouts[7].visibility = View.INVISIBLE
        }
        // The average label is set in both branches, so it is in place even while the slot is
        // invisible.
        scoreLayouts[7].setDateText(context.getString(R.string.all_average))
    }

    // Only stores the listener; it reaches the day layouts on the next bindData, so call this
    // before binding.
    fun setSleepModeNotifier(sleepModeNotifier: SleepPagerFragment.DayChangeListener) {
        this.sleepModeNotifier = sleepModeNotifier
    }
}
