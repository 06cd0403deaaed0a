/*
 * Converts between the protobuf general-preferences message and UserPreferencesData, and builds
 * edited copies of that message. Each update helper copies the localization block and changes one
 * field. It then goes through updateLocalizationPreferences, which also restamps lastModified. The
 * merge helper only fills gaps and leaves lastModified alone. Protobuf messages are immutable, so
 * no function here modifies its receiver.
 */
package fi.velvotro.polarflow.data.userpreferences_data

import timeutil.DateTimeUtils

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData
import fi.velvotro.remote.representation.protobuf.Preferences
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types

/**
 * Sets metric units, a Monday start and 24-hour time, and leaves language and date format unset,
 * so toUserPreferencesData on this result gives an empty language. The stamp comes from
 * epochSystemDateTime, not the nowSystemDateTime the update helpers use.
 */
fun createDefaultPreferencesProto(): Preferences.PbGeneralPreferences {
    val generalPreferences = Preferences.PbLocalizationPreferences
        .newBuilder(Preferences.PbLocalizationPreferences.getDefaultInstance())
        .apply {
            unitSystem = Types.PbUnitSystem.METRIC
            firstdayOfWeek = Types.PbStartDayOfWeek.MONDAY
            timeFormat = Types.PbTimeFormat.TIME_FORMAT_24H
        }

    return Preferences.PbGeneralPreferences.newBuilder(Preferences.PbGeneralPreferences.getDefaultInstance()).apply {
        setLocalizationPreferences(generalPreferences)
        lastModified = DateTimeUtils.epochSystemDateTime()
    }.build()
}

/**
 * Fills only the localization fields missing here from preferencesToMerge. Values already set here
 * always win, and lastModified and other top-level fields stay as they are. Example: this has
 * unitSystem IMPERIAL and no timeFormat, and the other has METRIC and TIME_FORMAT_12H. The result
 * keeps IMPERIAL and gains TIME_FORMAT_12H.
 */
fun Preferences.PbGeneralPreferences.mergeLocalizationPreferences(preferencesToMerge: Preferences.PbGeneralPreferences): Preferences.PbGeneralPreferences {
    if (!preferencesToMerge.hasLocalizationPreferences()) {
        // Returns the same instance, not a copy, when there is nothing to merge.
        return this
    }

    val preferencesToMergeLocalization = preferencesToMerge.localizationPreferences
    val thisGeneralPreferencesBuilder = toBuilder()
    if (!thisGeneralPreferencesBuilder.hasLocalizationPreferences()) {
        // With no block here at all, the other's whole block is taken, including any fields beyond
        // the seven checked below.
        thisGeneralPreferencesBuilder.localizationPreferences = preferencesToMergeLocalization
        return thisGeneralPreferencesBuilder.build()
    }

    val thisLocalizationPreferencesBuilder = thisGeneralPreferencesBuilder.localizationPreferences.toBuilder()

    // Only these seven fields are merged one by one. Checking has on both sides keeps an
    // explicitly set value here, even one equal to the protobuf default.
    if (preferencesToMergeLocalization.hasLanguage() && !thisLocalizationPreferencesBuilder.hasLanguage()) {
        thisLocalizationPreferencesBuilder.language = preferencesToMergeLocalization.language
    }
    if (preferencesToMergeLocalization.hasUnitSystem() && !thisLocalizationPreferencesBuilder.hasUnitSystem()) {
        thisLocalizationPreferencesBuilder.unitSystem = preferencesToMergeLocalization.unitSystem
    }
    if (preferencesToMergeLocalization.hasTimeFormat() && !thisLocalizationPreferencesBuilder.hasTimeFormat()) {
        thisLocalizationPreferencesBuilder.timeFormat = preferencesToMergeLocalization.timeFormat
    }
    if (preferencesToMergeLocalization.hasTimeFormatSeparator() && !thisLocalizationPreferencesBuilder.hasTimeFormatSeparator()) {
        thisLocalizationPreferencesBuilder.timeFormatSeparator = preferencesToMergeLocalization.timeFormatSeparator
    }
    if (preferencesToMergeLocalization.hasDateFormat() && !thisLocalizationPreferencesBuilder.hasDateFormat()) {
        thisLocalizationPreferencesBuilder.dateFormat = preferencesToMergeLocalization.dateFormat
    }
    if (preferencesToMergeLocalization.hasDateFormatSeparator() && !thisLocalizationPreferencesBuilder.hasDateFormatSeparator()) {
        thisLocalizationPreferencesBuilder.dateFormatSeparator = preferencesToMergeLocalization.dateFormatSeparator
    }
    if (preferencesToMergeLocalization.hasFirstdayOfWeek() && !thisLocalizationPreferencesBuilder.hasFirstdayOfWeek()) {
        thisLocalizationPreferencesBuilder.firstdayOfWeek = preferencesToMergeLocalization.firstdayOfWeek
    }

    thisGeneralPreferencesBuilder.localizationPreferences = thisLocalizationPreferencesBuilder.build()
    return thisGeneralPreferencesBuilder.build()
}

/**
 * Parsing runs synchronously on the caller's thread despite suspend. Malformed bytes make
 * parseFrom throw InvalidProtocolBufferException.
 */
suspend fun ByteArray.parseToPreferences(): Preferences.PbGeneralPreferences =
    Preferences.PbGeneralPreferences.parseFrom(this)

/**
 * Each field falls back on its own when missing: Monday, not 12-hour, not imperial, empty
 * language. Example: a block holding only unitSystem IMPERIAL maps to an empty language, Monday,
 * imperial true and 12-hour false.
 */
fun Preferences.PbGeneralPreferences.toUserPreferencesData(): UserPreferencesData {
    val startDay = if (hasLocalizationPreferences() && localizationPreferences.hasFirstdayOfWeek()) {
        StartDayOfWeek.fromProto(localizationPreferences.firstdayOfWeek)
    } else StartDayOfWeek.MONDAY

    // Any time format other than TIME_FORMAT_12H, set or not, counts as 24-hour.
    val is12hFormat = hasLocalizationPreferences() && localizationPreferences.hasTimeFormat()
        && localizationPreferences.timeFormat == Types.PbTimeFormat.TIME_FORMAT_12H

    val isImperialUnitSystem = hasLocalizationPreferences() && localizationPreferences.hasUnitSystem()
        && localizationPreferences.unitSystem == Types.PbUnitSystem.IMPERIAL

    val language = if (hasLocalizationPreferences() && localizationPreferences.hasLanguage()) {
        localizationPreferences.language.language
    } else {
        ""
    }

    return UserPreferencesData(
        language,
        startDay,
        isImperialUnitSystem,
        is12hFormat
    )
}

fun Preferences.PbGeneralPreferences.updateLanguage(updatedLanguage: String): Preferences.PbGeneralPreferences {
    // When no localization block is set, the getter yields the default instance. The builder then
    // starts empty and the result holds only the language.
    val updatedLocalizationPreferences = Preferences.PbLocalizationPreferences.newBuilder(localizationPreferences)
        .setLanguage(Structures.PbLanguageId.newBuilder().setLanguage(updatedLanguage)
            .build())
        .build()

    return updateLocalizationPreferences(this, updatedLocalizationPreferences)
}

private fun updateLocalizationPreferences(
    preferences: Preferences.PbGeneralPreferences,
    updatedLocalizationPreferences: Preferences.PbLocalizationPreferences
): Preferences.PbGeneralPreferences {
    val builder = Preferences.PbGeneralPreferences.newBuilder(preferences)
    builder.localizationPreferences = updatedLocalizationPreferences
    // Every edit through here restamps lastModified with nowSystemDateTime, so rewriting an
    // unchanged value still gives a new stamp.
    builder.lastModified = DateTimeUtils.nowSystemDateTime()
    return builder.build()
}

fun Preferences.PbGeneralPreferences.updateStartDayOfWeek(updatedStartDayOfWeek: Types.PbStartDayOfWeek): Preferences.PbGeneralPreferences {
    // Only firstdayOfWeek changes, and every other field of the existing localization block is
    // carried over.
    val updatedLocalizationPreferences = Preferences.PbLocalizationPreferences.newBuilder(localizationPreferences)
        .setFirstdayOfWeek(updatedStartDayOfWeek)
        .build()

    return updateLocalizationPreferences(this, updatedLocalizationPreferences)
}

fun Preferences.PbGeneralPreferences.updateTimeFormat(updatedTimeFormat: Types.PbTimeFormat): Preferences.PbGeneralPreferences {
    val updatedLocalizationPreferences = Preferences.PbLocalizationPreferences.newBuilder(localizationPreferences)
        .setTimeFormat(updatedTimeFormat)
        .build()

    return updateLocalizationPreferences(this, updatedLocalizationPreferences)
}

fun Preferences.PbGeneralPreferences.updateUnitSystem(updatedUnitSystem: Types.PbUnitSystem): Preferences.PbGeneralPreferences {
    val updatedLocalizationPreferences = Preferences.PbLocalizationPreferences.newBuilder(localizationPreferences)
        .setUnitSystem(updatedUnitSystem)
        .build()

    return updateLocalizationPreferences(this, updatedLocalizationPreferences)
}
