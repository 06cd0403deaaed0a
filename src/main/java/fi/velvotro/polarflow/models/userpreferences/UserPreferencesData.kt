/*
 * Holds a user's language, week start day, unit system and clock-format preferences.
 */
package fi.velvotro.polarflow.models.userpreferences

data class UserPreferencesData(
    val language: String,
    val startDayOfWeek: StartDayOfWeek,
    val useImperialUnits: Boolean,
    val useTwelveHourTimeFormat: Boolean
)
