/*
 * Supplies a pager with one page per day, week or calendar month, ordered oldest first, from the
 * page containing the data start date up to the one containing today. getCount derives the page
 * count from the start date and caches it until a flag asks for a recount. positionToUniqueDate
 * and uniqueDateToPosition translate between page indexes and ISO date strings, and the data
 * helpers slice the daily activity and weight tables for each date. After notifyDataSetChanged,
 * getItemPosition decides for each live fragment whether to recreate it, refresh it in place or
 * just reposition it, using the marked updated dates and current settings. The summary toggle and
 * the scroll offset are shared by all pages through listeners attached in getItem.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import fi.velvotro.polarflow.activity.main.activity.view.ActivityFragmentScrollView;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.util.FragmentItemIdStatePagerAdapter;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class ActivityFragmentAdapter extends FragmentItemIdStatePagerAdapter {

    /**
     * Mode values are stored in each fragment's arguments and decide whether a page spans one day,
     * one week or one calendar month.
     */
    public static final int MODE_DAY = 0;
    public static final int MODE_WEEK = 1;
    public static final int MODE_MONTH = 2;

    /**
     * The stack is static, so every adapter instance shares it; destroyItem pushes views of
     * fragments whose mode matches the destroying adapter's mode.
     */
    static Stack<View> recycledViews = new Stack<>();
    private final Integer mode;
    /**
     * Last vertical scroll offset reported by any page through scrollChangedListener; all pages
     * share this single value.
     */
    int currentScrollPosition;
    private Hashtable<String, ActivityData> dailyActivities;
    private Hashtable<String, CalendarWeight> dailyWeights;
    /**
     * Maps a date string to the ids (unique dates) of fragments already refreshed for it since the
     * date was last marked. notifyDataSetChanged creates the entries and getItemPosition fills
     * them.
     */
    private Hashtable<String, Set<String>> updatedDates = new Hashtable<>();
    /**
     * -1 means no daily activity goal is known; see setUser.
     */
    private float mCurrentActivityGoal = -1;
    boolean showSummary = false;
    private boolean useImperialUnits = false;
    private int firstDayOfWeek = DateTimeConstants.MONDAY;
    private int pageCount = 1;
    /**
     * Starts true so the first getCount computes the count. It is set again whenever new data, a
     * new start date, a day change or a changed first day of week alters the page range.
     */
    private boolean recalculatePageCount = true;
    /**
     * Until a start date is supplied the range begins today, which gives one page in day mode.
     */
    private LocalDate dataStartDate = LocalDate.now();

    ActivityFragmentAdapter(FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
    }

    /**
     * Each call builds a fresh fragment whose arguments carry its date, settings and data slices.
     * It also gets this adapter's listeners, so its summary clicks and scroll reports update the
     * shared state here. dailyActivities must already be set, and dailyWeights too in month mode.
     */
    @Override
    public Fragment getItem(int position) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString("UNIQUE_DAY_ID", positionToUniqueDate(position));
        args.putInt("MODE", mode);
        args.putBoolean("IMPERIAL", useImperialUnits);
        args.putInt("FIRST_DAY_OF_WEEK", firstDayOfWeek);
        args.putParcelableArray("DAILY_ACTIVITY", activityDataForUniqueDate(positionToUniqueDate(position)));
        args.putParcelableArray("DAILY_WEIGHT", dailyWeightsForUniqueDate(positionToUniqueDate(position)));
        args.putBoolean("SHOW_SUMMARY", showSummary);
        args.putFloat("CURRENT_ACTIVITY_GOAL", mCurrentActivityGoal);
        fragment.setArguments(args);
        fragment.setCircleProgressViewListener(circleProgressViewListener);
        fragment.setOnScrollChangedListener(scrollChangedListener);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // A position's date depends on today and on the page count, so it can move; deriving the
        // id from the date string keeps one id per date.
        return positionToUniqueDate(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells fragment whether should be recreated or can be used again

        int position = super.getItemPosition(object);
        if (object instanceof ActivityFragment) {
            ActivityFragment af = (ActivityFragment) object;
            String id = af.getUniqueDayId();

            // Week boundaries moved, so the fragment's dates no longer match any page. It is
            // dropped and recreated, and the count is recomputed.
            if (af.getFirstDayOfWeek() != firstDayOfWeek) {
                recalculatePageCount = true;
                position = POSITION_NONE;
            } else {

                // If there is new data for this fragment, update it. Otherwise, reuse.
                boolean updateNecessary = false;

                // One date may be included in multiple fragments (e.g. month mode).
                // Each fragment containing an updated date is updated once; its id is recorded for that date.
                String[] dates = datesForActivityFragment(id);
                // Example in month mode: marking a month's last day refreshes that month's page
                // and also the following month's page, because each month page starts with the
                // previous month's last day. Each page adds its id once, so later getItemPosition
                // calls for the same marking skip it.
                for (String date : dates) {
                    if (updatedDates.containsKey(date)) {
                        if (!updatedDates.get(date).contains(id)) {
                            updatedDates.get(date).add(id);
                            updateNecessary = true;
                        }
                    }
                }

                if (af.getUseImperialUnits() != useImperialUnits) {
                    updateNecessary = true;
                }
                if (updateNecessary) {
                    af.setUseImperialUnits(useImperialUnits);
                    // Refreshes in place with freshly sliced data, so the pager keeps this
                    // fragment instead of rebuilding it.
                    af.update(id, activityDataForUniqueDate(id), dailyWeightsForUniqueDate(id));
                }

                af.showSummary(showSummary);
                // Returning the position recomputed from the fragment's date lets the pager move
                // surviving pages when the count has changed, rather than keeping their old index.
                position = uniqueDateToPosition(id);
            }
        }

        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only views whose mode matches this adapter's mode are recycled
        ActivityFragment f = (ActivityFragment) object;

        // Only views from fragments of this adapter's own mode go onto the shared stack. The view
        // is taken before the superclass call destroys the item.
        if (f.getMode() == mode) {
            View recycledView = f.getView();
            recycledViews.push(recycledView);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Page count is cached and recalculated only when flagged
        if (recalculatePageCount) {
            LocalDate now = LocalDate.now();
            switch (mode) {
                case MODE_DAY: {
                    // Inclusive day count: a start date three days before today gives 4 pages.
                    pageCount = Days.daysBetween(dataStartDate, now).getDays() + 1;
                }
                break;
                case MODE_WEEK: {
                    LocalDate startDate = Utils.getStartDayOfWeek(dataStartDate, firstDayOfWeek);
                    LocalDate endDate = Utils.getEndDayOfWeek(now, firstDayOfWeek);
                    // Both ends snap to week edges, so the inclusive span is a whole number of
                    // weeks. With Monday first, a Wednesday start and a Tuesday today six days
                    // later span Monday to the Sunday 13 days on: 14 days, 2 pages.
                    pageCount = (Days.daysBetween(startDate, endDate).getDays() + 1) / 7;
                }
                break;
                case MODE_MONTH: {
                    pageCount = 1;
                    LocalDate uniqueDate = dataStartDate.withDayOfMonth(1);
                    LocalDate now_month_beginning = now.withDayOfMonth(1);
                    // Counts months back from the current month until it reaches the start month;
                    // a start two months before the current one ends with pageCount 3. The start
                    // month must not be later than the current month, since the search only goes
                    // back.
                    while (!uniqueDate.isEqual(now_month_beginning.minusMonths(pageCount - 1))) {
                        pageCount++;
                    }
                }
                break;
            }
            recalculatePageCount = false;
        }

        return pageCount;
    }

    /**
     * New activity data may extend the range, so the count is flagged for recomputation. Fragments
     * that already exist are refreshed only through notifyDataSetChanged with marked dates.
     */
    void setDailyActivities(Hashtable<String, ActivityData> activity) {
        recalculatePageCount = true;
        dailyActivities = activity;
    }

    /**
     * Unlike setDailyActivities, this does not flag a page recount.
     */
    void setDailyWeights(Hashtable<String, CalendarWeight> weight) {
        dailyWeights = weight;
    }

    /**
     * Inverse of positionToUniqueDate: finds how many periods the date lies before the current
     * one, then flips that into an index counted from the oldest page.
     */
    private int uniqueDateToPosition(String uniqueDate) {
        LocalDate uniqueDateAsLocalDate = LocalDate.parse(uniqueDate);
        LocalDate plusTime = LocalDate.now();
        int position = 0;

        switch (mode) {
            case MODE_DAY: {
                // Calendar days from the date to today.
                position = Days.daysBetween(uniqueDateAsLocalDate, plusTime).getDays();
            }
            break;
            case MODE_WEEK: {
                // Counts the whole weeks after the date that are not past today; a date in the
                // current week gives 0, which maps to the last page.
                LocalDate tempData = uniqueDateAsLocalDate.plusWeeks(1);
                while (!tempData.isAfter(plusTime)) {
                    position++;
                    tempData = tempData.plusWeeks(1);
                }
            }
            break;
            case MODE_MONTH: {
                // Starts at the first of the following month, so the date's own month counts 0 and
                // each later month up to today's adds one.
                LocalDate tempData = uniqueDateAsLocalDate.plusMonths(1).withDayOfMonth(1);
                while (!tempData.isAfter(plusTime)) {
                    position++;
                    tempData = tempData.plusMonths(1);
                }
            }
        }
        return getCount() - 1 - position;
    }

    String positionToUniqueDate(int position) {
        // Creates unique date (YYYY-MM-DD) based on mode and distance from current date (position)
        // Day: current day is today, week: current day is start day of current week, month: first day of current month
        LocalDate date = LocalDate.now();
        // Turns the index into an offset back from the current period: with 4 pages, position 1
        // becomes offset 2, which in day mode is two days before today.
        position = getCount() - 1 - position;
        switch (mode) {
            case MODE_DAY: {
                date = LocalDate.now().minusDays(position);
            }
            break;
            case MODE_WEEK: {
                date = Utils.getStartDayOfWeek(date, firstDayOfWeek);
                date = date.minusWeeks(position);
            }
            break;
            case MODE_MONTH: {
                date = LocalDate.now().withDayOfMonth(1).minusMonths(position);
            }
        }
        return date.toString();
    }

    /**
     * Slices the daily table for one page, keyed by ISO date strings. The slice starts one day
     * before the page's date, so day mode yields 2 entries, week mode 8, and month mode the month
     * length plus one. For a 30-day month that is 31 entries, from the previous month's last day
     * to the 30th. Days without data give null entries.
     */
    private ActivityData[] activityDataForUniqueDate(String uniqueDate) {
        List<ActivityData> activityData = new ArrayList<>();
        LocalDate endDate = LocalDate.parse(uniqueDate).minusDays(1);

        switch (mode) {
            case MODE_DAY: {
                activityData.add(dailyActivities.get(endDate.toString()));
                activityData.add(dailyActivities.get(endDate.plusDays(1).toString()));
            }
            break;
            case MODE_WEEK: {
                for (int i = 0; i < 8; i++) {
                    activityData.add(dailyActivities.get(endDate.plusDays(i).toString()));
                }
            }
            break;
            case MODE_MONTH: {
                int daysMax = endDate.plusDays(1).dayOfMonth().getMaximumValue();
                for (int i = 0; i < daysMax + 1; i++) {
                    activityData.add(dailyActivities.get(endDate.plusDays(i).toString()));
                }
            }
        }
        return activityData.toArray(new ActivityData[activityData.size()]);
    }

    /**
     * Lists exactly the dates activityDataForUniqueDate reads for the same page. The two must stay
     * in step so that getItemPosition refreshes a page whenever any date it shows was marked.
     */
    private String[] datesForActivityFragment(String uniqueDate) {
        List<String> dates = new ArrayList<>();
        LocalDate asLocal = LocalDate.parse(uniqueDate).minusDays(1);
        switch (mode) {
            case MODE_DAY: {
                dates.add(asLocal.toString());
                dates.add(asLocal.plusDays(1).toString());
            }
            break;
            case MODE_WEEK: {
                for (int i = 0; i < 8; i++) {
                    dates.add(asLocal.plusDays(i).toString());
                }
            }
            break;
            case MODE_MONTH: {
                // asLocal is the day before the first of the month, so this counts that month's
                // days from the first of the month.
                int daysMax = asLocal.plusDays(1).dayOfMonth().getMaximumValue();
                for (int i = 0; i < daysMax + 1; i++) {
                    dates.add(asLocal.plusDays(i).toString());
                }
            }
        }
        return dates.toArray(new String[dates.size()]);
    }

    /**
     * Today has moved, so the range gains a page at the end. The count is flagged before notifying
     * so getItemPosition places fragments against the new count.
     */
    void dayChanged() {
        recalculatePageCount = true;
        super.notifyDataSetChanged();
    }

    /**
     * Each listed date gets a fresh empty set, so every fragment showing it is refreshed once,
     * even if it was refreshed for an earlier marking of that date. A changed start date alters
     * the page range and flags a recount. The base notifyDataSetChanged then makes the pager call
     * getItemPosition for live fragments.
     */
    public void notifyDataSetChanged(LocalDate dataStartDate, String... updatedDatesValue) {
        for (String updatedDate : updatedDatesValue) {
            updatedDates.put(updatedDate, new HashSet<String>());
        }

        if (!this.dataStartDate.equals(dataStartDate)) {
            this.dataStartDate = dataStartDate;
            recalculatePageCount = true;
        }
        super.notifyDataSetChanged();
    }

    /**
     * Day and week pages get an empty array. A month page gets one entry per day of the month,
     * null where no weight exists. If the month has no weights at all, the page gets only the
     * latest weight dated before the month start, or nothing if there is none.
     */
    private CalendarWeight[] dailyWeightsForUniqueDate(String uniqueDate) {
        List<CalendarWeight> weights = new ArrayList<>();
        LocalDate asLocal = LocalDate.parse(uniqueDate);
        switch (mode) {
            case MODE_DAY:
                break;
            case MODE_WEEK:
                break;
            case MODE_MONTH: {
                // The page date is the first of the month, so one month later minus one day is the
                // month's last day, whose day number is the month length.
                int daysInMonth = asLocal.plusMonths(1).minusDays(1).getDayOfMonth();
                boolean hasWeightData = false;
                for (int i = 0; i < daysInMonth; i++) {

                    CalendarWeight weightData = dailyWeights.get(asLocal.plusDays(i).toString());
                    if (weightData != null) {
                        hasWeightData = true;
                    }
                    weights.add(weightData);
                }

                if (!hasWeightData && !weights.isEmpty()) {
                    // No weight data exists in this month.
                    // "Fake" data by finding last weight chronologically before it.
                    weights.clear();
                    List<CalendarWeight> allWeights = new ArrayList<>(dailyWeights.values());
                    // The loop below stops at the first weight not earlier than the month start,
                    // so it relies on CalendarWeight's natural order putting earlier dates first.
                    Collections.sort(allWeights);
                    long date = Utils.formatYYYYMMDDtoMillis(uniqueDate);
                    CalendarWeight last = null;
                    for (int i = 0; i < allWeights.size(); i++) {
                        if (allWeights.get(i).getDate() < date) {
                            last = allWeights.get(i);
                        } else {
                            break;
                        }
                    }
                    if (last != null) {
                        weights.add(last);
                    }
                }

            }
        }
        return weights.toArray(new CalendarWeight[weights.size()]);
    }

    void setUseImperialUnits(boolean imperial) {
        useImperialUnits = imperial;
    }

    /**
     * Unrecognised values fall back to Monday. No recount is flagged here: the next
     * notifyDataSetChanged makes getItemPosition find fragments built with the old value, flag the
     * recount and recreate them.
     */
    public void setFirstDayOfWeek(Types.PbStartDayOfWeek dayOfWeek) {
        switch (dayOfWeek) {
            case MONDAY:
                firstDayOfWeek = DateTimeConstants.MONDAY;
                break;
            case SATURDAY:
                firstDayOfWeek = DateTimeConstants.SATURDAY;
                break;
            case SUNDAY:
                firstDayOfWeek = DateTimeConstants.SUNDAY;
                break;
            default:
                firstDayOfWeek = DateTimeConstants.MONDAY;
                break;
        }
    }

    public Integer getMode() {
        return mode;
    }

    /**
     * Toggles showSummary for the whole adapter, then animates a card flip. The view turns edge-on
     * over 100 ms, switches its content, jumps to -90 degrees and turns back to 0. Only after that
     * does it notify, so getItemPosition pushes the new flag to every other page. Clicks on other
     * view types are ignored.
     */
    private View.OnClickListener circleProgressViewListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v instanceof CircleProgressView) {
                showSummary = !showSummary;
                final CircleProgressView progressView = (CircleProgressView) v;
                final Runnable notifyRunnable = new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                };
                final Runnable rotateBackRunnable = new Runnable() {
                    @Override
                    public void run() {
                        progressView.showSummary(showSummary);
                        progressView.setRotationY(-90);
                        progressView.animate()
                                .rotationY(0)
                                .setDuration(100)
                                .setInterpolator(new LinearInterpolator())
                                .withEndAction(notifyRunnable)
                                .start();
                    }
                };
                progressView.animate()
                        .rotationY(90)
                        .withEndAction(rotateBackRunnable)
                        .setDuration(100)
                        .setInterpolator(new LinearInterpolator())
                        .start();
            }
        }
    };

    int currentScrollPosition() {
        return currentScrollPosition;
    }

    private ActivityFragmentScrollView.OnScrollChangedListener scrollChangedListener = new ActivityFragmentScrollView.OnScrollChangedListener() {
        @Override
        public void scrollChanged(int y) {
            currentScrollPosition = y;
        }
    };

    public void setUser(User user) {
        // A null goal maps to -1, the same value as before any user is set. The goal reaches only
        // fragments created afterwards through getItem; getItemPosition does not pass it to
        // existing ones.
        mCurrentActivityGoal = user.dailyActivityGoal != null ? user.dailyActivityGoal.getMetMinGoalValue() : -1;
    }
}
