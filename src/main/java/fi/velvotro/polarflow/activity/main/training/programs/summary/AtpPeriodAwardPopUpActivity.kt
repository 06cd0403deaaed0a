/*
 * Shows the summary screen for a finished training-program period: an award header, week progress,
 * statistics and per-week feedback, all filled from LiveData in AtpPeriodAwardPopUpViewModel.
 * onCreate inflates the binding and then subscribes four observers; the report observer drives
 * most of the binding, while the units flag, the next-level data and the loading status update
 * their own parts. Clicks open help, the workout preview, the award report or the next-period
 * editor. The editor's result comes back through activityResultLauncher, and the full period list
 * goes both ways through KeyValueStore instead of the intent. Loading-status changes switch the
 * header views, show error dialogs or close the screen.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.TrainingProgramBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditNextPeriodActivity
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpWorkoutPreviewActivity
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.data.atp.utils.AtpModelUtils
import fi.velvotro.polarflow.models.atp.AtpPeriodAwardPopUpLoadingStatus
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.NextPeriodLevelData
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.ReportData
import fi.velvotro.polarflow.util.KeyValueStore
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.dialog.FitnessProgramHelpDialog
import javax.inject.Inject
import org.joda.time.LocalDate
import shape.BottomEdgeTreatment
import timeutil.DateFormatter

class AtpPeriodAwardPopUpActivity : PeriodAwardPopUpActivityBase(),
    AtpPeriodRewardView.AwardClickListener {

    /**
     * Assigned in onCreate before any observer or listener is attached, so every later callback
     * can use it.
     */
    private lateinit var binding: TrainingProgramBinding

    @Inject
    lateinit var dateFormat: DateFormatter

    private val viewModel: AtpPeriodAwardPopUpViewModel by viewModels()

    /**
     * Holds the last value from viewModel.useImperialUnits and is passed as the second argument of
     * statisticsLayout.showStatistics.
     */
    private var showStatistics: Boolean = false
    /**
     * Keeps the last bound report so applyStatisticsFlag can rebind the statistics when the units
     * flag changes after the report arrived.
     */
    private var periodReport: PeriodReportData? = null

    @Inject
    lateinit var cacheUtils: KeyValueStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrainingProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads layoutTransition directly, so footerLayout, contentLayout and summaryLayout must
        // already have a LayoutTransition. CHANGING also animates size changes of the children,
        // such as the sections that the toggle methods show and hide. The 300 ms matches the arrow
        // rotations there.
        binding.footerLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.footerLayout.layoutTransition.setDuration(300L)
        binding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.contentLayout.layoutTransition.setDuration(300L)
        binding.summaryLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.summaryLayout.layoutTransition.setDuration(300L)
        // Observers are attached with this activity as lifecycle owner, so they get the current
        // values once it is started and stop with it.
        observeViewModel()
        setupClickListeners()
    }

    private fun observeViewModel() {
        viewModel.useImperialUnits.observe(this, statisticsFlagObserver)
        viewModel.periodReport.observe(this, reportObserver)
        viewModel.levelData.observe(this, nextLevelObserver)
        viewModel.loadingStatus.observe(this, loadingStatusObserver)
    }

    /**
     * The OK press closes the activity when finish is true. Otherwise the screen stays open and
     * the view model is told to mark loading done. The flag comes from the Error or Offline status
     * that raised the dialog.
     */
    private fun showErrorDialog(titleRes: Int, messageRes: Int?, finish: Boolean) {
        makeInputDialog(
            titleRes,
            messageRes,
            android.R.string.ok,
            { _, _ -> if (finish) finish() else viewModel.markLoaded() },
            null,
            null,
            null
        )
    }

    /**
     * Confirming calls dismissPeriod on the view model. The cancel button has no handler and only
     * closes the dialog.
     */
    private fun showExitConfirmDialog() {
        makeInputDialog(
            R.string.training_program_week_awarded,
            R.string.training_program_new_period_dialog_message,
            R.string.training_program_new_period_dialog_negative,
            { _, _ -> viewModel.dismissPeriod() },
            R.string.cancel_axis_text,
            null,
            null
        )
    }

    override fun shouldShowToolBar(): Boolean = true

    /**
     * Only in the Loaded status does back ask for confirmation. In every other status the press is
     * ignored, because super is never called.
     */
    override fun onBackPressed() {
        if (viewModel.loadingStatus.value == AtpPeriodAwardPopUpLoadingStatus.Loaded) {
            showExitConfirmDialog()
        }
    }

    /**
     * Rebuilds the expandable feedback list. The title is formatted with the item count, so three
     * entries give "3". Each entry adds a text view and then a divider, so n entries leave 2n
     * children, with a divider after the last one too.
     */
    private fun populateDetailedFeedback(detailedFeedback: List<Int>) {
        binding.weekTitle.text =
            resources.getString(R.string.training_program_week_finished_title, detailedFeedback.size.toString())
        // Replaces the identical listener from setupClickListeners.
        binding.weekLayout.setOnClickListener { toggleDetailedFeedback() }
        // Cleared first so that a second report emission does not add its items to the old ones.
        binding.progressLayout.removeAllViews()
        for (feedbackRes in detailedFeedback) {
            val textView = TextView(this)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.spacing_sm),
                resources.getDimensionPixelSize(R.dimen.spacing_sm),
                resources.getDimensionPixelSize(R.dimen.spacing_sm),
                resources.getDimensionPixelSize(R.dimen.spacing_xl)
            )
            textView.layoutParams = layoutParams
            // Uses COMPLEX_UNIT_PX because getDimension already returns pixels, so the dimension
            // is not scaled a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_body)
            )
            textView.setTextColor(ResourceUtils.resolveThemeAttribute(this, R.attr.colorOnSurface))
            textView.setText(feedbackRes)
            binding.progressLayout.addView(textView)
            addFeedbackDivider()
        }
    }

    /**
     * Builds a MaterialShapeDrawable whose bottom edge uses BottomEdgeTreatment sized by
     * spacing_xl and fills it with the given color resource. It replaces any earlier background of
     * rewardLayout.
     */
    private fun applyHeaderBackground(backgroundColorRes: Int) {
        val shapeModel = ShapeAppearanceModel().toBuilder()
            .setBottomEdge(
                BottomEdgeTreatment(
                    resources.getDimension(R.dimen.spacing_xl),
                    true
                )
            )
            .build()
        val material = MaterialShapeDrawable(shapeModel)
        material.fillColor = ContextCompat.getColorStateList(this, backgroundColorRes)
        binding.rewardLayout.background = material
    }

    /**
     * Fills the shared report section. The three optional feedback texts are set only when they
     * are non-null, so a null one leaves that view's earlier text in place.
     */
    private fun bindReportData(reportData: ReportData) {
        applyHeaderBackground(reportData.headerBackgroundColor)

        reportData.headerFeedback?.let {
            binding.rewardTitle.text =
                resources.getString(it, reportData.level.value.toString())
        }
        reportData.secondFeedback?.let {
            binding.progressText.setText(it)
        }
        reportData.levelSuggestionFeedback?.let {
            binding.dateText.setText(it)
        }

        // The footer shows the period as one formatted range built from its start and end dates.
        binding.statisticsFooter.text = dateFormat.formatRange(
            LocalDate(reportData.startDate),
            LocalDate(reportData.endDate)
        )

        binding.weekProgress.setData(reportData.weekProgressData)
        // Uses the stored units flag. If the flag arrived first it is already here; if it arrives
        // later, applyStatisticsFlag rebinds with the cached report. Either order ends with the
        // latest flag.
        binding.statisticsLayout.showStatistics(reportData.statisticsData, showStatistics)
        populateDetailedFeedback(reportData.detailedFeedback)
        binding.periodReward.startAnimations()
    }

    private fun applyStatisticsFlag(imperialUnits: Boolean) {
        showStatistics = imperialUnits
        // Before any report has arrived, the flag is only stored and nothing is redrawn.
        val period = periodReport ?: return
        binding.statisticsLayout.showStatistics(period.reportData.statisticsData, imperialUnits)
    }

    private val statisticsFlagObserver = Observer<Boolean> { applyStatisticsFlag(it) }

    private val loadingStatusObserver = Observer<AtpPeriodAwardPopUpLoadingStatus> {
        renderLoadingStatus(it)
    }

    /**
     * Maps each status to visibility changes. Loading shows separator and header, Loaded hides
     * both, and ProgramContinuing shows divider and header. ProgramContinued closes the screen.
     * Error and Offline hide all three before their dialogs, which differ only in text: the
     * backend error has a body, the offline one has none.
     */
    private fun renderLoadingStatus(status: AtpPeriodAwardPopUpLoadingStatus) {
        when (status) {
            AtpPeriodAwardPopUpLoadingStatus.Loading -> {
                binding.separator.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.VISIBLE
            }
            AtpPeriodAwardPopUpLoadingStatus.Loaded -> {
                binding.headerLayout.visibility = View.GONE
                binding.separator.visibility = View.GONE
            }
            AtpPeriodAwardPopUpLoadingStatus.ProgramContinuing -> {
                binding.divider.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.VISIBLE
            }
            AtpPeriodAwardPopUpLoadingStatus.ProgramContinued -> finish()
            is AtpPeriodAwardPopUpLoadingStatus.Error -> {
                binding.headerLayout.visibility = View.GONE
                binding.separator.visibility = View.GONE
                binding.divider.visibility = View.GONE
                showErrorDialog(R.string.generic_backend_error_title, R.string.generic_backend_error_body, status.finish)
            }
            is AtpPeriodAwardPopUpLoadingStatus.Offline -> {
                binding.headerLayout.visibility = View.GONE
                binding.separator.visibility = View.GONE
                binding.divider.visibility = View.GONE
                showErrorDialog(R.string.generic_frontend_error_title, null, status.finish)
            }
        }
    }

    /**
     * Tints the info card and sets its icon from the level data. The header text is formatted with
     * the level number, and isSuggestedLevel picks which of the two format strings is used.
     */
    private fun bindNextPeriodLevel(nextPeriodLevel: NextPeriodLevelData) {
        binding.infoCard.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this, nextPeriodLevel.backgroundColor))
        binding.infoIcon.setImageResource(nextPeriodLevel.levelIcon)
        val message = if (nextPeriodLevel.isSuggestedLevel) {
            getString(R.string.training_program_next_period_info_card_header_level, nextPeriodLevel.level.value.toString())
        } else {
            getString(R.string.training_program_next_period_info_card_header_suggestion_level, nextPeriodLevel.level.value.toString())
        }
        binding.infoText.text = message
    }

    private val nextLevelObserver = Observer<NextPeriodLevelData> { bindNextPeriodLevel(it) }

    /**
     * Stores the report first so a later units change can rebind, then fills the award-specific
     * views. bindReportData is called last for the parts shared with the report data.
     */
    private fun bindPeriodReport(report: PeriodReportData) {
        periodReport = report

        binding.chevronBackground.setAwards(report.reportData.level, report.periodAwardType)

        binding.periodIcon.apply {
            setImageResource(report.periodAwardIcon)
            visibility = View.VISIBLE
        }

        binding.periodReward.apply {
            // color resource id
            setTextColor(2131100921)
            setWeekRewardData(report.weekRewardDataList)
            // Award taps from the reward view come back to onAwardClick.
            setAwardClickListener(this@AtpPeriodAwardPopUpActivity)
            visibility = View.VISIBLE
        }

        binding.periodSubtitle.apply {
            text = report.reportData.level.value.toString()
            setTextColor(ContextCompat.getColor(context, report.periodAwardTextColor))
            visibility = View.VISIBLE
        }

        binding.statsTitle.text = resources.getString(
            R.string.training_program_weekly_statistics_level_header,
            report.reportData.level.value.toString()
        )

        bindReportData(report.reportData)
    }

    private val reportObserver = Observer<PeriodReportData> { bindPeriodReport(it) }

    private fun continueCurrentPeriod() {
        viewModel.continueCurrentPeriod()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleEditResult(it) }

    /**
     * Ignores every result except RESULT_OK. The chosen period and the full list are applied
     * independently, so either can be missing. The list is read from KeyValueStore with
     * getAndRemove, so it can be used only once.
     */
    private fun handleEditResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val chosenPeriod =
            result.data?.getParcelableExtra<Period>("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_CHOSEN_SAVED_PERIOD")
        if (chosenPeriod != null) viewModel.setCurrentPeriod(chosenPeriod)
        val allPeriods =
            cacheUtils.getAndRemove("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_ALL_SAVED_PERIOD") as? List<*>
        if (allPeriods != null) viewModel.setPeriods(allPeriods as List<Period>)
    }

    private fun addFeedbackDivider() {
        val divider = View(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.dimen_2dp)
        )
        divider.layoutParams = params
        divider.setBackgroundColor(ResourceUtils.resolveThemeAttribute(this, R.attr.colorSurfaceVariant))
        binding.progressLayout.addView(divider)
    }

    /**
     * weekGlyph opens the help dialog, and actionButton asks the view model to continue the
     * current period. The two row taps expand or collapse their sections.
     */
    private fun setupClickListeners() {
        binding.weekGlyph.setOnClickListener { FitnessProgramHelpDialog(this).show() }
        binding.statsLayout.setOnClickListener { toggleLevelSummary() }
        binding.weekLayout.setOnClickListener { toggleDetailedFeedback() }
        binding.detailsButton.setOnClickListener { openEditNextPeriod() }
        binding.periodButton.setOnClickListener { openWorkoutPreview() }
        binding.actionButton.setOnClickListener { continueCurrentPeriod() }
    }

    private fun openWorkoutPreview() {
        // Does nothing when the view model has no current period.
        val period = viewModel.getCurrentPeriod() ?: return
        val intent = Intent(this, AtpWorkoutPreviewActivity::class.java)
            .putExtra(
                "fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD",
                AtpModelUtils.getWorkoutDataFromPeriod(period)
            )
        startActivity(intent)
    }

    /**
     * Does nothing without a current level. The period list is copied into a new ArrayList and put
     * in KeyValueStore for the editor. The level goes in the intent as an Int, and the launcher
     * routes the result to handleEditResult.
     */
    private fun openEditNextPeriod() {
        val currentLevel = viewModel.getCurrentLevel() ?: return
        cacheUtils.put(
            "fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_EDIT_ALL_PERIODS",
            ArrayList(viewModel.getPeriods())
        )
        val intent = Intent(this, AtpEditNextPeriodActivity::class.java)
            .putExtra(
                "fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_EDIT_INITIAL_LEVEL",
                currentLevel.toInt()
            )
        activityResultLauncher.launch(intent)
    }

    /**
     * Uses the visibility of statsRow as the state. If it is visible it is hidden, the arrow turns
     * back to 0° and weekProgress collapses. Otherwise it is shown, the arrow turns to -90°,
     * weekProgress expands and scrollView is asked to bring the row into view.
     */
    private fun toggleLevelSummary() {
        val isExpanded = binding.statsRow.visibility == View.VISIBLE
        binding.statsRow.visibility = if (isExpanded) View.GONE else View.VISIBLE
        binding.dateIcon.animate()
            .rotation(if (isExpanded) 0f else -90f)
            .setDuration(300)
            .start()
        if (isExpanded) binding.weekProgress.collapse() else binding.weekProgress.expand()
        if (!isExpanded) {
            binding.scrollView.requestChildFocus(binding.statsRow, binding.statsRow)
        }
    }

    /**
     * Same toggle pattern as toggleLevelSummary, using the visibility of progressLayout and
     * statusIcon as its arrow, but with no week-progress step.
     */
    private fun toggleDetailedFeedback() {
        val isExpanded = binding.progressLayout.visibility == View.VISIBLE
        binding.progressLayout.visibility = if (isExpanded) View.GONE else View.VISIBLE
        binding.statusIcon.animate()
            .rotation(if (isExpanded) 0f else -90f)
            .setDuration(300)
            .start()
        if (!isExpanded) {
            binding.scrollView.requestChildFocus(binding.progressLayout, binding.progressLayout)
        }
    }

    /**
     * Opens AtpReportActivity, passing the award type as the report mode and the period start date
     * as the report date.
     */
    override fun onAwardClick(periodStartDate: LocalDate, awardType: AwardType) {
        startActivity(
            Intent(this, AtpReportActivity::class.java)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE", awardType)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE", periodStartDate)
        )
    }
}
