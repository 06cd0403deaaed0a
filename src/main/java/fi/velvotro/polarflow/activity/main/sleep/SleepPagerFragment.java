/*
 * Hosts the day-by-day sleep pager. It builds a SleepDayPagerAdapter over a static map of sleep
 * data keyed by date string. The map is filled from the local database, with a blocking remote
 * sync when a range has gaps. onCreateView loads the last week, and each time the pager settles on
 * a page the load reaches one more week back. Update notices from the hypnogram and sleep-score
 * repositories reload the named dates on a background thread and then refresh their pages on the
 * main thread. First-weekday preference changes rebuild the pages, and logging out resets the
 * shared date and data.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.remote.representation.protobuf.Types;

import io.reactivex.rxjava3.disposables.Disposable;

import sync.SyncRequestFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class SleepPagerFragment extends SleepFragmentComponentHolder {
    public static String weekOpenedFromSingleDateKey = "SleepWeekOpenedFromSingleDateFragment";
    SleepDayPagerAdapter sleepAdapter = null;
    HypnogramRepository hypnogramRepository;
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter;
    SleepScoreRepository sleepScoreRepository;
    SwipeToSyncLayout mSwipeToSyncLayout;
    private Observer sleepDataObserver;
    private Disposable sleepDataChangesDisposable;
    private Disposable preferencesDisposable = null;
    private DayChangeListener dayChangeListener;
    RemoteSyncManagerCoroutineAdapter remoteSyncManager;
    /**
     * Registered for both the entity-update and log-out actions, but it acts only on log-out. It
     * resets the selected date to a week ago and swaps in an empty synchronized data map.
     */
    static BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT".equals(intent.getAction())) {
                SleepPagerFragment.setSelectedDate(SleepPagerFragment.getDefaultSelectedDate());
                SleepPagerFragment.setDailySleepData(new HashMap());
            }

        }
    };
    UserPreferencesObserver userPreferencesObserver;
    SwipeToSyncLayout swipeToSyncLayout;
    Gson gson;
    /**
     * Static state is shared by all instances and kept across view recreation. The sleep data map
     * is synchronized, as range loads and data updates write it on background threads while the
     * pager reads it on the main thread.
     */
    private static LocalDate selectedDate;
    private static Map dailySleepData;

    public SleepPagerFragment() {
        // Gives every moving page the scroll offset the adapter last recorded, so a swipe shows
        // the next day at the same height.
        this.pageTransformer = (view, position) -> SleepPagerFragment.this.restoreScrollY(view, position);
    }

    private void updateAdapterDates(String[] loadedDays) {
        this.sleepAdapter.updateDates(selectedDate, loadedDays);
    }

    private void restoreScrollY(View view, float position) {
        view.setScrollY(this.sleepAdapter.getScrollY());
    }

    private void onPreferencesChanged(UserPreferencesData preferencesData) {
        Types.PbStartDayOfWeek newValue = preferencesData.getStartDayOfWeek().toProtoType();
        // Pages built with the old first weekday are dropped in getItemPosition; updateDates with
        // no dates only triggers that pass.
        this.sleepAdapter.setFirstDayOfWeek(newValue);
        this.sleepAdapter.setDayCountStale(true);
        this.sleepAdapter.updateDates(selectedDate);
    }

    private void onDayLoaded(LocalDate day) {
        this.sleepAdapter.updateDates(selectedDate, day.toString());
    }

    /**
     * Runs on a background thread. Each date is read and stored, then its page refresh is posted
     * to the UI thread; with a null activity the data is still stored, but no refresh is posted.
     */
    private void storeSleepData(List dates, Activity activity) {
        Iterator dateIterator = dates.iterator();

        while(dateIterator.hasNext()) {
            LocalDate date = (LocalDate)dateIterator.next();
            DetailedSleepData detailedSleepData = this.hypnogramRepositoryAdapter.getDetailedSleepDataByDate(date);
            this.dailySleepData.put(date.toString(), detailedSleepData);
            if (activity != null) {
                activity.runOnUiThread(() -> SleepPagerFragment.this.onDayLoaded(date));
            }
        }

    }

    private void onSleepDataUpdated(List dates) {
        Logger.verbose("SleepPagerFragment", "Sleep data update received!");
        if (dates != null) {
            // The activity is read here on the main thread and passed along, so the background
            // task does not call getActivity.
            Activity activity = this.getActivity();
            BackgroundExecutor.getInstance().execute(() -> SleepPagerFragment.this.storeSleepData(dates, activity));
        }

    }

    private Disposable dataLoadDisposable;

    private void loadSleepDataInRange(LocalDate startDate, LocalDate endDate) {
        // Disposing the previous load lets only the most recent range deliver its days to the
        // adapter.
        if (this.dataLoadDisposable != null) {
            this.dataLoadDisposable.dispose();
        }
        // The database read and any remote sync run on the io scheduler; the loaded day ids arrive
        // on the main thread.
        this.dataLoadDisposable = (io.reactivex.rxjava3.core.Single.fromCallable(() -> SleepPagerFragment.this.loadSleepDataFromDb(startDate, endDate))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(loadedDays -> SleepPagerFragment.this.updateAdapterDates(loadedDays)));
    }

    private void observePreferences() {
        this.preferencesDisposable = this.userPreferencesObserver.observeChanges().subscribe(preferencesData -> SleepPagerFragment.this.onPreferencesChanged(preferencesData));
    }

    private void observeSleepUpdates() {
        // One observer serves both the hypnogram and sleep-score update streams, and being bound
        // to the view lifecycle it stops with the view.
        this.sleepDataObserver = value -> onSleepDataUpdated((List) value);
        this.hypnogramRepository.getStatusProvider().getSleepDataUpdated().observe(this.getViewLifecycleOwner(), this.sleepDataObserver);
        this.sleepScoreRepository.getStatusProvider().getSleepScoresUpdated().observe(this.getViewLifecycleOwner(), this.sleepDataObserver);
    }

    private void disposeSleepObserver() {
        if (this.sleepDataChangesDisposable != null) {
            this.sleepDataChangesDisposable.dispose();
            this.sleepDataChangesDisposable = null;
        }

    }

    private void disposePreferencesObserver() {
        if (this.preferencesDisposable != null) {
            this.preferencesDisposable.dispose();
            this.preferencesDisposable = null;
        }

    }

    private void disposeDataLoad() {
        if (this.dataLoadDisposable != null) {
            this.dataLoadDisposable.dispose();
            this.dataLoadDisposable = null;
        }

    }

    /**
     * Sets the swipe-to-sync range to run from the day before the given date through that date.
     */
    private void updateSyncRange(LocalDate earliestLoadedDate) {
        Logger.debug("SleepPagerFragment", "Data start date: " + earliestLoadedDate);
        LocalDate startDate = earliestLoadedDate.minusDays(1);
        this.swipeToSyncLayout.setLoadRange(startDate, earliestLoadedDate);
    }


    /**
     * Runs on the io scheduler. Each night found is written to the shared map and its date
     * collected. If any day from startDate up to but not including endDate is still missing, the
     * remote sync blocks this thread. The returned ids cover only days read before that sync.
     */
    private String[] loadSleepDataFromDb(LocalDate startDate, LocalDate endDate) {
        HashSet loadedDays = new HashSet();
        List nights = this.hypnogramRepositoryAdapter.getDetailedSleepDataInRange(startDate, endDate);
        for(int i = 0; i < nights.size(); ++i) {
            loadedDays.add(((DetailedSleepData)nights.get(i)).getDate().toString());
            this.dailySleepData.put(((DetailedSleepData)nights.get(i)).getDate().toString(), (DetailedSleepData)nights.get(i));
            Logger.info("SleepPagerFragment", "loadSleepData dailySleepData.put: " + ((DetailedSleepData)nights.get(i)).getDate());
        }

        Logger.debug("SleepPagerFragment", "Loading data from " + startDate + " to " + endDate.minusDays(1));
        if (!SleepPagerFragment.isDataLoaded(startDate, endDate)) {
            Logger.debug("SleepPagerFragment", "No data in database for the time frame: get from Remote");
            this.remoteSyncManager.syncDateRangeBlocking(SyncRequestFactory.getSleepFeatures(), startDate, endDate, false);
        }

        return (String[])loadedDays.toArray(new String[0]);
    }

    /**
     * Static bridges that let the page-change listener reach these instance methods.
     */
    static void loadDataRange(SleepPagerFragment piece, LocalDate localDate, LocalDate localDate1) {
        piece.loadSleepDataInRange(localDate, localDate1);
    }

    static void notifyDataStart(SleepPagerFragment piece, LocalDate date) {
        piece.updateSyncRange(date);
    }

    /**
     * Wrapping keeps all access through dailySleepData synchronized.
     */
    static void setDailySleepData(HashMap map) {
        dailySleepData = Collections.synchronizedMap(map);
    }

    static void setSelectedDate(LocalDate date) {
        selectedDate = date;
    }

    static LocalDate getDefaultSelectedDate() {
        return getDefaultStartDate();
    }

    /**
     * Returns false for an empty map. Otherwise it checks each day from from up to but not
     * including to, so from must not be after to. From D to D+7 checks seven keys.
     */
    private static boolean isDataLoaded(LocalDate from, LocalDate to) {
        if (!dailySleepData.isEmpty()) {
            for(LocalDate fetchDate = from; !fetchDate.isEqual(to); fetchDate = fetchDate.plusDays(1)) {
                if (!dailySleepData.containsKey(fetchDate.toString())) {
                    Logger.verbose("SleepPagerFragment", "No data loaded for date: " + fetchDate);
                    return false;
                }
            }

            Logger.verbose("SleepPagerFragment", "Data is loaded for every date between " + from + " to " + to);
            return true;
        } else {
            Logger.warn("SleepPagerFragment", "Daily sleep data list is empty!");
            return false;
        }
    }

    /**
     * One week before today; used as the latest allowed pager start and as the first day of the
     * initial load.
     */
    private static LocalDate getDefaultStartDate() {
        return LocalDate.now().minusWeeks(1);
    }

    static {
        dailySleepData = Collections.synchronizedMap(new HashMap());
        IntentFilter dataUpdateIf = new IntentFilter("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        dataUpdateIf.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
        Context context = BaseApplication.applicationContext;
        // Registration happens once per class load and only if the application context already
        // exists at that time.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(logOutReceiver, dataUpdateIf);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rv = inflater.inflate(R.layout.sleep_pager, container, false);
        this.viewPager = (ViewPager)rv.findViewById(R.id.sleep_pager);
        this.swipeToSyncLayout = (SwipeToSyncLayout)rv.findViewById(R.id.swipe_to_sync_sleep);
        // Without a logged-in user the view is returned with no adapter, observers or data load.
        if (EntityManager.getCurrentUser() == null) {
            return rv;
        } else {
            this.sleepAdapter = new SleepDayPagerAdapter(this.getChildFragmentManager(), UserDataRepository.getInstance().getSleepToggleStatus(), UserDataRepository.getInstance().getSleepPagerViews(this.gson), this.gson);
            String date;
            if (this.getArguments() != null) {
                date = this.getArguments().getString("DATE");
            } else {
                date = LocalDate.now().toString();
            }

            this.sleepAdapter.setSleepDataMap(dailySleepData);
            // The listener is read here, so setDayChangeListener must run before onCreateView for
            // the pages to get it.
            this.sleepAdapter.setDayChangeListener(this.dayChangeListener);
            SleepDayPagerAdapter.clearFragmentStack();
            this.viewPager.setAdapter(this.sleepAdapter);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.viewPager.setPageTransformer(true, this.pageTransformer);
            this.viewPager.setOffscreenPageLimit(1);
            this.observeSleepUpdates();
            Types.PbStartDayOfWeek startDay = this.userPreferencesObserver.latest().getStartDayOfWeek().toProtoType();
            this.sleepAdapter.setFirstDayOfWeek(startDay);
            LocalDate requestedDate = LocalDate.parse(date);
            LocalDate defaultStartDate = getDefaultStartDate();
            // Caps the start at a week ago. A request for today becomes the default start, while
            // one a month back stays, so the pager spans at least eight days.
            if (!requestedDate.isBefore(defaultStartDate)) {
                requestedDate = defaultStartDate;
            }

            // selectedDate only moves earlier, so days already reachable stay reachable when the
            // view is rebuilt.
            if (selectedDate == null || selectedDate.isAfter(requestedDate)) {
                selectedDate = requestedDate;
            }

            this.sleepAdapter.updateDates(selectedDate);
            LocalDate endDate = LocalDate.now().plusDays(1);
            // Ending at tomorrow keeps today inside the half-open range.
            this.loadSleepDataInRange(defaultStartDate, endDate);
            // Scrolls to the originally requested date, not the capped start.
            this.viewPager.setCurrentItem(this.sleepAdapter.getPositionForDate(date), false);
            int itemCount = this.sleepAdapter.getCount();
            // The last position is today, so the sync range becomes yesterday through today.
            String latestId = this.sleepAdapter.getUniqueDayId(itemCount - 1);
            this.swipeToSyncLayout.setSyncableFeatures(SyncRequestFactory.getSleepFeatures());
            LocalDate startDate = LocalDate.parse(latestId);
            this.updateSyncRange(startDate);
            this.observePreferences();
            return rv;
        }
    }

    ViewPager viewPager;
    FeatureStatusRxProvider remoteConfig;
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        private LocalDate currentDate = LocalDate.now();
        private LocalDate loadStartDate;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // position - 1 is the previous, earlier day, and the load window starts a week before
            // it: selecting day D sets loadStartDate to D - 8.
            LocalDate referenceDate = LocalDate.parse(SleepPagerFragment.this.sleepAdapter.getUniqueDayId(position - 1));
            this.currentDate = LocalDate.parse(SleepPagerFragment.this.sleepAdapter.getUniqueDayId(position));
            this.loadStartDate = referenceDate.minusWeeks(1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is idle, so a fling through several pages loads only for the page it stops
            // on.
            if (state == 0) {
                SleepPagerFragment.notifyDataStart(SleepPagerFragment.this, this.currentDate);
                if (this.loadStartDate != null) {
                    // Loads D - 8 up to D - 1, then clears loadStartDate so later idle events do
                    // not reload the same week.
                    LocalDate start = new LocalDate(this.loadStartDate);
                    LocalDate end = new LocalDate(this.loadStartDate.plusWeeks(1));
                    // Moving selectedDate earlier first lets the adapter's updateDates extend the
                    // pager back to the new start.
                    if (SleepPagerFragment.selectedDate == null || SleepPagerFragment.selectedDate.isAfter(this.loadStartDate)) {
                        SleepPagerFragment.setSelectedDate(this.loadStartDate);
                    }
                    SleepPagerFragment.loadDataRange(SleepPagerFragment.this, start, end);
                    this.loadStartDate = null;
                }
            }
        }
    };
    ViewPager.PageTransformer pageTransformer;

    @Override
    public void onDestroy() {
        // The fragment stack is static, so it is cleared when the pager goes away.
        SleepDayPagerAdapter.clearFragmentStack();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.disposeSleepObserver();
        this.disposePreferencesObserver();
        // Disposing the load keeps a pending result from reaching the adapter after its view is
        // gone.
        this.disposeDataLoad();
        super.onDestroyView();
    }

    public void setDayChangeListener(SleepPagerFragment.DayChangeListener mode) {
        this.dayChangeListener = mode;
    }

    /**
     * Passed through the adapter to every SleepFragment page.
     */
    public interface DayChangeListener {
        void onDayChanged(int position, LocalDate date);
    }
}
