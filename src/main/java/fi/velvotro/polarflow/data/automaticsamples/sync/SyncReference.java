/*
 * Wraps one day of automatic sample sessions for syncing, built either from a stored
 * DeviceAutomaticSamples record or from a DeviceReference plus a device remote id. Both
 * constructors fill the sessions, the remote id and the date string. Only the record-based
 * constructor links a stored record and copies its synced flag. setSyncedToService always updates
 * the local flag and also writes the value through to the linked record when there is one.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync;

import fi.velvotro.polarflow.data.automaticsamples.DeviceAutomaticSamples;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceReference;

class SyncReference {

    final AutomaticSamples.PbAutomaticSampleSessions mAutomaticSampleSessions;
    final String mDeviceRemoteId;
    final String mDate;
    DeviceAutomaticSamples mDeviceAutomaticSamples = null;
    DeviceReference mDeviceReference = null;

    /**
     * Starts false, and the DeviceReference constructor never changes it, so a device-built
     * reference reports unsynced until setSyncedToService is called.
     */
    private boolean mSyncedToService = false;

    SyncReference(DeviceAutomaticSamples deviceAutomaticSamples) {
        this.mDeviceAutomaticSamples = deviceAutomaticSamples;
        mAutomaticSampleSessions = deviceAutomaticSamples.getProto();
        mSyncedToService = deviceAutomaticSamples.isSyncedToService();
        mDeviceRemoteId = deviceAutomaticSamples.getDeviceRemoteId();
        mDate = deviceAutomaticSamples.getDate();
    }

    /**
     * Date and sessions come from the DeviceReference; mDeviceAutomaticSamples stays null, so
     * later flag changes are not mirrored anywhere.
     */
    SyncReference(DeviceReference deviceReference, String deviceRemoteId) {
        this.mDeviceReference = deviceReference;
        this.mDeviceRemoteId = deviceRemoteId;
        this.mDate = mDeviceReference.mDate;
        this.mAutomaticSampleSessions = mDeviceReference.mAutomaticSampleSessions;
    }

    boolean isSyncedToService() {
        return mSyncedToService;
    }

    void setSyncedToService(boolean syncedToService) {
        this.mSyncedToService = syncedToService;
        // Only references built from a stored record have one to mirror the flag onto.
        if (mDeviceAutomaticSamples != null) {
            mDeviceAutomaticSamples.setSyncedToService(syncedToService);
        }
    }
}
