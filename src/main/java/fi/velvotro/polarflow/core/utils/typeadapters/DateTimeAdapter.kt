package fi.velvotro.polarflow.core.utils.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Reads and writes Joda DateTime as an ISO 8601 string (e.g. "2024-01-31T12:00:00.000+02:00");
 * JSON null maps to null both ways.
 */
class DateTimeAdapter : TypeAdapter<DateTime>() {

    override fun write(out: JsonWriter, value: DateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toString(ISODateTimeFormat.dateTime()))
        }
    }

    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // The parser keeps the offset written in the string instead of converting to the default zone.
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(reader.nextString())
    }
}
