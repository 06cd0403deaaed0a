/*
 * Backs the device selection pager with one page per device wrapper. Each page is a new fragment
 * whose arguments carry the sport name, the sport id and that device's UUID string. Sport changes
 * are stored by updateContent and reach live pages through getItemPosition, which also marks every
 * page for rebuilding.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

class SportProfileDeviceSelectionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list itself is stored, not a copy, so adding or removing wrappers changes
     * getCount, and ViewPager requires notifyDataSetChanged after such a change.
     */
    private final List<SportProfileEditActivity.DeviceWrapper> mDeviceWrappers;
    private String mSportName;
    private int mSportId;

    SportProfileDeviceSelectionPagerAdapter(FragmentManager fm, List<SportProfileEditActivity.DeviceWrapper> deviceWrappers, int sportId, String sportName) {
        super(fm);
        mSportId = sportId;
        mSportName = sportName;
        mDeviceWrappers = deviceWrappers;
    }

    @Override
    public int getCount() {
        return mDeviceWrappers.size();
    }

    @Override
    public Fragment getItem(int position) {
        SportProfileDeviceSelectionFragment frag = new SportProfileDeviceSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SportProfileDeviceSelectionFragment.ARG_SPORT_PROFILE_NAME, mSportName);
        // Pages are tied to devices only by position, so position 2 gets the third wrapper's UUID.
        bundle.putString(SportProfileDeviceSelectionFragment.ARG_DEVICE_UUID, mDeviceWrappers.get(position).getDevice().getUuid().getUuid());
        bundle.putLong(SportProfileDeviceSelectionFragment.ARG_SPORT_ID, mSportId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getItemPosition(Object object) {
        // Push the current sport into existing pages and let the pager rebuild them
        if (object instanceof SportProfileDeviceSelectionFragment) {
            SportProfileDeviceSelectionFragment selectionFragment = (SportProfileDeviceSelectionFragment) object;
            selectionFragment.updateContent(mSportId, mSportName);
        }
        return POSITION_NONE;
    }

    /**
     * Only stores the values; no page changes until the pager asks for item positions again.
     */
    public void updateContent(int sportId, String sportName) {
        mSportId = sportId;
        mSportName = sportName;
    }
}
