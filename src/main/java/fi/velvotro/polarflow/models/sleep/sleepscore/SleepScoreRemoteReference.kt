/*
 * A Gson-deserialized remote sleep score reference, adapted to DataReference so it exposes the
 * same id, second-precision modification time and date as the device and local references, with
 * night as its date.
 */
package fi.velvotro.polarflow.models.sleep.sleepscore

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SleepScoreRemoteReference(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("modified")
    /**
     * Timestamp of modified time in ISO 8601 date-time format
     */
    val modified: String = "",
    @SerializedName("night")
    /**
     * Date in ISO 8601 format
     */
    val night: String = "",
    @SerializedName("url")
    val url: String = ""
) : DataReference {

    override val ecosystemId: Long
        get() = id

    /**
     * An empty modified string, which is the constructor default, makes this parse throw.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime.parse(night)

    override fun print(): String {
        return night
    }
}
