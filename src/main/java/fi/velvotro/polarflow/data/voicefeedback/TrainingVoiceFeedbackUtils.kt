/*
 * Turns voice-feedback events from a connected training device into model objects, and builds the
 * localized phrases spoken from them. Incoming bytes go through convertDeviceBytesToJson, which
 * unwraps a protobuf notification, decompresses its first event and parses it as JSON.
 * convertJsonToVoiceFeedback or convertJsonToUiStateEvent then pick a model class from the event
 * name found among the JSON keys and let Gson fill it. Availability is decided first from the
 * device's service listing, then from a remote-config blocklist keyed by model and firmware. The
 * formatting functions are stateless: they truncate numbers with floorToDecimal and fill plural
 * and template resources through FlowLanguageSupport.
 */
package fi.velvotro.polarflow.data.voicefeedback

import android.content.Context

import app.dispatch.DispatcherSet
import app.units.SpeedZoneUtils
import app.units.UnitConverter

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.devicerestapi_models.DeviceApi
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.voicefeedback.InvalidUiStateEvent
import fi.velvotro.polarflow.models.voicefeedback.TrainingAppUiStateEvent
import fi.velvotro.polarflow.models.voicefeedback.UiStateEvent
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackDistance
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackTime

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

import protocol.PftpNotification

import java.math.RoundingMode
import java.util.Arrays
import java.util.Locale

import kotlin.math.floor

/**
 * Holds no mutable state. Every function gets its dependencies as arguments, except
 * sendExerciseStartedAnalyticsEvents, which resolves them through HiltEntryPoint.
 */
object TrainingVoiceFeedbackUtils {

    private const val TAG = "TrainingVoiceFeedbackUtils"

    /**
     * Having three states lets a config that could not be fetched be reported apart from an
     * explicit block. checkVoiceFeedbackConfigStatus maps these to null, false and true.
     */
    private enum class VoiceFeedbackRemoteConfigStatus {
        ENABLED, DISABLED, FETCHING_FAILED
    }

    /**
     * Checks from the remote config whether voice feedback is allowed with the device firmware.
     * Returns null if the config could not be fetched.
     */
    fun checkVoiceFeedbackConfigStatus(
        device: UserDevice,
        remoteConfig: RemoteConfig
    ): Boolean? {
        val modelName = device.modelName
        // A device with no reported firmware is treated as unsupported (false), not as a fetch
        // failure (null), and remote config is never consulted for it.
        val firmwareVersion = device.firmwareVersion ?: return false
        val voiceFeedbackStatus =
            isVoiceFeedbackSupported(modelName, firmwareVersion, remoteConfig)

        // Null means the decision could not be made, which is different from false meaning voice
        // feedback is blocked.
        if (voiceFeedbackStatus == VoiceFeedbackRemoteConfigStatus.FETCHING_FAILED) return null

        val statusEnabled = voiceFeedbackStatus == VoiceFeedbackRemoteConfigStatus.ENABLED
        return statusEnabled
    }

    private fun isVoiceFeedbackSupported(
        modelName: String,
        firmwareVersion: String,
        remoteConfig: RemoteConfig
    ): VoiceFeedbackRemoteConfigStatus {
        // The return inside run is a non-local return from isVoiceFeedbackSupported, so a missing
        // config ends the check here without evaluating the blocklist.
        val voiceFeedbackConfig = remoteConfig.getVoiceFeedbackConfig()
            ?: run {
                Logger.error(TAG, "Fetching voice feedback config from Firebase failed!")
                return VoiceFeedbackRemoteConfigStatus.FETCHING_FAILED
            }
        Logger.verbose(TAG, "Voice feedback fetched config: ${voiceFeedbackConfig.voiceFeedbackDisabled}")

        // Only the first entry for this model is used; any later entries with the same modelName
        // are ignored. A model with no entry at all is reported as ENABLED.
        val disabledConfig = voiceFeedbackConfig.voiceFeedbackDisabled.find { it.modelName == modelName }

        // Blocked when the version is listed or lower than the configured limit
        return if (disabledConfig != null &&
            (disabledConfig.deviceVersions.contains(firmwareVersion) ||
                VersionUtils.compareVersionStrings(disabledConfig.allVersionsBelow, firmwareVersion) > 0)
        ) {
            // An exact match in deviceVersions blocks on its own, even when the firmware is not
            // below allVersionsBelow. Either test is enough.
            Logger.info(TAG, "Voice feedback is blocked with FW $firmwareVersion")
            VoiceFeedbackRemoteConfigStatus.DISABLED
        } else {
            VoiceFeedbackRemoteConfigStatus.ENABLED
        }
    }

    /**
     * Check if voice feedback is allowed for the device.
     * Requires the training API on the device and an allowing remote config; null if the config could not be fetched.
     */
    fun getVoiceFeedbackAvailabilityForTc(
        polarDevice: DeviceFileStore,
        device: UserDevice,
        remoteConfig: RemoteConfig
    ): Boolean? {
        // OH1 and WOLFI are not supported
        if (device.deviceSpec.model == DeviceModel.OH1 || device.deviceSpec.model == DeviceModel.WOLFI) return false
        // The service listing is decoded as UTF-8 and searched as plain text. A substring match on
        // the training API path is enough, and the listing is not parsed further.
        val rootDirectoryBytes = polarDevice.readFile("/REST/SERVICE.API")
        val rootDirectoryString = String(rootDirectoryBytes, Charsets.UTF_8)

        // The remote-config check runs only when the training API is present, so a device without
        // it returns false even if the config would allow it.
        return when {
            rootDirectoryString.contains("/REST/TRAINING.API") ->
                checkVoiceFeedbackConfigStatus(device, remoteConfig)

            else -> {
                Logger.debug(TAG, "No training API found from device, voice feedback is disabled.")
                false
            }
        }
    }

    /**
     * Parse Voice Feedback (DHRestApi) event name from the json keys.
     */
    private fun parseEventName(json: JsonObject): EventName =
        EventName.values().firstOrNull { name ->
            json.keySet().any { key -> key.contains(name.getEvent()) }
        } ?: throw IllegalStateException("Can't parse event name from: $json")

    /**
     * Parse Device API name from the "service" field of the json.
     */
    fun parseDeviceApiFromJson(json: JsonObject): DeviceApi {
        // A missing "service" field, or a non-string one, throws inside the try, and the function
        // returns UNKNOWN. So does an unknown name, which is logged separately before returning.
        try {
            val service = json.get("service").asString
            // The ".API" suffix is stripped and the rest must equal a constant name exactly,
            // including case. For example, "X.API" matches a constant named X.
            return DeviceApi.values().firstOrNull { api ->
                api.name == service.removeSuffix(".API")
            } ?: DeviceApi.UNKNOWN.also {
                Logger.warn(TAG, "Unknown device API: $service")
            }
        } catch (exception: Exception) {
            Logger.warn(TAG, "Couldn't parse device API from json: $json")
            return DeviceApi.UNKNOWN
        }
    }

    /**
     * parseEventName throws IllegalStateException when no key contains any event string, so this
     * can throw. That includes the empty JsonObject that convertDeviceBytesToJson returns on
     * failure. Event names are matched by substring, and the first EventName in declaration order
     * wins, so the order of constants matters when one event string contains another.
     */
    fun convertJsonToVoiceFeedback(json: JsonObject, gson: Gson): VoiceFeedback {
        val eventName = parseEventName(json)
        return when (eventName) {
            EventName.EXERCISE_STATE -> gson.fromJson(json, ExerciseStateFeedback::class.java)
            EventName.EXERCISE_SUMMARY -> gson.fromJson(json, ExerciseSummaryFeedback::class.java)
            EventName.LAP_DATA -> gson.fromJson(json, LapDataFeedback::class.java)
            EventName.DEVICE_STATUS -> gson.fromJson(json, DeviceStatusFeedback::class.java)
            EventName.FITSPARK_EXERCISE -> gson.fromJson(json, FitsparkExerciseFeedback::class.java)
            EventName.TRAINING_TARGET -> gson.fromJson(json, TrainingTargetFeedback::class.java)
            EventName.ZONE_INFO -> gson.fromJson(json, ZoneInfoFeedback::class.java)
            else -> {
                Logger.warn(TAG, "Unknown voice feedback event name: $json")
                EmptyVoiceFeedback()
            }
        }
    }

    /**
     * Uses the same key-substring name parsing as convertJsonToVoiceFeedback, so it also throws
     * when no event name is found. Only TRAINING_APP_STATE maps to a UI state event; every other
     * recognized name gives the shared InvalidUiStateEvent.INSTANCE.
     */
    fun convertJsonToUiStateEvent(json: JsonObject, gson: Gson): UiStateEvent {
        val eventName = parseEventName(json)
        return when (eventName) {
            EventName.TRAINING_APP_STATE -> gson.fromJson(json, TrainingAppUiStateEvent::class.java)
            else -> {
                Logger.warn(TAG, "Unknown UI state event name: $json")
                InvalidUiStateEvent.INSTANCE
            }
        }
    }

    /**
     * Receiving compressed, but binary non-readable, strings from device.
     * Convert byte array to json format for further use.
     */
    fun convertDeviceBytesToJson(deviceBytes: ByteArray): JsonObject {
        try {
            Logger.verbose(TAG, "Received device bytes to convert to JSON: ${Arrays.toString(deviceBytes)}")
            // Only the first event in the notification is decompressed, and any further events are
            // ignored. A notification with no events makes getEvent(0) throw, which ends in the
            // empty JsonObject below.
            val deviceAPI = PftpNotification.PbPftpDHRestApiEvent.parseFrom(deviceBytes)
            val voiceFeedbackRawString =
                TrainingVoiceFeedbackDecompressUtils.decompress(deviceAPI.getEvent(0).toByteArray())

            Logger.verbose(TAG, "Voice feedback raw string: $voiceFeedbackRawString")
            // asJsonObject throws if the decompressed text is valid JSON but not an object, and
            // that case also falls into the catch.
            return JsonParser.parseString(voiceFeedbackRawString).asJsonObject
        } catch (exception: Exception) {
            Logger.warn(TAG, "Parsing device bytes to JSON failed", exception)
            // Callers receive an empty object instead of an exception here, but passing it on to
            // the convertJsonTo functions still throws in parseEventName.
            return JsonObject()
        }
    }

    /**
     * The major unit is always spoken, and the minor unit is appended after a space only when it
     * is positive. For example, majorValue 3 with minorValue 0 yields just the kilometer phrase.
     */
    private fun buildTwoUnitString(
        context: Context,
        locale: Locale,
        majorValue: Int,
        majorResId: Int,
        minorValue: Int,
        minorResId: Int,
    ): String {
        return buildString {
            append(FlowLanguageSupport.formatQuantity(context, majorResId, locale, majorValue, formatArgs = *arrayOf(majorValue)))
            if (minorValue > 0) append(" ${FlowLanguageSupport.formatQuantity(context, minorResId, locale, minorValue, formatArgs = *arrayOf(minorValue))}")
        }
    }

    /**
     * Returns "" for a zero distance and for anything under 10 meters or 10 yards. Larger values
     * are truncated, never rounded up, so a spoken distance never exceeds the real one.
     */
    fun voiceFeedbackDistanceToString(
        distance: VoiceFeedbackDistance,
        locale: Locale,
        isMetric: Boolean,
        context: Context
    ): String {

        if (distance.isZero) return ""

        return if (isMetric) {
            // Metric
            val km = distance.kilometers.toInt()
            // The branch is chosen on the fractional kilometers, while km holds the truncated
            // whole part. For example, 100.9 km gives km = 100 and takes the first branch.
            when {
                distance.kilometers >= 100f ->
                    FlowLanguageSupport.formatQuantity(context, R.plurals.kilometers, locale, km, formatArgs = *arrayOf(km))

                // 10 - 99.9 km -> "20.1 kilometers"
                distance.kilometers >= 10f ->
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.kilometers,
                        locale,
                        floatQuantity = floorToDecimal(distance.kilometers, 1)
                    )
                        .ifEmpty {
                            // If the one-decimal plural comes back empty, the phrase is built from
                            // whole kilometers plus distance.meters instead. For example, 12.37 km
                            // would otherwise be spoken from floorToDecimal(12.37, 1) = 12.3.
                            buildTwoUnitString(
                                context, locale,
                                km, R.plurals.kilometers,
                                distance.meters, R.plurals.meters
                            )
                        }

                // 1 - 9.99 km -> "3.45 kilometers"
                distance.kilometers >= 1f ->
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.kilometers,
                        locale,
                        floatQuantity = floorToDecimal(distance.kilometers, 2)
                    )
                        .ifEmpty {
                            // Same fallback as the 10 km branch, but with two decimals: 3.456 km
                            // becomes 3.45 before formatting.
                            buildTwoUnitString(
                                context, locale,
                                km, R.plurals.kilometers,
                                distance.meters, R.plurals.meters
                            )
                        }

                // < 1 km -> "500 meters"
                else -> {
                    val meters = distance.meters
                    if (meters >= 10) {
                        // Meters are floored to the nearest ten, so 537 m becomes floor(53.7) * 10
                        // = 530. Values from 0 to 9 skip this and give an empty string.
                        val rounded = (floor(meters / 10.0) * 10).toInt()
                        FlowLanguageSupport.formatQuantity(context, R.plurals.meters, locale, rounded, formatArgs = *arrayOf(rounded))
                    } else ""
                }
            }
        } else {
            // Imperial
            val mi = distance.miles.toInt()
            // Mirrors the metric cascade with miles and yards, using the same thresholds of 100,
            // 10 and 1 and the same truncation.
            when {
                distance.miles >= 100f ->
                    FlowLanguageSupport.formatQuantity(context, R.plurals.miles, locale, mi, formatArgs = *arrayOf(mi))

                // 10 - 99.9 mi -> "20.5 miles"
                distance.miles >= 10f ->
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.miles,
                        locale,
                        floatQuantity = floorToDecimal(distance.miles, 1)
                    )
                        .ifEmpty {
                            // If the one-decimal miles plural comes back empty, the phrase falls
                            // back to whole miles plus distance.yards.
                            buildTwoUnitString(
                                context, locale,
                                mi, R.plurals.miles,
                                distance.yards, R.plurals.yards
                            )
                        }

                // 1 - 9.99 mi -> "3.45 miles"
                distance.miles >= 1f ->
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.miles,
                        locale,
                        floatQuantity = floorToDecimal(distance.miles, 2)
                    )
                        .ifEmpty {
                            // Two-decimal miles, for example 3.456 mi becomes 3.45, with the same
                            // whole-miles-plus-yards fallback.
                            buildTwoUnitString(
                                context, locale,
                                mi, R.plurals.miles,
                                distance.yards, R.plurals.yards
                            )
                        }

                // < 1 mi -> "500 yards"
                else -> {
                    val yards = distance.yards
                    if (yards >= 10) {
                        // Yards are floored to tens, so 847 yards is spoken as 840, and under 10
                        // yards gives an empty string.
                        val rounded = (floor(yards / 10.0) * 10).toInt()
                        FlowLanguageSupport.formatQuantity(context, R.plurals.yards, locale, rounded, formatArgs = *arrayOf(rounded))
                    } else ""
                }
            }
        }
    }

    /**
     * Only the largest non-zero unit is kept and smaller units are dropped. For example, 1 h 30
     * min 10 s yields just the hours plural.
     */
    private fun voiceFeedbackTimeToSingleString(
        time: VoiceFeedbackTime,
        locale: Locale,
        context: Context
    ): String {
        return when {
            time.hours > 0 -> FlowLanguageSupport.formatQuantity(context, R.plurals.hours, locale, time.hours, formatArgs = *arrayOf(time.hours))
            time.minutes > 0 -> FlowLanguageSupport.formatQuantity(context, R.plurals.minutes, locale, time.minutes, formatArgs = *arrayOf(time.minutes))
            time.seconds > 0 -> FlowLanguageSupport.formatQuantity(context, R.plurals.seconds, locale, time.seconds, formatArgs = *arrayOf(time.seconds))
            else -> ""
        }
    }

    fun voiceFeedbackTimeToSpeechUsingSingleTimeUnit(
        voiceFeedbackTime: VoiceFeedbackTime,
        locale: Locale,
        speechResId: Int,
        context: Context
    ): String {
        // A zero time returns "" so the template is never filled with an empty unit string.
        if (voiceFeedbackTime.isZero) return ""
        return FlowLanguageSupport.getFormattedString(
            context, speechResId, locale,
            voiceFeedbackTimeToSingleString(voiceFeedbackTime, locale, context)
        )
    }

    fun voiceFeedbackTimeToSpeech(
        voiceFeedbackTime: VoiceFeedbackTime,
        locale: Locale,
        minutesSpeechResId: Int,
        minutesAndSecondsSpeechResId: Int,
        context: Context
    ): String {
        // All three plurals are formatted up front, even though at most two are used.
        if (voiceFeedbackTime.isZero) return ""

        val hours = FlowLanguageSupport.formatQuantity(context, R.plurals.hours, locale, voiceFeedbackTime.hours, formatArgs = *arrayOf(voiceFeedbackTime.hours))
        val mins = FlowLanguageSupport.formatQuantity(context, R.plurals.minutes, locale, voiceFeedbackTime.minutes, formatArgs = *arrayOf(voiceFeedbackTime.minutes))
        val secs = FlowLanguageSupport.formatQuantity(context, R.plurals.seconds, locale, voiceFeedbackTime.seconds, formatArgs = *arrayOf(voiceFeedbackTime.seconds))

        // Precedence: hours with minutes, then minutes with seconds, then a single unit. For 1 h 0
        // min 45 s neither pair matches, so only the hours are spoken and the seconds are dropped.
        // For 1 h 5 min 20 s the seconds are dropped as well.
        return when {
            // Using two time units:
            voiceFeedbackTime.hours > 0 && voiceFeedbackTime.minutes > 0 -> {
                // The minutesAndSeconds template also receives hours and minutes here, so its
                // wording has to suit both pairs.
                FlowLanguageSupport.getFormattedString(context, minutesAndSecondsSpeechResId, locale, hours, mins)
            }

            voiceFeedbackTime.minutes > 0 && voiceFeedbackTime.seconds > 0 -> {
                FlowLanguageSupport.getFormattedString(context, minutesAndSecondsSpeechResId, locale, mins, secs)
            }

            // Using a single time unit:
            voiceFeedbackTime.hours > 0 -> {
                FlowLanguageSupport.getFormattedString(context, minutesSpeechResId, locale, hours)
            }

            voiceFeedbackTime.minutes > 0 -> {
                FlowLanguageSupport.getFormattedString(context, minutesSpeechResId, locale, mins)
            }

            else -> {
                // Reached only when hours and minutes are both zero. isZero has already excluded
                // the all-zero case, so seconds is positive here.
                FlowLanguageSupport.getFormattedString(context, minutesSpeechResId, locale, secs)
            }
        }
    }

    /**
     * Unlike voiceFeedbackTimeToSpeech, there is no zero check. An all-zero time reaches the else
     * branch with a zero-seconds plural, and a distance under 10 m (or 10 yards) is inserted as an
     * empty string.
     */
    fun voiceFeedbackDistanceInTimeToSpeech(
        voiceFeedbackDistance: VoiceFeedbackDistance,
        voiceFeedbackTime: VoiceFeedbackTime,
        locale: Locale,
        isMetric: Boolean,
        distanceOnlySpeechResId: Int,
        distanceAndTimeSpeechResId: Int,
        context: Context
    ): String {
        val distance = voiceFeedbackDistanceToString(voiceFeedbackDistance, locale, isMetric, context)
        val hours = FlowLanguageSupport.formatQuantity(context, R.plurals.hours, locale, voiceFeedbackTime.hours, formatArgs = *arrayOf(voiceFeedbackTime.hours))
        val mins = FlowLanguageSupport.formatQuantity(context, R.plurals.minutes, locale, voiceFeedbackTime.minutes, formatArgs = *arrayOf(voiceFeedbackTime.minutes))
        val secs = FlowLanguageSupport.formatQuantity(context, R.plurals.seconds, locale, voiceFeedbackTime.seconds, formatArgs = *arrayOf(voiceFeedbackTime.seconds))

        // Uses the same pairing precedence as voiceFeedbackTimeToSpeech, with the distance always
        // passed as the first template argument.
        return when {

            voiceFeedbackTime.hours > 0 && voiceFeedbackTime.minutes > 0 -> {
                FlowLanguageSupport.getFormattedString(context, distanceAndTimeSpeechResId, locale, distance, hours, mins)
            }

            voiceFeedbackTime.minutes > 0 && voiceFeedbackTime.seconds > 0 -> {
                FlowLanguageSupport.getFormattedString(context, distanceAndTimeSpeechResId, locale, distance, mins, secs)
            }

            voiceFeedbackTime.hours > 0 -> {
                FlowLanguageSupport.getFormattedString(context, distanceOnlySpeechResId, locale, distance, hours)
            }

            voiceFeedbackTime.minutes > 0 -> {
                FlowLanguageSupport.getFormattedString(context, distanceOnlySpeechResId, locale, distance, mins)
            }

            else -> {
                FlowLanguageSupport.getFormattedString(context, distanceOnlySpeechResId, locale, distance, secs)
            }
        }
    }

    fun heartRateToSpeech(heartRate: Int, locale: Locale, resId: Int, context: Context): String {
        // A zero or negative heart rate gives an empty string, not a phrase.
        if (heartRate <= 0) return ""

        val plural = getBeatsPerMinuteString(
            heartRate = heartRate,
            locale = locale,
            context = context
        )

        return FlowLanguageSupport.getFormattedString(context, resId, locale, plural)
    }

    fun speedToSpeedSpeech(
        speed: Float,
        locale: Locale,
        isMetric: Boolean,
        speedSpeechResId: Int,
        context: Context
    ): String {
        // Zero or negative speed yields an empty string. Otherwise speed is read as kilometers per
        // hour.
        if (speed <= 0) return ""

        return if (isMetric) {
            // From 100 upward the speed is truncated to a whole number, so 104.8 becomes 104.
            if (speed >= 100f) {
                FlowLanguageSupport.getFormattedString(
                    context,
                    speedSpeechResId, locale,
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.kilometers_per_hour,
                        locale, speed.toInt(),
                        formatArgs = *arrayOf(speed.toInt())
                    )
                )
            } else {
                // Below 100 the speed keeps one truncated decimal, so 12.78 becomes 12.7. If that
                // plural comes back empty, the whole number 12 is used instead.
                FlowLanguageSupport.getFormattedString(
                    context,
                    speedSpeechResId, locale,
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.kilometers_per_hour,
                        locale,
                        floatQuantity = floorToDecimal(speed, 1)
                    ).ifEmpty {
                        FlowLanguageSupport.formatQuantity(
                            context,
                            R.plurals.kilometers_per_hour,
                            locale, speed.toInt(),
                            formatArgs = *arrayOf(speed.toInt())
                        )
                    }
                )
            }
        } else {
            // The speed is converted from kilometers to miles per hour, and the 100 cut-off just
            // below tests the converted speed.
            val mph = (speed.toDouble() / UnitConverter.conversions.milesToKilometersRaw(1.0)).toFloat()
            // The result is the km/h value divided by milesToKilometersRaw(1.0). The whole-number
            // and one-decimal rules then apply to mph exactly as they do in the metric branch.
            if (mph >= 100f) {
                FlowLanguageSupport.getFormattedString(
                    context,
                    speedSpeechResId, locale,
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.miles_per_hour,
                        locale,
                        mph.toInt(),
                        formatArgs = *arrayOf(mph.toInt())
                    )
                )
            } else {
                FlowLanguageSupport.getFormattedString(
                    context,
                    speedSpeechResId, locale,
                    FlowLanguageSupport.formatQuantity(
                        context,
                        R.plurals.miles_per_hour,
                        locale,
                        floatQuantity = floorToDecimal(mph, 1)
                    ).ifEmpty {
                        FlowLanguageSupport.formatQuantity(
                            context,
                            R.plurals.miles_per_hour,
                            locale, mph.toInt(),
                            formatArgs = *arrayOf(mph.toInt())
                        )
                    }
                )
            }
        }
    }

    /**
     * Sends the exercise started analytics events according to the voice feedback settings of the source.
     */
    suspend fun sendExerciseStartedAnalyticsEvents(context: Context, source: VoiceFeedbackSource) {
        // The entry point is looked up from the application context on every call, because this
        // object cannot receive constructor injection.
        val hiltEntryPoint = EntryPointAccessors.fromApplication(context, HiltEntryPoint::class.java)
        // withContext does not return until the coroutine launched inside it completes, so the
        // caller stays suspended until all events are logged.
        withContext(hiltEntryPoint.dispatcherProvider.dispatcher()) {
            launch {
                // first() takes a single snapshot of the current settings instead of collecting
                // later changes.
                val settings = hiltEntryPoint.voiceFeedbackRepository.getVoiceFeedbackSettings(source).first()
                // The guidance, laps and zones events are logged only as additions to the base
                // started event, never on their own.
                if (settings.voiceFeedbackOn) {
                    hiltEntryPoint.analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED)
                    if (settings.phasedGuidanceOn) {
                        hiltEntryPoint.analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_TRAINING_GUIDANCE_ON)
                    }
                    if (settings.lapsOn) {
                        hiltEntryPoint.analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_LAPS_ON)
                    }
                    if (settings.trainingZonesOn) {
                        hiltEntryPoint.analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_VOICE_FEEDBACK_EXERCISE_STARTED_ZONES_ON)
                    }
                }
            }
        }
    }

    fun speedToPaceSpeech(
        speed: Float,
        locale: Locale,
        isMetric: Boolean,
        paceWithoutDecimalSpeechResId: Int,
        paceWithDecimalSpeechResId: Int,
        context: Context
    ): String {
        if (speed <= 0) return ""

        // !isMetric is passed as the imperial flag, and RoundingMode.DOWN truncates the pace. The
        // split below expects minutes and seconds separated by a colon; toInt throws
        // NumberFormatException if either part is not an integer, and nothing here catches that.
        val paceString =
            SpeedZoneUtils.formatPaceRounding(speed, !isMetric, RoundingMode.DOWN)

        val minutes = paceString.substringBefore(":").toInt()
        val seconds = paceString.substringAfter(":").toInt()

        // With seconds, the per-distance unit is left to the paceWithDecimalSpeechResId string; with a
        // whole-minute pace the unit is spoken in the minutes plural, for example "5 minutes per
        // kilometer".
        val minutesPlural =
            if (seconds > 0) FlowLanguageSupport.formatQuantity(context, R.plurals.minutes, locale, minutes, formatArgs = *arrayOf(minutes))
            else if (isMetric) FlowLanguageSupport.formatQuantity(context, R.plurals.minutes_per_kilometer, locale, minutes, formatArgs = *arrayOf(minutes))
            else FlowLanguageSupport.formatQuantity(context, R.plurals.minutes_per_mile, locale, minutes, formatArgs = *arrayOf(minutes))

        val secondsPlural =
            if (seconds > 0) FlowLanguageSupport.formatQuantity(context, R.plurals.seconds, locale, seconds, formatArgs = *arrayOf(seconds))
            else ""

        // The template is chosen by whether the seconds plural is non-empty, which is always the
        // case when seconds is positive unless formatQuantity returns an empty string.
        return if (secondsPlural.isNotEmpty())
            FlowLanguageSupport.getFormattedString(context, paceWithDecimalSpeechResId, locale, minutesPlural, secondsPlural)
        else
            FlowLanguageSupport.getFormattedString(context, paceWithoutDecimalSpeechResId, locale, minutesPlural)
    }

    /**
     * Kotlin's Float.toBigDecimal goes through the float's decimal string, so 12.37f truncates to
     * 12.3 and not to a value from its binary expansion. DOWN truncates toward zero, and
     * converting back to Float may not be exact.
     */
    private fun floorToDecimal(value: Float, decimals: Int): Float =
        value.toBigDecimal().setScale(decimals, RoundingMode.DOWN).toFloat()

    /**
     * Passes heartRate both as the plural quantity and as the format argument, so the count
     * chooses the plural form and is also printed.
     */
    private fun getBeatsPerMinuteString(heartRate: Int, locale: Locale, context: Context): String {
        return FlowLanguageSupport.formatQuantity(context, R.plurals.beats_per_minute, locale, heartRate, formatArgs = *arrayOf(heartRate))
    }

    /**
     * Lets this object pull singleton-scoped bindings from the Hilt graph at runtime through
     * EntryPointAccessors.fromApplication.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val dispatcherProvider: DispatcherSet
        val analytics: Analytics
        val remoteConfig: RemoteConfig
        val voiceFeedbackRepository: VoiceFeedbackRepository
    }
}
