/*
 * Feeds a pager with one TrainingTargetFragment per training session target, framed by a
 * CloseRightFragment as the first page and a CloseLeftFragment as the last. Pager position p shows
 * list entry p-1, so three targets give five pages with the targets at positions 1 to 3; an empty
 * list still gives the two closing pages.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.fragment.BaseFragment;
import fi.velvotro.polarflow.fragment.CloseLeftFragment;
import fi.velvotro.polarflow.fragment.CloseRightFragment;

import java.util.List;

public class TrainingTargetFragmentAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = TrainingTargetFragmentAdapter.class.getSimpleName();
    private List<TrainingSessionTarget> list;
    public static final int CLOSE_VIEWS = 2;

    public TrainingTargetFragmentAdapter(FragmentManager target, List<TrainingSessionTarget> list) {
        super(target);
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {

        Fragment sensorStatusFragment;
        if (i == 0) {
            sensorStatusFragment = new CloseRightFragment();
        } else if (i == getCount() - 1) {
            sensorStatusFragment = new CloseLeftFragment();
        } else {
            sensorStatusFragment = new TrainingTargetFragment();
            ((TrainingTargetFragment) sensorStatusFragment).setTargetAndPosition(list.get(i - 1), i - 1);
        }
        return sensorStatusFragment;
    }

    @Override
    public int getCount() {
        return list.size() + CLOSE_VIEWS;
    }

    /**
     * Indexes the list directly, so callers pass a list index, not a pager position.
     */
    public long getId(int position) {
        return list.get(position).getId();
    }
}
