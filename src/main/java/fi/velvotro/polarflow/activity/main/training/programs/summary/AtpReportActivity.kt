/*
 * Shows a training program report for either a single week or a whole period, filled from the
 * LiveData of AtpReportViewModel. A week report and a period report each store their ReportData
 * and run their own binder. That binder then calls bindReportData for the shared header, date
 * caption, progress, statistics and detailed-feedback list, and finally starts the reward and
 * progress animations. The boolean from usesImperialUnits is kept in statisticsEnabled and passed
 * to every statistics render. Tapping an award in a period report opens another instance of this
 * activity for that award.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import androidx.core.content.ContextCompat

import app.binding.AtpRewardLayoutBinding

import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.ReportData
import fi.velvotro.polarflow.models.atp.WeekReportData
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import fi.velvotro.polarflow.view.dialog.InfoDialog

import org.joda.time.LocalDate

import shape.BottomEdgeTreatment

import timeutil.DateFormatter

public class AtpReportActivity : ReportActivityBase(), AtpPeriodRewardView.AwardClickListener {
    private val viewModel: AtpReportViewModel by viewModels()

    /**
     * Read by bindReportData to format the start and end dates, so it must be assigned before any
     * report is delivered; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var dateFormat: DateFormatter
    private lateinit var binding: AtpRewardLayoutBinding
    /**
     * The last report bound from either the week or the period observer, kept so
     * statisticsObserver can redraw statistics when the flag changes later.
     */
    private var reportData: ReportData? = null
    private var statisticsEnabled = false

    /**
     * Delivery order does not matter for the statistics. If the flag arrives after a report, this
     * redraws them from the stored reportData. If it arrives first, the report binder reads the
     * stored flag.
     */
    private val statisticsObserver: Observer<Boolean> = Observer {
        statisticsEnabled = it
        reportData?.also { binding.statisticsLayout.showStatistics(it.statisticsData, statisticsEnabled) }
    }
    private val periodReportObserver: Observer<PeriodReportData> = Observer {
        reportData = it.reportData
        bindPeriodReport(it)
    }
    private val weekReportObserver: Observer<WeekReportData> = Observer {
        reportData = it.reportData
        bindWeekReport(it)
    }

    override fun shouldShowToolBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AtpRewardLayoutBinding.inflate(layoutInflater)
        // The pending transition is set right after inflation so the enter animation applies to
        // this activity's appearance.
        overridePendingTransition(2130772036, 2130772042)
        setContentView(binding.root)

        // Enabling CHANGING on these containers animates their bounds over 300 ms when child sizes
        // change, such as when the detailed-feedback list is shown or hidden or text is swapped.
        with(binding.footerLayout) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300L)
        }
        with(binding.headerLayout) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300L)
        }
        with(binding.statsLayout) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            layoutTransition.setDuration(300L)
        }

        observeViewModel()
    }

    /**
     * finish() comes before overridePendingTransition so the given exit animation replaces the
     * default one for this close.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(2130772042, 2130772039)
    }

    /**
     * Starts a new instance of this same activity rather than updating the current one. The award
     * type and start date travel as extras under the program report mode and date keys.
     */
    override fun onAwardClick(
        startDate: LocalDate,
        awardType: AwardType
    ) {
        startActivity(
            Intent(this, AtpReportActivity::class.java)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE", awardType)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE", startDate)
        )
    }

    /**
     * Units are registered first, so the flag is already stored whenever it is delivered before
     * the reports.
     */
    private fun observeViewModel() {
        viewModel.usesImperialUnits.observe(this, statisticsObserver)
        viewModel.weekReportData.observe(this, weekReportObserver)
        viewModel.periodReportData.observe(this, periodReportObserver)
    }

    /**
     * Shows the views used only by period reports (badge, period reward row, level text) and
     * registers this activity as their award click listener. It then hands the shared ReportData
     * to bindReportData.
     */
    private fun bindPeriodReport(periodReportData: PeriodReportData) {
        binding.apply {
            badgeIcon.apply {
                setImageResource(periodReportData.periodAwardIcon)
                visibility = View.VISIBLE
            }
            periodReward.apply {
                setTextColor(2131100921)
                setWeekRewardData(periodReportData.weekRewardDataList)
                setAwardClickListener(this@AtpReportActivity)
                visibility = View.VISIBLE
            }
            dateText.apply {
                // dateText holds the level number here, not a date; for example, level value 3 is
                // shown as "3".
                text = periodReportData.reportData.level.value.toString()
                setTextColor(ContextCompat.getColor(context, periodReportData.periodAwardTextColor))
                visibility = View.VISIBLE
            }
            labelText.apply {
                text = resources.getString(
                    2131952829,
                    periodReportData.reportData.level.value.toString()
                )
            }
            rewardBackground.setAwards(
                periodReportData.reportData.level,
                periodReportData.periodAwardType
            )
        }
        bindReportData(periodReportData.reportData)
    }

    /**
     * Shows the week reward animation and the info glyph, then fills the label with the week
     * number and level. For example, week 5 at level 2 passes "5" and "2" as the format arguments.
     */
    private fun bindWeekReport(weekReportData: WeekReportData) {
        binding.apply {
            rewardAnimation.apply {
                setData(weekReportData.weekRewardData)
                visibility = View.VISIBLE
            }
            glyphView.apply {
                setOnClickListener { view -> showInfoDialog(this, view) }
                visibility = View.VISIBLE
            }
            labelText.apply {
                text = resources.getString(
                    2131952890,
                    weekReportData.weekNumber.toString(),
                    weekReportData.reportData.level.value.toString()
                )
            }
            rewardBackground.setAwards(
                weekReportData.reportData.level,
                weekAward = weekReportData.weekAwardType
            )
        }
        bindReportData(weekReportData.reportData)
    }

    private fun bindReportData(data: ReportData) {
        binding.apply {
            setHeaderBackground(data.headerBackgroundColor)
            // When headerFeedback is null, titleText keeps whatever text it already had.
            data.headerFeedback?.also {
                titleText.text = resources.getString(it, data.level.value.toString())
            }
            data.secondFeedback?.also {
                rewardText.setText(it)
            }
            data.levelSuggestionFeedback?.also {
                // also returns its non-null receiver, so run executes only when
                // levelSuggestionFeedback is null, hiding valueText instead of setting it.
                valueText.setText(it)
            } ?: run { valueText.isVisible = false }
            captionText.text = dateFormat.format(data.startDate, data.endDate)
            progressAnimation.setData(data.weekProgressData)
            statisticsLayout.showStatistics(data.statisticsData, statisticsEnabled)
            // The detailed list is rebuilt on every bind, and the reward animations start only
            // after all views hold their data.
            bindDetailedFeedback(data.detailedFeedback)
        }
        stopRewardAnimations()
    }

    /**
     * Fills statsLayout with one TextView per string resource id, each followed by a divider.
     * Three ids therefore give six children, with a divider after the last text as well.
     */
    private fun bindDetailedFeedback(detailedFeedbackIds: List<Int>) {
        binding.apply {
            subtitleText.text =
                resources.getString(2131952775, detailedFeedbackIds.size.toString())

            // Setting the listener again on each bind replaces the earlier one, so taps never
            // toggle twice.
            progressLayout.setOnClickListener { toggleDetailedFeedback() }

            // Clearing first keeps a second report delivery from appending a duplicate list below
            // the old one.
            statsLayout.removeAllViews()
            detailedFeedbackIds.forEach { detailedFeedbackId ->
                val textView = TextView(this@AtpReportActivity)
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        resources.getDimensionPixelSize(2131166115),
                        resources.getDimensionPixelSize(2131166115),
                        resources.getDimensionPixelSize(2131166115),
                        resources.getDimensionPixelSize(2131166122)
                    )
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131166800))
                textView.setTextColor(ResourceUtils.resolveThemeAttribute(this@AtpReportActivity, 2130968911))
                textView.setText(detailedFeedbackId)
                statsLayout.addView(textView)

                addDetailedFeedbackDivider()
            }
        }
    }

    private fun addDetailedFeedbackDivider() {
        val view = View(this)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(2131165570)
        )
        view.setBackgroundColor(ResourceUtils.resolveThemeAttribute(this, 2130968880))
        binding.statsLayout.addView(view)
    }

    /**
     * The current visibility decides the direction. A visible list is collapsed and its arrow
     * rotates back to 0 degrees. A hidden list is shown, its arrow turns to -90 degrees, and the
     * root is asked to bring statsLayout into focus so the opened list comes into view.
     */
    private fun toggleDetailedFeedback() {
        binding.apply {
            val isExpanded = statsLayout.isVisible
            statsLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE
            iconView.animate().rotation(if (isExpanded) 0f else -90f).setDuration(300).start()
            if (!isExpanded) {
                root.requestChildFocus(
                    statsLayout,
                    statsLayout
                )
            }
        }
    }

    private fun showInfoDialog(
        view: PolarGlyphView,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        InfoDialog(view.context).show()
    }

    /**
     * Builds a fresh MaterialShapeDrawable whose bottom edge uses BottomEdgeTreatment. Its fill
     * comes from the given color resource as a ColorStateList, so each report can tint the header
     * card differently.
     */
    private fun setHeaderBackground(colorRes: Int) {
        binding.cardLayout.apply {
            val backgroundShape = MaterialShapeDrawable(
                ShapeAppearanceModel().toBuilder()
                    .setBottomEdge(
                        BottomEdgeTreatment(
                            this@AtpReportActivity.resources.getDimension(2131166122),
                            true
                        )
                    )
                    .build()
            )
            backgroundShape.fillColor = ContextCompat.getColorStateList(this@AtpReportActivity, colorRes)
            background = backgroundShape
        }
    }

    /**
     * Despite the name, this starts the week reward animation, the progress animation and the
     * period reward animations. It is called last in bindReportData so each animation runs on
     * already-bound data.
     */
    private fun stopRewardAnimations() {
        with(binding) {
            rewardAnimation.startAnimation()
            progressAnimation.playAnimation()
            periodReward.startAnimations()
        }
    }
}
