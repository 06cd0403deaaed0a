/*
 * Translates the device's protobuf general-preferences messages into the app's model classes.
 * PbGeneralPreferences.toModel is the entry point. It passes the localization and training
 * sub-messages to their own toModel converters, which call the small enum and language converters
 * for each field. Every optional field is checked with its has-method first, so an unset field
 * becomes null in the model rather than the protobuf default. All functions are pure mappings with
 * no shared state.
 */
package fi.velvotro.polarflow.models.device.generalpreferences

import fi.velvotro.polarflow.core.utils.DateTimeUtils.fromProtoSystemDateTime
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.remote.representation.protobuf.Preferences.PbGeneralPreferences
import fi.velvotro.remote.representation.protobuf.Preferences.PbLocalizationPreferences
import fi.velvotro.remote.representation.protobuf.Preferences.PbTrainingPreferences
import fi.velvotro.remote.representation.protobuf.Structures.PbLanguageId
import fi.velvotro.remote.representation.protobuf.Types.PbDateFormat
import fi.velvotro.remote.representation.protobuf.Types.PbDateFormatSeparator
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView
import fi.velvotro.remote.representation.protobuf.Types.PbStartDayOfWeek
import fi.velvotro.remote.representation.protobuf.Types.PbTimeFormat
import fi.velvotro.remote.representation.protobuf.Types.PbTimeFormatSeparator
import fi.velvotro.remote.representation.protobuf.Types.PbUnitSystem
import org.joda.time.DateTime

/**
 * Preferences snapshot read from the device. Either group is null when the message did not carry
 * it, while lastModified is always filled.
 */
data class DeviceGeneralPreferences(
    val localizationPreferences: LocalizationPreferences?,
    val trainingPreferences: TrainingPreferences?,
    val lastModified: DateTime
)

/**
 * Unlike the two groups, lastModified is converted without a presence check. An unset timestamp is
 * therefore passed to fromProtoSystemDateTime as the message's default value.
 */
fun PbGeneralPreferences.toModel(): DeviceGeneralPreferences {
    return DeviceGeneralPreferences(
        localizationPreferences = if (hasLocalizationPreferences()) this.localizationPreferences.toModel() else null,
        trainingPreferences = if (hasTrainingPreferences()) this.trainingPreferences.toModel() else null,
        lastModified = fromProtoSystemDateTime(this.lastModified)
    )
}

/**
 * Each of the seven fields is null unless it is set on the message. For example, a message
 * carrying only the 24-hour time format gives timeFormat FORMAT_24H and leaves the other six
 * fields null. The protobuf field firstdayOfWeek becomes startDayOfWeek.
 */
fun PbLocalizationPreferences.toModel(): LocalizationPreferences {
    return LocalizationPreferences(
        language = if (this.hasLanguage()) this.language.toModel() else null,
        units = if (this.hasUnitSystem()) this.unitSystem.toModel() else null,
        timeFormat = if (this.hasTimeFormat()) this.timeFormat.toModel() else null,
        timeFormatSeparator = if (this.hasTimeFormatSeparator()) this.timeFormatSeparator.toModel() else null,
        dateFormat = if (this.hasDateFormat()) this.dateFormat.toModel() else null,
        dateFormatSeparator = if (this.hasDateFormatSeparator()) this.dateFormatSeparator.toModel() else null,
        startDayOfWeek = if (this.hasFirstdayOfWeek()) this.firstdayOfWeek.toModel() else null
    )
}

/**
 * Both values come from the protobuf fields marked OBSOLETE, read through their generated
 * accessors, and each is null when unset.
 */
fun PbTrainingPreferences.toModel(): TrainingPreferences {
    return TrainingPreferences(
        heartRateZoneLock = if (this.hasOBSOLETEHeartRateZoneLock()) this.getOBSOLETEHeartRateZoneLock() else null,
        heartRateView = if (this.hasOBSOLETEHeartRateView()) this.getOBSOLETEHeartRateView().toModel() else null
    )
}

/**
 * This when is used as an expression with no else branch, so it must name every constant. A new
 * constant in the protobuf enum stops compilation until it is mapped here, and the same holds for
 * each enum converter below.
 */
fun PbHeartRateView?.toModel(): HeartRateView? {
    return when (this) {
        PbHeartRateView.HEART_RATE_VIEW_BPM -> HeartRateView.BPM
        PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE -> HeartRateView.PCT_OF_HR_RESERVE
        PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_MAX_HR -> HeartRateView.PCT_OF_MAX_HR
        null -> null
    }
}

/**
 * The language code is copied unconditionally, while region and script become null when unset.
 * Language.toProto performs the reverse mapping.
 */
fun PbLanguageId.toModel(): Language {
    return Language(
        languageCode = this.language,
        region = if (this.hasRegion()) this.region else null,
        script = if (this.hasScript()) this.script else null
    )
}

fun PbUnitSystem?.toModel(): UnitSystem? {
    return when (this) {
        PbUnitSystem.METRIC -> UnitSystem.METRIC
        PbUnitSystem.IMPERIAL -> UnitSystem.IMPERIAL
        null -> null
    }
}

fun PbTimeFormat?.toModel(): TimeFormat? {
    return when (this) {
        PbTimeFormat.TIME_FORMAT_24H -> TimeFormat.FORMAT_24H
        PbTimeFormat.TIME_FORMAT_12H -> TimeFormat.FORMAT_12H
        null -> null
    }
}

fun PbTimeFormatSeparator?.toModel(): TimeFormatSeparator? {
    return when (this) {
        PbTimeFormatSeparator.TIME_FORMAT_SEPARATOR_DOT -> TimeFormatSeparator.DOT
        PbTimeFormatSeparator.TIME_FORMAT_SEPARATOR_COLON -> TimeFormatSeparator.COLON
        null -> null
    }
}

fun PbDateFormat?.toModel(): DateFormat? {
    return when (this) {
        PbDateFormat.DD_MM_YYYY -> DateFormat.DD_MM_YYYY
        PbDateFormat.MM_DD_YYYY -> DateFormat.MM_DD_YYYY
        PbDateFormat.YYYY_MM_DD -> DateFormat.YYYY_MM_DD
        null -> null
    }
}

fun PbDateFormatSeparator?.toModel(): DateFormatSeparator? {
    return when (this) {
        PbDateFormatSeparator.DOT -> DateFormatSeparator.DOT
        PbDateFormatSeparator.SLASH -> DateFormatSeparator.SLASH
        PbDateFormatSeparator.HYPHEN -> DateFormatSeparator.HYPHEN
        null -> null
    }
}

/**
 * The exhaustive when shows the protobuf enum has only Monday, Saturday and Sunday, and each maps
 * to the constant of the same name.
 */
fun PbStartDayOfWeek?.toModel(): StartDayOfWeek? {
    return when (this) {
        PbStartDayOfWeek.MONDAY -> StartDayOfWeek.MONDAY
        PbStartDayOfWeek.SATURDAY -> StartDayOfWeek.SATURDAY
        PbStartDayOfWeek.SUNDAY -> StartDayOfWeek.SUNDAY
        null -> null
    }
}
