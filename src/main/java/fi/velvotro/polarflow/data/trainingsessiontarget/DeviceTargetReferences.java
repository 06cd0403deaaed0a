package fi.velvotro.polarflow.data.trainingsessiontarget;

import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReference;
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences;

/**
 * Training session target references
 */
public final class DeviceTargetReferences extends
        TrainingSessionTargetReferences<DeviceTargetReference> {
}
