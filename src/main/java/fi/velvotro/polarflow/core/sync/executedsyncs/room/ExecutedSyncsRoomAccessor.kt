/*
 * Decides, per feature and for the current user, whether a data sync over a date range may run,
 * and records finished syncs as Room rows through the dao. Callers ask getSyncAllowStatus before a
 * sync and call syncFeatureData after it. Both branch on whether the feature is a changelog
 * feature, has a sync interval and is time-frame syncable. A status check compares the request
 * with stored rows and returns either a denial or the uncovered part of the range, found by the
 * two gap helpers. Changelog rows are merged into sorted ranges on each write; other rows are
 * appended and removed once expired.
 */
package fi.velvotro.polarflow.core.sync.executedsyncs.room

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomDao
import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomEntity
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsSource
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.FeatureSyncAllowStatus
import fi.velvotro.polarflow.models.sync.FeatureSyncType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncInterval
import fi.velvotro.polarflow.models.sync.isChangelogFeature
import fi.velvotro.polarflow.models.sync.isSyncExpired
import fi.velvotro.polarflow.models.sync.isTimeFrameSyncableFeature
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

private const val TAG = "ExecutedSyncsRoomAccessor"

/**
 * Every dao call passes the provider's user id as read at call time.
 */
internal class ExecutedSyncsRoomAccessor(
    private val dao: ExecutedSyncsRoomDao,
    private val user: CurrentUserProvider
) : ExecutedSyncsSource {

    // Returns the part of the range after the first executed sync that contains fromDate, or null
    // Expects fromDate <= toDate
    private fun findGapAfterExecuted(
        syncs: List<ExecutedSyncsRoomEntity>,
        fromDate: LocalDate,
        toDate: LocalDate
    ) = syncs.firstOrNull { executedSync ->
        isDateInRange(fromDate, executedSync.fromDate, executedSync.toDate) &&
            toDate.isAfter(executedSync.toDate)
    }?.let { it.toDate to toDate }

    // Returns the part of the range before the first executed sync that contains toDate, or null
    // Expects fromDate <= toDate
    private fun findGapBeforeExecuted(
        syncs: List<ExecutedSyncsRoomEntity>,
        fromDate: LocalDate,
        toDate: LocalDate
    ) = syncs.firstOrNull { executedSync ->
        fromDate.isBefore(executedSync.fromDate) &&
            isDateInRange(toDate, executedSync.fromDate, executedSync.toDate)
    }?.let { fromDate to it.fromDate }

    private suspend fun getSyncAllowStatusForChangelogFeature(
        feature: PolarFeatureType,
        fromDate: LocalDate,
        toDate: LocalDate
    ): FeatureSyncAllowStatus {
        // Today is read once so both checks agree. A request ending today or later is narrowed to
        // its end day, e.g. days 3..today becomes today..today.
        val today = LocalDate.now()
        // Sync status only for today (given toDate is today) or 'future'
        val adjustedFrom = if (toDate.isEqual(today) || toDate.isAfter(today)) {
            toDate
        } else {
            fromDate
        }

        val syncs = dao.getExecutedSyncsForFeature(user.userId, feature)

        return if (syncs.isEmpty()) {
            // With no history, the requested range is ignored and the last month up to today is
            // allowed.
            FeatureSyncAllowStatus.SyncAllowedForTimeFrame(today.minusMonths(1), today)
        } else {
            // Only the adjusted range must be covered. When the request ends before today, the
            // full range is checked.
            if (syncs.isRangeCovered(adjustedFrom, toDate)) {
                // actual range of synced data changes, check if expired
                val latest = syncs.first()
                // Expiry is judged from the first row in the order the dao returns them, and only
                // for requests reaching today or later, so a covered past range is always denied.
                if ((toDate.isEqual(today) || toDate.isAfter(today)) &&
                    feature.isSyncExpired(latest.lastSyncExecuted)
                ) {
                    Logger.verbose(TAG, "${feature.name} can be synced between $adjustedFrom - $toDate")
                    // sync is expired, so sync period limits are ignored
                    FeatureSyncAllowStatus.SyncAllowedForTimeFrame(adjustedFrom, toDate)
                } else {
                    Logger.verbose(TAG, "${feature.name} is already synced for given time frame")
                    FeatureSyncAllowStatus.SyncDenied
                }
            } else {
                (findGapBeforeExecuted(syncs, adjustedFrom, toDate)
                    ?: findGapAfterExecuted(syncs, adjustedFrom, toDate)
                    ?: (adjustedFrom to toDate)).let { (from, to) ->
                    Logger.verbose(TAG, "${feature.name} can be synced between $from - $to")
                    // The range is the gap before a stored row, else the gap after one, else the
                    // whole adjusted range. E.g. with a row 5..10, a request 3..7 yields 3..5 and
                    // 7..12 yields 10..12.
                    FeatureSyncAllowStatus.SyncAllowedForTimeFrame(from, to)
                }
            }
        }
    }

    /**
     * Replaces the feature's rows with the new range merged into the stored ones, all stamped with
     * the current time.
     */
    private suspend fun setChangelogFeatureSynced(
        feature: PolarFeatureType,
        type: FeatureSyncType,
        adjustedFrom: LocalDate,
        toDate: LocalDate
    ) {
        val now = LocalDateTime.now()
        val fuid = user.userId
        val syncs = dao.getExecutedSyncsForFeature(fuid, feature)

        if (syncs.isEmpty()) {
            // The first record is stored as given, with no merging.
            dao.insert(ExecutedSyncsRoomEntity(fuid, feature, now, adjustedFrom, toDate, syncType = type))
            return
        }
        // When syncing up to today, the new entry starts from the latest synced date
        var fromDate = adjustedFrom
        // If the range ends today, the new row starts at the largest stored toDate, so the stored
        // span is extended up to today. E.g. rows ending at days 8 and 12 give a new row starting
        // at 12.
        if (toDate.isEqual(LocalDate.now())) {
            fromDate = syncs.first().toDate
            syncs.drop(1).forEach {
                if (fromDate < it.toDate) fromDate = it.toDate
            }
        }
        // Sorting by start date lets one pass merge all overlaps, since each row can only touch
        // the last merged one.
        val allSyncs = (syncs + ExecutedSyncsRoomEntity(fuid, feature, now, fromDate, toDate, syncType = type))
            .sortedWith(ExecutedSyncsRoomAccessor.FromDateComparator())

        val betterSyncs = mutableListOf<ExecutedSyncsRoomEntity>()
        allSyncs.forEach { sync ->
            val last = betterSyncs.lastOrNull()
            // Rows merge when they overlap or are adjacent, meaning sync.fromDate is at most
            // last.toDate plus one day. E.g. 1..5, 6..8 and 10..12 give 1..8 and 10..12, because 6
            // is 5+1 but 10 is after 8+1. The merged row takes the new sync type.
            if (last != null && !last.toDate.plusDays(1).isBefore(sync.fromDate)) {
                // note that here we know last.fromDate <= sync.fromDate
                betterSyncs[betterSyncs.lastIndex] = ExecutedSyncsRoomEntity(
                    fuid,
                    feature,
                    now,
                    last.fromDate,
                    if (sync.toDate.isAfter(last.toDate)) sync.toDate else last.toDate,
                    syncType = type
                )
            } else {
                // A separate row keeps its own range and sync type but gets the current time as
                // its last execution.
                betterSyncs += sync.copy(lastSyncExecuted = now)
            }
        }

        // Remove all previous executed syncs
        clearSyncExecutionData(feature)
        // The old rows were deleted just above, so the table ends up holding exactly the merged
        // list.
        betterSyncs.forEach {
            dao.insert(it)
        }
    }

    private fun hasSyncInterval(feature: PolarFeatureType): Boolean {
        // Features whose minimum interval is NONE are neither limited nor recorded.
        return feature.minSyncInterval != SyncInterval.NONE
    }

    /**
     * Deletes the feature's rows one by one as read from the dao. It is also used before merged
     * changelog rows are reinserted.
     */
    override suspend fun clearSyncExecutionData(feature: PolarFeatureType) {
        val executedSyncs = dao.getExecutedSyncsForFeature(user.userId, feature)
        for (executedSync in executedSyncs) {
            Logger.verbose(TAG, "Deleting $executedSync")
            dao.delete(executedSync)
        }
    }

    override suspend fun getSyncAllowStatus(
        feature: PolarFeatureType,
        fromDate: LocalDate,
        toDate: LocalDate
    ): FeatureSyncAllowStatus {
        // Throws IllegalArgumentException when fromDate is after toDate. Equal dates form a
        // one-day range.
        require(fromDate.isBefore(toDate) || fromDate.isEqual(toDate)) { "Invalid time frame: 'From date' $fromDate shouldn't be after 'to date' $toDate!" }
        if (feature.isChangelogFeature) {
            return getSyncAllowStatusForChangelogFeature(feature, fromDate, toDate)
        }

        // Some feature types do not have sync interval set
        if (!hasSyncInterval(feature)) {
            return FeatureSyncAllowStatus.SyncAllowedForTimeFrame(fromDate, toDate)
        }

        // Expired rows are ignored here rather than deleted, so they no longer block a sync.
        val syncs = dao.getExecutedSyncsForFeature(user.userId, feature)
            .filter { !it.polarFeatureType.isSyncExpired(it.lastSyncExecuted) }

        return when {
            syncs.isEmpty() -> FeatureSyncAllowStatus.SyncAllowedForTimeFrame(fromDate, toDate)
            // A feature not limited by a time frame is denied whenever any unexpired row exists,
            // whatever range is asked.
            !feature.isTimeFrameSyncableFeature || syncs.isRangeCovered(fromDate, toDate) -> {
                Logger.verbose(TAG, "${feature.name} is already synced for given time frame")
                FeatureSyncAllowStatus.SyncDenied
            }
            else -> (findGapBeforeExecuted(syncs, fromDate, toDate)
                ?: findGapAfterExecuted(syncs, fromDate, toDate)
                ?: (fromDate to toDate)).let { (from, to) ->
                Logger.verbose(TAG, "${feature.name} can be synced between $from - $to")
                FeatureSyncAllowStatus.SyncAllowedForTimeFrame(from, to)
            }
        }
    }

    override suspend fun syncFeatureData(
        feature: PolarFeatureType,
        type: FeatureSyncType,
        fromDate: LocalDate,
        toDate: LocalDate
    ) {
        // Some feature types do not have sync interval set
        if (!hasSyncInterval(feature)) {
            return
        }

        // Features without a time frame get the same fixed placeholder on both ends. For them,
        // only the row's existence and timestamp matter to the checks.
        val (adjustedFrom, adjustedTo) = if (feature.isTimeFrameSyncableFeature) {
            fromDate to toDate
        } else {
            // Feature is not limited with time frame so set start/end dates to 'safe' values
            val ZERO_DATE = LocalDate(0L)
            ZERO_DATE to ZERO_DATE
        }

        if (feature.isChangelogFeature) {
            // Changelog features get the caller's dates, not the adjusted pair, because their rows
            // are merged by range.
            setChangelogFeatureSynced(feature, type, fromDate, toDate)
        } else {
            // Other features add one row per sync. Expired rows are later dropped by
            // clearExpiredSyncData.
            dao.insert(
                ExecutedSyncsRoomEntity(
                    user.userId,
                    feature,
                    LocalDateTime.now(),
                    fromDate = adjustedFrom,
                    toDate = adjustedTo,
                    syncType = type
                )
            )
        }
    }

    override suspend fun clearExpiredSyncData() {
        // Changelog rows are kept even when expired, because their expiry is what re-allows a sync
        // up to today in the changelog status check.
        val executedSyncs = dao.getExecutedSyncs(user.userId).filter {
            !it.polarFeatureType.isChangelogFeature && it.polarFeatureType.isSyncExpired(it.lastSyncExecuted)
        }
        for (executedSync in executedSyncs) {
            dao.delete(executedSync)
        }
    }

    /**
     * Orders executed syncs by their start date.
     */
    internal class FromDateComparator : Comparator<ExecutedSyncsRoomEntity> {
        /**
         * Only start dates are compared. sortedWith is stable, so rows with equal starts keep
         * their prior order, and the appended new row stays after stored ones.
         */
        override fun compare(o1: ExecutedSyncsRoomEntity, o2: ExecutedSyncsRoomEntity) = o1.fromDate.compareTo(o2.fromDate)
    }
}
