/*
 * Shows one day of sleep data inside a pager. onCreateView takes a recycled root view from
 * SleepDayPagerAdapter.fragmentStack or inflates one, then setupContentLayout reuses or creates a
 * SleepDayLayout and wires this fragment's listeners into it. Each onResume loads the day's
 * DetailedSleepData array on an IO thread, and onSleepDataLoaded binds it through updateUi before
 * possibly auto-opening SleepRatingActivity; onPause disposes that load. Deleting a sleep runs the
 * repository delete off the main thread and, on success, starts a sleep-edit sync and an alertness
 * refresh job. The day id, first day of week, pages and toggle status travel through arguments and
 * saved state under shared keys.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import catalogue.DeviceCatalogue;
import app.messaging.BackgroundExecutor;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepViewBase;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepDayLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEmptyLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.sync.syncsequence.SleepEditSyncSequence;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import network.NetworkConnectionStatusProvider;
import sleep.rhythm.SleepToggleStatus;
import sync.SyncRequestFactory;

import java.util.Calendar;
import java.util.Collections;

import org.joda.time.LocalDate;

/**
 * Pager page for a single sleep day, which also receives scroll-index, refresh and page-change
 * callbacks from its content view.
 */
public class SleepFragment extends SleepFragmentHiltBase implements SleepViewBase.PagesListener, SleepIndexListener, SleepRefreshListener {
    /**
     * Set after the rating screen is auto-launched once, so later loads in this fragment instance
     * do not open it again.
     */
    private boolean autoLaunchShown = false;
    private boolean sleepPlusStages = false;
    /**
     * Only a default, because restoreState replaces it from the bundle, where a missing key yields
     * 0.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    /**
     * Date string of the shown day. updateUi and toString parse it with LocalDate.parse, so it
     * must be a string that method accepts.
     */
    private String uniqueDayId;
    DeviceCatalogue userDeviceRepository;
    DevicesJavaAdapter devicesAdapter;
    CurrentDeviceProvider currentDeviceProvider;
    /**
     * Loaded sleep records for the day. Element 0 is the record used for rating checks and quality
     * updates, and the field stays null until the first load finishes.
     */
    private DetailedSleepData[] sleepDataArray;
    /**
     * Current page selection, kept here so it survives view recreation and is written to the saved
     * bundle.
     */
    private SleepViewPages pages = new SleepViewPages();
    private SleepPagerFragment.DayChangeListener sleepModeListener;
    private SleepFragmentScrollView.OnScrollChangedListener scrollListener;
    private SleepViewBase.PagesListener ratingChangedListener;
    private SleepSelectionListener toggleVisibilityListener;
    private SleepToggleStatus toggleStatus;

    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository;
    NightlyRechargeRepository nightlyRechargeRepository;

    NetworkConnectionStatusProvider deviceFeatureRepository;

    SleepFragmentScrollView scrollView;
    LinearLayout mRootLayout;
    LinearLayout contentContainer;
    private ProgressBar progressBar;
    private Disposable loadSubscription;
    /**
     * Cold Single, so every subscribe calls loadSleepData again on an IO thread and delivers the
     * result on the main thread; each onResume therefore reloads the day.
     */
    private final io.reactivex.rxjava3.core.Single<DetailedSleepData[]> sleepDataSubscriber = io.reactivex.rxjava3.core.Single.fromCallable(this::loadSleepData)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    private SleepViewBase sleepContentView;
    private Disposable featuresSubscription;
    /**
     * Kept as one instance so each run of setupContentLayout hands the content view the same
     * delete callback.
     */
    private final SleepDeleteCallback sleepDeleteCallback = this::deleteSleepForDate;

    public interface SleepDeleteCallback {
        void onSleepDeleted(LocalDate date);
    }

    /**
     * Blocking repository delete, called only from the IO-scheduled Single in deleteSleepForDate;
     * its Boolean result picks the branch in onDeleteSleepResult.
     */
    private Boolean deleteSleep(LocalDate date) {
        return hypnogramRepository.deleteSleepByDate(  date, nightlyRechargeRepository);
    }

    /**
     * Called from doOnError before the subscriber's error handler, so a failed delete shows the
     * dialog and is logged here as an error and again by logDeleteError as a warning.
     */
    private void showDeleteError(LocalDate date, Throwable throwable) {
        showInputDialog();
        Logger.error("SleepFragment", "Failed to delete sleep for date: " + date.toString(), throwable);
    }

    /**
     * A true result logs, starts a sleep-edit sync for the deleted date and enqueues a one-off
     * WorkManager request for ALERTNESS. A false result shows the same dialog as an exception
     * does.
     */
    private void onDeleteSleepResult(LocalDate date, Boolean deleted) {
        if (deleted) {
            Logger.debug("SleepFragment", "Successfully deleted sleep for date: " + date.toString());
            LegacySyncManager.launchSyncSingle(new SleepEditSyncSequence(date, currentDeviceProvider), false, true);
            LocalDate today = LocalDate.now();
            // The range is today to today whatever date was deleted; the remaining arguments go to
            // SyncRequestFactory as given.
            OneTimeWorkRequest refreshWorkRequest = SyncRequestFactory.create(Collections.singletonList(PolarFeatureType.ALERTNESS), today, today, true, 15_000L);
            WorkManager.getInstance(requireContext()).enqueue(refreshWorkRequest);
        } else {
            showInputDialog();
            Logger.debug("SleepFragment", "Failed to delete sleep for date: " + date.toString());
        }
    }

    private void logDeleteError(LocalDate date, Throwable throwable) {
        Logger.warn("SleepFragment", "Failed to delete sleep for date: " + date.toString(), throwable);
    }

    /**
     * Main-thread success path of subscribeSleepData. updateUi stores the array first, and
     * launchSleepRating then reads it.
     */
    private void onSleepDataLoaded(DetailedSleepData[] dataArray) {
        updateUi(uniqueDayId, dataArray);
        launchSleepRating();
    }

    /**
     * Applies the device's sleep-plus-stages support to the content view and, when the layout
     * contains one, to the empty-state view; emptyLayout is null if findViewById found no such
     * view.
     */
    private void applySleepPlusStages(SleepEmptyLayout emptyLayout, AvailableUserDeviceFeatures availableUserDeviceFeatures) {
        sleepPlusStages = availableUserDeviceFeatures.getSleepPlusStages();
        sleepContentView.setIsSleepPlusStagesSupported(sleepPlusStages);
        if (emptyLayout != null) {
            emptyLayout.setIsSleepPlusStagesSupported(sleepPlusStages);
        }
    }

    private static void logFeatureError(Throwable throwable) {
        Logger.warn("SleepFragment", "Error when loading available device features", throwable);
    }

    private static void logLoadError(Throwable throwable) {
        Logger.warn("SleepFragment", "Error when loading sleep data for unique date!", throwable);
    }

    /**
     * Runs on the IO scheduler and reads uniqueDayId at call time, so the day must be set through
     * arguments or restored state before onResume.
     */
    private DetailedSleepData[] loadSleepData() {
        return SleepDataUtils.getSleepDataForUniqueDateViaRepository(requireContext(),  uniqueDayId);
    }

    /**
     * Runs on BackgroundExecutor and writes the view's current rating under the date of record 0.
     */
    private void updateSleepQuality() {
        hypnogramRepository.updateSleepQualityRate(sleepContentView.getSleepRating(), sleepDataArray[0].getDate());
    }

    /**
     * Each call replaces loadSubscription. onPause disposes it, so loading only runs while the
     * fragment is resumed.
     */
    private void subscribeSleepData() {
        this.loadSubscription = this.sleepDataSubscriber.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::onSleepDataLoaded,
                SleepFragment::logLoadError
        );
    }

    /**
     * Reads the keys that saveState writes. It serves both setArguments and saved instance state,
     * so both bundles use the same layout. The cast requires CURRENT_SLEEP_VIEW_PAGES to hold a
     * SleepViewPages or null.
     */
    private void restoreState(Bundle bundle) {
        uniqueDayId = bundle.getString("UNIQUE_DAY_ID");
        firstDayOfWeek = bundle.getInt("FIRST_DAY_OF_WEEK");
        pages = (SleepViewPages) bundle.getSerializable("CURRENT_SLEEP_VIEW_PAGES");
        toggleStatus = new SleepToggleStatus(bundle.getString("TOGGLE_STATUS"));
    }

    private void saveState(Bundle bundle){
        bundle.putString("UNIQUE_DAY_ID", uniqueDayId);
        bundle.putInt("FIRST_DAY_OF_WEEK", firstDayOfWeek);
        bundle.putSerializable("CURRENT_SLEEP_VIEW_PAGES", pages);
        // A null toggle status is stored as a null string.
        bundle.putString("TOGGLE_STATUS", toggleStatus == null ? null : toggleStatus.serialize());
    }

    /**
     * Stores the pages even when no view exists, so setupContentLayout can apply them later
     * through initPages.
     */
    void applyPages(SleepViewPages sleepViewPages) {
        pages = sleepViewPages;
        if (sleepContentView != null) {
            sleepContentView.setPages(sleepViewPages);
        }
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public String getUniqueDayId() {return uniqueDayId;}

    private void showInputDialog() {
        // The message depends on connectivity: when connected it shows the try-again text,
        // otherwise the daily-fetch failure text. The host activity must be a BaseActivity for the
        // cast to succeed.
        int msgid = deviceFeatureRepository.isConnected() ? R.string.general_try_again : R.string.general_fetching_daily_fail;
        ((BaseActivity) this.requireActivity()).makeInputDialog(null,  msgid, android.R.string.ok,
                null, null, null,
                null);
    }

    /**
     * Auto-opens SleepRatingActivity at most once per fragment instance. It does so only when
     * record 0 is dated today, its rate is -1 and the user has not chosen do-not-ask-again.
     */
    private void launchSleepRating() {
        DetailedSleepData firstAndToday;
        if (sleepDataArray != null && sleepDataArray[0] != null) {
            firstAndToday = sleepDataArray[0];
        } else
            return;
        if (!this.autoLaunchShown && firstAndToday.getDate().equals(LocalDate.now())) {
            if (firstAndToday.getSleepQualityRate() == -1) {
                UserDataRepository userData = UserDataRepository.getInstance();
                if (!userData.isSleepRatingDoNotAskAgain()) {
                    Intent intentSleepRating = new Intent(this.getContext(), SleepRatingActivity.class);
                    // The date goes in as a Serializable extra, which SleepRatingActivity reads
                    // back with getSerializableExtra under the same key.
                    intentSleepRating.putExtra("detailed_sleep_date", sleepDataArray[0].getDate());
                    intentSleepRating.putExtra("fi.velvotro.polarflow.activity.main.sleep.SleepRatingActivity.AUTO_LAUNCHED", true);
                    this.requireContext().startActivity(intentSleepRating);
                    this.autoLaunchShown = true;
                }
            }
        }
    }

    /**
     * Triggered by onRefreshRequested and checks day layouts only. It queues a write only when the
     * view's rating differs from record 0; for example, a view rating of 3 against a stored -1
     * writes 3 on a background thread.
     */
    private void refreshRatingIfChanged() {
        if (sleepContentView instanceof SleepDayLayout) {
            if (sleepDataArray != null
                    && sleepDataArray[0] != null
                    && sleepContentView.getSleepRating() != sleepDataArray[0].getSleepQualityRate()) {
                BackgroundExecutor.getInstance().execute(this::updateSleepQuality);
            }
        }
    }

    /**
     * The delete runs on IO and its result returns on the main thread. On error, doOnError shows
     * the dialog first and then the subscriber's error branch logs. The Disposable is handed to
     * LifecycleDisposableUtils, tied to this fragment's ON_DESTROY.
     */
    private void deleteSleepForDate(LocalDate date) {
        LifecycleDisposableUtils.addDisposableToLifecycle(
                io.reactivex.rxjava3.core.Single
                        .fromCallable(() -> deleteSleep(date))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError(throwable -> showDeleteError(date, throwable))
                        .subscribe(
                                deleted -> onDeleteSleepResult(date, deleted),
                                throwable -> logDeleteError(date, throwable)
                        ),
                Lifecycle.Event.ON_DESTROY,
                this
        );
    }

    /**
     * Reuses a SleepDayLayout left as the first child of a recycled root view, otherwise creates
     * one. It then always reattaches this fragment's listeners, pages and callbacks, because a
     * recycled view may still carry another fragment's.
     */
    private void setupContentLayout() {
        if (sleepContentView == null) {
            // Check if we can reuse an existing SleepDayContent View
            if (contentContainer.getChildCount() > 0) {
                View existingContent = contentContainer.getChildAt(0);
                if (existingContent instanceof SleepDayLayout) {
                    sleepContentView = (SleepDayLayout) existingContent;
                    Logger.verbose("SleepFragment", "Recycled existing content layout");
                } else {
                    // The progress bar is kept because updateUi removes it when it adds the
                    // content view.
                    if (!(existingContent instanceof ProgressBar)) {
                        // Remove incompatible child, it probably is wrong layout leftover
                        contentContainer.removeViewAt(0);
                    }
                    Logger.verbose("SleepFragment", "Removed existing content layout from root");
                }
            }

            // Reached when the container was empty or its first child was not a SleepDayLayout.
            // The new view is not added here; updateUi attaches it once data arrives.
            if (sleepContentView == null) {
                // Create new content layout if no reusable layout was found
                sleepContentView = new SleepDayLayout(requireContext());
                sleepContentView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                Logger.verbose("SleepFragment", "Created new sleep content layout");
            }
        }

        sleepContentView.setSleepScrollListener(this);
        sleepContentView.setSleepDeleteNotifier(sleepDeleteCallback);
        sleepContentView.setSleepModeNotifier(sleepModeListener);
        // Pages are passed with this fragment as the listener, so page changes come back through
        // onPagesChanged.
        sleepContentView.initPages(this, pages);
        sleepContentView.setToggleVisibilityStatusListener(toggleVisibilityListener);
        sleepContentView.setRatingChangedListener(this);
    }

    void updatePages(SleepViewPages sleepViewPages) {
        applyPages(sleepViewPages);
    }

    void setScrollListener(SleepFragmentScrollView.OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setSleepModeListener(SleepPagerFragment.DayChangeListener dayChangeListener) {
        this.sleepModeListener = dayChangeListener;
    }

    void setRatingChangedListener(SleepViewBase.PagesListener listener) {
        this.ratingChangedListener = listener;
    }

    @Override
    public void onSleepIndexChanged(int offset) {
        // Scrolls relative to the content view's top; for example, a top of 120 and an offset of
        // 300 scroll to y 420.
        scrollView.smoothScrollTo(0, sleepContentView.getTop() + offset);
    }

    void setToggleStates(SleepToggleStatus status) {
        this.toggleStatus = status;
        // The status is stored even without a view, so updateUi can apply it after binding.
        if (sleepContentView != null && status != null) {
            sleepContentView.setToggleViewStates(status);
        }
    }

    @Override
    public void onRefreshRequested() {
        refreshRatingIfChanged();
    }

    void setToggleVisibilityListener(SleepSelectionListener selectionListener) {
        this.toggleVisibilityListener = selectionListener;
    }

    /**
     * Needs a live sleepContentView, so it only works between onCreateView and onDestroyView. On
     * the first bind the content view has no parent and replaces the progress bar in the
     * container; later calls rebind in place. Pages and toggle states are reapplied after binding
     * so the freshly bound view shows the stored selection.
     */
    public void updateUi(String uniqueDayId, DetailedSleepData[] sleepDataArray) {
        long start = System.currentTimeMillis();
        this.uniqueDayId = uniqueDayId;
        this.sleepDataArray = sleepDataArray;
        if (sleepContentView.getParent() == null) {
            contentContainer.removeView(progressBar);
            contentContainer.addView(sleepContentView);
        }
        sleepContentView.bindSleepDataArray(sleepDataArray, LocalDate.parse(this.uniqueDayId),  getFirstDayOfWeek(), userDeviceRepository);
        updatePages(pages);
        setToggleStates(toggleStatus);
        long total = System.currentTimeMillis() - start;
        Logger.verbose("SleepFragment", this + ": update UI updated in " + total + " ms");
    }

    //
    // PagesChangedListener
    //

    @Override
    public void onPagesChanged(SleepViewPages sleepViewPages) {
        // Forwards this.pages, which applyPages has just set to the received object.
        applyPages(sleepViewPages);
        if (ratingChangedListener != null) {
            ratingChangedListener.onPagesChanged(pages);
        }
    }

    //
    // Fragment Lifecyle
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup collection, Bundle bundle) {
        long start = System.currentTimeMillis();
        // Restores only when arguments have not already set the day, so a value from setArguments
        // takes precedence over the saved bundle.
        if (bundle != null && uniqueDayId == null) {
            restoreState(bundle);
        }
        View view;
        // Root views are shared through the static fragmentStack. onDestroyView pushes this
        // fragment's view and the next onCreateView pops one, so a popped view may have shown
        // another day.
        if (!SleepDayPagerAdapter.fragmentStack.isEmpty()) {
            view = (View) SleepDayPagerAdapter.fragmentStack.pop();
        } else {
            view = null;
        }
        if (view == null) {
            view = inflater.inflate( R.layout.fragment_sleep_day, collection, false);
        }
        scrollView = (SleepFragmentScrollView) view.findViewById(R.id.sleep_fragment_scroll_view);
        contentContainer = (LinearLayout) view.findViewById(R.id.sleep_content_container);
        progressBar = (ProgressBar) view.findViewById(R.id.sleep_progressbar);
        setupContentLayout();
        // Uses whatever listener is stored at this moment; a later setScrollListener call only
        // updates the field and does not reach this scroll view.
        scrollView.setOnScrollChangedListener(scrollListener);
        long time = System.currentTimeMillis() - start;
        Logger.verbose("SleepFragment", this + ": onCreateView UI updated in " + time + " ms");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pushes the root view for reuse and drops sleepContentView, so setupContentLayout looks
        // the view up again in the container. The features subscription is then disposed so
        // applySleepPlusStages stops running.
        SleepDayPagerAdapter.fragmentStack.push(this.getView());
        sleepContentView = null;
        if (featuresSubscription != null && !featuresSubscription.isDisposed()) {
            featuresSubscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, paired with the dispose in onPause.
        subscribeSleepData();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Writes the same keys that restoreState reads back.
        saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        final SleepEmptyLayout emptyLayout = view.findViewById(R.id.sleep_empty_layout);
        // Features are observed on IO and delivered on the main thread. Each emission updates
        // sleep-plus-stages support, and the subscription lasts until onDestroyView.
        this.featuresSubscription = devicesAdapter.getAvailableDeviceFeaturesFlowable().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                features -> applySleepPlusStages(emptyLayout, features),
                SleepFragment::logFeatureError
        );
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Arguments use the saved-state keys, so whoever creates this fragment must supply
        // UNIQUE_DAY_ID and the other keys that restoreState reads.
        restoreState(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Layout transitions follow page visibility, but only when a content view exists.
        if (sleepContentView != null) {
            sleepContentView.setToggleLayoutTransitions(visible);
        }
    }

    @Override
    public String toString() {
        // Requires uniqueDayId to be set, since LocalDate.parse rejects null.
        return "SleepFragment DAY [" + LocalDate.parse(uniqueDayId).toString() + "]";
    }
}
