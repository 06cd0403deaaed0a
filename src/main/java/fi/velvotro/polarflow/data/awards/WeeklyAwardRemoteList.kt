/*
 * Gson wrapper that reads the awardReferenceItemList array into weekly award references.
 */
package fi.velvotro.polarflow.data.awards

import com.google.gson.annotations.SerializedName

data class WeeklyAwardRemoteList(@SerializedName("awardReferenceItemList") val refList: List<WeeklyAwardListRemoteReference>)
