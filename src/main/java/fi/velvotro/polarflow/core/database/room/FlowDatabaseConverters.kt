/*
 * Converts values that Room cannot store directly into text columns and back again, as paired
 * writer and reader methods. Most pairs go through the one shared Gson instance as JSON. Enums are
 * stored by constant name, Joda date and time types by their ISO text, and float arrays as
 * space-separated numbers. Each writer must produce text its matching reader accepts, so changing
 * one side's format breaks reading rows already stored. Only the double array, int array and sport
 * icon readers recover from bad text; the other readers let parse exceptions reach the caller.
 */
package fi.velvotro.polarflow.core.database.room

import androidx.room.TypeConverter
import com.google.firebase.inappmessaging.model.Action
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fi.velvotro.polarflow.core.database.domains.alertness.HourlyAlertnessLevel
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.ecg.EcgQualityMeasurement
import fi.velvotro.polarflow.models.ecg.EcgSample
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import fi.velvotro.polarflow.models.sports.DeviceSportIconDatabaseReferenceList
import fi.velvotro.polarflow.models.sync.FeatureSyncType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TemperatureDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

object FlowDatabaseConverters {
    /**
     * One Gson with default settings serves every JSON pair, so writers and readers always agree
     * on field naming and on omitting null fields.
     */
    private val gson = Gson()

    @TypeConverter
    fun stringListToString(value: List<String>): String = gson.toJson(value)

    @TypeConverter
    fun stringListFromString(value: String): List<String> = gson.fromJson(value, Array<String>::class.java).asList()

    @TypeConverter
    fun intListToString(value: List<Int>): String = gson.toJson(value)

    @TypeConverter
    fun intListFromString(value: String): List<Int> = gson.fromJson(value, Array<Int>::class.java).asList()

    @TypeConverter
    fun doubleArrayToString(value: DoubleArray): String = gson.toJson(value)

    @TypeConverter
    fun doubleArrayFromString(value: String): DoubleArray {
        // Three attempts in order: a JSON array such as "[1.0,2.5]" gives two values, a bare
        // number such as "3.5" gives one value, and anything else such as "abc" gives an empty
        // array.
        return try {
            gson.fromJson(value, DoubleArray::class.java)
        } catch (e: Exception) {
            try {
                // The return inside each catch exits the whole function directly instead of
                // yielding a value to the outer try expression.
                return doubleArrayOf(value.toDouble())
            } catch (e: Exception) {
                return doubleArrayOf()
            }
        }
    }

    @TypeConverter
    fun intArrayToString(value: IntArray): String = gson.toJson(value)

    @TypeConverter
    fun intArrayFromString(value: String): IntArray {
        // Same fallback chain as the double version: "[1,2]" gives two values, "7" gives one, and
        // "7.5" fails both the JSON parse and toInt, giving an empty array.
        return try {
            gson.fromJson(value, IntArray::class.java)
        } catch (e: Exception) {
            try {
                return intArrayOf(value.toInt())
            } catch (e: Exception) {
                return intArrayOf()
            }
        }
    }

    @TypeConverter
    fun floatArrayToString(value: FloatArray): String {
        // Unlike the other arrays this is not JSON, so [1.5f, 2.0f] is stored as "1.5 2.0" and an
        // empty array as "".
        return value.joinToString(" ")
    }

    @TypeConverter
    fun floatArrayFromString(value: String): FloatArray {
        // The empty check matters because "".split(" ") yields one empty token, which toFloat
        // would reject; any other non-numeric token still throws NumberFormatException.
        return if (value.isEmpty()) floatArrayOf() else value.split(" ").map { it.toFloat() }.toFloatArray()
    }

    @TypeConverter
    fun dateTimeToString(value: DateTime): String = value.toString()

    @TypeConverter
    fun stringToDateTime(value: String): DateTime = DateTime.parse(value)

    @TypeConverter
    fun localDateFromString(dateString: String?): LocalDate? = dateString?.let { LocalDate.parse(it) }

    @TypeConverter
    fun localDateToString(date: LocalDate?): String? = date?.toString()

    @TypeConverter
    fun localDateTimeToString(value: LocalDateTime): String = value.toString()

    @TypeConverter
    fun localDateTimeFromString(value: String): LocalDateTime = LocalDateTime.parse(value)

    @TypeConverter
    fun localTimeToString(value: LocalTime): String = value.toString()

    @TypeConverter
    fun localTimeFromString(value: String): LocalTime = LocalTime.parse(value)

    @TypeConverter
    fun fromHeartRateDataSamples(data: List<HeartRateDataSample>): String {
        // An anonymous TypeToken subclass keeps the full List<HeartRateDataSample> type at
        // runtime, so the reader builds real sample objects rather than generic maps.
        val type = object : TypeToken<List<HeartRateDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toHeartRateDataSamples(value: String): List<HeartRateDataSample> {
        val type = object : TypeToken<List<HeartRateDataSample>>() {}.type
        // Must use the same generic type as the writer above, or the elements come back in the
        // wrong shape.
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromDistanceDataSamples(data: List<DistanceDataSample>): String {
        val type = object : TypeToken<List<DistanceDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toDistanceDataSamples(value: String): List<DistanceDataSample> {
        val type = object : TypeToken<List<DistanceDataSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromCalorieDataSample(sample: CalorieDataSample?): String? =
        sample?.let { gson.toJson(it, CalorieDataSample::class.java) }

    @TypeConverter
    fun toCalorieDataSample(s: String?): CalorieDataSample? = s?.let { gson.fromJson(it, CalorieDataSample::class.java) }

    @TypeConverter
    fun fromZoneList(list: List<Zone>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toZoneList(s: String?): List<Zone>? {
        return s?.let {
            val type = object : TypeToken<List<Zone>>() {}.type
            // Here s and it refer to the same non-null string.
            gson.fromJson(s, type)
        }
    }

    @TypeConverter
    fun fromDurationDataSamples(data: List<DurationDataSample>): String {
        val type = object : TypeToken<List<DurationDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toDurationDataSamples(value: String): List<DurationDataSample> {
        val type = object : TypeToken<List<DurationDataSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromZoneDataSample(sample: ZoneDataSample?): String? =
        sample?.let { gson.toJson(it, ZoneDataSample::class.java) }

    @TypeConverter
    fun toZoneDataSample(s: String?): ZoneDataSample? = s?.let { gson.fromJson(it, ZoneDataSample::class.java) }

    @TypeConverter
    fun fromSpeedDataSamples(data: List<SpeedDataSample>): String {
        val type = object : TypeToken<List<SpeedDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toSpeedDataSamples(value: String): List<SpeedDataSample> {
        val type = object : TypeToken<List<SpeedDataSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromLocationDataSamples(data: List<LocationDataSample>): String {
        val type = object : TypeToken<List<LocationDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toLocationDataSamples(value: String): List<LocationDataSample> {
        val type = object : TypeToken<List<LocationDataSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromTemperatureDataSamples(data: List<TemperatureDataSample>): String {
        val type = object : TypeToken<List<TemperatureDataSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toTemperatureDataSamples(value: String): List<TemperatureDataSample> {
        val type = object : TypeToken<List<TemperatureDataSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun listOfWeekDaysToString(value: List<WeekDay>): String = gson.toJson(value)

    @TypeConverter
    fun listOfWeekDaysFromString(value: String): List<WeekDay> = gson.fromJson(value, Array<WeekDay>::class.java).asList()

    @TypeConverter
    fun fromHourlyAlertnessLevel(level: List<HourlyAlertnessLevel>): String {
        val type = object : TypeToken<List<HourlyAlertnessLevel>>() {}.type
        return gson.toJson(level, type)
    }

    @TypeConverter
    fun toHourlyAlertnessLevel(value: String): List<HourlyAlertnessLevel> {
        val type = object : TypeToken<List<HourlyAlertnessLevel>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun toLocationData(value: String): List<LocationData> {
        // getParameterized builds the List<LocationData> type at runtime and is equivalent to the
        // anonymous TypeToken subclass used elsewhere.
        val type = TypeToken.getParameterized(List::class.java, LocationData::class.java).getType()
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun deviceSportIconsToString(value: DeviceSportIconDatabaseReferenceList): String = gson.toJson(value)

    @TypeConverter
    fun deviceSportIconsFromString(value: String?): DeviceSportIconDatabaseReferenceList {
        // Null, blank and malformed text all give an empty reference list, so a damaged column
        // reads as no icons instead of failing the query.
        return if (value.isNullOrBlank()) {
            DeviceSportIconDatabaseReferenceList(emptyList())
        } else {
            try {
                gson.fromJson(value, DeviceSportIconDatabaseReferenceList::class.java)
            } catch (e: Exception) {
                DeviceSportIconDatabaseReferenceList(emptyList())
            }
        }
    }

    @TypeConverter
    fun fromEcgSamples(data: List<EcgSample>): String {
        val type = object : TypeToken<List<EcgSample>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toEcgSamples(value: String): List<EcgSample> {
        val type = object : TypeToken<List<EcgSample>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromEcgQualityMeasurement(data: List<EcgQualityMeasurement>): String {
        val type = object : TypeToken<List<EcgQualityMeasurement>>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun toEcgQualityMeasurement(value: String): List<EcgQualityMeasurement> {
        val type = object : TypeToken<List<EcgQualityMeasurement>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun myDaySortingModeToString(mode: MyDaySortingMode): String = mode.name

    @TypeConverter
    fun myDaySortingModeFromString(value: String): MyDaySortingMode = MyDaySortingMode.valueOf(value)

    @TypeConverter
    fun myDayTimeBasedSortingModeToString(mode: MyDayTimeBasedSortingMode): String = mode.name

    @TypeConverter
    fun myDayTimeBasedSortingModeFromString(value: String): MyDayTimeBasedSortingMode =
        MyDayTimeBasedSortingMode.valueOf(value)

    @TypeConverter
    fun polarFeatureTypeToString(featureType: PolarFeatureType): String {
        return featureType.name
    }

    @TypeConverter
    fun polarFeatureTypeFromString(value: String): PolarFeatureType {
        // Like the other valueOf readers, matching is exact and case-sensitive, so the stored text
        // must equal a current constant name.
        return PolarFeatureType.valueOf(value)
    }

    @TypeConverter
    fun myDayDataTypeToString(type: MyDayDataType): String {
        return type.name
    }

    @TypeConverter
    fun myDayDataTypeFromString(value: String): MyDayDataType {
        return MyDayDataType.valueOf(value)
    }

    @TypeConverter
    fun firebaseActionToString(list: List<Action>?): String = gson.toJson(list)

    @TypeConverter
    fun firebaseActionFromString(s: String?): List<Action>? {
        return if (s != null) {
            // Kotlin nullability markers in the TypeToken do not change the Java type Gson sees,
            // so this acts as List<Action>.
            val type: Type = object : TypeToken<List<Action?>?>() {}.type
            gson.fromJson(s, type)
        } else {
            null
        }
    }

    @TypeConverter
    fun myDayOnBoardingMessageStateToString(state: MyDayOnBoardingState): String {
        return state.name
    }

    @TypeConverter
    fun myDayOnBoardingMessageStateFromString(value: String): MyDayOnBoardingState {
        // An unknown or empty stored name throws here, because no fallback value is provided.
        return MyDayOnBoardingState.valueOf(value)
    }

    @TypeConverter
    fun featureSyncTypeFromString(value: String): FeatureSyncType {
        return FeatureSyncType.valueOf(value)
    }

    @TypeConverter
    fun featureSyncTypeToString(syncType: FeatureSyncType): String {
        return syncType.name
    }
}
