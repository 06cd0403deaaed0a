/*
 * Holds the event award references Gson reads from awardReferenceItemList.
 */
package fi.velvotro.polarflow.data.awards

import com.google.gson.annotations.SerializedName

data class EventAwardRemoteList(
    @SerializedName("awardReferenceItemList") val refList: List<EventAwardListRemoteReference>
)
