/*
 * Hosts a horizontally paged timeline of days and keeps it supplied with data. After onCreateView,
 * scheduleSetup waits for onAllDataLoaded, and then setupPager builds the adapter and pager, picks
 * the start page and loads the range around it. Page changes flow through pageListener:
 * onPageSelected records the new day and may stage an earlier range, and once scrolling is idle
 * that range goes to loadRangeAsync. loadRangeAsync runs loadDataAndNotify on an IO thread, which
 * merges activity, sample session, sleep and weight data and hands it to TimelineDataLoadRunnable
 * with dayCache, then either broadcasts the dates or syncs them from remote. Scroll offsets also
 * drive the footer background alpha and the header text color.
 */
package activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;

import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityTimelinePager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity.ActivityDataLegacyAccess;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.db.LocationPermissionStore;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ThemeManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import preferences.SyncPreferences;

import sync.SyncRequestFactory;

import app.heartrate.TimelineData;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.joda.time.LocalDate;

/** Pager fragment for the activity timeline. */
public class ActivityPagerFragment extends HiltDelegatingFragment
        implements PagerGestureController, ActivityDayFragment.DayClickCallback {

    /**
     * Created in setupPager and stays null until onAllDataLoaded has emitted, so setPagingDisabled
     * and onDestroyView check it first.
     */
    private ActivityTimelinePager pager;
    /**
     * Built by setupAdapter, either from setupPager or on demand from updateTimeFormat; the null
     * checks in several callbacks cover calls that arrive before either of these.
     */
    private ActivityPagerAdapter pagerAdapter;

    /**
     * Last state reported by onPageScrollStateChanged; updateTextColorForPage uses it to choose
     * between fixed colors and a blended one.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int currentPosition = 0;
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = null;
    /**
     * Alpha last applied to the gradient footer by updateBackground and reported through
     * getBackgroundAlpha; 0xFF is fully opaque.
     */
    private int overlayAlpha = 0xFF;
    /**
     * Fraction of the current swipe, taken from onPageScrolled in mode 0 and used as the blend
     * factor in updateTextColorForPage.
     */
    private float pageOffset = 1;
    /**
     * Subscriptions from loadRangeAsync in start order. The oldest is disposed once more than five
     * are queued, and all live ones are disposed in onDestroyView; entries are not removed when a
     * load finishes.
     */
    private final LinkedList<Disposable> pendingLoads = new LinkedList<>();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Day seen by the previous updateTimeFormat call, so the next call can tell that the calendar
     * day has moved on; null before the first call.
     */
    private LocalDate lastDate;

    /**
     * Assigned through ActivityPagerBinder; setupPager reads it to decide whether to enqueue the
     * background sync.
     */
    SyncPreferences syncSettings;
    ThemeManager unitsHelper;

    /**
     * Subscription to onAllDataLoaded made by scheduleSetup; it is disposed before a new one is
     * made and again in onDestroyView.
     */
    private Disposable refreshSubscription = null;

    /**
     * Registered on the pager in setupPager and removed in onDestroyView. Selection only stages an
     * earlier range and the idle scroll state loads it, so that load does not start mid-swipe.
     */
    final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        // Start of an earlier range staged by onPageSelected, or null when nothing is waiting; it
        // is consumed and reset once the scroll state returns to idle.
        private LocalDate pendingDate;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // The swipe-refresh range follows uniqueDayId, which onPageSelected has already
                // set for the new page.
                setSyncRange();
                if (pendingDate != null) {
                    // If the staged start lies after minDate, the end is pushed one week (modes 0
                    // and 1) or one month (mode 2) past it, so fromDate is never after toDate when
                    // the range is loaded.
                    if (pendingDate.isAfter(minDate)) {
                        switch (mode) {
                            case 0:
                            case 1:
                                minDate = pendingDate.plusWeeks(1);
                                break;
                            case 2:
                                minDate = pendingDate.plusMonths(1);
                                break;
                        }
                    }
                    // Example in mode 1: with minDate M and a staged start of M minus one week,
                    // the load covers M minus one week through M, and minDate then moves back to
                    // the staged start so the next trigger reaches further into the past.
                    LocalDate fromDate = new LocalDate(pendingDate);
                    LocalDate toDate = new LocalDate(minDate);
                    minDate = pendingDate;
                    loadRangeAsync(fromDate, toDate);
                    pendingDate = null;
                }
            }
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Header color and footer alpha follow the swipe only in mode 0; other modes ignore
            // scroll progress.
            if (mode == 0) {
                pageOffset = positionOffset;
                int lastItemIndex = pagerAdapter.getCount() - 1;
                // A zero pixel offset means a page has settled: the last page gets an opaque
                // footer, every other page a transparent one, and the header color is chosen for
                // the settled page.
                if (positionOffsetPixels == 0) {
                    updateBackground(position == lastItemIndex ? 0xFF : 0x00);
                    // On the last page, detailMode 0 takes a color resolved from a theme attribute
                    // and any other detail mode takes primaryTextColor; earlier pages use
                    // secondaryTextColor.
                    if (position == lastItemIndex && detailMode == 0) {
                        binding.primaryText.setTextColor(
                                ResourceUtils.resolveThemeAttribute(
                                        requireContext(), 2130968911));
                    } else if (position == lastItemIndex) {
                        binding.primaryText.setTextColor(primaryTextColor);
                    } else {
                        binding.primaryText.setTextColor(secondaryTextColor);
                    }
                } else if (position == lastItemIndex - 1) {
                    updateTextColorForPage();
                    updateBackground((int) (positionOffset * 0xFF));
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The date is read from the previous position, clamped so that position 0 reads
            // itself.
            String dateString =
                    pagerAdapter.getDayId(Math.max(0, position - 1));
            LocalDate pageDate = LocalDate.parse(dateString);
            // Load earlier data once scrolling stops
            pendingDate = null;
            // An earlier range is staged when that date is on or before minDate, or when the first
            // page is reached; it starts one week earlier in modes 0 and 1 and one month earlier
            // in mode 2, and other modes stage nothing.
            if (!pageDate.isAfter(minDate) || position == 0) {
                switch (mode) {
                    case 0:
                    case 1:
                        pendingDate = pageDate.minusWeeks(1);
                        break;
                    case 2:
                        pendingDate = pageDate.minusMonths(1);
                        break;
                }
            }

            currentPosition = position;
            uniqueDayId = pagerAdapter.getDayId(currentPosition);
            TimelineData dayData = dayCache.get(uniqueDayId);
            // A day missing from dayCache, or present without data, triggers a load around the new
            // page right away instead of waiting for the idle state.
            if (dayData == null || !dayData.hasData()) {
                Logger.debug("ActivityPagerFragment", "Data was missing, perform initial load");
                loadCurrentRange();
            }

            ActivityDayFragment presenter = getOurPresenter();
            if (presenter != null) {
                ActivityDayFragment.ActivityDayData dayFragmentData = presenter.getDayData();
                String presenterDate = presenter.getUniqueDayId();
                // The presenter's data is reused only when its own day matches the selected day;
                // otherwise only the date title is refreshed, because the presenter may still hold
                // another page's data.
                if (dayFragmentData != null && presenterDate.equals(uniqueDayId)) {
                    applyData(dayFragmentData);
                } else {
                    binding.tertiaryText.setText(getDateTitle());
                }
            }
        }
    };

    /**
     * Loads the range around uniqueDayId, sized by mode: mode 0 loads one day, mode 1 that day
     * plus the next six (seven days inclusive), and mode 2 from the first day of the month before
     * it through tomorrow; other modes load nothing.
     */
    private void loadCurrentRange() {
        // Until setupPager or a page selection assigns uniqueDayId there is no day to parse.
        if (uniqueDayId == null) {
            return;
        }
        LocalDate currentDay = LocalDate.parse(uniqueDayId);
        switch (mode) {
            case 0:
                loadRangeAsync(currentDay, currentDay);
                break;
            case 1:
                loadRangeAsync(currentDay, currentDay.plusDays(6));
                break;
            case 2:
                loadRangeAsync(
                        currentDay.minusMonths(1).withDayOfMonth(1),
                        LocalDate.now().plusDays(1));
                break;
        }
    }

    /**
     * Throws IllegalArgumentException when the range is reversed. Days are checked one at a time
     * by their toString keys in dayCache, stopping at the first miss; an empty cache counts as
     * missing without walking the range.
     */
    private static boolean isDataLoaded(LocalDate fromDate, LocalDate toDate) {
        // Returns true if any date between fromDate & toDate inclusive has no loaded data.
        if (fromDate.isAfter(toDate)) {
            throw new IllegalArgumentException("From-date should not be after to-date!");
        }

        if (!dayCache.isEmpty()) {
            LocalDate currentDate = fromDate;
            while (!currentDate.isAfter(toDate)) {
                if (!dayCache.containsKey(currentDate.toString())) {
                    Logger.info("ActivityPagerFragment", "No data loaded for date: " + currentDate);
                    return true;
                }
                currentDate = currentDate.plusDays(1);
            }
            Logger.info(
                    "ActivityPagerFragment",
                    "Data is loaded for every date between " + fromDate + " to " + toDate);
            return false;
        } else {
            Logger.warn("ActivityPagerFragment", "Daily timeline data table is empty!");
            return true;
        }
    }

    /**
     * All three conditions must hold: the physical data reminder has been shown, location
     * permission has never been asked, and coarse location is not granted.
     */
    private boolean shouldRequestLocation() {
        return UserDataRepository.getInstance().isPhysicalDataReminderShown()
                && !LocationPermissionStore.hasLocationPermissionAsked()
                && !PermissionUtils.INSTANCE.hasPermission(
                        getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // obtain timeline data, calendar weight data and activity data
    private void loadDataAndNotify(LocalDate fromDate, LocalDate toDate, ObservableEmitter emitter) {
        // Runs on an IO thread because loadRangeAsync subscribes with Schedulers.io(), so the
        // blocking reads and the remote sync below stay off the main thread. Each early return
        // ends the load without calling onComplete.
        Logger.debug(
                "ActivityPagerFragment",
                "Loading data from " + fromDate + " to " + toDate);
        // toMillis stops one millisecond before the start of the day after toDate, so weight
        // lookups include toDate itself.
        long fromMillis = fromDate.toDate().getTime();
        long toMillis = toDate.plusDays(1).toDate().getTime() - 1;
        User user = EntityManager.getCurrentUser();
        // Without a current user nothing is read or cached.
        if (user == null) {
            return;
        }

        // Cached days more than 60 days outside the range are dropped before reloading. The
        // emitter is checked between each slow step so a disposed load stops early.
        removeCachedDays(fromDate, toDate);
        if (emitter.isDisposed()) {
            return;
        }

        // First of the range reads; the sessions and sleep data read below merge into the entries
        // built from these records.
        List<ActivityData> activityData = ActivityDataLegacyAccess.getActivityData(fromDate, toDate);
        if (emitter.isDisposed()) {
            return;
        }

        List<AutomaticSampleSessions> ass =
                repositoryProvider
                        .getAutomaticSamplesAdapter()
                        .getAutomaticSampleSessionsInRange(fromDate, toDate);
        if (emitter.isDisposed()) {
            return;
        }

        List<CalendarWeight> weightList =
                user.getCalendarWeightList().getCalendarWeights(fromMillis, toMillis);
        // The list is reversed in place, so weights reach calendarWeights in the opposite order to
        // what getCalendarWeights returned; when two share a date key, the one earlier in the
        // original list is written last and wins.
        Collections.reverse(weightList);

        // Keyed by the date string; a second ActivityData with the same date replaces the first
        // one's entry.
        Hashtable<String, DayEntry> timelineDataSet = new Hashtable<>();
        ListIterator<ActivityData> activityDataIterator = activityData.listIterator();
        while (activityDataIterator.hasNext()) {
            ActivityData d = activityDataIterator.next();
            timelineDataSet.put(d.getDate().toString(), new DayEntry(d));
        }
        if (emitter.isDisposed()) {
            return;
        }

        // A session for a date with no activity record gets its own DayEntry; otherwise it is
        // attached to the existing entry.
        for (AutomaticSampleSessions s : ass) {
            if (emitter.isDisposed()) {
                return;
            }
            String dateKey = s.getDate().toString();
            DayEntry timelineData = timelineDataSet.get(dateKey);
            if (timelineData == null) {
                timelineDataSet.put(dateKey, new DayEntry(s));
            } else {
                timelineData.setSessions(s);
            }
        }
        if (emitter.isDisposed()) {
            return;
        }

        // update detailed sleep data
        List<DetailedSleepData> detailedSleepDataList =
                repositoryProvider.getHypnogramAdapter().getDetailedSleepDataInRange(fromDate, toDate);
        if (emitter.isDisposed()) {
            return;
        }

        // Sleep data merges the same way, creating an entry when no activity or session exists for
        // that date.
        for (DetailedSleepData d : detailedSleepDataList) {
            String key = d.getDate().toString();
            // update timelineData
            DayEntry timelineData = timelineDataSet.get(key);
            if (timelineData == null) {
                timelineDataSet.put(key, new DayEntry(d, key));
            } else {
                timelineData.setSleepData(d);
            }
        }

        // Check that at least one calendar weight has been found
        HashSet<String> updatedWeightKeys = new HashSet<>();
        // When the range has no weights, the weight that getLatestCalendarWeight returns for
        // fromMillis is used instead; a null result leaves the list empty.
        if (weightList.isEmpty()) {
            if (emitter.isDisposed()) {
                return;
            }
            CalendarWeight latest = user.getCalendarWeightList().getLatestCalendarWeight(fromMillis);
            if (latest != null) {
                weightList.add(latest);
            }
        }

        // Wanted CalendarWeights found, add them to the hash table
        for (int i = 0; i < weightList.size(); i++) {
            CalendarWeight value = weightList.get(i);
            String weightKey = FormatUtils.formatDate(value.getDate());
            updatedWeightKeys.add(weightKey);
            calendarWeights.put(weightKey, value);
        }

        // Entries without a session value are flagged as placeholders before they reach the
        // runnable.
        for (String dataKey : timelineDataSet.keySet()) {
            DayEntry timelineData = timelineDataSet.get(dataKey);
            if (timelineData != null) {
                if (timelineData.getSessionsValue() == null) {
                    timelineData.markAsPlaceholder();
                }
            }
        }
        if (emitter.isDisposed()) {
            return;
        }

        // The runnable gets a copy of the merged entries, dayCache and the changed weight keys,
        // and runs synchronously on this IO thread rather than being posted.
        ActivityBaseFragment.TimelineDataLoadRunnable runnable =
                new ActivityBaseFragment.TimelineDataLoadRunnable(
                        new ArrayList<>(timelineDataSet.values()),
                        dayCache,
                        updatedWeightKeys);
        runnable.run();
        if (emitter.isDisposed()) {
            return;
        }

        // Because isDataLoaded returns true when data is missing, this branch runs when every day
        // is cached and sessions exist. It broadcasts dates from fromDate up to and including
        // toDate; every other case requests a remote sync for the range.
        if (!isDataLoaded(fromDate, toDate) && !ass.isEmpty()) {
            // Collects every date string from fromDate to toDate inclusive, so a three-day range
            // yields three strings; fromDate is advanced in the loop and no longer holds the start
            // afterwards.
            List<String> dates = new ArrayList<>();
            while (!fromDate.isAfter(toDate)) {
                dates.add(fromDate.toString());
                fromDate = fromDate.plusDays(1);
            }
            Logger.debug("ActivityPagerFragment", "Data already loaded");
            broadcastDateUpdate(dates.toArray(new String[0]));
        } else {
            Logger.debug(
                    "ActivityPagerFragment",
                    "Some data missing from database for the time frame: get from Remote; from == "
                            + fromDate
                            + ", to == "
                            + toDate);
            // Blocks this IO thread until the sync call returns, which also keeps the emitter open
            // for that time.
            repositoryProvider
                    .getRemoteSyncManagerAdapter()
                    .syncDateRangeBlocking(SyncRequestFactory.defaultSyncFeatures(), fromDate, toDate, false);
        }
        // Completes only after the runnable and then the broadcast or the sync have run.
        emitter.onComplete();
    }

    /**
     * Nothing runs until subscription, and each subscription repeats the whole load.
     */
    private Observable createLoadObservable(LocalDate fromDate, LocalDate toDate) {
        return Observable.create(emitter -> loadDataAndNotify(fromDate, toDate, emitter));
    }

    /**
     * Used as a stream filter in onDestroyView.
     */
    private static boolean isNotDisposed(Disposable disposable) {
        return !disposable.isDisposed();
    }

    private void setupPager() {
        // The adapter has to exist before it is attached to the pager.
        setupAdapter();
        pager = new ActivityTimelinePager(context);
        pager.setAdapter(pagerAdapter);
        // Keeps two pages built on each side of the current one.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(pageListener);
        pager.setId(View.generateViewId());
        pager.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        binding.timelineGraph.setDetailMode(getDetailMode());
        binding.timelineGraph.addView(pager);
        // scaleListener is read only here, so setScaleGestureListener has an effect only when
        // called before setup.
        binding.timelineGraph.setScaleGestureListener(scaleListener);
        // With sync enabled, a background sync covers the first day of the previous month through
        // tomorrow, the same span that mode 2 loads.
        if (syncSettings.isSyncEnabled()) {
            LocalDate today = LocalDate.now();
            enqueueSync(today.minusMonths(1).withDayOfMonth(1), today.plusDays(1));
        }

        // The adapter's dates are set from minDate before the start page is picked; without a
        // selected day the last page is used.
        pagerAdapter.setSelectedDates(minDate);
        if (selectedDay != null) {
            currentPosition = pagerAdapter.getPositionForDate(selectedDay.toString());
        } else {
            currentPosition = pagerAdapter.getCount() - 1;
        }
        pager.setCurrentItem(currentPosition, false);
        // uniqueDayId is assigned before setSyncRange and loadCurrentRange because both of them
        // parse it.
        uniqueDayId = pagerAdapter.getDayId(currentPosition);
        binding.swipeLayout.setSyncableFeatures(SyncRequestFactory.defaultSyncFeatures());
        setSyncRange();
        loadCurrentRange();
    }

    private void loadRangeAsync(LocalDate fromDate, LocalDate toDate) {
        // With more than five loads queued, the oldest is removed and disposed first, so at most
        // six stay in the queue; a seventh call cancels the earliest one.
        if (pendingLoads.size() > 5) {
            Disposable load = pendingLoads.poll();
            if (load != null && !load.isDisposed()) {
                load.dispose();
            }
        }
        // The load runs on an IO thread and is observed on the main thread; the subscription has
        // no callbacks, so the load acts only through its effects on the caches, the broadcast and
        // the sync.
        Disposable load =
                createLoadObservable(fromDate, toDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
        pendingLoads.offer(load);
    }

    private void requestLocationPermission() {
        if (shouldRequestLocation()) {
            FragmentActivity activity = getActivity();
            // The request is made only when the host activity is a BaseActivity; otherwise nothing
            // happens.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity)
                        .requestLocationPermissionIfNeeded(
                                true, 2131951702);
            }
        }
    }

    private void setupAdapter() {
        // The adapter is handed the fragment's dayCache and calendarWeights maps and registers
        // this fragment as both source handler and selection listener.
        pagerAdapter = new ActivityPagerAdapter(getChildFragmentManager(), mode);
        pagerAdapter.setDetailMode(getDetailMode());
        pagerAdapter.setWeights(calendarWeights);
        pagerAdapter.setDayDataMap(dayCache);
        pagerAdapter.setFirstDayOfWeek(getStartDayOfWeek());
        pagerAdapter.setImperial(isImperialUnits());
        pagerAdapter.setActivityGoal(getActivityGoal());
        pagerAdapter.setSourceHandler(this);
        pagerAdapter.setSelectionListener(this);
        pagerAdapter.setSummaryClickListener(getClickListener());
        pagerAdapter.setContentListener(intensityListener);
    }

    private void enqueueSync(LocalDate startDate, LocalDate endDate) {
        // The fourth argument is isDataLoaded's result, which is true when some day in the range
        // has no cache entry.
        OneTimeWorkRequest request =
                SyncRequestFactory.createRequest(
                        SyncRequestFactory.defaultSyncFeatures(),
                        startDate,
                        endDate,
                        isDataLoaded(startDate, endDate),
                        null);
        // With ExistingWorkPolicy.KEEP, this new request is dropped while work named
        // ActivitySyncWorker is still pending or running.
        WorkManager.getInstance(requireContext())
                .enqueueUniqueWork(
                        "ActivitySyncWorker", ExistingWorkPolicy.KEEP, request);
    }

    /**
     * Any mode other than 0 clears the footer background, and mode 0 with detail mode 0 uses a
     * fixed drawable resource; otherwise a gradient is created once and only its alpha changes
     * after that.
     */
    private void updateBackground(int alpha) {
        if (mode != 0) {
            binding.footerLayout.setBackgroundResource(0);
        } else if (getDetailMode() == 0) {
            binding.footerLayout.setBackgroundResource(
                    2131232113);
        } else {
            overlayAlpha = alpha;
            Drawable background = binding.footerLayout.getBackground();
            // The gradient is built from the sun angle and the active theme, and is reused for as
            // long as the footer keeps it.
            if (background == null) {
                background =
                        GradientBitmapUtils.createGradientDrawable(
                                context, getSunAngle(), unitsHelper.isDarkThemeActive());
                binding.footerLayout.setBackground(background);
            }
            background.setAlpha(alpha);
        }
    }

    /**
     * At rest, primaryTextColor is used only in mode 0 with detailMode 1 when the tertiary text
     * matches a fixed string resource; any other idle case gets secondaryTextColor.
     */
    private void updateTextColorForPage() {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (mode == 0
                    && detailMode == 1
                    && binding.tertiaryText
                            .getText()
                            .equals(getString(2131955210))) {
                binding.primaryText.setTextColor(primaryTextColor);
            } else {
                binding.primaryText.setTextColor(secondaryTextColor);
            }
        } else {
            // While scrolling, the color is interpolated from secondaryTextColor toward the theme
            // attribute color by pageOffset: 0 gives the secondary color, 1 gives the theme color
            // and 0.5 gives the midpoint of each channel.
            int textColor =
                    (int)
                            argbEvaluator.evaluate(
                                    pageOffset,
                                    secondaryTextColor,
                                    ResourceUtils.resolveThemeAttribute(
                                            requireContext(), 2130968911));
            binding.primaryText.setTextColor(textColor);
        }
    }

    /**
     * Sets the swipe-refresh range starting at uniqueDayId: one day in mode 0, up to one week
     * later in mode 1 and up to one month later in mode 2. It parses uniqueDayId, so it must not
     * run before that is set.
     */
    private void setSyncRange() {
        LocalDate fromDate = LocalDate.parse(uniqueDayId);
        switch (mode) {
            case 0:
                binding.swipeLayout.setLoadRange(fromDate, fromDate);
                break;
            case 1:
                binding.swipeLayout.setLoadRange(fromDate, fromDate.plusWeeks(1));
                break;
            case 2:
                binding.swipeLayout.setLoadRange(fromDate, fromDate.plusMonths(1));
                break;
        }
    }

    private void scheduleSetup() {
        // An earlier subscription is disposed so that a recreated view does not also run
        // setupPager for a stale one.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        // setupPager runs on the main thread for each item that onAllDataLoaded emits.
        refreshSubscription =
                onAllDataLoaded
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setupPager);
    }

    @Override
    int getBackgroundAlpha() {
        return overlayAlpha;
    }

    public void setScrollDisabled(boolean scrollDisabled) {
        binding.scrollView.setScrollDisabled(scrollDisabled);
    }

    @Override
    ActivityDayFragment getOurPresenter() {
        // Returns null when the adapter has no ActivityDayFragment at the current position, so
        // callers check before using the result.
        Fragment fragment = pagerAdapter.getFragmentAt(currentPosition);
        if (fragment instanceof ActivityDayFragment) {
            return (ActivityDayFragment) fragment;
        } else {
            return null;
        }
    }

    @Override
    void updateTimeFormat(int timeFormat) {
        // This can run before setupPager, so the adapter is built on demand with minDate applied.
        if (pagerAdapter == null) {
            setupAdapter();
            pagerAdapter.setSelectedDates(minDate);
        }

        LocalDate currentDate = LocalDate.now();
        // The day of year from the previous call is compared with today's; a change clears the
        // adapter's days and jumps to the last page without animation.
        if (lastDate != null && !lastDate.dayOfYear().equals(currentDate.dayOfYear())) {
            Logger.info("ActivityPagerFragment", "Day changed!");
            pagerAdapter.clearDays();
            currentPosition = pagerAdapter.getCount() - 1;
            pager.setCurrentItem(currentPosition, false);
        } else if (mode == 0) {
            updateTextColorForPage();
            pagerAdapter.setClockMode(timeFormat);
        } else { // for the other modes set background and text color
            binding.footerLayout.setBackgroundResource(0);
            binding.primaryText.setTextColor(secondaryTextColor);
        }
        lastDate = currentDate;
    }

    @Override
    void onDatesUpdated(String... dates) {
        // Date updates that arrive before the adapter exists are dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setSelectedDates(minDate, dates);
        }
    }

    @Override
    void onDetailModeChanged(int detailMode) {
        // Assumes the adapter has already been built; notifyDataSetChanged makes the pager refresh
        // its pages for the new mode.
        pagerAdapter.setDetailMode(detailMode);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    void onUserPreferencesUpdated(UserPreferencesData userPreference) {
        // Preferences that arrive before the adapter exists are ignored; otherwise the dates are
        // reapplied so pages pick up the new week start and units.
        if (pagerAdapter != null) {
            pagerAdapter.setStartDayOfWeek(userPreference.getStartDayOfWeek().toProtoType());
            pagerAdapter.setImperial(userPreference.getUseImperialUnits());
            pagerAdapter.setSelectedDates(minDate);
        }
    }

    @Override
    public void setPagingDisabled(boolean pagingDisabled) {
        if (pager != null) {
            pager.setPagingDisabled(pagingDisabled);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Without a view from the superclass no setup is scheduled.
        if (v == null) {
            return null;
        }
        // Pager setup waits for onAllDataLoaded instead of running here.
        scheduleSetup();

        return v;
    }

    @Override
    public void onDestroyView() {
        // The setup subscription is cancelled first so that setupPager cannot run against a
        // destroyed view.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }

        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }

        // Each live load is disposed, and its loadDataAndNotify stops at the next emitter check;
        // the list itself is not cleared.
        pendingLoads.stream().filter(ActivityPagerFragment::isNotDisposed).forEach(Disposable::dispose);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt can appear once the reminder has been shown.
        requestLocationPermission();
    }

    /**
     * A tap on the page being shown re-applies that page's data, so the header follows the page
     * after its circle has flipped.
     */
    @Override
    public void onDayClicked(String dayId, int pageMode) {
        ActivityDayFragment presenter = getOurPresenter();
        // Taps on any other day, or before the presenter has data, are ignored.
        if (presenter != null && dayId != null && dayId.equals(uniqueDayId) && presenter.getDayData() != null) {
            applyData(presenter.getDayData());
        }
    }

    /**
     * Must be called before setupPager, which hands the listener to the timeline graph only once.
     */
    public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        scaleListener = listener;
    }
}
