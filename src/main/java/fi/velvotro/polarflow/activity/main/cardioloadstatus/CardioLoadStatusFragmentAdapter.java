/*
 * Pages CardioLoadBuildupFragment weeks, one page per date in the list given at construction.
 * getItem builds a fragment and hands it the week start, the start day, the gesture controller and
 * the current graph maximum. Each page's id is its date's hash. getItemPosition finds a fragment
 * again by looking up its week start in the list, so a page whose date is no longer present is
 * dropped.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.PagerAdapterBase;

import java.util.List;

import org.joda.time.LocalDate;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

public class CardioLoadStatusFragmentAdapter extends PagerAdapterBase {

    private final List<LocalDate> mDates;
    private final StartDayOfWeek mStartDayOfWeek;

    /**
     * Seeded from the user data repository when the adapter is created; setHistoryGraphMaxValue
     * replaces it.
     */
    private float mHistoryGraphMaxValue = UserDataRepository.getInstance().getCardioLoadWeekGraphMax();

    private PagerGestureController mPagerGestureController;

    CardioLoadStatusFragmentAdapter(FragmentManager fragmentManager,
                                    List<LocalDate> dates,
                                    StartDayOfWeek startDayOfWeek) {
      super(fragmentManager);
        mDates = dates;
        mStartDayOfWeek = startDayOfWeek;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the date's hash, so a page keeps the same id when its position in the list
        // changes.
        Logger.debug("CardioLoadStatusFragmentAdapter", "Item id: " + mDates.get(position).hashCode());
        return mDates.get(position).hashCode();
    }

    void setHistoryGraphMaxValue(final float value) {
        // New fragments from getItem use this value. Existing fragments receive it the next time
        // getItemPosition is called for them.
        mHistoryGraphMaxValue = value;
    }

    void setPagerGestureController(final PagerGestureController controller) {
        mPagerGestureController = controller;
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public Fragment getItem(final int position) {

        LocalDate date = mDates.get(position);

        CardioLoadBuildupFragment fragment = new CardioLoadBuildupFragment();
        fragment.setWeekStart(date);
        fragment.setStartDayOfWeek(mStartDayOfWeek);
        fragment.setPagerGestureController(mPagerGestureController);
        fragment.setHistoryGraphMaxValue(mHistoryGraphMaxValue);

        return fragment;
    }

    @Override
    public int getItemPosition(final Object object) {
        try {
            final CardioLoadBuildupFragment f = (CardioLoadBuildupFragment) object;

            final LocalDate objectWeekStart = f.getWeekStart();
            // Pushes the latest maximum into every fragment queried here, which is how existing
            // pages pick up a new value.
            f.setHistoryGraphMaxValue(mHistoryGraphMaxValue);

            final int position = mDates.indexOf(objectWeekStart);
            if (position >= 0) {
                return position;
            } else {
                return PagerAdapter.POSITION_NONE;
            }
        }
        catch (final ClassCastException e) {
            Logger.error("CardioLoadStatusFragmentAdapter", "Class cast error!", e);
        }
        return PagerAdapter.POSITION_NONE;
    }
}
