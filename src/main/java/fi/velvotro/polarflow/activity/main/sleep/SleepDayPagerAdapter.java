/*
 * Supplies a view pager with one SleepFragment per calendar day, from a start date through today,
 * with the last page always today. Positions map to dates by counting back from today, and the day
 * count is cached until it is marked stale. Page-view and toggle changes reported by a fragment
 * are stored, persisted to UserDataRepository and pushed to every live fragment through
 * notifyDataSetChanged. That makes the pager call getItemPosition once per fragment. The same call
 * refreshes a page's sleep data once after updateDates marks its day as loaded.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.remote.representation.protobuf.Types;

import sleep.rhythm.SleepToggleStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class SleepDayPagerAdapter extends fi.velvotro.polarflow.util.PagerAdapterBase {
    /**
     * Maps a day id to the ids already refreshed since updateDates last reset that day; an empty
     * set means the page still needs one data refresh.
     */
    private final HashMap loadedDayIds;
    static Stack fragmentStack = new Stack<>();
    private int scrollY;
    private int firstDayOfWeek;
    private int dayCount;
    private boolean dayCountStale;
    private LocalDate startDate;
    private Map sleepDataMap;
    private SleepViewPages sleepViewPages;
    /**
     * Set to 2 after a page-view or toggle change and lowered by one on each getItemPosition call.
     * While either is zero or more, data refreshes are skipped, so the next three calls only
     * reapply views and toggles.
     */
    private int pageChangeUpdate;
    private int statusChangeUpdate;
    private Gson gson;
    private SleepToggleStatus toggleStatus;
    private SleepPagerFragment.DayChangeListener dayChangeListener;

    SleepDayPagerAdapter(FragmentManager fragmentManager, SleepToggleStatus sleepToggleStatus, SleepViewPages sleepViewPages, Gson gson) {
        super(fragmentManager);
        this.loadedDayIds = new HashMap();
        this.firstDayOfWeek = 1;
        this.dayCount = 1;
        this.dayCountStale = true;
        this.startDate = LocalDate.now();
        // -1 means no page-view or toggle change is pending.
        this.pageChangeUpdate = -1;
        this.statusChangeUpdate = -1;
        this.pageChangeListener = pages -> SleepDayPagerAdapter.this.onPagesChanged(pages);
        this.scrollListener = new SleepFragmentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int scrollPosition) {
                // Only the latest scroll position from any page is kept, so all pages share one
                // offset.
                SleepDayPagerAdapter.this.scrollY = scrollPosition;
            }
        };
        this.toggleStatusListener = status -> SleepDayPagerAdapter.this.onToggleStatusChanged(status);
        this.toggleStatus = sleepToggleStatus;
        this.sleepViewPages = sleepViewPages;
        this.gson = gson;
    }

    public static void clearFragmentStack() {
        fragmentStack.clear();
    }

    private final fi.velvotro.polarflow.activity.main.sleep.view.SleepViewBase.PagesListener pageChangeListener;

    private final SleepSelectionListener toggleStatusListener;

    private void onPagesChanged(SleepViewPages sleepViewPages) {
        this.sleepViewPages = sleepViewPages;
        Logger.info("SleepFragment", "onPageChanged: " + sleepViewPages);
        this.pageChangeUpdate = 2;
        this.notifyDataSetChanged();
        UserDataRepository.getInstance().setSleepPagerViews(sleepViewPages);
    }

    private void onToggleStatusChanged(SleepToggleStatus toggleStatus) {
        this.toggleStatus = toggleStatus;
        this.statusChangeUpdate = 2;
        this.notifyDataSetChanged();
        UserDataRepository.getInstance().setSleepToggleStatus(toggleStatus);
    }

    @Override
    public long getItemId(int position) {
        return (long) this.getUniqueDayId(position).hashCode();
    }

    @Override
    public int getCount() {
        // Counts from startDate up to tomorrow, exclusive, so both startDate and today are
        // included: a start one week ago gives 8 pages.
        if (this.dayCountStale) {
            LocalDate now = LocalDate.now();
            this.dayCount = Days.daysBetween(this.startDate, now.plusDays(1)).getDays();
            this.dayCountStale = false;
        }

        return this.dayCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives its date, first weekday, current page views and serialized toggle
        // status as arguments, plus the adapter's shared listeners.
        SleepFragment fragment = new SleepFragment();
        fragment.setSleepModeListener(this.dayChangeListener);
        Bundle arguments = new Bundle();
        arguments.putString("UNIQUE_DAY_ID", this.getUniqueDayId(position));
        arguments.putInt("FIRST_DAY_OF_WEEK", this.firstDayOfWeek);
        arguments.putSerializable("CURRENT_SLEEP_VIEW_PAGES", this.sleepViewPages);
        arguments.putString("TOGGLE_STATUS", this.toggleStatus.serialize());
        fragment.setArguments(arguments);
        fragment.setRatingChangedListener(this.pageChangeListener);
        fragment.setScrollListener(this.scrollListener);
        fragment.setToggleVisibilityListener(this.toggleStatusListener);
        return fragment;
    }

    @Override
    public int getItemPosition(Object fragment) {
        int position = super.getItemPosition(fragment);
        String uniqueDate;
        if (fragment instanceof SleepFragment) {
            SleepFragment sleepFragment = (SleepFragment) fragment;
            uniqueDate = sleepFragment.getUniqueDayId();
            // A changed first weekday forces a recount, clears the pending counters and reloads
            // views and toggles from storage before the page is dropped.
            if (sleepFragment.getFirstDayOfWeek() != this.firstDayOfWeek) {
                this.dayCountStale = true;
                this.pageChangeUpdate = -1;
                this.statusChangeUpdate = -1;
                this.toggleStatus = UserDataRepository.getInstance().getSleepToggleStatus();
                this.sleepViewPages = UserDataRepository.getInstance().getSleepPagerViews(this.gson);
                // POSITION_NONE: the page is recreated with the new first day of week
                return -2;
            }

            // Normalizing through LocalDate makes the id match the keys updateDates stored.
            String dayId = LocalDate.parse(uniqueDate).toString();
            if (this.loadedDayIds.containsKey(dayId)) {
                Set days = (Set) this.loadedDayIds.get(dayId);
                Objects.requireNonNull(days);
                // Recording the id before refreshing limits the refresh to once per updateDates
                // call for that day.
                if (!days.contains(uniqueDate)) {
                    Set updatedDays = (Set) this.loadedDayIds.get(dayId);
                    Objects.requireNonNull(updatedDays);
                    updatedDays.add(uniqueDate);
                    if (this.pageChangeUpdate < 0 && this.statusChangeUpdate < 0) {
                        sleepFragment.updateUi(uniqueDate, SleepDataUtils.getSleepDataForUniqueDate(uniqueDate, this.sleepDataMap));
                    }
                }
            }

            Logger.debug("SleepFragment", "getItemPosition position: " + position + " mUpdateFromDataPageChange: " + this.pageChangeUpdate + " mUpdateFromDataStatusChange: " + this.statusChangeUpdate);
            Logger.debug("SleepFragment", "getItemPosition page: " + this.sleepViewPages + " date: " + uniqueDate);
            sleepFragment.applyPages(this.sleepViewPages);
            sleepFragment.setToggleStates(this.toggleStatus);
            // Recomputed from the date so a page keeps its day when the count grows at the front.
            position = this.getPositionForDate(uniqueDate);
            this.pageChangeUpdate--;
            this.statusChangeUpdate--;
            return position;
        } else {
            this.pageChangeUpdate = -1;
            this.statusChangeUpdate = -1;
            return position;
        }
    }

    int getScrollY() {
        return this.scrollY;
    }
    private final SleepFragmentScrollView.OnScrollChangedListener scrollListener;

    public void updateDates(LocalDate startDate, String... dateArray) {
        // An empty set marks that day's page for one data refresh in the next getItemPosition
        // pass.
        for (String date : dateArray) {
            this.loadedDayIds.put(date, new HashSet());
        }

        if (!this.startDate.equals(startDate)) {
            this.startDate = startDate;
            this.dayCountStale = true;
        }

        super.notifyDataSetChanged();
    }

    /**
     * Counts back from the last position, which is today: with 8 pages, position 7 is today and
     * position 0 is seven days ago. Position -1 gives the day before position 0.
     */
    String getUniqueDayId(int position) {
        int dayOffsetFromNow = this.getCount() - 1 - position;
        return LocalDate.now().minusDays(dayOffsetFromNow).toString();
    }

    void setSleepDataMap(Map sleepDataMap) {
        this.dayCountStale = true;
        // The map is stored as given, so later writes by its owner are seen here.
        this.sleepDataMap = sleepDataMap;
    }

    public void setFirstDayOfWeek(Types.PbStartDayOfWeek firstDayOfWeek) {
        // Saturday gives 6, Sunday 7 and every other value 1, the ISO weekday numbers for
        // Saturday, Sunday and Monday.
        switch (firstDayOfWeek) {
            case SATURDAY:
                this.firstDayOfWeek = 6;
                break;
            case SUNDAY:
                this.firstDayOfWeek = 7;
                break;
            default:
                this.firstDayOfWeek = 1;
        }

    }

    public void setDayCountStale(boolean dayCountStale) {
        this.dayCountStale = dayCountStale;
    }

    public void setDayChangeListener(SleepPagerFragment.DayChangeListener listener) {
        this.dayChangeListener = listener;
    }

    public int getPositionForDate(String date) {
        // Calendar days from the given date to today.
        int daysPast = Days.daysBetween(LocalDate.parse(date), LocalDate.now()).getDays();
        // With 8 pages, a date two days back gives 8 - 1 - 2 = 5; a date before the first page
        // gives a negative position.
        return this.getCount() - 1 - daysPast;
    }
}
