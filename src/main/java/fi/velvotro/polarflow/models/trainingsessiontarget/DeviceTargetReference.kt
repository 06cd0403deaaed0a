/*
 * Target reference with a nullable ecosystem id and deleted always passed as false.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

class DeviceTargetReference(ecosystemId: Long?, date: String, lastModified: String) :
    TrainingSessionTargetReference(ecosystemId, date, lastModified, false)
