/*
 * Target reference that narrows ecosystem id to non-null and takes an explicit deleted flag.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

class LocalTargetReference(
    override val ecosystemId: Long,
    date: String,
    lastModified: String,
    deleted: Boolean
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, deleted)
