package fi.velvotro.polarflow.data.sportprofile.sync

import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDeviceEntry

class SyncToDeviceComparator : Comparator<SportProfileDeviceEntry> {
    /**
     * Orders entries by ascending index; null entries throw.
     */
    override fun compare(p0: SportProfileDeviceEntry?, p1: SportProfileDeviceEntry?): Int {
        // Return negative, the smaller number. Return 0, if the same. Return positive, if p0 is greater than p1
        return compareValues(p0!!.index, p1!!.index)
    }
}
