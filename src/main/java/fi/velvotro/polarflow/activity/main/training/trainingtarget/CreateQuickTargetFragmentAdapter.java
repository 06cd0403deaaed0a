/*
 * Supplies the three pages of a quick-target creation pager, one CreateQuickTargetFragment per
 * position, with tab titles for duration, distance and calories in that order. The page count is
 * fixed, so getItem and getPageTitle only handle positions 0 to 2.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

public class CreateQuickTargetFragmentAdapter extends FragmentPagerAdapter
{
    private static final String TAG = CreateQuickTargetFragmentAdapter.class.getSimpleName();

    private final Context mContext;

    public CreateQuickTargetFragmentAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;

        // Each valid position is handed to the fragment unchanged, the same index that selects the
        // title in getPageTitle; any other position is logged and yields null.
        switch (position)
        {
            case 0:
            case 1:
            case 2:
                fragment = CreateQuickTargetFragment.newInstance(position);
                break;

            default:
                FlowLog.e(TAG, "Attempting to get item for invalid position " + position);
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        String title = "";
        // An out-of-range position matches no case and returns the empty title.
        switch (position)
        {
            case 0:
                title = mContext.getString(R.string.create_target_type_duration);
                break;
            case 1:
                title = mContext.getString(R.string.create_target_type_distance);
                break;
            case 2:
                title = mContext.getString(R.string.create_target_type_calories);
                break;
        }

        return title;
    }
}
