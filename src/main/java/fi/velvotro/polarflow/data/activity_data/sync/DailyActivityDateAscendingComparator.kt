/*
 * Orders device daily activities from the earliest date to the latest by comparing their date
 * values with compareValues.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import fi.velvotro.polarflow.data.activity_data.device.DeviceDailyActivity
import java.util.Comparator

internal object DailyActivityDateAscendingComparator : Comparator<DeviceDailyActivity> {

    override fun compare(o1: DeviceDailyActivity, o2: DeviceDailyActivity): Int = compareValues(o1.date, o2.date)
}
