/*
 * Device-side DataReference with private fields. It does the same id, date and modified mapping
 * with milliseconds dropped, but it overrides none of the sync, deletion or change-log members.
 */
package fi.velvotro.polarflow.models.trainingsession

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime

data class TrainingSessionDeviceReference(private val id: Long,
                                          private val modified: String,
                                          private val date: String) : DataReference {
    override val ecosystemId get() = id
    override val dateTime get() = DateTime.parse(date).withMillisOfSecond(0)
    override val lastModified get() = DateTime.parse(modified).withMillisOfSecond(0).millis
}
