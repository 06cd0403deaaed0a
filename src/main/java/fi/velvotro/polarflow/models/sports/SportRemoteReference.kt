/*
 * Gson model of a sport listed by the remote service, exposed as a DataReference. Both identifier
 * and ecosystemId return id. lastModified parses modified with the milliseconds zeroed, the same
 * way SportDatabaseReference does, so the two kinds of reference give comparable times.
 */
package fi.velvotro.polarflow.models.sports

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

data class SportRemoteReference(
        @SerializedName("id")
        val id: Long,
        @SerializedName("url")
        val url: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("icon")
        val iconUrl: String = "",
        @SerializedName("modified")
        val modified: String = "",
        @SerializedName("subsports")
        val subSportUrl: String? = ""

) : DataReference {

    override val identifier: Long
        get() = id

    override val ecosystemId: Long
        get() = id

    /**
     * Unlike the database reference, this has no empty-string check, so modified must hold a full
     * ISO date-time. dateTime relies on this value too.
     */
    override val lastModified: Long
        get() = ISODateTimeFormat.dateTime().parseDateTime(modified).withMillisOfSecond(0).millis

    override val dateTime: DateTime
        get() = DateTime(lastModified)

    /**
     * Left-aligns the sport name in a 27-character column, matching the database reference output.
     */
    override fun print(): String = "%1\$-27s".format(SportId.getSportIdName(id.toInt()))

}
