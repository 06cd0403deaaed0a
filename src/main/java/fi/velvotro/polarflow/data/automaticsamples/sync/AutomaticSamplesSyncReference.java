/*
 * Describes one day of automatic samples for a device, together with whether it has already been
 * synced to the service. The public constructor is for data already stored locally: it keeps the
 * serialized bytes as given, leaves deviceReference null and leaves isSavedLocally true. The
 * package-private constructor is for data just read from the device: it takes the date and bytes
 * from an AutomaticSamplesDeviceReference and marks the day as not saved locally and not synced.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import org.joda.time.LocalDate;

public class AutomaticSamplesSyncReference {
    /**
     * Set only by the device constructor, so for a locally loaded reference it stays null.
     */
    AutomaticSamplesDeviceReference deviceReference = null;
    private final LocalDate date;
    boolean isSavedLocally = true;
    private final DeviceUuid deviceUuid;
    private final byte[] automaticSampleSessions;
    private boolean syncedToService = false;

    public AutomaticSamplesSyncReference(LocalDate localDate, DeviceUuid deviceUuid, boolean syncedToService, byte[] automaticSampleSessions) {
        this.automaticSampleSessions = automaticSampleSessions;
        this.syncedToService = syncedToService;
        this.deviceUuid = deviceUuid;
        this.date = localDate;
    }

    public byte[] getAutomaticSampleSessions() {
        return this.automaticSampleSessions;
    }

    public LocalDate getDate() {
        return this.date;
    }

    public DeviceUuid getDeviceUuid() {
        return this.deviceUuid;
    }

    public boolean isSyncedToService() {
        return this.syncedToService;
    }

    /**
     * The flag only ever moves from false to true; no method in this class clears it.
     */
    void setSyncedToService() {
        this.syncedToService = true;
    }

    /**
     * Because syncedToService keeps its false initializer, every reference built from a device
     * starts out unsynced.
     */
    AutomaticSamplesSyncReference(AutomaticSamplesDeviceReference automaticSamplesDeviceReference, DeviceUuid deviceUuid) {
        this.isSavedLocally = false;
        this.deviceReference = automaticSamplesDeviceReference;
        this.deviceUuid = deviceUuid;
        // Parses the string that AutomaticSamplesDeviceReference built with DateTimeUtils, so a
        // malformed date throws here.
        this.date = LocalDate.parse(automaticSamplesDeviceReference.date);
        // Serializes the protobuf sessions into the same byte[] form that the local constructor
        // receives.
        this.automaticSampleSessions = automaticSamplesDeviceReference.automaticSampleSessions.toByteArray();
    }
}
