/*
 * Orders device daily activities newest first; swapping the arguments in the date comparison
 * reverses the natural ascending order.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import fi.velvotro.polarflow.data.activity_data.device.DeviceDailyActivity
import java.util.Comparator

internal object DailyActivityDateDescendingComparator : Comparator<DeviceDailyActivity> {

    override fun compare(o1: DeviceDailyActivity, o2: DeviceDailyActivity): Int =
        compareValues(o2.date, o1.date)
}
