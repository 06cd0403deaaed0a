/*
 * A reference to a remotely stored target that adds its url, passes the remaining values to
 * TrainingSessionTargetReference and overrides ecosystemId as its own property.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

class RemoteTargetReference(override val ecosystemId: Long,
                            date: String,
                            lastModified: String,
                            val url: String,
                            isPlanned: Boolean) : TrainingSessionTargetReference(ecosystemId, date, lastModified, isPlanned)
