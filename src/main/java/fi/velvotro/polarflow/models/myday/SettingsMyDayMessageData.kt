package fi.velvotro.polarflow.models.myday

/**
 * The on-boarding message thanking for the updated settings, with a button that opens My Day
 * settings.
 */
object SettingsMyDayMessageData : MyDayMessageData()
