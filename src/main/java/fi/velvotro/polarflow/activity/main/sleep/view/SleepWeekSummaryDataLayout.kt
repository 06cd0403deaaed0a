/*
 * Shows a week of sleep as a circle chart, a per-day summary chart and a set of averaged figures.
 * bindData is the entry point: it stores the week's data, hands totals built from it to both
 * charts, and then fills the figures by averaging the non-empty days. Each figure averages over
 * its own subset of days, chosen by each day's sleep data type. Sections that need sleep-stage
 * data are hidden when the week has none. Both charts report sector selection to this layout, and
 * injectSleepSector applies a selection to both.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.SleepScoreBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepSectorComponent
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.ValueUnitView.ContentItem
import java.util.Locale
import kotlin.math.roundToInt
import org.joda.time.LocalDate

class SleepWeekSummaryDataLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), SleepSectorComponent {

    private var weekStartDate: LocalDate? = null

    // Week data indexed by day from the week start; updateSummaryValues reads indices 0 to 6, so
    // the array must hold at least seven entries.
    private var sleepData: Array<DetailedSleepData?>? = null
    private var dayCount = 1

    private val binding = SleepScoreBinding.inflate(LayoutInflater.from(context), this)

    // Unit labels are read from resources once, on first use, and are reused by every later
    // bindData.
    private val hourStrLazy = lazy { loadHourString(context) }
    private val minuteStrLazy = lazy { loadMinuteString(context) }
    private val hourStr: String get() = hourStrLazy.value
    private val minuteStr: String get() = minuteStrLazy.value

    private val circleView = binding.circleView
    private val dailySummaryView = binding.summaryView

    // The layout stacks its children vertically and registers itself as the sector listener on
    // both charts.
    init {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(ResourceUtils.resolveThemeAttribute(context, 2130968880))
        binding.textView1.text = "${context.getText(R.string.all_graphs)}:"
        circleView.setSectorSelectedListener(this)
        dailySummaryView.setSectorSelectedListener(this)
    }

    // Blanks the value and extra text of all six figures with empty items; bindData calls this
    // only when no data array is stored.
    private fun resetValues() {
        val dummyContentItem = ContentItem("", "")
        binding.scoreLayout6.setValueExtraText("")
        binding.scoreLayout6.setValueText(dummyContentItem)

        binding.scoreLayout4.setValueExtraText("")
        binding.scoreLayout4.setValueText(dummyContentItem)

        binding.scoreLayout1.setValueExtraText("")
        binding.scoreLayout1.setValueText(dummyContentItem)

        binding.scoreLayout2.setValueExtraText("")
        binding.scoreLayout2.setValueText(dummyContentItem)

        binding.scoreLayout5.setValueExtraText("")
        binding.scoreLayout5.setValueText(dummyContentItem)

        binding.scoreLayout3.setValueExtraText("")
        binding.scoreLayout3.setValueText(dummyContentItem)
    }

    // A day counts only if it is non-null and non-empty. Span and time slept average over all such
    // days, continuity and long interruptions over STAGES or PLUS days, and REM, deep sleep and
    // cycles over STAGES days only. Each average divides by its own count, so a week with two
    // STAGES days and three other days divides REM by two but span by five.
    private fun updateSummaryValues() {

        var continuityTotal = 0.0
        var continuityGroupCount = 0
        var avgSleepSpan = 0
        var avgTimeSlept = 0

        var sleepPhaseCount = 0f
        var avgRemDuration = 0
        var avgDeepDuration = 0
        var avgSleepCycles = 0
        var avgSleepReturn = 0
        // This local count shadows the dayCount field and counts only days with non-empty data.
        var dayCount = 0

        sleepData?.let {
            for (day in 0..6) {
                it[day]?.let { data ->
                    if (data.isNotEmpty()) {
                        if (data.getSleepDataType() == DetailedSleepDataType.STAGES) {
                            avgRemDuration += data.remSleepDuration
                            avgDeepDuration += data.deepSleepDuration
                            avgSleepCycles += data.sleepCyclesCount
                            sleepPhaseCount++
                        }
                        if (data.getSleepDataType() == DetailedSleepDataType.STAGES ||
                                data.getSleepDataType() == DetailedSleepDataType.PLUS
                        ) {
                            continuityTotal += data.sleepContinuity
                            avgSleepReturn += data.longInterruptionsDuration
                            continuityGroupCount++
                        }
                        avgTimeSlept += data.timeSleptDuration
                        avgSleepSpan += data.sleepSpan
                        dayCount++
                    }
                }
            }
        }

        // These guards leave a sum at zero when its group had no days, so no division by zero
        // occurs.
        if (dayCount > 0) {
            avgSleepSpan = (avgSleepSpan / dayCount.toFloat()).roundToInt()
            avgTimeSlept = (avgTimeSlept / dayCount.toFloat()).roundToInt()
        }

        if (continuityGroupCount > 0) {
            avgSleepReturn = (avgSleepReturn / continuityGroupCount.toFloat()).roundToInt()
            continuityTotal /= continuityGroupCount
        }
        // Stage figures and their heading are shown only if at least one day had STAGES data;
        // otherwise GONE removes them from the layout.
        if (sleepPhaseCount > 0) {
            avgRemDuration = (avgRemDuration / sleepPhaseCount).roundToInt()
            avgDeepDuration = (avgDeepDuration / sleepPhaseCount).roundToInt()
            avgSleepCycles = (avgSleepCycles / sleepPhaseCount).roundToInt()
            binding.textView3.visibility = View.VISIBLE
            binding.scoreLayout5.visibility = View.VISIBLE
            binding.scoreLayout3.visibility = View.VISIBLE
        } else {
            binding.textView3.visibility = View.GONE
            binding.scoreLayout5.visibility = View.GONE
            binding.scoreLayout3.visibility = View.GONE
        }

        // toHoursMinutes returns a pair read here as hours in first and minutes in second.
        SleepGraphDrawer.toHoursMinutes(avgSleepSpan).run {
            val contentItemArray = arrayOf(ContentItem(first.toString(), hourStr),
                    ContentItem(second.toString(), minuteStr))
            binding.scoreLayout6.setValueText(*contentItemArray)
        }

        // The hour part is left out when it is zero, so a short interruption time shows minutes
        // only.
        SleepGraphDrawer.toHoursMinutes(avgSleepReturn).run {
            if (first > 0) {
                val contentItemArray = arrayOf(
                        ContentItem(first.toString(), "$hourStr "),
                        ContentItem(second.toString(), minuteStr))
                binding.scoreLayout4.setValueText(*contentItemArray)
            } else {
                binding.scoreLayout4.setValueText(ContentItem(second.toString(), minuteStr))
            }
        }

        // This percentage is the average long-interruption time as a share of the average sleep
        // span, and 0 when the span is zero.
        val sleepContinuityPercent =
                if (avgSleepSpan > 0) (avgSleepReturn.toFloat() / avgSleepSpan.toFloat() * 100F).roundToInt()
                else 0

        binding.scoreLayout4.setValueExtraText("(${sleepContinuityPercent}%)")

        // Continuity is formatted with one decimal in the device locale, so the decimal separator
        // can be a comma, and is shown out of 5.
        binding.scoreLayout1.setValueText(ContentItem(
                String.format(Locale.getDefault(), "%.1f", continuityTotal), "/5"))

        // Example: an average time slept of 420 and a span of 480 give 87.5, which roundToInt
        // turns into 88.
        val timeSleptPercent =
                if (avgSleepSpan > 0) (avgTimeSlept.toFloat() / avgSleepSpan.toFloat() * 100F).roundToInt()
                else 0

        SleepGraphDrawer.toHoursMinutes(avgTimeSlept).run {
            binding.scoreLayout2.setValueText(ContentItem(timeSleptPercent.toString(), "%"))
            binding.scoreLayout2.setValueExtraText("($first$hourStr $second$minuteStr)")
        }

        val remPercent =
                if (avgSleepSpan > 0) (avgRemDuration.toFloat() / avgSleepSpan.toFloat() * 100F).roundToInt()
                else 0

        SleepGraphDrawer.toHoursMinutes(avgRemDuration).run {
            binding.scoreLayout5.setValueText(ContentItem(remPercent.toString(), "%"))
            binding.scoreLayout5.setValueExtraText("($first$hourStr $second$minuteStr)")
        }

        val deepPercent =
                if (avgSleepSpan > 0) (avgDeepDuration.toFloat() / avgSleepSpan.toFloat() * 100F).roundToInt()
                else 0

        SleepGraphDrawer.toHoursMinutes(avgDeepDuration).run {
            binding.scoreLayout3.setValueText(ContentItem(deepPercent.toString(), "%"))
            binding.scoreLayout3.setValueExtraText("($first$hourStr $second$minuteStr)")
        }

        // The cycles row uses INVISIBLE rather than GONE, so it keeps its space when the rounded
        // average is zero.
        if (avgSleepCycles > 0) {
            binding.linearLayout.visibility = View.VISIBLE
            binding.textView2.text = avgSleepCycles.toString()
        } else {
            binding.textView2.text = ""
            binding.linearLayout.visibility = View.INVISIBLE
        }
    }

    // Applies one sector selection to both charts so they stay in step.
    override fun injectSleepSector(sector: SleepSector) {
        circleView.setSectorSelection(sector)
        dailySummaryView.setSectorSelection(sector)
    }

    // Builds SleepTotals once and gives the same totals to both charts; the summary chart is
    // selectable only when the totals report data. The summary figures are then recomputed from
    // the stored array.
    fun bindData(data: Array<DetailedSleepData?>, firstDate: LocalDate, dayCount: Int) {
        this.sleepData = data
        this.weekStartDate = firstDate
        this.dayCount = dayCount
        val totals = SleepTotals(data)
        circleView.setCircleData(totals)
        dailySummaryView.selectable = totals.hasData
        dailySummaryView.setData(totals, true)
        if (this.sleepData != null) updateSummaryValues() else resetValues()
    }

    companion object {
        private fun loadHourString(context: Context): String = context.getString(R.string.all_hour)
        private fun loadMinuteString(context: Context): String =
                context.getString(R.string.all_minute)
    }
}
