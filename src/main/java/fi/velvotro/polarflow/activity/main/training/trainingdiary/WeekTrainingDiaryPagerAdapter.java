/*
 * Feeds a ViewPager with one WeekTrainingDiaryFragment per date in the list it was given. getItem
 * builds each page and wires it with the stored listeners and pager. refreshDates marks every date
 * as stale and calls notifyDataSetChanged. getItemPosition then tells each live page to reload
 * once, or drops the page when its date has left the list.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.PagerAdapterBase;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class WeekTrainingDiaryPagerAdapter extends PagerAdapterBase {
    /**
     * Kept by reference, not copied; getCount and positions follow its current contents.
     */
    private final List dates;
    private final Types.PbStartDayOfWeek startDayOfWeek;
    private final boolean isCompact;
    /**
     * Dates whose existing page still owes a reload since the last refreshDates.
     */
    private final List visibleDates = new ArrayList();
    private TrainingDiaryAdapter.ShowAllListener pageListener;
    private CalendarTabFragment.CalendarTabCallback dateListener;
    private TrainingDiaryAdapter.DragStartListener itemClickListener;
    private ViewPager viewPager;

    WeekTrainingDiaryPagerAdapter(FragmentManager fm, List dates, Types.PbStartDayOfWeek dayOfWeek, boolean isCompact) {
        super(fm);
        this.dates = dates;
        this.startDayOfWeek = dayOfWeek;
        this.isCompact = isCompact;
    }

    @Override
    public long getItemId(int position) {
        Logger.debug("WeekTrainingDiaryFragmentAdapter", "Item id: " + ((LocalDate) dates.get(position)).hashCode());
        return ((LocalDate) dates.get(position)).hashCode();
    }

    void refreshDates() {
        visibleDates.clear();
        visibleDates.addAll(this.dates);
        notifyDataSetChanged();
    }

    public void setDateListener(CalendarTabFragment.CalendarTabCallback dateListener) {
        this.dateListener = dateListener;
    }

    public void setItemClickListener(TrainingDiaryAdapter.DragStartListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return this.dates.size();
    }

    @Override
    public Fragment getItem(int position) {
        LocalDate date = (LocalDate) this.dates.get(position);
        // Listeners and pager must be set before pages are built; pages created earlier keep
        // whatever was set then.
        WeekTrainingDiaryFragment wf = new WeekTrainingDiaryFragment();

        wf.setWeekStart(date);
        wf.setStartDayOfWeek(startDayOfWeek);
        wf.setUseImperialUnits(isCompact);
        wf.setViewPager(viewPager);
        wf.setItemListener(pageListener);
        wf.setAdapterListener(itemClickListener);
        wf.setHeaderListener(dateListener);
        // A freshly built page already holds current data, so it is not reloaded again.
        visibleDates.remove(date);
        return wf;
    }

    @Override
    public int getItemPosition(Object object) {
        final WeekTrainingDiaryFragment wf = (WeekTrainingDiaryFragment) object;
        final LocalDate weekStart = wf.getWeekStart();
        final int pos = dates.indexOf(weekStart);

        // remove succeeds only the first time for a date, so each live page reloads at most once
        // per refresh.
        if (visibleDates.remove(weekStart) && pos >= 0) {
            wf.onCurrentDayChanged();
        } // if list contains date then item can be reused. if it can be reused then all data needs to be updated
        // POSITION_NONE for a date no longer in the list makes the pager drop that page.
        return pos < 0 ? PagerAdapter.POSITION_NONE : pos;
    }

    public void setPageListener(TrainingDiaryAdapter.ShowAllListener listener) {
        this.pageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
    }
}
