package fi.velvotro.polarflow.data.myday

/**
 * Carries no data of its own, only the listener that opens the settings.
 */
class SettingsMyDayMessageData(val openSettingsListener: MyDayMessageCLickListener):
    MyDayMessageData()
