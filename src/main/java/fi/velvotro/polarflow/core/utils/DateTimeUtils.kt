package fi.velvotro.polarflow.core.utils

import com.velvotro.services.product.api.ProductServiceModelProto
import daterange.LocalDateRange
import fi.velvotro.remote.representation.protobuf.Types
import timeutil.DateTimeUtils
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat

fun fromMillisAndOffset(millis: Long, offsetMinutes: Int): DateTime {
    // Offset is given in minutes and scaled to milliseconds, so 120 gives a fixed +02:00 zone with
    // no DST rules.
    return DateTime(millis, DateTimeZone.forOffsetMillis(offsetMinutes * 60000))
}

private fun combineDateTime(
    date: Triple<Int, Int, Int>,
    time: Triple<Int, Int, Int>,
    millis: Int,
    zone: DateTimeZone
): DateTime {
    val dt = LocalDateTime(date.first, date.second, date.third, time.first, time.second, time.third, millis)
    return DateTimeUtils.toZonedDateTimeSafe(dt, zone)
}

/**
 * Walks start to end inclusive, one day per step; an empty range whose start is after end yields
 * nothing.
 */
fun LocalDateRange.iterateDates(): Iterator<LocalDate> = object : Iterator<LocalDate> {
    private var current: LocalDate = this@iterateDates.start
    private val last: LocalDate = this@iterateDates.end
    private var hasNext = current <= this@iterateDates.end

    override fun next(): LocalDate {
        val next = current
        // Stops by equality with the end date, so the last day is returned once and hasNext then
        // turns false.
        if (next == last) {
            hasNext = false
        } else {
            current = current.plusDays(1)
        }

        return next
    }

    override fun hasNext(): Boolean = hasNext
}

fun ProductServiceModelProto.PbSystemDateTime.fromProtoSystemDateTime(
    zone: DateTimeZone = DateTimeZone.UTC
): DateTime {
    return combineDateTime(
        Triple(this.date.year, this.date.month, this.date.day),
        Triple(this.time.hour, this.time.minute, this.time.seconds),
        this.time.millis,
        zone
    )
}

fun Types.PbSystemDateTime.fromSystemDateTime(zone: DateTimeZone = DateTimeZone.UTC): DateTime {
    return combineDateTime(
        Triple(this.date.year, this.date.month, this.date.day),
        Triple(this.time.hour, this.time.minute, this.time.seconds),
        this.time.millis,
        zone
    )
}

/**
 * The UTC DateTime of a system date-time, as fromSystemDateTime gives it; identifier readers call it
 * by this name.
 */
fun Types.PbSystemDateTime.toDateTime(): DateTime = fromSystemDateTime()

fun Types.PbDuration.toDuration(): Duration {
    return Duration.standardHours(this.hours.toLong()).plus(
        Duration.standardMinutes(this.minutes.toLong()).plus(
            Duration.standardSeconds(this.seconds.toLong()).plus(
                Duration.millis(this.millis.toLong())
            )
        )
    )
}

/**
 * Parses the ISO string of the proto value and drops milliseconds, so the result is always a whole
 * second.
 */
fun Types.PbSystemDateTime.toMillis(): Long {
    return ISODateTimeFormat
        .dateTime()
        .parseDateTime(DateTimeUtils.systemDateTimeToIsoString(this))
        .withMillisOfSecond(0)
        .millis
}

fun Types.PbDate.toLocalDate(): LocalDate = LocalDate(this.year, this.month, this.day)

fun Types.PbLocalDateTime.toLocalDateTime(): LocalDateTime {
    return LocalDateTime(
        this.date.year, this.date.month, this.date.day,
        this.time.hour, this.time.minute, this.time.seconds, this.time.millis
    )
}

fun Types.PbTime.toLocalTime(): LocalTime {
    return try {
        // Out-of-range fields such as hour 24 or minute 60 make LocalTime throw; that case is
        // logged and falls back to midnight.
        LocalTime(this.hour, this.minute, this.seconds, this.millis)
    } catch (e: IllegalArgumentException) {
        Logger.warn("DateTimeExtensions", "Invalid time: $this")
        LocalTime(0, 0, 0, 0)
    }
}

fun DateTime.toProtoSystemDateTime(): ProductServiceModelProto.PbSystemDateTime {
    // Fields are written in UTC, so the stored calendar values may differ from this DateTime's own
    // zone.
    val utc = this.withZone(DateTimeZone.UTC)
    return ProductServiceModelProto.PbSystemDateTime.newBuilder().apply {
        date = ProductServiceModelProto.PbDate.newBuilder().apply {
            year = utc.year
            month = utc.monthOfYear
            day = utc.dayOfMonth
        }.build()

        time = ProductServiceModelProto.PbTime.newBuilder().apply {
            hour = utc.hourOfDay
            minute = utc.minuteOfHour
            seconds = utc.secondOfMinute
            millis = utc.millisOfSecond
        }.build()

        trusted = true
    }.build()
}

fun LocalDate.toPbDate(): Types.PbDate {
    return Types.PbDate.newBuilder().apply {
        year = this@toPbDate.year
        month = this@toPbDate.monthOfYear
        day = this@toPbDate.dayOfMonth
    }.build()
}

/**
 * Hours are not wrapped, so 26 h 5 min 3.250 s becomes hours 26, minutes 5, seconds 3, millis 250.
 */
fun Duration.toPbDuration(): Types.PbDuration {
    val ms = this.millis
    val sec = this.standardSeconds
    val min = this.standardMinutes
    val totalHours = this.standardHours

    return Types.PbDuration.newBuilder().apply {
        hours = totalHours.toInt()
        minutes = (min % 60).toInt()
        seconds = (sec % 60).toInt()
        millis = (ms % 1000).toInt()
    }.build()
}

fun LocalDateTime.toPbLocalDateTime(): Types.PbLocalDateTime {
    val c = Calendar.getInstance()
    // The offset is taken from the device's current zone and DST now, not from the date being
    // converted, so it can be an hour off across a DST change.
    val offsetMinutes = (c[Calendar.ZONE_OFFSET] + c[Calendar.DST_OFFSET]) / 60000

    return Types.PbLocalDateTime.newBuilder().apply {
        date = Types.PbDate.newBuilder().apply {
            year = this@toPbLocalDateTime.year
            month = this@toPbLocalDateTime.monthOfYear
            day = this@toPbLocalDateTime.dayOfMonth
        }.build()

        time = Types.PbTime.newBuilder().apply {
            hour = this@toPbLocalDateTime.hourOfDay
            minute = this@toPbLocalDateTime.minuteOfHour
            seconds = this@toPbLocalDateTime.secondOfMinute
            millis = this@toPbLocalDateTime.millisOfSecond
        }.build()

        timeZoneOffset = offsetMinutes
        setOBSOLETETrusted(true)
    }.build()
}

/**
 * Same UTC conversion as toProtoSystemDateTime, for the Types message.
 */
fun DateTime.toSystemDateTime(): Types.PbSystemDateTime {
    val utc = this.withZone(DateTimeZone.UTC)
    return Types.PbSystemDateTime.newBuilder().apply {
        date = Types.PbDate.newBuilder().apply {
            year = utc.year
            month = utc.monthOfYear
            day = utc.dayOfMonth
        }.build()

        time = Types.PbTime.newBuilder().apply {
            hour = utc.hourOfDay
            minute = utc.minuteOfHour
            seconds = utc.secondOfMinute
            millis = utc.millisOfSecond
        }.build()

        trusted = true
    }.build()
}

fun LocalTime.toPbTime(): Types.PbTime {
    return Types.PbTime.newBuilder().apply {
        hour = this@toPbTime.hourOfDay
        minute = this@toPbTime.minuteOfHour
        seconds = this@toPbTime.secondOfMinute
        millis = this@toPbTime.millisOfSecond
    }.build()
}
