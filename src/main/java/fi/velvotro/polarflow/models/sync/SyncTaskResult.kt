/*
 * Models the outcome of one sync task and folds several outcomes into one with the infix and.
 * Failed, Cancelled and Partial dominate any pairing, and when both sides are dominant the left
 * one wins. Skipped passes a Success or ResultMap through unchanged. Two Success values merge into
 * one Success with a widened date range, while any pairing that involves a ResultMap produces a
 * ResultMap keyed by feature. Each result carries a fixed display name, returned by name() and
 * toString().
 */
package fi.velvotro.polarflow.models.sync

import org.joda.time.LocalDate

sealed class SyncTaskResult(private val name: String){
    object Failed: SyncTaskResult("Failed")
    object Skipped: SyncTaskResult("Skipped")
    object Cancelled: SyncTaskResult("Cancelled")
    object Partial: SyncTaskResult("Partial")

    /**
     * Per-feature entry of ResultMap. Its success flag turns false only through mergeFrames, when
     * either merged entry was false.
     */
    data class SuccessAndTimeFrame(
        val success: Boolean,
        val syncedFrom: LocalDate? = null,
        val syncedTo: LocalDate? = null
    )

    /**
     * [Success] gives a loose success and overall result condition, that only tells the final success
     * status on a task [remoteSynced] for success on syncing with remote database,
     * [deviceSynced] for success on syncing with BLE connected device.
     *
     * Note that [Success] has flag that can be true if nothing was synced,
     * so tasks must check for that to properly handle consecutive syncs.
     */
    data class ResultMap @JvmOverloads constructor(
        val remoteSynced: Boolean,
        val deviceSynced: Boolean,
        // feature, success, from, to
        val syncedFeatures: Map<PolarFeatureType, SuccessAndTimeFrame> = mapOf()
    ): SyncTaskResult("ResultMap") {
        /**
         * Flags map to a type: both true gives FULL_SYNC, device only gives DEVICE, remote only
         * gives REMOTE, and neither gives null.
         */
        fun toFeatureSyncType(): FeatureSyncType? {
            return when {
                remoteSynced && deviceSynced -> FeatureSyncType.FULL_SYNC
                deviceSynced -> FeatureSyncType.DEVICE
                remoteSynced -> FeatureSyncType.REMOTE
                else -> null
            }
        }
    }

    data class Success @JvmOverloads constructor(
        val remoteSynced: Boolean, // if remote date state was updated in some way
        val deviceSynced: Boolean, // if anything new was synced from the device (originated from there)
        val syncedFeatures: Set<PolarFeatureType> = setOf(),
        val syncedFrom: LocalDate? = null,
        val syncedTo: LocalDate? = null,
        val nothingSynced: Boolean = false,
        val syncedDates: List<LocalDate> = listOf(),
        val syncedNewDataIds: List<Long> = listOf()
    ): SyncTaskResult("Success") {
        /**
         * Uses the same flag mapping as ResultMap.toFeatureSyncType.
         */
        fun toFeatureSyncType(): FeatureSyncType? {
            return when {
                remoteSynced && deviceSynced -> FeatureSyncType.FULL_SYNC
                deviceSynced -> FeatureSyncType.DEVICE
                remoteSynced -> FeatureSyncType.REMOTE
                else -> null
            }
        }
    }

    /**
     * The merged frame always takes newVal's dates. Its success stays true only if both inputs
     * were true, so (true, false) or (false, true) gives false.
     */
    private fun mergeFrames(oldVal: SuccessAndTimeFrame, newVal: SuccessAndTimeFrame) : SuccessAndTimeFrame {
        return if (
            !oldVal.success || !newVal.success
        ) {
            SuccessAndTimeFrame(false, newVal.syncedFrom, newVal.syncedTo)
        } else {
            newVal
        }
    }

    infix fun and(result: SyncTaskResult): SyncTaskResult {
        return when {
            // Init value
            this is Skipped && result is Success -> result

            // Dominant
            this is Success && result is Skipped -> this
            // Branches are tried in order, so the Skipped pairings above are settled before the
            // dominant checks below.
            this is Skipped && result is ResultMap -> result
            this is ResultMap && result is Skipped -> this
            this is Skipped && result is Skipped -> this
            // The left side is checked first, so Failed and Partial yields Failed, and Cancelled
            // and Failed yields Cancelled.
            this is Failed || this is Cancelled -> this
            this is Partial -> this
            // This branch is reached only when this is a Success or a ResultMap, so a dominant
            // right side replaces it.
            result is Failed || result is Cancelled || result is Partial -> result

            // Fold down multiple features and their statuses,
            // combine to a single result
            this is ResultMap && result is Success -> {
                ResultMap(
                    remoteSynced = remoteSynced || result.remoteSynced,
                    deviceSynced = deviceSynced || result.deviceSynced,
                    syncedFeatures = syncedFeatures + result.syncedFeatures.associateWith {
                        // isValid() is always true for a Success, so each of its features is
                        // recorded as successful with the Success's date range. Being on the right
                        // of +, these entries replace same-key entries already in this map.
                        SuccessAndTimeFrame(result.isValid(), result.syncedFrom, result.syncedTo)
                    }
                )
            }
            this is Success && result is ResultMap -> {
                ResultMap(
                    remoteSynced = remoteSynced || result.remoteSynced,
                    deviceSynced = deviceSynced || result.deviceSynced,
                    syncedFeatures = result.syncedFeatures + syncedFeatures.associateWith {
                        SuccessAndTimeFrame(this.isValid(), syncedFrom, syncedTo)
                    }
                )
            }
            this is ResultMap && result is ResultMap -> {
                ResultMap(
                    remoteSynced = remoteSynced || result.remoteSynced,
                    deviceSynced = deviceSynced || result.deviceSynced,
                    syncedFeatures = (syncedFeatures + result.syncedFeatures).mapValues { sm ->
                        val oldVal = syncedFeatures[sm.key]
                        val newVal = result.syncedFeatures[sm.key]
                        // A feature present in only one map keeps that map's entry. A feature
                        // present in both is combined by mergeFrames, with result's entry treated
                        // as the newer one.
                        if (oldVal == null || newVal == null) sm.value
                        else mergeFrames(oldVal, newVal)
                    }
                )
            }

            // Combine everything into a success
            this is Success && result is Success -> {
                // nothingSynced stays true only if both sides had nothing synced. syncedDates and
                // syncedNewDataIds are not passed, so they take their empty defaults.
                Success(
                    remoteSynced = remoteSynced || result.remoteSynced,
                    deviceSynced = deviceSynced || result.deviceSynced,
                    syncedFeatures = syncedFeatures + result.syncedFeatures,
                    syncedFrom = getEarliestFromDate(this, result),
                    syncedTo = getLatestToDate(this, result),
                    nothingSynced = nothingSynced && result.nothingSynced
                )
            }

            else -> this
        }
    }

    /**
     * Returns true for Success, Skipped and ResultMap, and false for Failed, Cancelled and
     * Partial.
     */
    fun isValid(): Boolean {
        return when(this) {
            is Success -> true
            is Skipped -> true
            is ResultMap -> true
            else -> false
        }
    }

    fun name() = name

    override fun toString(): String {
        return name()
    }

    companion object {
        /**
         * If one date is null, the other is returned. When both are set and equal, isBefore is
         * false, so from2 is returned.
         */
        private fun getEarliestFromDate(res1: Success, res2: Success): LocalDate? {
            val from1 = res1.syncedFrom
            val from2 =  res2.syncedFrom

            return when {
                from1 == null && from2 == null -> null
                from1 == null -> from2
                from2 == null -> from1
                else -> if (from1.isBefore(from2)) from1 else from2
            }
        }

        /**
         * If one date is null, the other is returned. When both are set and equal, isAfter is
         * false, so to2 is returned.
         */
        private fun getLatestToDate(res1: Success, res2: Success): LocalDate? {
            val to1 = res1.syncedTo
            val to2 = res2.syncedTo

            return when {
                to1 == null && to2 == null -> null
                to1 == null -> to2
                to2 == null -> to1
                else -> if (to1.isAfter(to2)) to1 else to2
            }
        }
    }
}
