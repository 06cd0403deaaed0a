/*
 * Describes a nightly recharge reference received from the server as a DataReference. Gson fills
 * its fields, and the night and modified strings are parsed on each read.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * The defaults allow building the object without arguments. An empty night or modified string
 * still makes dateTime or lastModified throw when it is parsed.
 */
data class NightlyRechargeRemoteReference(
    @SerializedName("night") val night: String = "",
    @SerializedName("modified") val modified: String = "",
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("url") val url: String = ""
) : DataReference {
    override val ecosystemId: Long
        get() {
            return id
        }

    override val dateTime: DateTime
        get() {
            return DateTime.parse(night)
        }

    /**
     * Truncating to whole seconds keeps this in line with the device and local references, so
     * differences of milliseconds alone do not count as a change.
     */
    override val lastModified: Long
        get() {
            return ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis
        }

    override fun print(): String {
        return dateTime.toLocalDate().toString()
    }
}
