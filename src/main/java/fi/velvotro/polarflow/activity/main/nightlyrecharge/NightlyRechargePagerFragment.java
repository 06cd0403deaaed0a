/*
 * Hosts a swipeable pager of nightly recharge pages addressed by date through the adapter, and
 * keeps the shown range in step with remote sync. The constructor fixes startDate. onCreateView
 * builds the pager and starts a background check that may show a warning notification. Paging to
 * the page at startDate sets a pendingDate one week earlier, which is applied once scrolling stops
 * and then synced. Syncs, sync-finished events, swipe refreshes and entity-update broadcasts all
 * end by re-setting the adapter's start date to redraw pages. All Rx work lives in one
 * CompositeDisposable that is cleared in onPause.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import app.binding.SwipeToSyncBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import sync.SyncRequestFactory;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ShowNotificationListener;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRecharge;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.CustomViewPager;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

import org.joda.time.LocalDate;

public class NightlyRechargePagerFragment extends HiltFragmentBase implements ViewPager.OnPageChangeListener {
    private SwipeToSyncBinding binding;
    private NightlyRechargeFragmentAdapter pagerAdapter;
    private LocalDate selectedDate;
    /**
     * Defaults to today minus 30 days. The constructor can move it earlier, and
     * onPageScrollStateChanged moves it back one week at a time.
     */
    private LocalDate startDate = LocalDate.now().minusDays(30);
    private final LocalDate initDate;
    /**
     * This is the earlier start date chosen in onPageSelected. It is applied only when scrolling
     * goes idle, and is null when no extension is due.
     */
    private LocalDate pendingDate = null;
    private ShowNotificationListener notificationListener;
    private User user;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * These fields are package-visible so the injector in this package can assign them, and they
     * stay null until injection has run.
     */
    SleepScoreRepositoryCoroutineJavaAdapter sleepScoreRepository;
    NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepository;
    RemoteSyncManagerCoroutineAdapter remoteSyncManager;
    CurrentDeviceProvider currentDeviceProvider;
    CustomViewPager mViewPager;
    SwipeToSyncLayout mSwipeToSyncLayout;

    /**
     * Sync-finished events carry Unit, and each one re-sets the adapter start date through
     * onSyncFinished.
     */
    private final Observer sleepScoreObserver = v -> onSyncFinished((Unit) v);

    /**
     * Example: if today minus 30 days is D and date is D minus 15 days, startDate becomes date so
     * the pager reaches it. A date after D leaves startDate at D.
     */
    public NightlyRechargePagerFragment(LocalDate date) {
        this.initDate = date;

        // if init date <= default minusDays(30), set start date = init date
        if (!this.initDate.isAfter(this.startDate)) {
            this.startDate = this.initDate;
        }
    }

    /**
     * Runs for every page on each scroll frame, but applyPageScroll ignores the position value.
     */
    ViewPager.PageTransformer pageChangeListener = (view, position) -> applyPageScroll(view, position);

    /**
     * The no-argument form opens on today and leaves startDate at today minus 30 days.
     */
    public NightlyRechargePagerFragment() {
        this.initDate = LocalDate.now();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ShowNotificationListener to get warnings. Otherwise the cast
            // fails, the error is only logged, and the null listener makes showWarning do nothing.
            this.notificationListener = (ShowNotificationListener) context;
        } catch (final ClassCastException ex) {
            Logger.error("NightlyRechargePagerFragment", "Context does not implement ShowNotificationInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle inst) {
        binding = SwipeToSyncBinding.inflate(inflater, container, false);
        binding.swipeLayout.setSyncableFeatures(SyncRequestFactory.getSyncableFeatures());
        binding.swipeLayout.setOnRefreshListener(this::onRefresh);
        // Bound to the view lifecycle owner, so events stop arriving once the view is destroyed.
        binding.swipeLayout.getSyncFinishedLiveEvent().observe(getViewLifecycleOwner(), sleepScoreObserver);
        binding.pager.addOnPageChangeListener(this);
        // Keeps three pages on each side of the current one alive.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setPageTransformer(true, pageChangeListener);

        final LocalDate now = LocalDate.now();
        user = EntityManager.getCurrentUser();
        // setupPager needs binding to exist. It is passed today, though the start page comes from
        // initDate.
        setupPager(now);

        // First the device setting is read on io, then today's recovery samples, then sleep score
        // data is requested. Any step with nothing to report emits nothing, so later steps and
        // showWarning are skipped and only the completion log runs. Example: with Recovery Pro on
        // and no samples for today, the chain emits false, then true, and the warning shows on the
        // main thread.
        disposables.add(io.reactivex.rxjava3.core.Observable.fromCallable(() -> isRecoveryProEnabled())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

                .flatMap(isRecoveryProEnabled -> fetchRecoverySamples(isRecoveryProEnabled))
                .flatMap(isRecoverySampleExits -> checkSleepScoreSync(isRecoverySampleExits))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shouldShowWarning -> showWarning(shouldShowWarning),
                        error -> logSleepCheckError(error),
                        () -> logSleepCheckComplete()));

        return binding.getRoot();
    }

    private void showWarning(Boolean shouldShowWarning) {
        // check ans data avail and sleep available and recovery pro ON
        if (shouldShowWarning.booleanValue() && notificationListener != null) {
            notificationListener.showWarningNotification(R.string.no_nightlyrculty_info_text);
        }
    }

    private void setupPager(final LocalDate date) {
        // A fresh adapter is built on the child fragment manager each time the view is created.
        pagerAdapter = new NightlyRechargeFragmentAdapter(getChildFragmentManager());
        pagerAdapter.setStartDate(this.startDate);
        selectedDate = date;
        updatePagerRange();
        binding.pager.setAdapter(pagerAdapter);

        // The start page is the adapter position of initDate's ISO string, and the pager jumps
        // there without animation.
        int positionForDate = pagerAdapter.positionOfDate(this.initDate.toString());
        binding.pager.setCurrentItem(positionForDate, false);
    }

    private void launchSyncTask(LocalDate initDate, LocalDate endDate) {
        Logger.info("NightlyRechargePagerFragment", "Launching NightlyRechargeSyncTask! " + initDate + " toDay: " + endDate);
        // Blocks until the sleep features for the range are synced, so it must stay off the main
        // thread; syncDateRange runs it on io.
        remoteSyncManager.syncDateRangeBlocking(SyncRequestFactory.getSleepFeatures(), initDate, endDate, false);
    }

    private void refreshPages() {
        // Re-setting the unchanged start date is how pages are redrawn. The receiver, refresh and
        // sync-finished paths use the same call.
        pagerAdapter.setStartDate(this.startDate);
    }

    private static void logSyncError(Throwable t) {
        Logger.warn("NightlyRechargePagerFragment", "Error when running NightlyRechargeWeekSyncTask!", t);
    }

    private void syncDateRange(LocalDate initDate, LocalDate endDate) {
        // On success the pages refresh on the main thread; a failure is only logged.
        disposables.add(io.reactivex.rxjava3.core.Completable.fromAction(() -> launchSyncTask(initDate, endDate))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        () -> refreshPages(),
                        (t) -> logSyncError(t)));
    }

    private void onSyncFinished(Unit result) {
        pagerAdapter.setStartDate(this.startDate);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.verbose("NightlyRechargePagerFragment", "ViewPager scrolled to position: " + position);
        // Adapter dates are strings, and LocalDate.parse turns them back into dates.
        selectedDate = LocalDate.parse(pagerAdapter.dateAt(position));
        updatePagerRange();
        Logger.debug("NightlyRechargePagerFragment", "date: " + this.selectedDate);
        // Reads the date at position - 1. If it is on or before startDate, an extension is due.
        // Example: with startDate S and that date equal to S, pendingDate becomes S minus one
        // week.
        LocalDate nextDate = LocalDate.parse(pagerAdapter.dateAt(position - 1));

        // Cleared first so that selecting any other page cancels an extension chosen earlier but
        // not yet applied.
        this.pendingDate = null;
        if (nextDate.isAfter(this.startDate)) {
            return;
        }

        this.pendingDate = nextDate.minusWeeks(1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        LocalDate prevStartDate1 = this.pendingDate;
        LocalDate prevStartDate2 = this.startDate;
        // State 0 is ViewPager's idle state. The extension waits for it, needs a pending date, and
        // runs only when a user was loaded.
        if (state != 0 || prevStartDate1 == null || user == null) {
            return;
        }
        // Continuing the example: startDate becomes S minus 7 days, and the sync covers S minus 7
        // days up to S, the old start date.
        this.startDate = prevStartDate1;
        updatePagerRange();
        syncDateRange(prevStartDate1, prevStartDate2);
        this.pendingDate = null;
    }

    private void applyPageScroll(View page, float position) {
        // Every page's vertical scroll is set to the adapter's current position, whatever the
        // page's own transform position is.
        int offset = pagerAdapter.getCurrentPosition();
        page.setScrollY(offset);
    }

    private void updatePagerRange() {
        // Swipe-to-sync loads the selected day and the day before it.
        binding.swipeLayout.setLoadRange(selectedDate.minusDays(1), selectedDate);
    }

    private void onRefresh() {
        pagerAdapter.setStartDate(this.startDate);
    }

    private Boolean isRecoveryProEnabled() {
        UserDevice currentDevice = currentDeviceProvider.get();
        // Returns false when the device has no settings or no Recovery Pro settings, which stops
        // the check chain early.
        return currentDevice.getSettings() != null &&
                currentDevice.getSettings().getRecoveryProSettings() != null &&
                currentDevice.getSettings().getRecoveryProSettings().getRecoveryProEnabled();
    }

    private Boolean hasRecoverySamples() {
        // Only checks today's samples for null; any non-null result counts as available.
        return nightlyRechargeRepository.getNightlyRecoverySamples(LocalDate.now()) != null;
    }

    private io.reactivex.rxjava3.core.Observable<Boolean> fetchRecoverySamples(Boolean isRecoveryProEnabled) {
        if (isRecoveryProEnabled) {
            return io.reactivex.rxjava3.core.Observable.fromCallable(() -> hasRecoverySamples())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        }

        // This empty observable sends no value to checkSleepScoreSync, so the chain simply
        // completes.
        return io.reactivex.rxjava3.core.Completable.complete().toObservable();
    }

    private Boolean requestSleepScoreSync() {
        // The return value is ignored and true is always emitted, so reaching this point means
        // showWarning receives true.
        sleepScoreRepository.getSleepScoreData(LocalDate.now());
        return Boolean.valueOf(true);
    }

    private io.reactivex.rxjava3.core.Observable<Boolean> checkSleepScoreSync(Boolean isRecoverySampleAvailable) {
        if (!isRecoverySampleAvailable) {
            return io.reactivex.rxjava3.core.Observable.fromCallable(() -> requestSleepScoreSync())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        }

        return io.reactivex.rxjava3.core.Completable.complete().toObservable();
    }

    private static void logSleepCheckError(Throwable t) {
        Logger.error("NightlyRechargePagerFragment", "Failed to check: ANS data is NOT available but sleep stages data is AND recovery pro ON", t);
    }

    private static void logSleepCheckComplete() {
        Logger.debug("NightlyRechargePagerFragment",
                "completed check for: ANS data is NOT available but sleep stages data is AND recovery pro ON ");
    }

    @Override
    public void onPause() {
        Logger.verbose("NightlyRechargePagerFragment", "onPause");
        // Pairs with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.syncReceiver);
        // clear, unlike dispose, cancels running syncs and the warning check yet still lets
        // onResume add new subscriptions.
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose("NightlyRechargePagerFragment", "onResume");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.syncReceiver, intentFilter);
        // Syncs the day before startDate through startDate each time the fragment resumes.
        syncDateRange(startDate.minusDays(1), startDate);
    }

    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only entity updates that carry a nightly recharge extra trigger a redraw. The parcel
            // is read just for the log line.
            if ("fi.velvotro.polarflow.data.ENTITY_UPDATED".equals(intent.getAction()) &&
                    intent.hasExtra("fi.velvotro.polarflow.data.NIGHTLY_RECHARGE")) {
                NightlyRecharge nightlyRecharge = (NightlyRecharge) intent.getParcelableExtra("fi.velvotro.polarflow.data" +
                        ".NIGHTLY_RECHARGE");
                Logger.verbose("NightlyRechargePagerFragment",
                        "onReceive(): EXTRA_NIGHTLY_RECHARGE added NightlyRecharge to: " + (nightlyRecharge != null ?
                                nightlyRecharge.getDate() : "null"));

                pagerAdapter.setStartDate(startDate);
            }
        }
    };
}
