/*
 * Serves one diary page per week start date, using the date's hashCode as the item id, so saved
 * page state follows the date rather than the position. dayChanged marks every week for an update
 * and notifies the pager. The pager's getItemPosition calls then refresh each live fragment once,
 * while getItem unmarks weeks whose fragment is newly built. setViewPager must run before pages
 * are created, or new fragments receive a null pager.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.FragmentItemIdStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class WeekTrainingDiaryFragmentAdapter extends FragmentItemIdStatePagerAdapter {

    private static final String TAG = WeekTrainingDiaryFragmentAdapter.class.getSimpleName();
    private static final int OFFSCREEN_PAGE_LIMIT = 3;
    private final List<LocalDate> mWeekStartDateList;
    /**
     * Weeks whose existing fragment still has to run updateDateItems.
     */
    private final List<LocalDate> mUpdateDates = new ArrayList<>();
    private ViewPager mCurrentViewPager;

    public WeekTrainingDiaryFragmentAdapter(FragmentManager fm, List<LocalDate> weekStartDateList) {
        super(fm);
        mWeekStartDateList = weekStartDateList;
    }

    /**
     * @param position position in the ViewPager
     * @return hashcode of the week start date at the position.
     */
    @Override
    public long getItemId(int position) {
        FlowLog.d(TAG, "Item id: " + mWeekStartDateList.get(position).hashCode());
        return mWeekStartDateList.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        LocalDate weekStartDate = mWeekStartDateList.get(position);
        WeekTrainingDiaryFragment fragment = new WeekTrainingDiaryFragment();
        fragment.setWeekStart(weekStartDate);
        fragment.setViewPager(mCurrentViewPager);
        // A new fragment already starts from the current data, so its week needs no further
        // refresh.
        mUpdateDates.remove(weekStartDate);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        WeekTrainingDiaryFragment fragment = (WeekTrainingDiaryFragment) object;
        LocalDate weekStartDate = fragment.getWeekStart();
        int position = mWeekStartDateList.indexOf(weekStartDate);
        // The mark is removed even for a week that is no longer in the list; only weeks still
        // listed are refreshed.
        if (mUpdateDates.remove(weekStartDate)) {
            if (position >= 0) {
                fragment.updateDateItems();
            }
        }
        // A week missing from the list returns POSITION_NONE, so the pager removes its fragment.
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mWeekStartDateList.size();
    }

    public void setViewPager(ViewPager viewPager) {
        mCurrentViewPager = viewPager;
        // Three pages on each side of the current one stay alive.
        mCurrentViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
    }

    public void dayChanged() {
        mUpdateDates.clear();
        mUpdateDates.addAll(mWeekStartDateList);
        notifyDataSetChanged();
    }
}
