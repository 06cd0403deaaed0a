/*
 * Specializes the generic TrainingSessionTargetReferences container to DeviceTargetReference
 * items, giving references read from a device their own type.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data;

import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;

public final class DeviceTargetReferences extends TrainingSessionTargetReferences<DeviceTargetReference> {
    public static final int $stable = 0;
}
