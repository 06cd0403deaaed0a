/*
 * Shows training weeks in a swipeable pager and syncs each viewed week's data in the background.
 * Each page maps to one entry in the weeks list of week-start dates. Selecting a page only records
 * its position; the work runs once scrolling goes idle. That work extends the list at either end,
 * updates the swipe layout's load range and schedules a delayed sync on a handler thread. Finished
 * syncs record their days in syncedDays so a covered week is not synced again, and
 * launchedRunnables keeps a running range from being posted twice.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import io.reactivex.rxjava3.core.Single;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.view.CustomViewPager;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.remote.representation.protobuf.Types;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import sync.SyncRequestFactory;

public class TrainingDiaryFragment extends BaseInjectableSummaryFragment implements ViewPager.OnPageChangeListener {
    LinkShareRepositoryCoroutineJavaAdapter linkShareRepository;
    RemoteSyncManagerCoroutineAdapter remoteSyncManager;
    /**
     * Passed to the adapter as its item click listener; when the adapter reports a drag start, it
     * tells the swipe layout that the pager is being dragged.
     */
    private final TrainingDiaryAdapter.DragStartListener refreshCallback = () -> startSwipeDragging();
    private CustomViewPager viewPager;
    private CalendarTabFragment.CalendarTabCallback weekListener;
    private TrainingDiaryAdapter.ShowAllListener dayListener;
    private WeekTrainingDiaryPagerAdapter adapter;
    /**
     * Week-start dates, one per pager page, with list index equal to page position. It starts as
     * three weeks around the selected one and grows by one week at whichever end the user reaches.
     */
    private final List weeks = new ArrayList();
    /**
     * Days whose sync has completed. It is written from the handler thread and read when
     * scheduling, so every access synchronizes on the list itself.
     */
    private final List syncedDays = new ArrayList();
    /**
     * SyncRunnables whose run has begun and whose sync has not yet finished, matched by date range
     * through SyncRunnable.equals and guarded by the list's own lock.
     */
    private final List launchedRunnables = new ArrayList();
    UserPreferencesObserver userPreferencesObserver;
    private Types.PbStartDayOfWeek startDayOfWeek;
    private boolean useImperialUnits;
    private SwipeToSyncLayout swipeToSyncLayout;
    /**
     * Index into weeks of the page last selected; it is set in onPageSelected and is the base for
     * changePage.
     */
    private int pagePosition = 0;
    /**
     * Set when a page is selected and cleared once scrolling goes idle, so the week bookkeeping
     * runs once per settled page change rather than during the animation.
     */
    private boolean pageChangePending = false;
    /**
     * Background thread whose handler runs the delayed sync runnables; both fields are null while
     * stopped.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Date last seen as the current day, compared in onResume to detect a day change while paused.
     */
    private LocalDate today = null;
    private LocalDate selectedWeekStart = null;

    private Disposable preferenceSubscription = null;

    /**
     * Logout detaches the pager listener and stops the sync thread. The change-page action moves
     * by the direction extra, which defaults to 0, meaning the current page.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an action is ignored before the equals checks below dereference
            // it.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT")) {
                Logger.info("TrainingDiaryFragment", "ACTION_LOG_OUT received");
                unregisterPageListener();
                stopHandlerThread();
            } else if (intent.getAction().equals("ACTION_TRAINING_DIARY_CHANGE_PAGE")) {
                changePage(intent.getIntExtra("TRAINING_DIARY_EXTRA_CHANGE_PAGE_DIRECTION", 0));
            }
        }
    };

    public void setWeekListener(CalendarTabFragment.CalendarTabCallback calendarTabCallback) {
        this.weekListener = calendarTabCallback;
    }

    public void setDayListener(TrainingDiaryAdapter.ShowAllListener showAllListener) {
        this.dayListener = showAllListener;
    }


    /**
     * Runs one week's sync on the handler thread. Instances with the same start and end are equal,
     * so a newly built instance finds its match in launchedRunnables.
     */
    private class SyncRunnable implements Runnable {
        private final LocalDate start;
        private final LocalDate end;

        SyncRunnable(LocalDate start, LocalDate end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            SyncRunnable runnable = (SyncRunnable) obj;
            if (start != null ? !start.equals(runnable.start) : runnable.start != null) {
                return false;
            }
            return end != null ? end.equals(runnable.end) : runnable.end == null;
        }

        @Override
        public int hashCode() {
            // Combines both dates with the usual 31 multiplier, consistent with equals; a null
            // date contributes 0.
            int result = start != null ? start.hashCode() : 0;
            result = 31 * result + (end != null ? end.hashCode() : 0);
            return result;
        }

        @Override
        public void run() {
            // Registered before the blocking sync, so scheduleSync finds an equal runnable and
            // skips posting the same range while this one is still running.
            synchronized (launchedRunnables) {
                launchedRunnables.add(this);
            }
            onSyncFinished(start, end);
        }
    }

    /**
     * Adds every day from start to end, both inclusive, to syncedDays, skipping days already
     * present. Nothing is marked unless start is strictly before end. onSyncFinished passes end
     * minus one day, so a week W to W+7 marks the seven days W through W+6.
     */
    private void markDaysSynced(LocalDate start, LocalDate end) {
        // Copy only the date fields
        LocalDate startPeriod = new LocalDate(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth());
        LocalDate endPeriod = new LocalDate(end.getYear(), end.getMonthOfYear(), end.getDayOfMonth());

        if (startPeriod.isBefore(endPeriod)) {
            synchronized (syncedDays) {
                do {
                    if (!syncedDays.contains(startPeriod)) {
                        syncedDays.add(startPeriod);
                        Logger.debug("TrainingDiaryFragment Sync", "Added day to successfully synced day list: " + startPeriod);
                    }
                    startPeriod = startPeriod.plusDays(1);

                } while (!startPeriod.isAfter(endPeriod));
                Logger.debug("TrainingDiaryFragment Sync", "Successfully synced day list size: " + syncedDays.size());
            }
        }
    }

    /**
     * One-shot: on the next finger lift after changePage, it restores manual paging and then
     * unregisters itself.
     */
    CustomViewPager.OnFingerUpListener fingerUpListener = new CustomViewPager.OnFingerUpListener() {
        @Override
        public void onFingerUp() {
            viewPager.setPagingDisabled(false);
            viewPager.setOnFingerUpListener(null);
        }
    };

    /**
     * Animates away from pagePosition by direction, e.g. -1 for the previous week. Manual paging
     * stays disabled until fingerUpListener fires.
     */
    private void changePage(int direction) {
        Logger.verbose("TrainingDiaryFragment", "Change page: " + direction);
        viewPager.setOnFingerUpListener(fingerUpListener);
        viewPager.setPagingDisabled(true);
        viewPager.setCurrentItem(pagePosition + direction, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Treats end as exclusive and returns true when any day from start to end minus one is missing
     * from syncedDays. It walks forward from start until the first unsynced day. For a week W to
     * W+7 with W..W+2 synced, the walk stops at W+3 and returns true; if all of W..W+6 are synced,
     * it passes W+6 and returns false. A range whose last day is not after start returns false
     * without checking.
     */
    private boolean isSyncNeeded(LocalDate start, LocalDate end) {
        LocalDate lastDay = end.minusDays(1);
        if (start.isBefore(lastDay)) {
            synchronized (syncedDays) {
                LocalDate checkedDay = start;
                while (syncedDays.contains(checkedDay)) {
                    checkedDay = checkedDay.plusDays(1);
                    if (checkedDay.isAfter(lastDay)) {
                        return false;
                    }
                }
                Logger.debug("TrainingDiaryFragment Sync", "Sync needed for [" + start + " - " + lastDay + "] (at least day " + checkedDay + " is missing)");
                return true;
            }
        }
        return false;
    }

    /**
     * Pending sync posts are dropped first, so quitSafely has nothing queued left to deliver; a
     * sync already running on the thread is not interrupted. The fields are nulled so onResume and
     * scheduleSync know to recreate them.
     */
    private void stopHandlerThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    private void startHandlerThread() {
        handlerThread = new HandlerThread("TrainingDiaryFragmentThread");
        handlerThread.start();

        // getLooper waits for the started thread to prepare its looper and returns null if the
        // thread has died. In that case handler stays null and scheduleSync retries the creation.
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            handler = new Handler(looper);
        }
    }

    /**
     * Resets the pager to three pages, the weeks before, at and after start, and selects the
     * middle one at index 1. A new adapter is built each time, but it is attached to the pager and
     * given the listeners only when the view exists.
     */
    private void initializeWeeks(LocalDate start) {
        Logger.debug("TrainingDiaryFragment", "Initialize; start day of week: " + startDayOfWeek + ", selected week start date: " + start);
        weeks.clear();
        selectedWeekStart = start;
        weeks.add(start.minusWeeks(1));
        weeks.add(start);
        weeks.add(start.plusWeeks(1));
        pagePosition = 1;
        int defaultPageIndex = pagePosition;
        adapter = new WeekTrainingDiaryPagerAdapter(getChildFragmentManager(), weeks, startDayOfWeek, useImperialUnits);
        if (viewPager != null) {
            adapter.setViewPager(viewPager);
            adapter.setPageListener(this.dayListener);
            adapter.setItemClickListener(this.refreshCallback);
            adapter.setDateListener(this.weekListener);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(defaultPageIndex, false);
        }
    }

    private void startSwipeDragging() {
        swipeToSyncLayout.setViewPagerDragging(true);
    }

    /**
     * Only a change of the start day of week is handled, and only once the view exists. The
     * current page's week start is shifted from the old start day to the new one, and the pages
     * are rebuilt around it. Other preference fields, such as imperial units, are not reapplied
     * here.
     */
    private void onPreferencesChanged(UserPreferencesData preferences) {
        Logger.info("TrainingDiaryFragment", "ACTION_ENTITY_UPDATED: user preferences updated");

        Types.PbStartDayOfWeek newStartDayOfWeek = preferences.getStartDayOfWeek().toProtoType();
        if (!newStartDayOfWeek.equals(startDayOfWeek) && viewPager != null) {
            Logger.debug("TrainingDiaryFragment", "Week start day changed -> reset all data");
            Types.PbStartDayOfWeek oldStartDayOfWeek = startDayOfWeek;
            startDayOfWeek = newStartDayOfWeek;
            LocalDate newWeekStart = DateUtils2.adjustWeekStart((LocalDate) weeks.get(pagePosition), startDayOfWeek, oldStartDayOfWeek);
            initializeWeeks(newWeekStart);
        }
    }

    /**
     * Blocking call, so requestLinkStatuses runs it on the io scheduler; the Boolean reports
     * whether the training-session statuses were fetched.
     */
    private Boolean fetchLinkStatuses(LocalDateTime start, LocalDateTime end) {
        return linkShareRepository.getLinkStatuses(start, end, Collections.singletonList(LinkShareContentType.TRAINING_SESSION));
    }

    private static void logLinkStatusFailure(Throwable throwable) {
        Logger.error("TrainingDiaryFragment", "Failed to fetch link share status: ", throwable);
    }

    /**
     * Receives the system date-change broadcast while resumed and refreshes the adapter's dates so
     * the pages follow the new current day.
     */
    private final BroadcastReceiver dateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            today = LocalDate.now();
            Logger.debug("TrainingDiaryFragment", "Day changed by intent to: " + today);
            if (adapter != null) {
                adapter.refreshDates();
            }
        }
    };

    private static void logLinkStatusResult(Boolean result) {
        if (result) {
            Logger.debug("TrainingDiaryFragment", "Success to fetch link share status");
        } else {
            Logger.debug("TrainingDiaryFragment", "Failed to fetch link share status");
        }
    }

    private static void logLinkStatusUnavailable(Throwable throwable) {
        Logger.warn("TrainingDiaryFragment", "Unable to fetch link status", throwable);
    }

    /**
     * Runs on the handler thread. It performs the blocking sync for the range, then marks the
     * range's days as synced with end treated as exclusive. Finally it removes the equal runnable
     * from launchedRunnables, so the range can be posted again if still needed.
     */
    private void onSyncFinished(LocalDate start, LocalDate end) {
        remoteSyncManager.syncDateRangeBlocking(SyncRequestFactory.getSyncableFeatures(), start, end, false);
        markDaysSynced(start, end.minusDays(1));
        synchronized (launchedRunnables) {
            launchedRunnables.remove(new TrainingDiaryFragment.SyncRunnable(start, end));
            Logger.debug("TrainingDiaryFragment Sync", "Removed runnable from launched runnable list (size: " + launchedRunnables.size() + ")");
        }
    }

    private void subscribePreferences() {
        preferenceSubscription = userPreferencesObserver.observeChanges()
                .subscribe(preferences -> onPreferencesChanged(preferences));
    }

    /**
     * Schedules a sync for the seven-day week from start when any of its days is unsynced. The
     * handler is recreated here if the thread is alive but the handler was lost. The post is
     * delayed 500 ms, and a drag start clears pending posts, so swiping quickly past a week
     * cancels its sync before it begins.
     */
    private void scheduleSync(LocalDate start) {
        LocalDate end = start.plusWeeks(1);

        // Copy only the date fields
        LocalDate notAllDaysSyncedStart = new LocalDate(start.getYear(), start.getMonthOfYear(), start.getDayOfMonth());
        LocalDate notAllDaysSyncedEnd = new LocalDate(end.getYear(), end.getMonthOfYear(), end.getDayOfMonth());

        Logger.debug("TrainingDiaryFragment", "Data needed from " + notAllDaysSyncedStart + " to " + notAllDaysSyncedEnd);

        if (isSyncNeeded(notAllDaysSyncedStart, notAllDaysSyncedEnd)) {
            if (handler == null && handlerThread != null) {
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                }
            }
            if (handler != null) {
                SyncRunnable nextRunnable = new SyncRunnable(notAllDaysSyncedStart, notAllDaysSyncedEnd);
                synchronized (launchedRunnables) {
                    if (!launchedRunnables.contains(nextRunnable)) {
                        Logger.debug("TrainingDiaryFragment Sync", "Post sync runnable for [" + notAllDaysSyncedStart + " - " + notAllDaysSyncedEnd + "]");
                        handler.postDelayed(nextRunnable, 500);
                        Logger.debug("TrainingDiaryFragment Sync", "Added runnable to launched runnable list (size: " + launchedRunnables.size() + ")");
                    } else {
                        Logger.debug("TrainingDiaryFragment Sync", "No need to post sync runnable for [" + notAllDaysSyncedStart + " - " + notAllDaysSyncedEnd + "]");
                    }
                }
            }
        }
    }

    private void unregisterPageListener() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
    }

    private void disposePreferences() {
        if (preferenceSubscription != null) {
            preferenceSubscription.dispose();
        }
    }

    /**
     * Fetches on an io thread and logs on the main thread, and the subscription is disposed on
     * ON_DESTROY. On failure, both doOnError and the subscriber's error callback log.
     */
    private void requestLinkStatuses(LocalDateTime start, LocalDateTime end) {
        LifecycleDisposableUtils.addDisposableToLifecycle(
                Single.fromCallable(() -> fetchLinkStatuses(start, end))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(TrainingDiaryFragment::logLinkStatusFailure)
                    .subscribe(TrainingDiaryFragment::logLinkStatusResult, TrainingDiaryFragment::logLinkStatusUnavailable),
                Lifecycle.Event.ON_DESTROY, this);
    }

    /**
     * Order matters here. The handler thread starts before scheduleSync needs it, preferences are
     * read before initializeWeeks builds the adapter with them, and the load range is set after
     * initializeWeeks assigns selectedWeekStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_diary, container, false);
        viewPager = view.findViewById(R.id.calendar_training_view_pager);
        viewPager.addOnPageChangeListener(this);

        swipeToSyncLayout = view.findViewById(R.id.swipe_to_sync_layout);
        swipeToSyncLayout.setSyncableFeatures(SyncRequestFactory.getSyncableFeatures());

        startHandlerThread();

        startDayOfWeek = userPreferencesObserver.latest().getStartDayOfWeek().toProtoType();
        useImperialUnits = userPreferencesObserver.latest().getUseImperialUnits();
        today = LocalDate.now();
        initializeWeeks(FormatUtils.getWeekStartForProto(today, startDayOfWeek));
        swipeToSyncLayout.setLoadRange(selectedWeekStart, selectedWeekStart.plusWeeks(1));

        // Covers the month before today up to midnight at the start of tomorrow, so the whole of
        // today is included.
        requestLinkStatuses(today.minusMonths(1).toLocalDateTime(LocalTime.MIDNIGHT), today.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT));

        // pagePosition is 1 right after initializeWeeks, so this targets the selected week.
        scheduleSync((LocalDate) weeks.get(pagePosition));

        IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        filter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
        filter.addAction("ACTION_TRAINING_DIARY_CHANGE_PAGE");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(actionReceiver, filter);

        subscribePreferences();

        return view;
    }

    /**
     * Undoes what onCreateView registered: the broadcast receiver, the preference subscription,
     * the page listener and the sync thread.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(actionReceiver);
        disposePreferences();
        unregisterPageListener();
        stopHandlerThread();
        super.onDestroyView();
    }

    /**
     * State 0 is idle and 1 is dragging, per ViewPager's scroll states. Once a selected page has
     * settled, an edge page gets a new neighbouring week, and the shown week is loaded and synced.
     * A drag start cancels sync posts that have not started yet.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0 && pageChangePending) {
            pageChangePending = false;

            // Reached the first week: prepend an earlier one
            if (pagePosition == 0) {
                // E.g. weeks [W-1, W, W+1] with page 0 shown becomes [W-2, W-1, W, W+1]. The shown
                // week W-1 is now at index 1, hence get(1) below rather than get(pagePosition).
                weeks.add(0, ((LocalDate) weeks.get(0)).minusWeeks(1));
                Logger.debug("TrainingDiaryFragment", "Added new week to adapter. Start date: " + weeks.get(0));
                selectedWeekStart = (LocalDate) weeks.get(1);
                adapter.notifyDataSetChanged();
            }
            // Reached the last week: append a later one
            else if (pagePosition == weeks.size() - 1) {
                // Appending leaves earlier indexes unchanged, so the shown week is still at
                // pagePosition.
                weeks.add(((LocalDate) weeks.get(weeks.size() - 1)).plusWeeks(1));
                Logger.debug("TrainingDiaryFragment", "Added new week to adapter. Start date: " + weeks.get(weeks.size() - 1));
                selectedWeekStart = (LocalDate) weeks.get(pagePosition);
                adapter.notifyDataSetChanged();
            } else {
                selectedWeekStart = (LocalDate) weeks.get(pagePosition);
            }
            swipeToSyncLayout.setLoadRange(selectedWeekStart, selectedWeekStart.plusWeeks(1));
            scheduleSync(selectedWeekStart);
        } else if (state == 1 && handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only records the position; the work waits for the idle scroll state in
     * onPageScrollStateChanged.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.info("TrainingDiaryFragment", "onPageSelected() position: " + position);
        pagePosition = position;
        pageChangePending = true;
    }

    /**
     * Stops the date receiver and the sync thread while paused; onResume restores both.
     */
    @Override
    public void onPause() {
        getActivity().unregisterReceiver(dateChangedReceiver);
        stopHandlerThread();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // handler is null after onPause or logout, so a fresh thread is started.
        if (handler == null) {
            startHandlerThread();
        }
        LocalDate now = LocalDate.now();
        // Compares against the day seen before pausing, because a date change while paused never
        // reached the receiver, which was unregistered.
        if (adapter != null && !now.equals(today)) {
            Logger.debug("TrainingDiaryFragment", "Day changed while paused from " + today + " to " + now);
            adapter.refreshDates();
        }
        today = now;

        getActivity().registerReceiver(dateChangedReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
    }
}
