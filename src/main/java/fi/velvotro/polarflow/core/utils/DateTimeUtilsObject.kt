/*
 * Java callers get static conversions between Joda-Time values and the proto time types of two
 * packages, ProductServiceModelProto and remote Types; where two names share one conversion, both
 * give the same result.
 */
package fi.velvotro.polarflow.core.utils

import com.velvotro.services.product.api.ProductServiceModelProto
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * The conversions of DateTimeUtils.kt under the static names that callers use
 * (`DateTimeUtils.toSystemDateTime(dateTime)`); each one calls the extension function of that file.
 */
object DateTimeUtils {

    /**
     * The call is fully qualified because inside this object an unqualified fromMillisAndOffset
     * would resolve to this member and call itself forever.
     */
    @JvmStatic
    fun fromMillisAndOffset(millis: Long, offsetMinutes: Int): DateTime =
        fi.velvotro.polarflow.core.utils.fromMillisAndOffset(millis, offsetMinutes)

    /**
     * JvmOverloads also makes a Java overload without zone, which then defaults to UTC.
     */
    @JvmStatic
    @JvmOverloads
    fun fromProtoSystemDateTime(
        dateTime: ProductServiceModelProto.PbSystemDateTime,
        zone: DateTimeZone = DateTimeZone.UTC
    ): DateTime = dateTime.fromProtoSystemDateTime(zone)

    /**
     * Same name as above but takes the remote Types message, so Java picks the overload by
     * argument type; the extension is called with no zone argument.
     */
    @JvmStatic
    fun fromProtoSystemDateTime(dateTime: Types.PbSystemDateTime): DateTime = dateTime.fromSystemDateTime()

    @JvmStatic
    @JvmOverloads
    fun fromSystemDateTime(dateTime: Types.PbSystemDateTime, zone: DateTimeZone = DateTimeZone.UTC): DateTime =
        dateTime.fromSystemDateTime(zone)

    /**
     * Does the same conversion as fromProtoSystemDateTime(Types.PbSystemDateTime).
     */
    @JvmStatic
    fun toDateTime(dateTime: Types.PbSystemDateTime): DateTime = dateTime.fromSystemDateTime()

    @JvmStatic
    fun toDuration(duration: Types.PbDuration): Duration = duration.toDuration()

    @JvmStatic
    fun toMillis(dateTime: Types.PbSystemDateTime): Long = dateTime.toMillis()

    @JvmStatic
    fun toLocalDateTime(dateTime: Types.PbLocalDateTime): LocalDateTime = dateTime.toLocalDateTime()

    @JvmStatic
    fun toLocalTime(time: Types.PbTime): LocalTime = time.toLocalTime()

    @JvmStatic
    fun toProtoSystemDateTime(dateTime: DateTime): ProductServiceModelProto.PbSystemDateTime =
        dateTime.toProtoSystemDateTime()

    @JvmStatic
    fun toPbDate(date: LocalDate): Types.PbDate = date.toPbDate()

    @JvmStatic
    fun toPbDuration(duration: Duration): Types.PbDuration = duration.toPbDuration()

    /**
     * Goes from Joda to proto, the opposite way to toLocalDateTime.
     */
    @JvmStatic
    fun getLocalDateTime(dateTime: LocalDateTime): Types.PbLocalDateTime = dateTime.toPbLocalDateTime()

    @JvmStatic
    fun toSystemDateTime(dateTime: DateTime): Types.PbSystemDateTime = dateTime.toSystemDateTime()

    /**
     * Same conversion as toSystemDateTime.
     */
    @JvmStatic
    fun getSystemDateTime(dateTime: DateTime): Types.PbSystemDateTime = dateTime.toSystemDateTime()

    @JvmStatic
    fun toPbTime(time: LocalTime): Types.PbTime = time.toPbTime()
}
