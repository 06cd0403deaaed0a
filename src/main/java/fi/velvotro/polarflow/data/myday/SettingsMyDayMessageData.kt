package fi.velvotro.polarflow.data.myday

/**
 * Passes null to the base, so this message carries no data.
 */
class SettingsMyDayMessageData(val openSettingsListener: MyDayMessageCLickListener):
    MyDayMessageData(null)
