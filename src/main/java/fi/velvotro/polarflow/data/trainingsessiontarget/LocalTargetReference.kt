package fi.velvotro.polarflow.data.trainingsessiontarget

/**
 * Local references always carry an ecosystemId.
 */
class LocalTargetReference(
    override val ecosystemId: Long,
    date: String,
    lastModified: String,
    deleted: Boolean
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, deleted)
