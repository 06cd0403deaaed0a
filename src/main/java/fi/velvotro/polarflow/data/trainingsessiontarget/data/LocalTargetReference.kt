/*
 * A target reference with a non-null id, which it also exposes as the ecosystem id; the caller
 * supplies the device-created flag.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReference

class LocalTargetReference(
    id: Long,
    date: String,
    lastModified: String,
    isCreatedByDevice: Boolean
) : TrainingSessionTargetReference(id, date, lastModified, isCreatedByDevice) {
    /**
     * The ecosystem id is the same value as the local id.
     */
    override val ecosystemId: Long = id
}
