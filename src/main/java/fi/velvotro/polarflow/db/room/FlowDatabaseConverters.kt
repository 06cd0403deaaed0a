/*
 * Room type converters that store Joda date and time values as their string form, and sample
 * streams and primitive arrays as Gson JSON text. Each value is read back with the matching parse
 * or fromJson call. Room picks a converter by its parameter and return type, so each stored type
 * needs both a to-string and a from-string method. Sample streams need an extra rebuild after
 * parsing, because the JSON does not keep each stream's value type.
 */
package fi.velvotro.polarflow.db.room

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import fi.velvotro.polarflow.service.trainingrecording.DataSampleState
import fi.velvotro.polarflow.service.trainingrecording.GpsPoint
import fi.velvotro.polarflow.service.trainingrecording.SampleStreams
import fi.velvotro.polarflow.service.trainingrecording.StreamSample
import fi.velvotro.polarflow.service.trainingrecording.StreamType
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class FlowDatabaseConverters {

    @TypeConverter
    fun dateTimeFromString(value: String): DateTime {
        // Accepts the ISO text that dateTimeToString writes, with its time zone offset.
        return DateTime.parse(value)
    }

    @TypeConverter
    fun localDateToString(value: LocalDate): String = value.toString()

    @TypeConverter
    fun localDateFromString(value: String): LocalDate {
        return LocalDate.parse(value)
    }

    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime): String = value.toString()

    @TypeConverter
    fun localDateTimeFromString(value: String): LocalDateTime {
        return LocalDateTime.parse(value)
    }

    @TypeConverter
    fun sampleStreamsToString(value: SampleStreams): String = Gson().toJson(value)

    // Gson reads every number as Double and every location as a LinkedTreeMap,
    // so the samples are rebuilt with the value types each stream expects.
    @TypeConverter
    fun parseSampleStreams(value: String): SampleStreams {
        // This holds the raw parsed values; the inner converted in the map lambda shadows it for
        // one sample.
        val converted = Gson().fromJson(value, SampleStreams::class.java)
        return SampleStreams().apply {
            startTime = converted.startTime
            // Each stream key is copied from the parsed map, and its sample list is replaced by a
            // converted list in the same order.
            converted.streams.keys.forEach { streamType ->
                streams[streamType] = converted.streams[streamType]!!.map { sample ->
                    val converted = if (streamType != StreamType.LOCATION) {
                        // A non-location sample whose value is not a number fails here with a
                        // ClassCastException.
                        val number = sample.value as Double
                        // Only HR, DURATION, SPEED and DISTANCE are accepted as numeric streams;
                        // any other non-location type throws.
                        when (streamType) {
                            // A heart rate stored as 72 comes back as 72.0, and toInt gives 72
                            // again.
                            StreamType.HR -> number.toInt()
                            StreamType.DURATION -> number.toLong()
                            StreamType.SPEED, StreamType.DISTANCE -> number.toFloat()
                            else -> throw IllegalStateException("Invalid stream type: $streamType")
                        }
                    } else {
                        // A missing longitude, latitude or bearing key gives null, and its cast to
                        // Double throws.
                        val map = sample.value as LinkedTreeMap<*, *>
                        GpsPoint(
                            map["longitude"] as Double,
                            map["latitude"] as Double,
                            map["bearing"] as Double)
                    }
                    // The timestamp and state are carried over unchanged; only the value is
                    // retyped.
                    StreamSample(sample.timestamp, converted, sample.state)
                }
            }
        }
    }

    @TypeConverter
    fun intArrayToString(value: IntArray): String = Gson().toJson(value)

    @TypeConverter
    fun intArrayFromString(value: String): IntArray {
        // The anonymous TypeToken subclass captures the array type that Gson needs for fromJson.
        val type = object : TypeToken<IntArray>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun doubleArrayToString(value: DoubleArray): String = Gson().toJson(value)

    @TypeConverter
    fun doubleArrayFromString(value: String): DoubleArray {
        val type = object : TypeToken<DoubleArray>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun dateTimeToString(value: DateTime): String = value.toString()
}
