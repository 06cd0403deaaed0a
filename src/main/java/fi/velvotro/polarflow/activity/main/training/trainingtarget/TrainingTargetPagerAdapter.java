/*
 * Supplies the three quick target pages (duration, distance and calories) to a view pager,
 * creating each page's fragment with the adapter's current mode and unit setting.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import fi.velvotro.polarflow.R;

public class TrainingTargetPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    private boolean useImperial;
    private int mode = TrainingTargetFragmentMode.MODE_CREATE;

    TrainingTargetPagerAdapter(final FragmentManager fm, final Context context, boolean useImperial) {
        // With this behaviour only the visible page's fragment is resumed.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.useImperial = useImperial;
    }

    /**
     * Mode is read in getItem, so this affects only fragments created after the call.
     */
    void enableEditMode() {
        mode = TrainingTargetFragmentMode.MODE_EDIT;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @NotNull
    @Override
    public Fragment getItem(final int position) {
        // The position itself is passed as the target type; a position past the last page falls
        // back to duration.
        final int update = position > getCount() - 1 ? TrainingSessionExerciseTargetType.TARGET_DURATION : position;
        return QuickTargetFragment.newInstance(update, mode, useImperial);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.quick_target_tab_duration);
            case 1:
                return context.getString(R.string.quick_target_tab_distance);
            case 2:
                return context.getString(R.string.quick_target_tab_type_calories);
            default:
                // Positions outside 0 to 2 get an empty title.
                return "";
        }
    }
}
