/*
 * Shows nightly recharge results one day per page in a swipeable pager, and adds more days when
 * the user settles on either end. onCreate reads the requested day from the intent and sets up the
 * pager and swipe-to-sync layout. It then loads the repository's date range off the main thread.
 * When the range arrives, setupDays builds a window of up to three days, starts a background sync
 * for the week ending at the last of them, and installs the adapter. onPageSelected updates
 * currentPosition, which the scroll-idle handler reads to prepend a week or append a day;
 * onDestroy disposes every Rx subscription.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import io.reactivex.rxjava3.core.Single;

import android.os.Bundle;
import android.util.Range;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.view.CustomViewPager;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import sync.SyncRequestFactory;

public class AnsRecoveryActivity extends AnsRecoveryActivityHiltBase implements ViewPager.OnPageChangeListener {
    private AnsRecoveryFragmentAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private SwipeToSyncLayout swipeToSyncLayout;
    /**
     * Package-private so AnsRecoveryActivityInjector can assign it and remoteSyncManager3
     * directly.
     */
    NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepository;
    RemoteSyncManagerCoroutineAdapter remoteSyncManager3;
    /**
     * firstDay and lastDay bound the days that have data; they are set only in onDateRangeLoaded,
     * and setupDays compares against both, so it must not run before the range has loaded.
     */
    private LocalDate firstDay;
    private LocalDate lastDay;

    /**
     * LocalDate entries in page order; it is handed to the adapter, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private final List days = new ArrayList();
    /**
     * Index of the selected page, kept by onPageSelected and read by onPageScrollStateChanged to
     * detect the first or last page.
     */
    private int currentPosition = 0;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Creates the page transformer here because onCreate passes the pageChangeListener field to
     * setPageTransformer, so it must already be set.
     */
    public AnsRecoveryActivity() {
        final AnsRecoveryActivity activity = this;
        pageChangeListener = (view, offset) -> activity.applyScrollOffset(view, offset);
    }

    /**
     * Builds at most three days: yesterday-relative, the given day, and the next one. For example,
     * if toDay equals firstDay, no previous day is added. If toDay's next day is neither in the
     * future nor after lastDay, the list becomes [toDay, next] with hasNext true.
     */
    private void setupDays(LocalDate toDay) {
        Logger.verbose("AnsRecoveryActivity", "Init day: " + toDay);
        days.clear();
        // The previous day is allowed only on or after firstDay, so paging never starts before the
        // first night that has data.
        boolean hasPrevious = (toDay.minusDays(1)).compareTo(this.firstDay) >= 0;
        boolean nextInFuture = DateUtils2.isInFuture(toDay.plusDays(1));
        boolean hasNext = !nextInFuture;
        if (hasPrevious) {
            days.add((toDay.minusDays(1)));
        }
        days.add(toDay);
        // The next day needs two checks: it must not be in the future, and it must not be after
        // lastDay. Failing the second clears hasNext.
        if (!nextInFuture) {
            if ((toDay.plusDays(1)).compareTo(this.lastDay) <= 0) {
                days.add((toDay.plusDays(1)));
            } else {
                hasNext = false;
            }
        }
        // This local is the last entry in days, not the lastDay field it shadows; the sync window
        // is the week ending here.
        LocalDate lastDay = (LocalDate)days.get(days.size() - 1);
        updateSyncTimeFrame(lastDay);
        loadNightlyRechargeData((lastDay.minusWeeks(1)), lastDay);
        currentPosition = findStartPosition(hasNext);
        pagerAdapter = new AnsRecoveryFragmentAdapter(getSupportFragmentManager(), days);
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * The flag is true only when a following day was added. Size 1 gives 0. Size 2 with a next day
     * means [toDay, next], giving 0. Size 2 without one means [previous, toDay], giving 1. Size 3
     * puts toDay in the middle at 1.
     */
    private int findStartPosition(boolean toDayAdded) {
        if (days.size() == 1) {
            return 0;
        }
        if (days.size() == 2 && toDayAdded) {
            return 0;
        }
        return 1;
    }

    /**
     * Blocks until the sync returns; its only caller runs it on the io scheduler.
     */
    private void launchNightlyRechargeSync(LocalDate startDate, LocalDate toDay) {
        Logger.info("AnsRecoveryActivity", "Launching NightlyRechargeSyncTask! " + startDate + " toDay: " + toDay);
        remoteSyncManager3.syncDateRangeBlocking(SyncRequestFactory.getSyncableFeatures(), startDate, toDay, false);
    }

    private void notifyPagerChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    private static void logSyncError(Throwable it) {
        Logger.warn("AnsRecoveryActivity", "Error when running NightlyRechargeSyncTask!", it);
    }

    ViewPager.PageTransformer pageChangeListener;

    /**
     * Ignores the offset and sets each page's vertical scroll to the adapter's current position.
     */
    private final void applyScrollOffset(View view, float offset) {
        view.setScrollY((pagerAdapter).getCurrentPosition());
    }

    private final Range fetchDateRange() {
        return nightlyRechargeRepository.getNightlyRechargeDateRange();
    }

    /**
     * The range's lower and upper ends become firstDay and lastDay before setupDays uses them.
     */
    private final void onDateRangeLoaded(LocalDate toDay, Range range) {
        firstDay = (LocalDate)range.getLower();
        lastDay = (LocalDate)range.getUpper();
        setupDays(toDay);
    }

    /**
     * Runs the sync on an io thread and switches to the main thread, so notifyPagerChanged touches
     * the adapter only there. A failure is logged and leaves the pages as they were.
     */
    private void loadNightlyRechargeData(LocalDate startDate, LocalDate toDay) {
        final AnsRecoveryActivity activity = this;
        (disposables).add(io.reactivex.rxjava3.core.Completable.fromAction(() -> activity.launchNightlyRechargeSync(startDate, toDay)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                () -> activity.notifyPagerChanged(),
                error -> logSyncError(error)));
    }

    private void updateSyncTimeFrame(final LocalDate checkedDate) {
        Logger.verbose("AnsRecoveryActivity", "updateSyncableTimeFrame: " + checkedDate);
        swipeToSyncLayout.setLoadRange(checkedDate.minusWeeks(1), checkedDate);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558463);
        // Without this extra there is nothing to show, so the activity finishes before any view
        // lookup or subscription is made.
        final LocalDate initialDay = (LocalDate) getIntent().getSerializableExtra("fi.velvotro.polarflow.activity.main.ansrecovery.EXTRA_DAY");
        Logger.verbose("AnsRecoveryActivity", "recoveryDay: " + initialDay + " mLatestDayWithNightlyRecharge: " + lastDay);
        if (initialDay == null) {
            finish();
        } else {
            viewPager = findViewById(2131362059);
            viewPager.addOnPageChangeListener(this);
            // Keeps three pages on each side of the current one alive while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(true, pageChangeListener);
            swipeToSyncLayout = findViewById(2131362102);
            swipeToSyncLayout.setSyncableFeatures(SyncRequestFactory.getSyncableFeatures());
            final AnsRecoveryActivity activity = this;
            (disposables).add(Single.fromCallable(() -> activity.fetchDateRange()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(range ->
                    activity.onDateRangeLoaded(initialDay, range),
                    error -> Logger.warn("AnsRecoveryActivity", "Error when loading nightly recharge date range!", error)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending range load or sync, so their callbacks cannot run after the activity
        // is gone.
        disposables.dispose();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // 0 is ViewPager's idle state, so days are extended only once a swipe has settled.
        if (state == 0) {
            if (currentPosition == 0) {
                // First page reached: prepend another week of days
                final LocalDate day = (LocalDate) days.get(0);
                for (int i = 0; i < 7; ++i) {
                    final LocalDate previousDay = ((LocalDate) days.get(0)).minusDays(1);
                    days.add(0, previousDay);
                }
                pagerAdapter.notifyDataSetChanged();
                updateSyncTimeFrame(day);
                loadNightlyRechargeData((day.minusWeeks(1)), day);
            } else if (currentPosition == days.size() - 1) {
                // Last page reached: append the next day unless it is in the future
                final LocalDate nextDay = ((LocalDate) days.get(days.size() - 1)).plusDays(1);
                // Days after today are never appended, so the pager stops at the current date.
                if (nextDay.compareTo(LocalDate.now()) <= 0) {
                    days.add(nextDay);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        Logger.verbose("AnsRecoveryActivity", "ViewPager scrolled to position: " + position);
        // The only place currentPosition follows the user; the idle handler depends on it being
        // current.
        currentPosition = position;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }
}
