/*
 * Specializes the generic target reference container for DeviceTargetReference elements and adds
 * no members of its own.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

public final class DeviceTargetReferences extends TrainingSessionTargetReferences<DeviceTargetReference> { }
