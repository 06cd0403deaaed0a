/*
 * Adapts a stored fitness test to DataReference, truncating the date and modification time to
 * whole seconds and reporting that change logs are used.
 */
package fi.velvotro.polarflow.models.fitnesstest

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference

import org.joda.time.DateTime

data class FitnessTestDatabaseReference(
    val ecosysId: Long,
    val date: DateTime,
    val modified: DateTime,
    var deleted: Boolean = false,
    val ownIndex: Int
) : DataReference {

    override val dateTime: DateTime get() = date.withMillisOfSecond(0)
    override val ecosystemId: Long get() = ecosysId
    /**
     * For example, 12:00:00.750 becomes 12:00:00.000 before it is converted to epoch millis.
     */
    override val lastModified: Long get() = modified.withMillisOfSecond(0).millis
    override val isDeleted: Boolean get() = deleted
    override fun usesChangeLogs(): Boolean = true
}
