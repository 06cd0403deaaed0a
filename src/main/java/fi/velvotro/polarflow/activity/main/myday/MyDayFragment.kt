/*
 * Shows one day's cards as a Compose screen inside a parent fragment and turns the screen's
 * callbacks into navigation and view-model updates. The date is stored as a serializable argument
 * by newInstance, read back through dateArgument, and used both for the header text and for the
 * view-model load in onViewCreated. The view model belongs to the parent fragment, so every page
 * under the same parent shares one instance. Most callbacks start an activity, sometimes after
 * logging an analytics event, while the device callbacks go to the injected shared device
 * listener. resumedState is switched in onResume and onPause so the composed screen can react to
 * whether this page is in the foreground.
 */
package fi.velvotro.polarflow.activity.main.myday

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.binding.CardComposeBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupActivity
import fi.velvotro.polarflow.activity.main.ecg.EcgAnalysisActivity
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions.ButtonActionType
import fi.velvotro.polarflow.activity.main.myday.compose.screen.MyDayScreen
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsActivity
import fi.velvotro.polarflow.activity.main.spo2.Spo2Activity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpArchivedProgramSummaryActivity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpReportActivity
import fi.velvotro.polarflow.activity.main.training.tests.TestResultActivity
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.blog_data.BlogUtils
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.device.DeviceInformation
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.util.BrowserLauncher
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timeutil.DateFormatter

/**
 * Create instances through newInstance. A bare constructor leaves the arguments unset, and the
 * first read of dateArgument then throws from requireArguments.
 */
class MyDayFragment : HiltMyDayFragment(), MyDayItemListener {
    /**
     * Owned by the parent fragment rather than this one, so this fragment must be nested.
     * requireParentFragment throws on first access otherwise, and state set here is visible to
     * sibling pages.
     */
    private val viewModel: MyDayViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** Whether the fragment is currently resumed; observed by the screen. */
    private var resumedState = mutableStateOf(false)
    /**
     * Non-null only between onCreateView and onDestroyView. The callbacks that use binding!!
     * (ItemAction and setComposeState) throw if they are invoked outside that window.
     */
    private var binding: CardComposeBinding? = null

    @Inject lateinit var sharedMyDayDeviceItemListener: SharedMyDayDeviceItemListener

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var formats: DateFormatter

    /**
     * Read from the arguments on every access rather than cached. The cast assumes the value was
     * stored as a LocalDate, as newInstance does.
     */
    private val dateArgument: LocalDate
        get() = requireArguments().getSerializable(DATE) as LocalDate

    override fun showDate(date: LocalDate) {
        requireContext().startActivity(PreviewMyDayDataActivity.createIntent(requireContext(), date, MyDayDataType.SLEEP_TIME))
    }

    override fun onDateChanged(weekStartDate: LocalDate) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MY_DAY_ATP_WEEK_AWARD_CLICK)
        // The report mode and week start date travel as extras under fully qualified string keys,
        // which the receiving activity must read with the same keys.
        val intent = Intent(requireContext(), AtpReportActivity::class.java)
            .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE", AwardType.WEEK)
            .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE", weekStartDate)
        requireContext().startActivity(intent)
    }

    override fun showInitialDate(date: LocalDate) {
        requireContext().startActivity(
            PreviewMyDayDataActivity.createIntent(
                requireContext(),
                date,
                MyDayDataType.DAILY_ACTIVITY,
                UserDataRepository.getInstance().activityDetailModeDay
            )
        )
    }

    override fun showMonthDate(localDate: LocalDate) {
        val intent = CardioLoadBuildupActivity.createIntent(requireContext(), localDate)
        requireContext().startActivity(intent)
    }

    override fun showMessage(programUUID: String) {
        val intent = Intent(requireContext(), AtpArchivedProgramSummaryActivity::class.java)
            .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_UUID", programUUID)
        requireContext().startActivity(intent)
    }

    /**
     * Only marks the auto-detected info as shown in the view model; no reload is started here.
     */
    override fun refreshWeek() {
        viewModel.markAutoDetectedInfoShown()
    }

    /**
     * Always reloads the fragment's own argument date, not a date supplied by the screen.
     */
    override fun refreshData() {
        viewModel.loadData(dateArgument)
    }

    override fun onDeviceClicked(deviceInformation: DeviceInformation) {
        sharedMyDayDeviceItemListener.onDeviceStopRecording(this, deviceInformation)
    }

    override fun onAtpWeekStatusClick() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MY_DAY_ATP_WEEK_STATUS_CLICK)
        val intent = Intent(requireContext(), PreviewMyDayDataActivity::class.java)
            .putExtra("preview_my_day_data_type", MyDayDataType.ATP_PROGRAM_STATUS)
        requireContext().startActivity(intent)
    }

    /**
     * Checked in order, and only one branch runs. An action type that matches none of the four
     * cases is silently ignored.
     */
    override fun onCardTypeSelected(buttonActionType: ButtonActionType) {
        if (buttonActionType == ButtonActionType.ShowMessageAction) {
            viewModel.createFirstTarget(context?.getString(R.string.atp_available_programs_title))
        } else if (buttonActionType == ButtonActionType.ShowDefaultOnboardingAction) {
            viewModel.setOnBoardingState(MyDayOnBoardingState.DEFAULT_MESSAGE)
        } else if (buttonActionType == ButtonActionType.OpenSettingsAction) {
            // The onboarding is marked as shown before settings opens, so it is already recorded
            // when the user returns.
            viewModel.markOnBoardingShown()
            startActivity(Intent(requireContext(), MyDaySettingsActivity::class.java))
        } else if (buttonActionType is ButtonActionType.ItemAction) {
            // The level is recorded before the browser launch, so it is stored even if no browser
            // can open the page.
            viewModel.setCardioLoadLevelShown(buttonActionType.level)
            BrowserLauncher.launchBrowserOrShowError(binding!!.root) { this.openCardioLoadSupportPage() }
        }
    }

    override fun showJumpTest(naturalKey: String, jumpTestType: JumpTestType) {
        requireContext().startActivity(TestResultActivity.createJumpTestIntent(requireContext(), naturalKey, jumpTestType))
    }

    override fun openDay(date: LocalDate) {
        requireContext().startActivity(PreviewMyDayDataActivity.createIntent(requireContext(), date, MyDayDataType.NIGHTLY_RECHARGE))
    }

    override fun showWeekStartingAt(dateTime: DateTime, startDayOfWeek: StartDayOfWeek) {
        launchTrainingAnalysis(dateTime, startDayOfWeek)
    }

    override fun showTest(naturalKey: String, testResultType: TestResultType) {
        requireContext().startActivity(TestResultActivity.createIntent(requireContext(), naturalKey, testResultType))
    }

    override fun showDayDetails(date: LocalDate) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_DIARY_CARD)
        requireContext().startActivity(PreviewMyDayDataActivity.createIntent(requireContext(), date, MyDayDataType.SLEEP_SKIN_TEMPERATURE))
    }

    /**
     * A state change is forwarded to the shared listener's long-click handling, and a refresh
     * (below) to its click handling. The refresh call also passes this fragment.
     */
    override fun onDeviceStateChanged(deviceState: DeviceInformation.DeviceState) {
        sharedMyDayDeviceItemListener.handleDeviceLongClick(deviceState)
    }

    override fun onDeviceStateRefreshed(deviceState: DeviceInformation.DeviceState) {
        sharedMyDayDeviceItemListener.handleDeviceClick(this, deviceState)
    }

    override fun showDate(dateTime: DateTime) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SPO2_DIARY_CARD)
        requireContext().startActivity(
            Spo2Activity.createIntent(requireContext(), dateTime, resultDiaryMode = true).apply {
                // Plain assignment replaces any flags createIntent may already have set, rather
                // than adding to them.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        )
    }

    override fun onReload() {
        // The intent is built with the nullable context but started with requireContext, which
        // throws if the fragment is detached.
        val intent = Intent(context, PreviewMyDayDataActivity::class.java)
            .putExtra("preview_my_day_data_type", MyDayDataType.BLOG)
        requireContext().startActivity(intent)
    }

    override fun setComposeState(blogItem: MyDayBlogItem) {
        // Uses the same browser launcher as the cardio-load page. binding must be non-null at this
        // point.
        BrowserLauncher.launchBrowserOrShowError(binding!!.root) { openBlogPage(blogItem) }
    }

    override fun showWeekOfTimestamp(timestamp: Long, dateTime: DateTime, startDayOfWeek: StartDayOfWeek) {
        val intent = TrainingTargetPagerActivity.createIntent(requireContext(), timestamp, dateTime, startDayOfWeek)
        // Assignment overwrites any flags from createIntent. NEW_TASK is the only flag that
        // remains.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        requireContext().startActivity(intent)
    }

    override fun showViewDate(date: LocalDate) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_BOOST_FROM_SLEEP)
        requireContext().startActivity(PreviewMyDayDataActivity.createIntent(requireContext(), date, MyDayDataType.ALERTNESS))
    }

    override fun showDailyActivity(date: LocalDate) {
        // Fixes the detail mode at 0 both as an argument and as an explicit extra. showInitialDate
        // instead passes the repository's activityDetailModeDay.
        val intent = PreviewMyDayDataActivity.createIntent(requireContext(), date, MyDayDataType.DAILY_ACTIVITY, 0)
        intent.putExtra("daily_activity_detail_mode", 0)
        requireContext().startActivity(intent)
    }

    override fun showDateTimeDetails(dateTime: DateTime) {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_DIARY_CARD)
        requireContext().startActivity(
            EcgAnalysisActivity.newIntent(requireContext(), dateTime, diaryMode = true).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        )
    }

    override fun showWeekFrom(dateTime: DateTime, startDayOfWeek: StartDayOfWeek) {
        launchTrainingAnalysis(dateTime, startDayOfWeek)
    }

    /**
     * Registers for the options menu and builds the view. The ComposeView's composition is
     * disposed when the view tree's lifecycle is destroyed, so it follows the view's lifetime and
     * not the fragment's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val myDayBinding = CardComposeBinding.inflate(inflater, container, false)

        myDayBinding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The fragment passes itself as the item listener, so every card interaction comes
                // back through the overrides above.
                MyDayScreen(viewModel, dateArgument, resumedState, this@MyDayFragment)
            }
        }
        binding = myDayBinding
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so no reference to the destroyed view remains once
        // the view lifecycle ends.
        binding = null
        super.onDestroyView()
    }

    /**
     * Opens a fixed support page in a Custom Tab. This runs only through BrowserLauncher from the
     * ItemAction branch.
     */
    private fun openCardioLoadSupportPage() {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(
            requireContext(),
            Uri.parse("https://support.example/en/updated-cardio-load-status?blredir")
        )
    }

    override fun onPause() {
        // Set to false before super.onPause, so the screen stops treating the page as foreground
        // before pausing finishes.
        resumedState.value = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set to true only after super.onResume, so the screen sees a resumed state only once the
        // fragment has fully resumed.
        resumedState.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i("MyDayFragment", "onViewCreated $dateArgument")
        // The header text is set on the view binding, outside Compose, using the injected
        // formatter for the argument date.
        binding?.textView?.text = formats.formatDate(dateArgument)
        // Starts the first load for this date. refreshData later repeats the same call on demand.
        viewModel.loadData(dateArgument)
    }
    /**
     * Shared by showWeekStartingAt and showWeekFrom. Assigning the flags replaces any that
     * createIntent set.
     */
    private fun launchTrainingAnalysis(time: DateTime, week: StartDayOfWeek) {
        val intent = TrainingAnalysisPagerActivity.createIntent(requireContext(), time, week)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        requireContext().startActivity(intent)
    }

    private fun openBlogPage(blogItem: MyDayBlogItem) {
        // An ACTION_VIEW intent lets the system choose the handler for the link after BlogUtils
        // adds its tag.
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(BlogUtils.addUtmTagToLink(blogItem.link2))
        requireContext().startActivity(openURL)
        // Logged only after startActivity returns. If startActivity throws, no event is recorded.
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_BLOG_OPEN_WEB_PAGE)
    }
    companion object {
        private const val DATE = "date"
        /**
         * The date is stored under DATE. Fragment arguments are kept and restored with the
         * fragment, so dateArgument still resolves after recreation.
         */
        fun newInstance(date: LocalDate): MyDayFragment {
            val myDayFragment = MyDayFragment()
            val args = Bundle()
            args.putSerializable(DATE, date)
            myDayFragment.arguments = args
            return myDayFragment
        }
    }
}
