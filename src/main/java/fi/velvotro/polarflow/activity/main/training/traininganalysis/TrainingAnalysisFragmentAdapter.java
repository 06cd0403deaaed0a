/*
 * Builds pager pages around a list of training sessions: position 0 is a CloseRightFragment, the
 * last position is a CloseLeftFragment, and each position between them shows session position - 1.
 * When an analysis page is destroyed, its view holder goes onto a stack. The next analysis
 * fragment created pops that holder, so its views are reused instead of built again.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.fragment.CloseLeftFragment;
import fi.velvotro.polarflow.fragment.CloseRightFragment;

import java.util.List;
import java.util.Stack;

/**
 * Pager adapter for training analysis pages. The first and last pages are close views,
 * the pages between them show the training sessions of the list.
 */
public class TrainingAnalysisFragmentAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = TrainingAnalysisFragmentAdapter.class.getSimpleName();
    /**
     * One extra page at each end of the session pages.
     */
    public static final int CLOSE_VIEWS = 2; // Left/right the closeLeft/Right views

    private List<TrainingSession> list;
    private Stack<TrainingAnalysisViewHolder> recycledViewHolders = new Stack<TrainingAnalysisViewHolder>();

    public TrainingAnalysisFragmentAdapter(FragmentManager fm, List<TrainingSession> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new CloseRightFragment();
        } else if (position == getCount() - 1) {
            return new CloseLeftFragment();
        } else {
            TrainingAnalysisFragment f = new TrainingAnalysisFragment();
            // With 3 sessions the count is 5: positions 1 to 3 show list indices 0 to 2, and
            // position 4 is the close page.
            f.setContent(list.get(position - 1), position - 1);

            // A holder is handed over only if a destroyed page left one behind; otherwise the
            // fragment gets none from here.
            if (recycledViewHolders.size() > 0) {
                TrainingAnalysisViewHolder vh = recycledViewHolders.pop();
                f.setViewHolder(vh);
            }

            return f;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof TrainingAnalysisFragment) {
            TrainingAnalysisFragment f = ((TrainingAnalysisFragment) object);
            // The holder is pushed before super removes the fragment.
            recycledViewHolders.push(f.getViewHolder());
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return list.size() + CLOSE_VIEWS;
    }

    /**
     * Takes a list index, not a pager position, so a pager position must be reduced by 1 first.
     */
    public long getId(int position) {
        return list.get(position).getId();
    }

}
