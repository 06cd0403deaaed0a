/*
 * Locally stored target reference that narrows ecosystemId to a non-null Long and takes its own
 * deleted flag.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReference

class LocalTargetReference(
    override val ecosystemId: Long,
    date: String,
    lastModified: String,
    deleted: Boolean
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, deleted)
