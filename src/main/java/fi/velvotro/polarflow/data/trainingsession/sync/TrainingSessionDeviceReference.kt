/*
 * Presents a training session found on the device as a sync data reference, overriding only the id
 * and time members.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import org.joda.time.DateTime

data class TrainingSessionDeviceReference(
    private val id: Long,
    private val modified: String,
    private val date: String
) : SyncItem {
    override val ecosystemId: Long
        get() = id
    /**
     * Milliseconds are cleared before conversion, giving the same second-level rounding as the
     * database reference.
     */
    override val lastModified: Long
        get() = DateTime.parse(modified).withMillisOfSecond(0).millis
    override val dateTime: DateTime
        get() = DateTime.parse(date).withMillisOfSecond(0)
}
