/*
 * Wraps a list of sync triggers so the whole list parcels as one value.
 */
package fi.velvotro.polarflow.models.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncTriggers(val syncTriggerList: List<SyncTrigger>) : Parcelable
