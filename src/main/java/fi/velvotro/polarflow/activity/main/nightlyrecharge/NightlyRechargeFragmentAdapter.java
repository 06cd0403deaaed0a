package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.PagerAdapterBase;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Pager of daily recharge pages running from startDate up to today. Position 0 is startDate, and
 * each higher position is one day later.
 */
public class NightlyRechargeFragmentAdapter extends PagerAdapterBase {
    private int currentPosition;
    /**
     * Cached page count; countDirty is set true when startDate changes.
     */
    private int cachedCount = 1;
    private boolean countDirty = true;
    private LocalDate startDate = LocalDate.now();
    /**
     * Each page reports its scroll offset through this listener, so the adapter keeps the last
     * offset reported by any page.
     */
    private final SleepFragmentScrollView.OnScrollChangedListener scrollListener = this::updatePosition;

    NightlyRechargeFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    private void updatePosition(int yPosition) {
        currentPosition = yPosition;
    }

    @Override
    public long getItemId(int position) {
        String dayAsString = dateAt(position);
        // The id is derived from the date string, so a page keeps its id when the count grows with
        // a new day.
        return dayAsString.hashCode();
    }

    /**
     * Counts calendar days from startDate to the parsed day, matching dateAt. For example, the day
     * after startDate gives 1. The result is negative for days before startDate.
     */
    int positionOfDate(String dateString) {
        return Days.daysBetween(startDate, LocalDate.parse(dateString)).getDays();
    }

    int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        if (countDirty) {
            // Counts the days from startDate through today inclusive. For example, a startDate two
            // days ago gives 3. The value is cached until setStartDate changes the date, so it
            // does not grow past midnight on its own.
            cachedCount = Days.daysBetween(startDate, LocalDate.now()).getDays() + 1;
            countDirty = false;
        }
        return cachedCount;
    }

    @Override
    public Fragment getItem(int position) {
        NightlyRechargeFragment fragment = new NightlyRechargeFragment();
        String date = dateAt(position);
        fragment.setDate(LocalDate.parse(date));
        fragment.setScrollListener(scrollListener);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int pos = POSITION_NONE;
        NightlyRechargeFragment recharge;
        try {
            recharge = (NightlyRechargeFragment) object;
        } catch (ClassCastException e) {
            Logger.error("NightlyRechargeFragmentAdapter", "Class cast error!", e);
            return pos;
        }
        int deltaPos = Days.daysBetween(startDate, recharge.getDate()).getDays();
        // Pages dated before the range get POSITION_NONE, so the pager drops them.
        if (deltaPos >= 0) {
            pos = deltaPos;
        }
        return pos;
    }

    public void setStartDate(LocalDate startDate) {
        if (!this.startDate.equals(startDate)) {
            this.startDate = startDate;
            countDirty = true;
        }
        // Notifies listeners even when the date is unchanged, so existing pages have their
        // positions looked up again.
        super.notifyDataSetChanged();
    }

    String dateAt(int position) {
        return startDate.plusDays(position).toString();
    }
}
