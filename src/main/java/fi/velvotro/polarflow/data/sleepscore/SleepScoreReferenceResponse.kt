/*
 * Gson-mapped body listing sleep score references; a missing list leaves references null.
 */
package fi.velvotro.polarflow.data.sleepscore

import com.google.gson.annotations.SerializedName

data class SleepScoreReferenceResponse(
    @SerializedName("sleepScoreReferenceItemList")
    var references: Set<SleepScoreReference>?
)
