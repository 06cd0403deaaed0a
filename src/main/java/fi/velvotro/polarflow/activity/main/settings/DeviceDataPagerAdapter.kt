/*
 * Supplies a pager with one DeviceSettingsFragment per device settings item and tells it which
 * existing fragments keep their page. An added fragment whose deviceId matches an item stays at
 * that item's index. It gets a full update while a sync is pending and a light refresh otherwise,
 * and every other fragment is reported as gone.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import fi.velvotro.polarflow.util.PagerAdapterBase

class DeviceDataPagerAdapter(fragmentManager: FragmentManager, private val deviceDataList: List<DeviceSettingsViewPagerActivity.DeviceSettingsItem>) :
    PagerAdapterBase(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        val deviceSettingsItem = deviceDataList[position]
        return DeviceSettingsFragment.newInstance(
            deviceSettingsItem.device.uuid.uuid,
            deviceSettingsItem.getIntroductionDevice()
        )
    }

    /**
     * POSITION_NONE makes the ViewPager drop the fragment and call getItem again; with duplicate
     * device ids the first matching item wins.
     */
    override fun getItemPosition(fragment: Any): Int {
        if (fragment is DeviceSettingsFragment) {
            val deviceListSize = deviceDataList.size
            for (i in 0 until deviceListSize) {
                val pagerPositionDeviceItem = deviceDataList[i]
                if (fragment.deviceId == pagerPositionDeviceItem.device.uuid.uuid && fragment.isAdded) {
                    if (pagerPositionDeviceItem.isSyncPending) {
                        fragment.updateContent()
                        if (pagerPositionDeviceItem.isIntroductionChanged)
                            fragment.setIntroductionDevice(pagerPositionDeviceItem.getIntroductionDevice())
                        // Cleared after the update, so the full update runs once per pending sync
                        // and later calls only refresh.
                        pagerPositionDeviceItem.isSyncPending = false
                        return i
                    } else {
                        fragment.refreshDeviceState()
                        return i
                    }
                }
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        val pagerPositionDeviceItem = deviceDataList[position]
        return pagerPositionDeviceItem.device.hashCode().toLong()
    }

    override fun getCount(): Int {
        return deviceDataList.size
    }
}
