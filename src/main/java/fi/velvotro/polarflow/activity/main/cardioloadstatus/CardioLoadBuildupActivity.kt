/*
 * Shows a swipeable, week-by-week pager of cardio load status that opens at the week given in the
 * launching intent and grows by one week whenever the user settles on either end. The list of
 * weeks is bounded below by the oldest week with cardio load data and above by today. On every
 * resume, a graph maximum is computed over all cardio load statuses on an IO thread, stored in
 * UserDataRepository and pushed to the pager adapter. Preferences are collected while the activity
 * is created, and a change in start day of week rebuilds the week list from the intent's date.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import app.binding.ViewPagerBinding2
import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController
import timeutil.ProtoTimeUtils

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepositoryCoroutineAdapter
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData
import fi.velvotro.polarflow.util.FormatUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.launch

import org.joda.time.LocalDate

private const val TAG = "CardioLoadBuildupActivity"
/**
 * createIntent writes this extra and onCreate reads it back with a non-null cast, so the extra
 * must be present whenever the activity is started.
 */
private const val EXTRA_WEEK_START = "fi.velvotro.polarflow.activity.main.cardioloadstatus.EXTRA_WEEK_START"
private const val ACTION_LOG_OUT = "fi.velvotro.polarflow.data.login.ACTION_LOG_OUT"
private const val ACTION_ENTITY_UPDATED = "fi.velvotro.polarflow.data.ENTITY_UPDATED"

class CardioLoadBuildupActivity : CardioLoadBuildupActivityBase(), ViewPager.OnPageChangeListener, PagerGestureController {

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var cardioLoadRepositoryAdapter: CardioLoadRepositoryCoroutineAdapter

    @Inject
    lateinit var trainingSessionRepository: TrainingSessionRepository

    @Inject
    lateinit var currentUserProvider: CurrentUserProvider

    private lateinit var binding: ViewPagerBinding2
    private var pagerAdapter: CardioLoadStatusFragmentAdapter? = null

    private var disposable: Disposable? = null
    /**
     * Stays null until the first preferences emission, so the first week list is built with a null
     * start day.
     */
    private var startDayOfWeek: StartDayOfWeek? = null
    private var weekStartDate: LocalDate? = null
    /**
     * Assigned only in initializeWeeks when cardio load data exists, and then used as the lower
     * limit when paging backwards.
     */
    private lateinit var oldestWeekStartWithCardioLoad: LocalDate
    /**
     * Week start dates in ascending order; the same list instance is given to the adapter, and
     * each change to it is followed by notifyDataSetChanged.
     */
    private val weekStarts = ArrayList<LocalDate>()
    private var currentPosition = 0

    /**
     * The filter in onResume registers both actions, but this receiver acts only on log out, after
     * which the pager stops adding weeks.
     */
    private val logOutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_LOG_OUT == intent.action) {
                Logger.info(TAG, "ACTION_LOG_OUT received")
                removePageListener()
            }
        }
    }

    /**
     * fromCallable defers the work until subscription, so each onResume scans all statuses again
     * and also overwrites the shared max in UserDataRepository.
     */
    private val maxValueSingle: Single<Float> = Single.fromCallable {
        val allCardioLoadStatuses = cardioLoadRepositoryAdapter.getAllCardioLoadStatuses()
        val maxGraphValue = calculateMaxGraphValue(allCardioLoadStatuses)
        UserDataRepository.getInstance().setCardioLoadWeekGraphMax(maxGraphValue)
        maxGraphValue
    }

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        weekStartDate = intent.getSerializableExtra(EXTRA_WEEK_START) as LocalDate
        binding.pager.addOnPageChangeListener(this)

        val weekStart = ProtoTimeUtils.getStartDayOfWeek(weekStartDate, startDayOfWeek)
        initializeWeeks(weekStart)
        // Preferences are collected after the first build, so a first emission whose start day
        // differs from null rebuilds the pager.
        observePreferences()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        val filter = IntentFilter().apply {
            addAction(ACTION_ENTITY_UPDATED)
            addAction(ACTION_LOG_OUT)
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(logOutReceiver, filter)

        disposable = CompositeDisposable()
        // The work runs on the IO scheduler, and the result comes back on the main thread because
        // setGraphMaxValue updates the adapter.
        disposable = maxValueSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maxValue ->
                setGraphMaxValue(maxValue)
            }
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logOutReceiver)
        // Disposing on pause stops a late result from reaching the adapter while the activity is
        // not resumed.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
        super.onPause()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        Logger.verbose(TAG, "ViewPager scrolled to position: $position")
        currentPosition = position
    }

    /**
     * New weeks are added only once a scroll has settled, and at most one week per settle. For
     * example, settling at index 0 of [W1,W2,W3] inserts W0 when W0 is not older than the oldest
     * data week, which gives [W0,W1,W2,W3] with the current index at 1.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                if (currentPosition == 0) {
                    val previousWeek = weekStarts[0].minusWeeks(1)
                    if (previousWeek >= oldestWeekStartWithCardioLoad) {
                        // Inserting at index 0 shifts every existing page up by one, so the
                        // pager is moved to index 1 to keep showing the same week.
                        weekStarts.add(0, previousWeek)
                        pagerAdapter!!.notifyDataSetChanged()
                        currentPosition = 1
                        binding.pager.setCurrentItem(currentPosition, false)
                    }
                } else if (currentPosition == weekStarts.size - 1) {
                    val nextWeek = weekStarts[weekStarts.size - 1].plusWeeks(1)
                    if (nextWeek <= LocalDate.now()) {
                        weekStarts.add(nextWeek)
                        pagerAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Builds up to three pages around the selected week. For example, if the oldest data week
     * starts on the 1st and the selected week starts on the 8th and is the current week, the
     * result is [1st, 8th] with the pager on index 1.
     */
    private fun initializeWeeks(selectedWeekStartDate: LocalDate) {
        Logger.debug(TAG, "Initialize start day of week: $startDayOfWeek, selected week start date: $selectedWeekStartDate")
        weekStarts.clear()
        val oldestCardioLoadDate = CardioLoadStatusUtils.getOldestCardioLoadDate(trainingSessionRepository)
        if (oldestCardioLoadDate == null) {
            Logger.warn(TAG, "No cardio load data is existing.")
            // The adapter is never set on this path, so setGraphMaxValue does nothing if it runs
            // later.
            finish()
            return
        } else {
            oldestWeekStartWithCardioLoad = ProtoTimeUtils.getStartDayOfWeek(oldestCardioLoadDate, startDayOfWeek)
            val previousWeekStartDate = selectedWeekStartDate.minusWeeks(1)
            // True when the start of the following week is still in the future, and in that case
            // no next week is added.
            val isCurrentWeek = FormatUtils.isInFuture(selectedWeekStartDate.plusWeeks(1))

            if (previousWeekStartDate >= oldestWeekStartWithCardioLoad) {
                weekStarts.add(selectedWeekStartDate.minusWeeks(1))
            }

            weekStarts.add(selectedWeekStartDate)

            if (!isCurrentWeek) {
                weekStarts.add(selectedWeekStartDate.plusWeeks(1))
            }

            currentPosition = if (weekStarts.size == 1) 0 else 1
            pagerAdapter = CardioLoadStatusFragmentAdapter(supportFragmentManager, weekStarts, startDayOfWeek).apply {
                setPagerGestureController(this@CardioLoadBuildupActivity)
            }
            binding.pager.adapter = pagerAdapter
            binding.pager.setCurrentItem(currentPosition, false)
        }
    }

    /**
     * Collection with CREATED as the minimum state goes on while the activity is in the background
     * and stops when it is destroyed.
     */
    private fun observePreferences() {
        // start collecting preferences
        lifecycleScope.launch {
            userPreferencesRepository.userPreferencesFlow(currentUserProvider.userId)
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { onStartDayChanged(it) }
        }
    }

    private fun removePageListener() {
        binding.pager.removeOnPageChangeListener(this)
    }

    private fun setGraphMaxValue(maxValue: Float) {
        val message = String.format(Locale.getDefault(), "Graph max value set to: %.2f", maxValue)
        Logger.info(TAG, message)
        // The adapter is null when initializeWeeks returned early; notifyDataSetChanged makes the
        // pages redraw with the new maximum.
        pagerAdapter?.let {
            it.setHistoryGraphMaxValue(maxValue)
            it.notifyDataSetChanged()
        }
    }

    private fun onStartDayChanged(userPreferencesData: UserPreferencesData) {
        // Only an actual change of start day resets the pager, so emissions that change other
        // preferences keep the user's position.
        if (userPreferencesData.startDayOfWeek != startDayOfWeek) {
            Logger.debug(TAG, "Week start day changed -> reset all data")
            startDayOfWeek = userPreferencesData.startDayOfWeek
            // The rebuild starts again from the intent's date, not from the week being viewed, so
            // the pager goes back to the week it opened with.
            val startDate = ProtoTimeUtils.getStartDayOfWeek(weekStartDate, startDayOfWeek)
            initializeWeeks(startDate)
        }
    }

    /**
     * The adapter receives this activity as its gesture controller, so its pages can lock or
     * unlock swiping.
     */
    override fun setPagingDisabled(disabled: Boolean) {
        binding.pager.setPagingDisabled(disabled)
    }

    fun onGestureStateChanged(value: Boolean) {
        // nothing to do
    }

    companion object {

        fun createIntent(context: Context, localDate: LocalDate): Intent {
            return Intent(context, CardioLoadBuildupActivity::class.java).apply {
                putExtra(EXTRA_WEEK_START, localDate)
            }
        }

        /**
         * Empty input returns 200. Otherwise the largest peak and the largest 90-day scale are
         * found. For example, a peak of 80 and a scale of 100 give max(100, 80) × 1.1 = 110. If
         * every 90-day scale is 0, the peak alone is scaled by 2, so 80 gives 160, and all-zero
         * data gives 0.
         */
        fun calculateMaxGraphValue(allCardioLoadStatuses: List<DailyCardioLoadStatus>): Float {
            if (allCardioLoadStatuses.isEmpty()) {
                return 200f
            }
            var maxPeakCardioLoad = 0.0
            var max90DsuRange = 0.0
            allCardioLoadStatuses.forEach { status ->
                val peakCardioLoad = CardioLoadStatusUtils.getPeakCardioLoad(status)
                val ninetyDayLoadScale = CardioLoadStatusUtils.getNinetyDayLoadScale(status)
                maxPeakCardioLoad = max(peakCardioLoad, maxPeakCardioLoad)
                max90DsuRange = max(ninetyDayLoadScale, max90DsuRange)
            }
            var scaleFactor = 1.1f
            var maxGraphValue: Float
            if (max90DsuRange == 0.0) {
                maxGraphValue = maxPeakCardioLoad.toFloat()
                scaleFactor = 2f
            } else {
                maxGraphValue = max(max90DsuRange, maxPeakCardioLoad).toFloat()
            }

            return maxGraphValue * scaleFactor
        }
    }
}
