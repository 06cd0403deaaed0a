package fi.velvotro.polarflow.models.trainingsessiontarget

class LocalTargetReference(
    private val ecosystemId: Long,
    date: String,
    lastModified: String,
    deleted: Boolean
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, deleted) {
    /**
     * Returns the non-null id given at construction, so callers get a value even though the base
     * type allows null.
     */
    override fun getEcosystemId(): Long? {
        return ecosystemId
    }
}
