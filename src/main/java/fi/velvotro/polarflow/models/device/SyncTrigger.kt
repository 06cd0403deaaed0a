/*
 * Parcelable pairing of a sync source with an optional feature name, null by default.
 */
package fi.velvotro.polarflow.models.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyncTrigger(val source: SyncTriggerSource, val featureName: String? = null) : Parcelable
