package fi.velvotro.polarflow.data.trainingsessiontarget.data;

/**
 * Target references as reported by a device.
 */
public final class DeviceTargetReferences extends TrainingSessionTargetReferences<DeviceTargetReference> {
    public static final int $stable = 0;
}
