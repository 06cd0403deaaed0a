package fi.velvotro.polarflow.activity.main.cardioloadstatus

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.binding.CardioLoadBuildupBinding
import fi.velvotro.polarflow.activity.main.cardioloadstatus.viewmodel.CardioLoadFullscreenViewModel
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.view.dialog.TrainingLoadInfoDialog
import javax.inject.Inject
import kotlin.math.max
import org.joda.time.LocalDate
import timeutil.DateFormatter
import timeutil.DateTimeUtils

/**
 * Full-screen graph of daily cardio load build-up; the adapter shares the three backing lists, so
 * each update swaps their contents in place and then notifies it.
 */
class CardioLoadBuildupFullscreenGraphActivity : CardioLoadBuildupFullscreenGraphActivityBase() {

    @Inject lateinit var userPreferencesRepository: UserPreferencesRepository
    @Inject lateinit var cardioLoadRepository: CardioLoadRepository
    @Inject lateinit var trainingSessionRepository: TrainingSessionRepository
    @Inject lateinit var format: DateFormatter

    private lateinit var viewModel: CardioLoadFullscreenViewModel

    private var initialScrollDone = false
    private lateinit var binding: CardioLoadBuildupBinding
    private lateinit var adapter: CardioLoadBuildupAdapter

    private val trainingSessions: MutableList<TrainingSessionSnapshot?> = ArrayList()
    private val cardioLoadStatuses: MutableList<DailyCardioLoadStatus?> = ArrayList()
    private val dailyStatuses: MutableList<LocalDate?> = ArrayList()

    override fun shouldShowToolBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardioLoadBuildupBinding.inflate(layoutInflater)
        // Only the right and top margins follow the system bars, and the insets are consumed so
        // child views do not pad for them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = insets.right
                topMargin = insets.top
            }
            WindowInsetsCompat.CONSUMED
        }
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory { CardioLoadFullscreenViewModel(cardioLoadRepository, userPreferencesRepository, trainingSessionRepository) })
            .get(CardioLoadFullscreenViewModel::class.java)
        // Observers are attached after this call; LiveData still delivers the latest value on
        // subscribe, so nothing loaded here is missed.
        viewModel.loadInitialData()

        // The non-null assertion means a posted null would crash; the view model must only post
        // non-null lists.
        viewModel.cardioLoadStatusesLiveData.observe(this) { updateCardioLoadStatuses(it!!) }
        viewModel.trainingSessionsLiveData.observe(this) { updateTrainingSessions(it!!) }
        viewModel.monthsLiveData.observe(this) { updateDailyStatuses(it!!) }

        val startDayOfWeek = viewModel.startDayOfWeek
        val paints = CardioLoadPaints(resources)
        // The adapter is created after the observers are registered, so the update callbacks
        // assume the adapter already exists by the time they run.
        adapter = CardioLoadBuildupAdapter(dailyStatuses, trainingSessions, cardioLoadStatuses, startDayOfWeek, paints)
        binding.buildupList.adapter = adapter
        binding.header.infoButton.setOnClickListener {
            TrainingLoadInfoDialog(this).show()
        }
        binding.header.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun buildTimeframeText(startDayOfWeek: StartDayOfWeek?, dailyStatuses: List<LocalDate>): String {
        // Requires a non-empty list: the first and last dates are widened to whole weeks using the
        // user's start day.
        val startDate = DateTimeUtils.resolveMonthStartWeek(dailyStatuses[0], startDayOfWeek)
        val endDate = DateTimeUtils.resolveMonthEndWeekStart(dailyStatuses[dailyStatuses.size - 1], startDayOfWeek)
        return format.formatTimeframe(startDate, endDate)
    }

    private fun updateTimeframeText(startDayOfWeek: StartDayOfWeek?, dailyStatuses: List<LocalDate>) {
        binding.header.title.text = buildTimeframeText(startDayOfWeek, dailyStatuses)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // On Android 8.0 and 8.1 only, the orientation is set back to portrait after leaving.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun updateCardioLoadStatuses(cardioLoadStatuses: List<DailyCardioLoadStatus>) {
        Logger.debug("CardioLoadBuildupFullscreenGraphActivity", "Cardio load statuses loaded")

        this.cardioLoadStatuses.clear()
        this.cardioLoadStatuses.addAll(cardioLoadStatuses)

        // With no statuses the previous scale is kept rather than collapsing to zero.
        if (cardioLoadStatuses.isNotEmpty()) {
            calculateMaxLoadScale(cardioLoadStatuses)
                .let { maxLoadScale ->
                    adapter.setMaxLoadScale(maxLoadScale)
                    // Shared through the user data singleton so other screens can reuse the same
                    // maximum.
                    UserDataRepository.getInstance().cardioLoadLandscapeGraphMax = maxLoadScale
                }
        }

        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume so the data is current after returning to this screen.
        viewModel.loadAllData()
        viewModel.loadTrainingSessionSnapshots()
    }

    private fun updateDailyStatuses(dailyStatuses: List<LocalDate>) {
        this.dailyStatuses.clear()
        // An empty list still clears the view and notifies the adapter, but the title keeps its
        // previous timeframe.
        if (dailyStatuses.isNotEmpty()) {
            this.dailyStatuses.addAll(dailyStatuses)
            // Scrolls to the newest day once only; later reloads keep the user's scroll position.
            if (!initialScrollDone) {
                initialScrollDone = true
                binding.buildupList.scrollToPosition(dailyStatuses.lastIndex)
            }
            updateTimeframeText(viewModel.startDayOfWeek, dailyStatuses)
        }
        adapter.notifyDataSetChanged()
    }

    private fun updateTrainingSessions(trainingSessions: List<TrainingSessionSnapshot?>) {
        Logger.debug("CardioLoadBuildupFullscreenGraphActivity", "Training sessions loaded")

        this.trainingSessions.clear()
        this.trainingSessions.addAll(trainingSessions)
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Doubles the highest acute or chronic load as headroom, e.g. a peak of 120.0 gives
         * 240.0f; an empty list gives 0.0f.
         */
        fun calculateMaxLoadScale(statusList: List<DailyCardioLoadStatus>): Float {
            val maxLoad = statusList.fold(0.0) { maxLoad, status ->
                max(maxLoad, CardioLoadStatusUtils.getPeakCardioLoad(status))
            }

            return (maxLoad * 2).toFloat()
        }
    }
}
