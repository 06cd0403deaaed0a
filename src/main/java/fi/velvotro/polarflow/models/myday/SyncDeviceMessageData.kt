package fi.velvotro.polarflow.models.myday

/**
 * The My Day message asking the user to synchronize the device.
 */
object SyncDeviceMessageData : MyDayMessageData()
