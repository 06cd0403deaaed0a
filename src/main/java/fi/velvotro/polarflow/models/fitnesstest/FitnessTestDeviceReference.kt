/*
 * Adapts a device-side fitness test to DataReference by parsing its ISO date strings on every
 * access and truncating them to whole seconds.
 */
package fi.velvotro.polarflow.models.fitnesstest

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference

import org.joda.time.DateTime

data class FitnessTestDeviceReference(val date: String, val hasEcosystemId: Boolean, val modified: String) : DataReference {
    /**
     * A malformed string throws each time it is read.
     */
    override val dateTime: DateTime get() = DateTime.parse(date).withMillisOfSecond(0)
    override val ecosystemId: Long get() = identifier
    override val lastModified: Long get() = DateTime.parse(modified).withMillisOfSecond(0).millis
    override fun usesChangeLogs(): Boolean = true
}
