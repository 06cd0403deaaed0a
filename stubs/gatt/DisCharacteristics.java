// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (its device information characteristics, under a scrambled package).
package gatt;

public enum DisCharacteristics {
    MANUFACTURER_NAME, MODEL_NUMBER, SERIAL_NUMBER, FIRMWARE_REVISION
}
