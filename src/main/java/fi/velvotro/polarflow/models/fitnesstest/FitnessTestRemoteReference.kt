/*
 * Describes one fitness test as listed remotely and exposes it through the DataReference contract.
 * The natural key supplies the test's date-time, the id serves as ecosystem id, and the modified
 * stamp becomes lastModified.
 */
package fi.velvotro.polarflow.models.fitnesstest

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime

data class FitnessTestRemoteReference(
    @SerializedName("id")
    val id: Long, // same as the ecosystem id
    @SerializedName("naturalKey")
    val naturalKey: String, // datetime as ISO8601
    @SerializedName("created")
    val created: String,
    @SerializedName("modified")
    val modified: String,
    @SerializedName("ownIndex")
    val ownIndex: Int,
    val deleted: Boolean = false
) : DataReference {
    /**
     * Clears milliseconds, so a key of 12:00:00.750 and one of 12:00:00.000 yield equal DateTimes;
     * parsing throws on malformed text.
     */
    override val dateTime: DateTime get() {
        return DateTime.parse(naturalKey).withMillisOfSecond(0)
    }

    override val ecosystemId: Long get() {
        return id
    }

    override val lastModified: Long
        get() {
            // Gives epoch millis of the modified time truncated to whole seconds, reparsed on
            // every read.
            return DateTime.parse(modified).withMillisOfSecond(0).millis
        }

    override val isDeleted: Boolean get() {
        return deleted
    }

    override fun usesChangeLogs(): Boolean {
        return true
    }
}
