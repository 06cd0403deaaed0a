/*
 * Supplies a view pager with one page per day, week or month (mode 0, 1 or 2). Page 0 is the
 * period holding currentDate, and the last page is the period holding today. getCount caches the
 * page total until dirty is set, and getDayId and getPositionForDate use that total to convert
 * between positions and ISO date ids. getItem builds each ActivityDayFragment from the shared
 * settings, listeners and day data. getItemPosition later pushes setting changes into live pages
 * and reloads their data when a selected date falls near them or the units change. Most setters
 * only store values; refreshData, setSelectedDates and setClockMode call notifyDataSetChanged to
 * apply them.
 */
package activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.heartrate.TimelineData;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.PagerAdapterBase;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

class ActivityPagerAdapter extends PagerAdapterBase {
    /**
     * Presenter views taken from destroyed pages of the adapter's own mode, handed out again
     * through popCachedView; being static, it is one stack shared by every adapter instance.
     */
    static final Stack viewCache = new Stack();
    /**
     * Weights keyed by ISO date string; only month mode reads it, in getWeightsForDate.
     */
    private Hashtable weights = null;
    private float activityGoal = -1.0f;
    /**
     * Passed to new pages and pushed to live ones in getItemPosition; only setClockMode in day
     * mode changes it.
     */
    private int clockMode = 6;
    /**
     * The oldest date the pager reaches; getCount counts periods from it to today, so its period
     * sits at position 0.
     */
    private LocalDate currentDate = LocalDate.now();
    /**
     * Timeline data keyed by ISO date string; days missing from it give null entries in
     * getDataForDate.
     */
    private Hashtable dayDataMap = null;
    /**
     * Set whenever the page count may have changed; getCount then recomputes pageCount and clears
     * the flag.
     */
    private boolean dirty = true;
    private int detailMode = 0;
    /**
     * Flips a tapped summary circle and toggles showSummary for every page.
     */
    private final View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CircleProgressView) {
                // Toggled before the animation starts, so any page built meanwhile by getItem
                // already gets the new mode.
                ActivityPagerAdapter.this.showSummary = !ActivityPagerAdapter.this.showSummary;
                final CircleProgressView circle = (CircleProgressView) v;
                // Flip the circle half way, swap its content, then flip it back
                circle.animate().rotationY(90.0f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // At 90 degrees the circle is edge-on, so its page swaps content while
                        // nothing is visible.
                        applySummaryMode(circle, ActivityPagerAdapter.this.showSummary);
                        // Starting the second half from -90 makes the circle turn into view from
                        // the other side instead of spinning back.
                        circle.setRotationY(-90.0f);
                        circle.animate().rotationY(0.0f).setDuration(100L).setInterpolator(new LinearInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Only once the flip ends does the refresh reach getItemPosition,
                                // which passes showSummary to the other live pages.
                                ActivityPagerAdapter.this.notifyDataSetChanged();
                            }
                        }).start();
                    }
                }).setDuration(100L).setInterpolator(new LinearInterpolator()).start();
            }
        }
    };
    private boolean imperial = false;
    private int firstDayOfWeek = 1;
    private int pageCount = 1;
    private boolean showSummary = false;
    private View.OnClickListener summaryClickListener = null;
    /**
     * Maps each selected ISO date to the ids of pages already reloaded for it, so a page reloads
     * its data at most once per selection.
     */
    private final Hashtable selectedDays = new Hashtable();
    private ActivityBaseFragment.IntensityClickListener contentListener = null;
    private PagerGestureController sourceHandler = null;
    private ActivityDayFragment.DayClickCallback selectionListener = null;
    /**
     * 0 pages by day, 1 by week, 2 by month, as getCount, getDayId and the range helpers show.
     */
    private final int mode;

    ActivityPagerAdapter(FragmentManager fragmentManager, int mode) {
        super(fragmentManager);
        this.mode = mode;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the page's date string, so a date keeps its id when earlier pages are
        // added and positions shift.
        return getDayId(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        // Settings go in as arguments with their current values; data arrays and listeners are set
        // straight on the fragment below.
        String dayId = getDayId(position);
        ActivityDayFragment fragment = new ActivityDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("UNIQUE_DAY_ID", dayId);
        bundle.putInt("MODE", this.mode);
        bundle.putBoolean("SHOW_SUMMARY", this.showSummary);
        bundle.putInt("CLOCK_MODE", this.clockMode);
        bundle.putInt("FIRST_DAY_OF_WEEK", this.firstDayOfWeek);
        bundle.putBoolean("IMPERIAL", this.imperial);
        bundle.putInt("DETAIL_MODE", this.detailMode);
        bundle.putFloat("CURRENT_ACTIVITY_GOAL", this.activityGoal);
        // Computed by ActivityBaseFragment for this id, mode and week start; getItemPosition
        // recomputes it for live pages through updateClockMode.
        bundle.putBoolean("CONTAINS_CURRENT_DATE", ActivityBaseFragment.isSelectedDayInMode(this.mode, dayId, this.firstDayOfWeek));
        fragment.setArguments(bundle);
        // Data goes straight to the fragment and not through the bundle.
        fragment.setTimelineData(getDataForDate(dayId));
        fragment.setWeights(getWeightsForDate(dayId));
        fragment.setSelectionListener(this.selectionListener);
        fragment.setClickListener(this.summaryClickListener);
        fragment.setIntensityClickListener(this.contentListener);
        fragment.setDayClickListener(this.dayClickListener);
        fragment.setSourceHandler(this.sourceHandler);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only pages of this adapter's mode give up their presenter; after releaseResources, that
        // view goes onto the shared cache.
        ActivityDayFragment frag = (ActivityDayFragment) object;
        // Removed from livePages first, so applySummaryMode and getFragmentAt stop seeing the
        // page.
        livePages.remove(position);
        if (frag.getMode() == this.mode) {
            frag.releaseResources();
            View previousView = frag.getPresenter();
            if (previousView != null) {
                viewCache.push(previousView);
            }
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Recomputes only when dirty; otherwise it returns the cached total, which getDayId and
        // getPositionForDate also rely on.
        if (this.dirty) {
            LocalDate now = LocalDate.now();
            // A null start date falls back to today, which gives a single page in every mode.
            if (this.currentDate == null) {
                this.currentDate = now;
            }
            switch (this.mode) {
                case 0:
                    // For example, a start date three days before today gives 3 + 1 = 4 pages.
                    this.pageCount = Days.daysBetween(this.currentDate, now).getDays() + 1;
                    break;
                case 1:
                    LocalDate startDate = FormatUtils.getWeekStartOnOrBefore(this.currentDate, this.firstDayOfWeek);
                    // Both dates snap back to their week start first; week starts 14 days apart
                    // give 14 / 7 + 1 = 3 pages.
                    this.pageCount = Days.daysBetween(startDate, FormatUtils.getWeekStartOnOrBefore(now, this.firstDayOfWeek)).getDays() / 7 + 1;
                    break;
                case 2:
                    this.pageCount = 1;
                    LocalDate startDate2 = this.currentDate.withDayOfMonth(1);
                    // Counts back one month at a time from this month until the start month is
                    // reached; a March start seen in May stops at pageCount 3.
                    while (!startDate2.isEqual(now.withDayOfMonth(1).minusMonths(this.pageCount - 1))) {
                        this.pageCount++;
                    }
                    break;
            }
            this.dirty = false;
        }
        return this.pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Objects that are not day pages keep the default position.
        int originalPosition = super.getItemPosition(object);
        if (object instanceof ActivityDayFragment) {
            ActivityDayFragment fragment = (ActivityDayFragment) object;
            // A changed week start invalidates every week id, so the page gets -2, the pager's
            // POSITION_NONE, and is rebuilt after the count is recomputed.
            if (fragment.getFirstDayOfWeek() != this.firstDayOfWeek) {
                this.dirty = true;
                return -2;
            }
            String id = fragment.getUniqueDayId();
            // Otherwise the live page is updated in place with the current settings instead of
            // being rebuilt.
            fragment.updateClockMode(this.clockMode, ActivityBaseFragment.isSelectedDayInMode(this.mode, id, this.firstDayOfWeek));
            fragment.setShowSummary(this.showSummary);
            if (this.mode == 2) {
                fragment.setWeights(getWeightsForDate(id));
            }
            boolean needTimelineData = false;
            // The dates near this page: its neighbouring days, weeks or months as well as its own.
            String[] datesForRange = getDatesForRange(id);
            int length = datesForRange.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String range = datesForRange[i];
                    // A nearby date that is selected, and whose set lacks this page id, triggers
                    // one reload; the id is then added so later refreshes skip it, and the loop
                    // stops at that first date.
                    if (this.selectedDays == null || !this.selectedDays.containsKey(range) || ((Set) this.selectedDays.get(range)).contains(id)) {
                        i++;
                    } else {
                        ((Set) this.selectedDays.get(range)).add(id);
                        needTimelineData = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // A units change also triggers a reload, with the new units set on the page first.
            if (fragment.isImperial() != this.imperial) {
                needTimelineData = true;
            }
            if (needTimelineData) {
                fragment.setImperial(this.imperial);
                fragment.updateTimelineData(getDataForDate(id));
            }
            fragment.setDetailMode(this.detailMode);
            // The position is derived from the date, so the page lands correctly when the count
            // has grown.
            return getPositionForDate(id);
        }
        return originalPosition;
    }

    /**
     * The pages the pager has made and not yet destroyed, by position.
     */
    private final android.util.SparseArray<Fragment> livePages = new android.util.SparseArray<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Recorded so applySummaryMode and getFragmentAt can reach the page.
            livePages.put(position, (Fragment) item);
        }
        return item;
    }

    /**
     * The page that shows the tapped circle switches at once, half way through the flip; the other
     * pages follow when the refresh after the flip reaches getItemPosition.
     */
    private void applySummaryMode(View circle, boolean showSummary) {
        // Scans the live pages for the one whose presenter is the tapped circle.
        for (int i = 0; i < livePages.size(); i++) {
            Fragment page = livePages.valueAt(i);
            if (page instanceof ActivityDayFragment && ((ActivityDayFragment) page).getPresenter() == circle) {
                ((ActivityDayFragment) page).setShowSummary(showSummary);
            }
        }
    }

    /**
     * Null when the pager holds no page at the position.
     */
    Fragment getFragmentAt(int position) {
        return livePages.get(position);
    }

    /**
     * Forgets the reloads done per selected date and counts the pages again from today, for
     * example after midnight has passed.
     */
    void clearDays() {
        // Emptying the map stops getItemPosition reloading for old selections until
        // setSelectedDates adds new ones.
        this.selectedDays.clear();
        this.currentDate = LocalDate.now();
        refreshData();
    }

    void refreshData() {
        // Marks dirty before notifying, so getCount recomputes the page total during the pager's
        // refresh.
        this.dirty = true;
        super.notifyDataSetChanged();
    }

    static View popCachedView() {
        Stack cache = viewCache;
        // Returns null when no presenter has been cached.
        if (!cache.isEmpty()) {
            return (View) cache.pop();
        }
        return null;
    }

    void setImperial(boolean imperial) {
        this.imperial = imperial;
    }

    void setContentListener(ActivityBaseFragment.IntensityClickListener listener) {
        this.contentListener = listener;
    }

    void setActivityGoal(float activityGoal) {
        this.activityGoal = activityGoal;
    }

    void setWeights(Hashtable weights) {
        this.weights = weights;
    }

    void setDetailMode(int state) {
        this.detailMode = state;
    }

    public void setClockMode(int mode) {
        // Only day mode uses the clock mode, and the page count stays the same, so this notifies
        // without marking dirty.
        if (this.mode == 0 && mode != this.clockMode) {
            this.clockMode = mode;
            super.notifyDataSetChanged();
        }
    }

    void setDayDataMap(Hashtable dayDataMap) {
        // Only marks the count for recomputation; live pages take the new data when a later
        // refresh reaches getItemPosition and triggers a reload.
        this.dirty = true;
        this.dayDataMap = dayDataMap;
    }

    void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setStartDayOfWeek(Types.PbStartDayOfWeek day) {
        int oldFirstDay = this.firstDayOfWeek;
        // Maps the enum onto Joda day-of-week numbers: Saturday 6, Sunday 7, anything else Monday
        // 1.
        switch (day) {
            case SATURDAY:
                this.firstDayOfWeek = 6;
                break;
            case SUNDAY:
                this.firstDayOfWeek = 7;
                break;
            default:
                this.firstDayOfWeek = 1;
                break;
        }
        // Only a real change marks dirty; live pages then get -2 from getItemPosition because
        // their week start differs.
        if (oldFirstDay != this.firstDayOfWeek) {
            this.dirty = true;
        }
    }

    void setSummaryClickListener(View.OnClickListener listener) {
        this.summaryClickListener = listener;
    }

    void setSourceHandler(PagerGestureController sourceHandler) {
        this.sourceHandler = sourceHandler;
    }

    void setSelectionListener(ActivityDayFragment.DayClickCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectedDates(LocalDate currentDate, String... dates) {
        // Each date gets a new empty set, so every live page near it reloads once on the refresh
        // below, even if it reloaded for an earlier selection.
        for (String date : dates) {
            this.selectedDays.put(date, new HashSet());
        }
        // A new start date changes the page count, so only then is the count marked dirty.
        if (!this.currentDate.equals(currentDate)) {
            this.currentDate = currentDate;
            this.dirty = true;
        }
        super.notifyDataSetChanged();
    }

    String getDayId(int pos) {
        LocalDate today = LocalDate.now();
        // Positions count back from today, which is on the last page; with 4 pages, position 1 in
        // day mode is two days before today.
        int daysBack = (getCount() - 1) - pos;
        switch (this.mode) {
            case 0:
                return today.minusDays(daysBack).toString();
            case 1:
                // Week ids are week start dates and month ids are first days of months.
                return FormatUtils.getWeekStartOnOrBefore(today, this.firstDayOfWeek).minusWeeks(daysBack).toString();
            case 2:
                return today.withDayOfMonth(1).minusMonths(daysBack).toString();
            default:
                return today.toString();
        }
    }

    /**
     * Day mode gives 3 dates, week mode 21 (seven from each of the previous, same and next week),
     * and month mode every day of the previous, same and next month.
     */
    private String[] getDatesForRange(String uniqueDayId) {
        List list = new ArrayList();
        LocalDate currentDay = LocalDate.parse(uniqueDayId);
        switch (this.mode) {
            case 0:
                list.add(currentDay.minusDays(1).toString());
                list.add(currentDay.toString());
                list.add(currentDay.plusDays(1).toString());
                break;
            case 1:
                int i = 0;
                LocalDate iStartDay = currentDay.minusDays(7).withDayOfWeek(this.firstDayOfWeek);
                while (i < 7) {
                    list.add(iStartDay.plusDays(i).toString());
                    i++;
                }
                int i2 = 0;
                LocalDate iStartDay2 = currentDay.withDayOfWeek(this.firstDayOfWeek);
                while (i2 < 7) {
                    list.add(iStartDay2.plusDays(i2).toString());
                    i2++;
                }
                int i3 = 0;
                LocalDate iStartDay3 = currentDay.plusDays(7).withDayOfWeek(this.firstDayOfWeek);
                while (i3 < 7) {
                    list.add(iStartDay3.plusDays(i3).toString());
                    i3++;
                }
                break;
            case 2:
                // Each month's length comes from its own maximum day, so a February adds 28 or 29
                // dates.
                int daysToCheck = currentDay.minusMonths(1).dayOfMonth().getMaximumValue();
                LocalDate iStartDay4 = currentDay.minusMonths(1).withDayOfMonth(1);
                for (int i4 = 0; i4 < daysToCheck; i4++) {
                    list.add(iStartDay4.plusDays(i4).toString());
                }
                int daysToCheck2 = currentDay.dayOfMonth().getMaximumValue();
                LocalDate iStartDay5 = currentDay.withDayOfMonth(1);
                for (int i5 = 0; i5 < daysToCheck2; i5++) {
                    list.add(iStartDay5.plusDays(i5).toString());
                }
                int daysToCheck3 = currentDay.plusMonths(1).dayOfMonth().getMaximumValue();
                LocalDate iStartDay6 = currentDay.plusMonths(1).withDayOfMonth(1);
                for (int i6 = 0; i6 < daysToCheck3; i6++) {
                    list.add(iStartDay6.plusDays(i6).toString());
                }
                break;
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Outside month mode the array is empty; in month mode it has one slot per day of the month,
     * null where no weight is stored.
     */
    private CalendarWeight[] getWeightsForDate(String dateString) {
        List list = new ArrayList();
        LocalDate currentDay = LocalDate.parse(dateString);
        if (this.mode == 2) {
            // The id is a month's first day, so one month ahead minus a day is its last day;
            // 2024-02-01 gives 29.
            int daysInMonth = currentDay.plusMonths(1).minusDays(1).getDayOfMonth();
            boolean foundWeightForThisMonth = false;
            for (int i = 0; i < daysInMonth; i++) {
                CalendarWeight weight = (CalendarWeight) this.weights.get(currentDay.plusDays(i).toString());
                if (weight != null) {
                    foundWeightForThisMonth = true;
                }
                list.add(weight);
            }
            // A month with no weights is shown with a single earlier weight instead.
            if (!foundWeightForThisMonth && !list.isEmpty()) {
                list.clear();
                List<CalendarWeight> weightList = new ArrayList<>(this.weights.values());
                Collections.sort(weightList);
                long selectedDate = FormatUtils.parseLocalMillis(dateString);
                CalendarWeight lastWeight = null;
                int i2 = 0;
                while (true) {
                    if (i2 < weightList.size()) {
                        // Weights are walked in their sorted order, and the walk stops at the
                        // first one dated on or after the month start; the last one before that is
                        // kept, and if there is none nothing is added.
                        if (weightList.get(i2).getDate() >= selectedDate) {
                            break;
                        }
                        lastWeight = weightList.get(i2);
                        i2++;
                    } else {
                        break;
                    }
                }
                if (lastWeight != null) {
                    list.add(lastWeight);
                }
            }
        }
        return (CalendarWeight[]) list.toArray(new CalendarWeight[list.size()]);
    }

    /**
     * Returns one entry in day mode, seven from the week start in week mode and one per day of the
     * month in month mode; missing days are null.
     */
    private TimelineData[] getDataForDate(String uniqueDayId) {
        List list = new ArrayList();
        LocalDate currentDay = LocalDate.parse(uniqueDayId);
        switch (this.mode) {
            case 0:
                list.add((TimelineData) this.dayDataMap.get(currentDay.toString()));
                break;
            case 1:
                for (int i = 0; i < 7; i++) {
                    list.add((TimelineData) this.dayDataMap.get(currentDay.plusDays(i).toString()));
                }
                break;
            case 2:
                int daysToCheck = currentDay.dayOfMonth().getMaximumValue();
                for (int i2 = 0; i2 < daysToCheck; i2++) {
                    list.add((TimelineData) this.dayDataMap.get(currentDay.plusDays(i2).toString()));
                }
                break;
        }
        return (TimelineData[]) list.toArray(new TimelineData[list.size()]);
    }

    /**
     * Inverse of getDayId: counts whole periods from the id's period up to today and subtracts
     * them from the last position.
     */
    int getPositionForDate(String uniqueDayId) {
        LocalDate currentDay = LocalDate.parse(uniqueDayId);
        DateTime currentDT = DateTime.now();
        LocalDate currentDate2 = currentDT.toLocalDate();
        int daysBack = 0;
        switch (this.mode) {
            case 0:
                // Calendar days from the id's day to today. For example, yesterday's id gives 1.
                daysBack = Days.daysBetween(currentDay, currentDate2).getDays();
                break;
            case 1:
                // Counts week steps that do not pass today; an id two weeks before this week's
                // start gives 2, so the position is count minus 3.
                for (LocalDate start = currentDay.plusWeeks(1); !start.isAfter(currentDate2); start = start.plusWeeks(1)) {
                    daysBack++;
                }
                break;
            case 2:
                // Counts month starts after the id's month up to today; a March id seen in May
                // gives 2.
                for (LocalDate start2 = currentDay.plusMonths(1).withDayOfMonth(1); !start2.isAfter(currentDate2); start2 = start2.plusMonths(1)) {
                    daysBack++;
                }
                break;
        }
        return (getCount() - 1) - daysBack;
    }
}
