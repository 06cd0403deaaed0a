/*
 * A target reference whose id may be null; it always passes false as the base's last argument.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

class DeviceTargetReference(id: Long?, date: String, lastModified: String) :
    TrainingSessionTargetReference(id, date, lastModified, false)
