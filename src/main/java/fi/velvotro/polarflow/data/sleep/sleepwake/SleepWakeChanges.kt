/*
 * Gson-mapped sleep/wake transitions for one sleep date and device.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import com.google.gson.annotations.SerializedName

import org.joda.time.LocalDate

data class SleepWakeChanges(
    @SerializedName("sleepDate")
    val sleepDate: String = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("changes")
    val changes: List<SleepWakeChange> = emptyList()
) {
    /**
     * Parsed anew on each access, so an unparseable sleepDate throws here.
     */
    val date: LocalDate
        get() = LocalDate.parse(sleepDate)
}
