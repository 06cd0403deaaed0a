/*
 * A target reference that also keeps a URL, and exposes its id as the ecosystem id.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

class RemoteTargetReference(
    id: Long,
    date: String,
    lastModified: String,
    val url: String,
    isCreatedByDevice: Boolean
) : TrainingSessionTargetReference(id, date, lastModified, isCreatedByDevice) {
    override val ecosystemId: Long = id
}
