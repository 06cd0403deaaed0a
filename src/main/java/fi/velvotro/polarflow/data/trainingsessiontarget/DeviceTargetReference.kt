/*
 * Target reference from a device; ecosystemId may be null and deleted is always false.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

class DeviceTargetReference(
    ecosystemId: Long?,
    date: String,
    lastModified: String
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, false)
