/*
 * Pager adapter that creates one AnsRecoveryFragment per date in the given list, passing each
 * fragment its date and one shared scroll listener. That listener stores the value it is called
 * with as currentPosition, which getCurrentPosition exposes. getItemPosition maps an existing
 * fragment back to its date's index, so the pager can keep or drop pages when the list changes.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.PagerAdapterBase;

import java.util.List;

import org.joda.time.LocalDate;

public class AnsRecoveryFragmentAdapter extends PagerAdapterBase {
    private final List<LocalDate> dates;
    private int currentPosition;

    /**
     * Shared by every page, so the last page to report a scroll sets currentPosition.
     */
    private final SleepFragmentScrollView.OnScrollChangedListener pageChangeListener = (dy) -> setCurrentPosition(dy);

    AnsRecoveryFragmentAdapter(@NonNull FragmentManager fragmentManager, List<LocalDate> dates) {
        super(fragmentManager);
        this.dates = dates;
    }

    private void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the date's hashCode, so a given date keeps the same id when its index in
        // the list changes.
        return dates.get(position).hashCode();
    }

    int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        LocalDate date = dates.get(position);
        AnsRecoveryFragment fragment = new AnsRecoveryFragment();
        fragment.setDate(date);
        fragment.setScrollListener(pageChangeListener);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        try {
            AnsRecoveryFragment fragment = (AnsRecoveryFragment) object;
            LocalDate dateThisPageRefers = fragment.getDate();
            int index = dates.indexOf(dateThisPageRefers);
            // A date that is no longer in the list gives POSITION_NONE, e.g. after that night is
            // removed. An object that is not an AnsRecoveryFragment is logged and also gets
            // POSITION_NONE.
            return (index >= 0) ? index :  POSITION_NONE;
        } catch (ClassCastException e) {
            Logger.warn(AnsRecoveryFragmentAdapter.class.getSimpleName(),"Class cast error!", e);
        }

        return POSITION_NONE;
    }

}
