/*
 * Decides from a protobuf sync-info message whether a synchronization should run. A full-sync flag
 * or any changed paths trigger a sync only when the last-modified time is later than the
 * last-synchronized time. With neither, a sync runs only when no last-synchronized time has ever
 * been recorded.
 */
package fi.velvotro.polarflow.service.wear.datalayer.util;

import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.SyncInfo;

public class SyncInfoUtils {
    private static final String TAG = SyncInfoUtils.class.getSimpleName();

    private SyncInfoUtils() {}

    public static boolean isSyncNeeded(SyncInfo.PbSyncInfo syncInfo) {
        boolean syncNeeded;

        // The flag must be both present and true; a message without it falls through to the
        // changed-path check.
        if (syncInfo.hasFullSyncRequired() && syncInfo.getFullSyncRequired()) {
            syncNeeded = isModifiedNewer(syncInfo);
            FlowLog.d(TAG, "full_sync_required: true, last_modified > last_synchronized: " + syncNeeded);
        } else if (syncInfo.getChangedPathCount() > 0) {
            int changedPathCount = syncInfo.getChangedPathCount();
            syncNeeded = isModifiedNewer(syncInfo);
            FlowLog.d(TAG, "changed_paths: " + changedPathCount + ", last_modified > last_synchronized: " + syncNeeded);
        } else if (!syncInfo.hasLastSynchronized()) {
            syncNeeded = true;
            FlowLog.d(TAG, "full_sync_required: false, changed_paths: 0, never synchronized");
        } else {
            FlowLog.d(TAG, "full_sync_required: false, changed_paths: 0, no need to synchronize");
            syncNeeded = false;
        }

        return syncNeeded;
    }

    /**
     * A positive comparison means last_modified is after last_synchronized, so equal times give
     * false. A missing last-synchronized time counts as modified, and so does one later than the
     * current time.
     */
    private static boolean isModifiedNewer(SyncInfo.PbSyncInfo syncInfo) {
        int lastModifiedCompareResult;
        if (syncInfo.hasLastSynchronized()) {
            // The current time is taken without milliseconds before it is compared with the stored
            // time.
            if (Utils.comparePbSystemDateTimes(Utils.getPbNowNoMillis(), syncInfo.getLastSynchronized()) < 0) {
                // last synchronized is in the future, treat data as modified
                FlowLog.w(TAG, "lastSynchronized is in future");
                lastModifiedCompareResult = 1;
            } else {
                lastModifiedCompareResult = Utils.comparePbSystemDateTimes(syncInfo.getLastModified(),
                        syncInfo.getLastSynchronized());
            }
        } else {
            lastModifiedCompareResult = 1;
        }
        
        return lastModifiedCompareResult > 0;
    }
}
