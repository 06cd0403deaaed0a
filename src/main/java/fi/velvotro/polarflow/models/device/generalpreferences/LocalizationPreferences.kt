/*
 * Holds a device's localization choices as nullable fields and turns them into a
 * PbLocalizationPreferences protobuf message. Each non-null field is converted to its proto value
 * and set on a single builder, which is built once at the end.
 */
package fi.velvotro.polarflow.models.device.generalpreferences

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.remote.representation.protobuf.Preferences.PbLocalizationPreferences

data class LocalizationPreferences(
        val language: Language?,
        val units: UnitSystem?,
        val timeFormat: TimeFormat?,
        val timeFormatSeparator: TimeFormatSeparator?,
        val dateFormat: DateFormat?,
        val dateFormatSeparator: DateFormatSeparator?,
        val startDayOfWeek: StartDayOfWeek?
) {
    fun toProto(): PbLocalizationPreferences {
        val builder = PbLocalizationPreferences.newBuilder()

        // A null field is skipped, not set, so it stays unset in the message. startDayOfWeek is
        // the one field converted with toProtoType instead of toProto.
        language?.let { builder.language = it.toProto() }
        units?.let { builder.unitSystem = it.toProto() }
        timeFormat?.let { builder.timeFormat = it.toProto() }
        timeFormatSeparator?.let { builder.timeFormatSeparator = it.toProto() }
        dateFormat?.let { builder.dateFormat = it.toProto() }
        dateFormatSeparator?.let { builder.dateFormatSeparator = it.toProto() }
        startDayOfWeek?.let { builder.firstdayOfWeek = it.toProtoType() }

        return builder.build()
    }
}
