package fi.velvotro.polarflow.data.trainingsessiontarget

/**
 * Fallback that yields empty references when no device source is used.
 */
class DefaultDeviceReferences {
    fun load() = DeviceTargetReferences()
}
