package fi.velvotro.polarflow.activity.main.settings

/**
 * State of the Bluetooth sensor settings screen: INIT before a connection is tried, CONNECTING
 * while the sensor is being reached, the two errors when that failed, and SETTINGS once the
 * sensor's settings can be shown and changed.
 */
enum class BluetoothSettingState {
    INIT,
    CONNECTING,
    ERROR_CONNECTION_TIMEOUT,
    ERROR_IN_CONNECTION,
    SETTINGS,
}
