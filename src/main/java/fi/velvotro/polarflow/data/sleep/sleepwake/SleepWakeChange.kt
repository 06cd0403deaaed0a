/*
 * Gson-mapped single sleep/wake transition whose raw strings are parsed only when the getters are
 * called.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class SleepWakeChange(
    @SerializedName("time")
    val dateTime: String,
    @SerializedName("newState")
    val newState: String
) {
    fun getDateTimeObject(): DateTime = DateTime.parse(dateTime)

    /**
     * Any state string other than WAKE or SLEEP maps to NODATA instead of failing.
     */
    fun getSleepWakeState() = when (newState) {
        "WAKE" -> SleepWakeState.WAKE
        "SLEEP" -> SleepWakeState.SLEEP
        else -> SleepWakeState.NODATA
    }
}
