package fi.velvotro.polarflow.activity.main.sleep.view

import catalogue.DeviceCatalogue
import io.reactivex.rxjava3.core.Single
import app.binding.SleepActivityBinding
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.sleep.SleepFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepIndexListener
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepRefreshListener
import fi.velvotro.polarflow.activity.main.sleep.SleepScoreShortcutComponent
import fi.velvotro.polarflow.activity.main.sleep.SleepSectorComponent
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditActivity
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages
import fi.velvotro.polarflow.activity.main.sleep.week.SleepWeekGraphViewModel
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubData
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubKey
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.isEdited
import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.device.spec.PolarDeviceFlowAppSpec
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.util.DialogUtils
import fi.velvotro.polarflow.util.infodrawer.InfoCardSelector
import fi.velvotro.polarflow.util.infodrawer.SLPType
import fi.velvotro.polarflow.util.infodrawer.SleepInfo
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import fi.velvotro.polarflow.view.ValueUnitView
import fi.velvotro.polarflow.view.dialog.SleepAmountInfoDialog
import fi.velvotro.polarflow.view.dialog.SleepContinuityInfoDialog
import fi.velvotro.polarflow.view.dialog.SleepPlusStagesInfoDialog
import fi.velvotro.polarflow.view.dialog.SleepScoreInfoDialog
import fi.velvotro.polarflow.view.dialog.SleepStagesInfoDialog
import java.util.ArrayList
import java.util.Locale
import kotlin.math.roundToInt
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import dagger.hilt.android.EntryPointAccessors
import org.joda.time.LocalDate
import sleep.rhythm.SleepFeedbackFormatter
import sleep.rhythm.SleepToggleStatus

class SleepDayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SleepViewBase(context, attrs, defStyleAttr), SleepScoreShortcutComponent, SleepSectorComponent {
    /**
     * Lets basic and plus binding hide the score layout without forcing the stub to inflate just
     * to hide it; reading scoreLayout would trigger inflation.
     */
    private var scoreLayoutInflated = false

    private val binding = SleepActivityBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Inflating the ViewStub replaces it in the hierarchy, so a second findViewById for the stub
     * id would return null; lazy guarantees the inflate happens at most once and sets
     * scoreLayoutInflated as a side effect.
     */
    private val scoreLayout: SleepDayScoreLayout by lazy {
        scoreLayoutInflated = true
        findViewById<ViewStub>(R.id.short_sleep_score_stub).inflate() as SleepDayScoreLayout
    }

    private val hourStr by lazy {
        context.getString(R.string.main_hours_normal)
    }

    private val minuteStr by lazy {
        context.getString(R.string.main_minutes_normal)
    }

    private var sleepData: DetailedSleepData? = null
    private var date: LocalDate? = null
    private var isRecent = false
    private var scrollListener: SleepIndexListener? = null
    private var sleepModeListener: SleepPagerFragment.DayChangeListener? = null
    private var sleepDeleteListener: SleepFragment.SleepDeleteCallback? = null
    private var isSleepPlusStagesSupported: Boolean = false

    private val analyticsProvider: AnalyticsProvider =
        EntryPointAccessors.fromApplication(context, AnalyticsProvider::class.java)

    /**
     * The callable reads the sleepData field at the time of each subscribe, not at construction,
     * so every subscription after bindSleepData sees the newest record. Work runs on the IO
     * scheduler and the result is delivered on the main thread, where the toggles are touched.
     */
    private val dataObservable = Single.fromCallable {
        SleepDataUtils.isSleepPlusStagesMissing(context, sleepData)
    }
        .subscribeOn(Schedulers.get())
        .observeOn(AndroidSchedulers.get())

    private val pageSelector = binding.pageSelector
    private val pagerContainer = binding.dayPagerContainer

    private val dailySummaryView = binding.dailySummary

    private val sleepStagesToggle = binding.toggleLayoutSecondary

    private val sleepScoreToggle = binding.toggleLayoutQuinary

    private val continuityToggle = binding.toggleLayoutSeptenary

    private val regenerationToggle = binding.toggleLayoutQuaternary

    private fun hideToggleInfo() {
        sleepStagesToggle.hideContent()
        sleepScoreToggle.hideContent()
        continuityToggle.hideContent()
        regenerationToggle.hideContent()
    }

    private fun setInfoClickListeners() {
        binding.toggleLayoutSecondary.infoClickListener = View.OnClickListener {
            val context = it.context
            SleepStagesInfoDialog(context).show()
        }
        binding.toggleLayoutPrimary.infoClickListener = View.OnClickListener {
            val context = it.context
            SleepAmountInfoDialog(context).show()
        }
        binding.toggleLayoutQuinary.infoClickListener = View.OnClickListener {
            val context = it.context
            SleepScoreInfoDialog(context).show()
        }
        binding.toggleLayoutSeptenary.infoClickListener = View.OnClickListener {
            val context = it.context
            SleepContinuityInfoDialog(context).show()
        }
        binding.toggleLayoutQuaternary.infoClickListener = View.OnClickListener {
            val context = it.context
            SleepPlusStagesInfoDialog(context).show()
        }
    }

    private fun bindBasicSleepData(sleepData: DetailedSleepData) {
        with(binding) {
            emptyLayout.visibility = View.GONE
            toggleLayoutQuinary.visibility = View.GONE
            toggleLayoutSeptenary.visibility = View.GONE
            dayPagerContainer.visibility = View.GONE
            includedBinding.root.visibility = View.VISIBLE
            actionHub.visibility = View.VISIBLE
            toggleLayoutSecondary.visibility = View.VISIBLE
            toggleLayoutPrimary.visibility = View.VISIBLE
            toggleLayoutTertiary.visibility = View.VISIBLE
            fromToBar.visibility = View.VISIBLE

            fromToBar.data = sleepData

            // Only touch scoreLayout if a stages bind already inflated it, otherwise this read
            // would inflate a view that is then immediately hidden.
            if (scoreLayoutInflated) {
                scoreLayout.visibility = View.GONE
            }
            pageSelector.visibility = View.GONE
            dailySummary.visibility = View.GONE

            // Amount
            toggleLayoutPrimary.isToggleEnabled = false
            scoreSummary.visibility = View.GONE
            scoreDetailsSecondary.visibility = View.GONE

            // Amount graph
            scoreProgressSecondary.visibility = View.GONE
            // Amount avg
            val sleepTimeAverage = sleepData.sleepTimeAverage
            // An average of zero or less means no history, so the average row is hidden instead of
            // showing zero. Multiplying by 60 turns the value into seconds for the formatter, e.g.
            // 7.5 becomes 450 seconds.
            if (sleepTimeAverage > 0) {
                val avg = (sleepTimeAverage * 60).roundToInt()
                val avgText = FormatUtils.formatSecondsToHoursAndMinutesString(avg, context)
                scoreAvgSecondary.avgValue = avgText
                scoreProgressSecondary.setUsualValue(sleepData.scoreSleepTimeBaseline)
            } else {
                scoreAvgSecondary.visibility = View.GONE
            }

            setSleepAmountText(sleepData.sleepSpan)

            // Solidity
            scoreSummaryTertiary.visibility = View.GONE
            scoreProgressSenary.visibility = View.GONE
            scoreProgressTertiary.visibility = View.GONE
            scoreProgressPrimary.visibility = View.GONE

            // Regeneration
            toggleLayoutQuaternary.visibility = View.GONE
            scoreAvgSenary.visibility = View.GONE
            scoreAvgTertiary.visibility = View.GONE
            scoreAvgPrimary.visibility = View.GONE
            scoreAvgQuinary.visibility = View.GONE
            scoreAvgQuaternary.visibility = View.GONE
        }
        // The parameter shadows the field; this checks the field set in bindSleepData, which is
        // assigned before this method runs, so the subscription fires whenever a record is bound.
        if (this.sleepData != null) {
            dataObservable.subscribe { notEnoughSleepData ->
                updateBasicToggles(notEnoughSleepData)
            }
        }
    }

    private fun updateBasicToggles(notEnoughSleepData: Boolean) {
        // Info cards are shown only for today's record; any other date clears all toggle info. The
        // bang assertion relies on the caller having checked the field for null before
        // subscribing.
        if (LocalDate.now() == sleepData!!.date) {
            val sleepInfo = SleepInfo(false, notEnoughSleepData)
            // The returned index is used directly as an SLPType ordinal, so it must stay within
            // SLPType.values() or the lookup throws.
            val index = InfoCardSelector.pickNextInfo(3, sleepInfo)
            when (SLPType.values()[index]) {
                SLPType.WHERE_ARE_MY_SLEEP_STAGES -> {
                    sleepStagesToggle.showInfo(3, index)
                    sleepScoreToggle.hideContent()
                    continuityToggle.hideContent()
                    regenerationToggle.hideContent()
                }
                else -> hideToggleInfo()
            }
        } else {
            hideToggleInfo()
        }
    }

    private fun bindPlusSleepData(sleepData: DetailedSleepData) {
        with(binding) {
            emptyLayout.visibility = View.GONE
            fromToBar.visibility = View.GONE
            includedBinding.root.visibility = View.VISIBLE
            actionHub.visibility = View.VISIBLE

            toggleLayoutSecondary.visibility = View.VISIBLE
            dayPagerContainer.visibility = View.VISIBLE
            toggleLayoutQuinary.visibility = View.VISIBLE
            toggleLayoutPrimary.visibility = View.VISIBLE
            toggleLayoutSeptenary.visibility = View.VISIBLE
            toggleLayoutTertiary.visibility = View.VISIBLE

            toggleLayoutSecondary.resetAll()
            toggleLayoutPrimary.resetAll()
            toggleLayoutQuinary.resetAll()
            toggleLayoutSeptenary.resetAll()
            toggleLayoutQuaternary.resetAll()

            // Same guard as in the basic bind: avoid inflating the stub only to set it GONE.
            if (scoreLayoutInflated) {
                scoreLayout.visibility = View.GONE
            }
            pageSelector.visibility = View.VISIBLE
            dailySummary.visibility = View.VISIBLE

            toggleLayoutQuinary.setHeaderText(R.string.what_can_i_do_better)
            sleepFeedbackText.visibility = View.VISIBLE
            sleepFeedbackText.text =
                SleepFeedbackFormatter.getFeedbackText(sleepData.sleepFeedbackIndex, context)

            if (sleepData.sleepQualityRate >= 0) {
                footerView.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                titleText.text =
                    SleepFeedbackFormatter.getFeedbackTitle(
                        sleepData.sleepFeedbackIndex,
                        context
                    )
            } else {
                footerView.visibility = View.GONE
                titleText.visibility = View.GONE
            }

            // Amount
            toggleLayoutPrimary.isToggleEnabled = false
            scoreSummary.visibility = View.GONE
            scoreDetailsSecondary.visibility = View.GONE
            scoreProgressSecondary.visibility = View.GONE

            setSleepAmountText(sleepData.sleepSpan)

            // Solidity
            toggleLayoutSeptenary.isToggleEnabled = false
            scoreSummaryTertiary.visibility = View.GONE
            scoreProgressSenary.visibility = View.GONE
            scoreProgressTertiary.visibility = View.GONE
            scoreProgressPrimary.visibility = View.GONE

            setLongInterruptionsText(sleepData.longInterruptionsDuration, sleepData.sleepSpan)
            setContinuityText(sleepData.sleepContinuity)
            setTimeSleptText(sleepData.timeSleptDuration, sleepData.sleepSpan)

            // Regeneration
            toggleLayoutQuaternary.visibility = View.GONE

            scoreAvgSecondary.visibility = View.GONE
            scoreAvgSenary.visibility = View.GONE
            scoreAvgTertiary.visibility = View.GONE
            scoreAvgPrimary.visibility = View.GONE
            scoreAvgQuinary.visibility = View.GONE
            scoreAvgQuaternary.visibility = View.GONE
        }
        if (this.sleepData != null) {
            dataObservable.subscribe { notEnoughSleepData ->
                updateBasicToggles(notEnoughSleepData)
            }
        }
    }

    private fun updateStagesToggles(notEnoughSleepData: Boolean) {
        if (LocalDate.now() == sleepData!!.date) {
            // Unknown sleep time is passed into card selection only for stages data; the basic
            // path always passes false.
            val unknownSleepDuration = sleepData!!.unknownSleepDuration > 0
            val sleepInfo = SleepInfo(unknownSleepDuration, notEnoughSleepData)
            val index = InfoCardSelector.pickNextInfo(3, sleepInfo)
            // Each case shows the card on the one toggle that owns the topic and clears the other
            // three, so at most one info card is visible at a time.
            when (SLPType.values()[index]) {
                SLPType.WHERE_ARE_MY_SLEEP_STAGES,
                SLPType.WHAT_DOES_SLEEP_STRUCTURE_MEAN,
                SLPType.HOW_CAN_I_LEARN_MORE,
                SLPType.WHAT_IS_SLEEP_CYCLE,
                SLPType.WHAT_IS_GRAY_BLOCK_AMONG_MY_SLEEP_STAGES,
                SLPType.HOW_SHOULD_WEAR_MY_WATCH -> {
                    sleepStagesToggle.showInfo(3, index)
                    sleepScoreToggle.hideContent()
                    continuityToggle.hideContent()
                    regenerationToggle.hideContent()
                }
                SLPType.WHAT_IS_SLEEP_SCORE -> {
                    sleepScoreToggle.showInfo(3, index)
                    sleepStagesToggle.hideContent()
                    continuityToggle.hideContent()
                    regenerationToggle.hideContent()
                }
                SLPType.WHEN_IS_AN_INTERRUPTION_CONSIDER_LONG,
                SLPType.WHAT_SHOULD_I_KNOW_ABOUT_SLEEP_CONTINUITY -> {
                    continuityToggle.showInfo(3, index)
                    sleepStagesToggle.hideContent()
                    sleepScoreToggle.hideContent()
                    regenerationToggle.hideContent()
                }
                SLPType.WHAT_IS_SLEEP_REGENERATION,
                SLPType.WHY_IS_REM_SLEEP_IMPORTANT,
                SLPType.WHY_IS_DEEP_SLEEP_IMPORTANT -> {
                    regenerationToggle.showInfo(3, index)
                    sleepStagesToggle.hideContent()
                    sleepScoreToggle.hideContent()
                    continuityToggle.hideContent()
                }
                else -> hideToggleInfo()
            }
        } else {
            hideToggleInfo()
        }
    }

    private fun bindStagesSleepData(sleepData: DetailedSleepData) {
        // Info dialog listeners are set only on the stages path, so the info buttons open dialogs
        // only after a stages record has been bound.
        setInfoClickListeners()
        with(binding) {
            emptyLayout.visibility = View.GONE
            fromToBar.visibility = View.GONE
            includedBinding.root.visibility = View.VISIBLE
            actionHub.visibility = View.VISIBLE

            toggleLayoutSecondary.visibility = View.VISIBLE
            dayPagerContainer.visibility = View.VISIBLE
            toggleLayoutQuinary.visibility = View.VISIBLE
            toggleLayoutPrimary.visibility = View.VISIBLE
            toggleLayoutSeptenary.visibility = View.VISIBLE
            toggleLayoutQuaternary.visibility = View.VISIBLE
            toggleLayoutTertiary.visibility = View.VISIBLE

            sleepFeedbackText.visibility = View.GONE
            footerView.visibility = View.GONE
            titleText.visibility = View.GONE

            pageSelector.visibility = View.VISIBLE
            dailySummary.visibility = View.VISIBLE
            toggleLayoutQuinary.setHeaderText(R.string.sleep_stages_short)
            // Stages data is the only path that reads scoreLayout unconditionally, so the stub is
            // inflated on the first stages bind.
            scoreLayout.visibility = View.VISIBLE
            scoreLayout.setData(sleepData)
            scoreLayout.setShortcutListener(this@SleepDayLayout)

            // Amount
            toggleLayoutPrimary.isToggleEnabled = true
            scoreSummary.visibility = View.VISIBLE
            scoreDetailsSecondary.visibility = View.VISIBLE
            // Amount graph
            scoreProgressSecondary.visibility = View.VISIBLE

            // Solidity
            toggleLayoutSeptenary.isToggleEnabled = true
            scoreSummaryTertiary.visibility = View.VISIBLE
            scoreProgressSenary.visibility = View.VISIBLE
            scoreProgressTertiary.visibility = View.VISIBLE
            scoreProgressPrimary.visibility = View.VISIBLE

            // Regeneration
            toggleLayoutQuaternary.visibility = View.VISIBLE

            scoreSummary.setOnClickListener {
                this@SleepDayLayout.injectSleepScoreShortcut(SleepScoreShortcut.SCORE)
            }

            scoreSummaryTertiary.setOnClickListener {
                this@SleepDayLayout.injectSleepScoreShortcut(SleepScoreShortcut.SCORE)
            }

            scoreSummarySecondary.setOnClickListener {
                this@SleepDayLayout.injectSleepScoreShortcut(SleepScoreShortcut.SCORE)
            }

            // Upper and lower texts come from the group score and its baseline; the lower label
            // compares today against the usual value.
            scoreSummary.upperText = SleepDayScoreLayout.getAmountUpperStatusTextString(sleepData.scoreGroupDuration)
            scoreSummary.lowerText = SleepDayScoreLayout.getScale5ToolbarMinLabelString(sleepData.scoreGroupDuration, sleepData.scoreSleepTimeBaseline)

            scoreProgressSecondary.setProgressValue(sleepData.scoreGroupDuration)

            val sleepTimeAverage = sleepData.sleepTimeAverage
            if (sleepTimeAverage > 0) {
                val avg = (sleepTimeAverage * 60).roundToInt()
                val avgText = FormatUtils.formatSecondsToHoursAndMinutesString(avg, context)
                scoreAvgSecondary.avgValue = avgText
                scoreProgressSecondary.setUsualValue(sleepData.scoreSleepTimeBaseline)
            } else {
                scoreAvgSecondary.visibility = View.GONE
            }

            setSleepAmountText(sleepData.sleepSpan)

            // Solidity
            scoreSummaryTertiary.upperText = SleepDayScoreLayout.getSolidityUpperStatusTextString(sleepData.scoreGroupSolidity)
            scoreSummaryTertiary.lowerText = SleepDayScoreLayout.getScale5ToolbarMinLabelString(
                sleepData.scoreGroupSolidity,
                sleepData.scoreGroupSolidityBaseline
            )

            setLongInterruptionsText(sleepData.longInterruptionsDuration, sleepData.sleepSpan)

            scoreProgressSenary.setProgressValue(sleepData.scoreTimeLongInterruptions)

            if (sleepData.sleepTimeLongInterruptionsAverage > 0) {
                val avg = (sleepData.sleepTimeLongInterruptionsAverage * 60).roundToInt()
                val avgText = FormatUtils.formatSecondsToHoursAndMinutesString(avg, context)
                scoreAvgSenary.avgValue = avgText
            } else {
                scoreAvgSenary.visibility = View.GONE
            }
            scoreProgressSenary.setUsualValue(sleepData.scoreTimeLongInterruptionsBaseline)

            // Continuity
            setContinuityText(sleepData.sleepContinuity)
            scoreProgressTertiary.setProgressValue(sleepData.scoreContinuity)

            if (sleepData.sleepContinuityAverage > 0) {
                // Continuity is shown with one decimal on a five point scale in the user's locale,
                // e.g. 3.25 gives 3.3/5, or 3,3/5 in comma locales.
                val avg = String.format(Locale.getDefault(), "%.1f", sleepData.sleepContinuityAverage)
                scoreAvgTertiary.avgValue = "$avg/5"
            } else {
                scoreAvgTertiary.visibility = View.GONE
            }
            scoreProgressTertiary.setUsualValue(sleepData.scoreContinuityBaseline)

            // Efficiency
            setTimeSleptText(sleepData.timeSleptDuration, sleepData.sleepSpan)
            if (sleepData.sleepEfficiencyAverage > 0) {
                val avg = sleepData.sleepEfficiencyAverage.roundToInt()
                scoreAvgPrimary.avgValue = "$avg%"
            } else {
                scoreAvgPrimary.visibility = View.GONE
            }
            scoreProgressPrimary.setUsualValue(sleepData.scoreEfficiencyBaseline)
            scoreProgressPrimary.setProgressValue(sleepData.scoreEfficiency)

            // Regeneration
            scoreSummarySecondary.upperText = SleepDayScoreLayout.getRegenerationUpperStatusTextString(
                sleepData.scoreGroupRefresh
            )
            scoreSummarySecondary.lowerText =
                SleepDayScoreLayout.getScale5ToolbarMinLabelString(
                    sleepData.scoreGroupRefresh,
                    sleepData.scoreGroupRefreshBaseline
                )

            // REM share is the REM seconds over the sleep span as a rounded percent, e.g. 5400 of
            // 27000 seconds gives 20%. A zero span divides a float by zero and gives a non-numeric
            // string.
            scoreValueQuinary.setValueText(
                ValueUnitView.ContentItem(((sleepData.remSleepDuration.toFloat() / sleepData.sleepSpan * 100).roundToInt()).toString(), "%")
            )

            val rem = SleepGraphDrawer.getHoursAndMinutesRoundedFromSeconds(sleepData.remSleepDuration)
            scoreValueQuinary.setValueExtraText("(${rem.first}$hourStr ${rem.second}$minuteStr)")
            if (sleepData.scoreRemPercentAverage > 0) {
                val avg = sleepData.scoreRemPercentAverage.roundToInt()
                scoreAvgQuinary.avgValue = "$avg%"
            } else {
                scoreAvgQuinary.visibility = View.GONE
            }

            scoreProgressQuinary.setUsualValue(sleepData.scoreRemBaseline)
            scoreProgressQuinary.setProgressValue(sleepData.scoreRem)

            // Deep sleep share uses the same formula as REM, e.g. 4050 of 27000 seconds gives 15%.
            scoreValueQuaternary.setValueText(ValueUnitView.ContentItem(((sleepData.deepSleepDuration.toFloat() / sleepData.sleepSpan * 100).roundToInt()).toString(), "%"))

            val deep = SleepGraphDrawer.getHoursAndMinutesRoundedFromSeconds(sleepData.deepSleepDuration)
            scoreValueQuaternary.setValueExtraText("(${deep.first}$hourStr ${deep.second}$minuteStr)")

            if (sleepData.scoreN3PercentAverage > 0) {
                val avg = sleepData.scoreN3PercentAverage.roundToInt()
                scoreAvgQuaternary.avgValue = "$avg%"
            } else {
                scoreAvgQuaternary.visibility = View.GONE
            }

            scoreProgressQuaternary.setUsualValue(sleepData.scoreN3Baseline)
            scoreProgressQuaternary.setProgressValue(sleepData.scoreN3)
        }
        if (this.sleepData != null) {
            dataObservable.subscribe { notEnoughSleepData ->
                updateStagesToggles(notEnoughSleepData)
            }
        }
    }

    private fun showEmptyLayout() {

        binding.toggleLayoutSecondary.visibility = View.GONE

        binding.dayPagerContainer.visibility = View.GONE

        binding.toggleLayoutQuinary.visibility = View.GONE
        binding.toggleLayoutPrimary.visibility = View.GONE
        binding.toggleLayoutSeptenary.visibility = View.GONE
        binding.toggleLayoutQuaternary.visibility = View.GONE
        binding.toggleLayoutTertiary.visibility = View.GONE
        // An array holding a single null clears the totals for a day without a record.
        dailySummaryView.bindTotals(SleepTotals(arrayOf(null)))
        binding.apply {
            actionHub.visibility = View.VISIBLE
            includedBinding.root.visibility = View.VISIBLE
            emptyLayout.apply {
                updateSleepPlusText(this@SleepDayLayout.isSleepPlusStagesSupported)
                setAddSleepVisible(isRecent)
                date?.let {
                    // The empty layout shows the date only when one has been bound; before any
                    // bind, date is null and the date is skipped.
                    bindSleepDate(it, 0)
                }
                visibility = View.VISIBLE
            }
        }
    }

    override fun initPages(listener: SleepViewBase.PagesListener, sleepViewPages: SleepViewPages) {
        pageSelector.setListener(SleepPageSelectionListener(listener, sleepViewPages))
        setPages(sleepViewPages)
    }

    init {
        orientation = VERTICAL

        pagerContainer.setSectorSelectedListener(this)
        dailySummaryView.setSectorSelectedListener(this)
    }

    override fun bindSleepDataArray(
        data: Array<DetailedSleepData>,
        firstDate: LocalDate,
        selectedSleepIndex: Int,
        deviceCatalogue: DeviceCatalogue
    ) {
        // The day layout shows one record, so only the first element is used; selectedSleepIndex
        // is ignored and an empty array throws.
        bindSleepData(data[0], firstDate, deviceCatalogue)
    }

    override val sleepRating: Int
        get() = binding.feelingAndNotes.selectedFeeling

    override fun setIsSleepPlusStagesSupported(isSleepPlusStagesSupported: Boolean) {
        this.isSleepPlusStagesSupported = isSleepPlusStagesSupported
    }

    override fun setPages(sleepViewPages: SleepViewPages) {
        currentPages = sleepViewPages
        pageSelector.setSelection(currentPages.pageIndex)
        // Sectors are selectable everywhere except page 0.
        dailySummaryView.setSelectable(currentPages.pageIndex != 0)
        if (currentPages.pageIndex != 0) {
            updateSectorSelection()
        }
        pagerContainer.setPage(currentPages.pageIndex)
    }

    override fun setRatingChangedListener(ratingChangedListener: SleepRefreshListener) {
        binding.feelingAndNotes.setRatingChangedListener(ratingChangedListener)
    }

    override fun setSleepDeleteNotifier(sleepDeleteNotifier: SleepFragment.SleepDeleteCallback) {
        sleepDeleteListener = sleepDeleteNotifier
    }

    override fun setSleepModeNotifier(modeNotifier: SleepPagerFragment.DayChangeListener?) {
        sleepModeListener = modeNotifier
    }

    override fun setSleepScrollListener(listener: SleepIndexListener) {
        scrollListener = listener
    }

    override fun setToggleViewStates(status: SleepToggleStatus) {
        toggleVisibilityStatus = status
        binding.apply {
            toggleLayoutPrimary.isExpanded = status.isAmountExpanded()
            toggleLayoutSeptenary.isExpanded = status.isSolidityExpanded()
            toggleLayoutQuaternary.isExpanded = status.isRegenerationExpanded()
            toggleLayoutTertiary.isExpanded = status.isFeelingExpanded()
        }
    }

    override fun setWeekGraphViewModel(viewModel: SleepWeekGraphViewModel) {
        // Not used for sleep day layout
        Logger.error("SleepDayLayout", "setWeekGraphViewModel should not be called for sleep day layout!")
    }

    private fun bindSleepData(
        sleepData: DetailedSleepData?,
        linkedSleepDate: LocalDate,
        devices: DeviceCatalogue
    ) {
        // Records within the last seven days, counting back from today, can be edited, deleted or
        // added; older ones show the actions disabled.
        isRecent = linkedSleepDate >= LocalDate.now().minusDays(7)
        date = linkedSleepDate
        this.sleepData = sleepData
        binding.includedBinding.dateText.text =
            dateTimeFormats.formatDate(linkedSleepDate)
        // Runs after sleepData is assigned so the edit and delete actions see the current record;
        // with no record only the list action is added.
        setupActionHub()

        // A null record shows the empty layout, while a non-null but empty record leaves the
        // previous views as they were.
        sleepData?.let { sleepData ->
            if (sleepData.isNotEmpty()) {
                val device = devices.getDeviceSpec(sleepData.recordingDeviceModel)
                binding.includedBinding.deviceText.text =
                    if (device.isPublishedDevice && device !is PolarDeviceFlowAppSpec)
                        devices.getDeviceSpec(sleepData.recordingDeviceModel).marketingName
                    else
                        ""
                binding.includedBinding.editedText.visibility =
                    if (sleepData.isEdited()) View.VISIBLE else View.GONE

                when (sleepData.getSleepDataType()) {
                    DetailedSleepDataType.STAGES -> bindStagesSleepData(sleepData)
                    DetailedSleepDataType.PLUS -> bindPlusSleepData(sleepData)
                    else -> bindBasicSleepData(sleepData)
                }
                setToggleListeners()
                pagerContainer.setData(sleepData)
                dailySummaryView.bindTotals(SleepTotals(arrayOf(sleepData)))

                // Feeling selection is posted so it runs after the view has been laid out.
                binding.feelingAndNotes.post {
                    binding.feelingAndNotes.selectFeeling(sleepData.sleepQualityRate, true)
                    binding.feelingAndNotes.refresh()
                }
                // The switch shows the inverse of the stored do-not-ask-again flag, and each
                // change writes the inverse back.
                binding.toggleSwitch.isChecked =
                    !UserDataRepository.getInstance().isSleepRatingDoNotAskAgain
                binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    binding.toggleSwitch.isChecked = isChecked
                    UserDataRepository.getInstance().setSleepRatingDoNotAskAgain(!isChecked)
                }

                this@SleepDayLayout.updateSectorSelection()
            }
        } ?: showEmptyLayout()
    }

    private fun updateSectorSelection() {
        // Page 1 resets the selection to NONE first, then selects LIGHT for HR sleep or SLEEP
        // otherwise, so the selection is always re-applied even if the sector was already
        // selected.
        if (currentPages.pageIndex == 1) {
            sleepData?.let {
                injectSleepSector(SleepSector.NONE)
                injectSleepSector(if (it.isHrSleepSupported()) SleepSector.LIGHT else SleepSector.SLEEP)
            }
        }
    }

    private fun setupActionHub() {
        val actions = ArrayList<ActionHubData>()
        actions.add(ActionHubData(ActionHubKey.LIST, context.getString(R.string.list_view), { v -> onActionHubListClick(v) }))
        sleepData?.let {
            actions.add(ActionHubData(ActionHubKey.EDIT, context.getString(R.string.edit), { v -> onActionHubEditClick(it, v) }, isRecent))
            actions.add(ActionHubData(ActionHubKey.DELETE, context.getString(R.string.delete_recording), { v -> onActionHubDeleteClick(it, v) }, isRecent))
        }
        binding.actionHub.actions = actions
    }

    private fun onActionHubListClick(v: View) {
        val dateVal = this.date
        if (dateVal != null) {
            val modeNotifier = sleepModeListener
            // Without a listener, the list action opens the main activity with the sleep view
            // requested instead of switching the mode in place.
            if (modeNotifier != null) {
                // Switch the sleep view to week mode for the shown date
                modeNotifier.onDayChanged(1, dateVal)
            } else {
                val sleepIntent = Intent(context, MainActivity::class.java)
                sleepIntent.putExtra(SleepPagerFragment.EXTRA_OPEN_SLEEP, true)
                context.startActivity(sleepIntent)
            }
        }
    }

    private fun onActionHubEditClick(sleepData: DetailedSleepData, v: View) {
        val sleepEditIntent = Intent(context, SleepEditActivity::class.java)
        sleepEditIntent.putExtra("extra_sleep_edit_date", sleepData.date)
        context.startActivity(sleepEditIntent)
    }

    private fun onActionHubDeleteClick(sleepData: DetailedSleepData, v: View) {
        DialogUtils.createAlertDialog(
            { _, _ -> onDeleteConfirmed(sleepData) }, context, 5
        ).show()
    }

    private fun onDeleteConfirmed(sleepData: DetailedSleepData) {
        analyticsProvider.getAnalytics().logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_DELETE_CONFIRMED)
        sleepDeleteListener?.onSleepDeleted(sleepData.date)
    }

    override fun injectSleepSector(sector: SleepSector) {
        dailySummaryView.setSectorSelection(sector)
        pagerContainer.setSectorSelected(sector)
    }

    private fun setToggleListeners() {
        binding.apply {
            toggleLayoutPrimary.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
                override fun onExpandedChanged(isExpanded: Boolean) {
                    toggleVisibilityStatus.setAmountExpanded(isExpanded)
                    toggleVisibilityStatusListener?.onSleepDataSelected(
                        toggleVisibilityStatus
                    )
                }
            })
            toggleLayoutSeptenary.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
                override fun onExpandedChanged(isExpanded: Boolean) {
                    toggleVisibilityStatus.setSolidityExpanded(isExpanded)
                    toggleVisibilityStatusListener?.onSleepDataSelected(
                        toggleVisibilityStatus
                    )
                }
            })
            toggleLayoutQuaternary.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
                override fun onExpandedChanged(isExpanded: Boolean) {
                    toggleVisibilityStatus.setRegenerationExpanded(isExpanded)
                    toggleVisibilityStatusListener?.onSleepDataSelected(
                        toggleVisibilityStatus
                    )
                }
            })
            toggleLayoutTertiary.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
                override fun onExpandedChanged(isExpanded: Boolean) {
                    toggleVisibilityStatus.setFeelingExpanded(isExpanded)
                    toggleVisibilityStatusListener?.onSleepDataSelected(
                        toggleVisibilityStatus
                    )
                }
            })
        }
    }

    private fun setTimeSleptText(timeSleptDuration: Int, sleepSpan: Int) {
        val timeSlept = SleepGraphDrawer.getHoursAndMinutesRoundedFromSeconds(timeSleptDuration)
        // The percent of the sleep span actually slept, e.g. 25200 of 28800 seconds gives 88%.
        val percent = (timeSleptDuration.toFloat() / sleepSpan * 100).roundToInt()
        binding.scoreValuePrimary.setValueText(
            ValueUnitView.ContentItem(percent.toString(), "%")
        )
        binding.scoreValuePrimary.setValueExtraText("(${timeSlept.first}$hourStr ${timeSlept.second}$minuteStr)")
    }

    private fun setLongInterruptionsText(longInterruptions: Int, sleepSpan: Int) {
        val timeLongInterruptions = SleepGraphDrawer.getHoursAndMinutesRoundedFromSeconds(longInterruptions)
        // The hours unit is left out when the duration is under one hour, e.g. 2700 seconds shows
        // only 45 min.
        if (timeLongInterruptions.first!! > 0) {
            binding.scoreValueSenary.setValueText(
                ValueUnitView.ContentItem(timeLongInterruptions.first.toString(), "$hourStr "),
                ValueUnitView.ContentItem(timeLongInterruptions.second.toString(), minuteStr)
            )
        } else {
            binding.scoreValueSenary.setValueText(
                ValueUnitView.ContentItem(timeLongInterruptions.second.toString(), minuteStr)
            )
        }
        // The percent of the sleep span spent in long interruptions, e.g. 1800 of 28800 seconds
        // gives 6%.
        val percent = (longInterruptions.toFloat() / sleepSpan * 100).roundToInt()
        binding.scoreValueSenary.setValueExtraText("($percent%)")
    }

    private fun setContinuityText(sleepScale: Double) {
        binding.scoreValueTertiary.setValueText(
            ValueUnitView.ContentItem(String.format(Locale.getDefault(), "%.1f", sleepScale), "/5")
        )
    }

    private fun setSleepAmountText(sleepSpan: Int) {
        val sleepAmount = SleepGraphDrawer.getHoursAndMinutesRoundedFromSeconds(sleepSpan)
        binding.scoreValueSecondary.setValueText(
            ValueUnitView.ContentItem(sleepAmount.first.toString(), hourStr),
            ValueUnitView.ContentItem(sleepAmount.second.toString(), minuteStr)
        )
    }

    override fun injectSleepScoreShortcut(shortcut: SleepScoreShortcut) {
        val sleepIndex = Rect()
        // Each shortcut maps the top of its toggle into this layout's coordinates so the scroll
        // listener can scroll to it; SCORE goes to the quinary toggle.
        val positionY: Int = when (shortcut) {
            SleepScoreShortcut.AMOUNT -> {
                val linearLayout = binding.toggleLayoutPrimary
                linearLayout.getDrawingRect(sleepIndex)
                offsetDescendantRectToMyCoords(linearLayout, sleepIndex)
                sleepIndex.top
            }
            SleepScoreShortcut.SOLIDITY -> {
                val linearLayout = binding.toggleLayoutSeptenary
                linearLayout.getDrawingRect(sleepIndex)
                offsetDescendantRectToMyCoords(linearLayout, sleepIndex)
                sleepIndex.top
            }
            SleepScoreShortcut.REGENERATION -> {
                val linearLayout = binding.toggleLayoutQuaternary
                linearLayout.getDrawingRect(sleepIndex)
                offsetDescendantRectToMyCoords(linearLayout, sleepIndex)
                sleepIndex.top
            }
            SleepScoreShortcut.SCORE -> {
                val linearLayout = binding.toggleLayoutQuinary
                linearLayout.getDrawingRect(sleepIndex)
                offsetDescendantRectToMyCoords(linearLayout, sleepIndex)
                sleepIndex.top
            }
        }
        scrollListener?.onSleepIndexChanged(positionY)
    }

    override fun setToggleLayoutTransitions(useLayoutTransitions: Boolean) {
        if (useLayoutTransitions) {
            pagerContainer.enableLayoutTransitions()
            binding.apply {
                // Existing transitions are kept, so repeated enabling does not replace animators
                // already attached.
                if (toggleLayoutPrimary.layoutTransition == null) {
                    toggleLayoutPrimary.layoutTransition = LayoutTransition()
                }
                if (toggleLayoutSeptenary.layoutTransition == null) {
                    toggleLayoutSeptenary.layoutTransition = LayoutTransition()
                }
                if (toggleLayoutQuaternary.layoutTransition == null) {
                    toggleLayoutQuaternary.layoutTransition = LayoutTransition()
                }
                if (toggleLayoutTertiary.layoutTransition == null) {
                    toggleLayoutTertiary.layoutTransition = LayoutTransition()
                }
            }
        } else {
            pagerContainer.disableLayoutTransitions()
            binding.apply {
                toggleLayoutPrimary.layoutTransition = null
                toggleLayoutSeptenary.layoutTransition = null
                toggleLayoutQuaternary.layoutTransition = null
                toggleLayoutTertiary.layoutTransition = null
            }
        }
    }

    private class SleepPageSelectionListener(private val listener: SleepViewBase.PagesListener, private val pages: SleepViewPages) : PageSelector.PageSelectedListener {

        override fun onPageSelected(pageIndex: Int) {
            // The pages value is copied with the new index and passed on; the stored pages stay
            // unchanged, so later selections copy from the pages given at creation.
            listener.onPagesChanged(pages.copy(pageIndex = pageIndex))
        }
    }

    interface AnalyticsProvider {
        fun getAnalytics(): Analytics
    }
}
