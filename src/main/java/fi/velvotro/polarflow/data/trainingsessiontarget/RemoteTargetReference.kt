/*
 * Remote target reference with a non-null ecosystemId, a url string and a deleted flag.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

class RemoteTargetReference(
    override val ecosystemId: Long,
    date: String,
    lastModified: String,
    val url: String,
    deleted: Boolean
) : TrainingSessionTargetReference(ecosystemId, date, lastModified, deleted)
