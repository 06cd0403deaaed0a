package fi.velvotro.polarflow.service.trainingrecording

/**
 * A sensor or training computer registered to the user: its model name, Bluetooth MAC address and
 * device id, as the Sugar records hold them.
 */
data class RegisteredSensor(val deviceName: String?, val macAddress: String, val deviceId: String)
