/*
 * Gson container for remote sleep score references under JSON key sleepScoreReferenceItemList.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import com.google.gson.annotations.SerializedName

data class SleepScoreRemoteList(
        @SerializedName("sleepScoreReferenceItemList") val references: List<SleepScoreRemoteReference>)
