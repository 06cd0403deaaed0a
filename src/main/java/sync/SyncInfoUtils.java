/*
 * Decides from a protobuf SyncInfo record whether a sync is needed. needsSync checks the full-sync
 * flag, then changed paths, then whether a last-synchronized time exists. The first two cases
 * defer to isModifiedSinceLastSync, which compares last-modified against last-synchronized.
 */
package sync;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.SyncInfo;

import timeutil.DateTimeUtils;

public abstract class SyncInfoUtils {
    private static final String TAG = "SyncInfoUtils";

    private static boolean isModifiedSinceLastSync(SyncInfo.PbSyncInfo syncInfo) {
        boolean wasSynchronized = syncInfo.hasLastSynchronized();
        // Starts positive, so a record that was never synchronized, or whose last-synchronized
        // time is in the future, counts as modified.
        int diff = 1;

        if (wasSynchronized) {
            if (FormatUtils.compareSystemDateTimes(DateTimeUtils.nowSystemDateTime(), syncInfo.getLastSynchronized()) >= 0) {
                diff = FormatUtils.compareSystemDateTimes(syncInfo.getLastModified(), syncInfo.getLastSynchronized());
            } else {
                Logger.warn(TAG, "lastSynchronized is in future");
            }
        }

        return diff > 0;
    }

    public static boolean needsSync(SyncInfo.PbSyncInfo syncInfo) {
        boolean needsSync;

        // Even with the flag set, a sync is needed only if the record was modified after the last
        // sync; equal times compare to zero, which gives false.
        if (syncInfo.hasFullSyncRequired() && syncInfo.getFullSyncRequired()) {
            needsSync = isModifiedSinceLastSync(syncInfo);
            Logger.debug(TAG, "full_sync_required: true, last_modified > last_synchronized: " + needsSync);
        } else if (syncInfo.getChangedPathCount() > 0) {
            int changedPathCount = syncInfo.getChangedPathCount();
            needsSync = isModifiedSinceLastSync(syncInfo);
            Logger.debug(TAG, "changed_paths: " + changedPathCount + ", last_modified > last_synchronized: " + needsSync);
        } else if (!syncInfo.hasLastSynchronized()) {
            Logger.debug(TAG, "full_sync_required: false, changed_paths: 0, never synchronized");
            needsSync = true;
        } else {
            Logger.debug(TAG, "full_sync_required: false, changed_paths: 0, no need to synchronize");
            needsSync = false;
        }

        return needsSync;
    }
}
