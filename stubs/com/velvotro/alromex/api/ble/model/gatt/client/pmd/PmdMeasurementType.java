// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.pmd):
// the kinds of measurement the PMD service streams.
package com.velvotro.alromex.api.ble.model.gatt.client.pmd;

public enum PmdMeasurementType {
    ECG, PPG, ACC, PPI, GYRO, MAGNETOMETER, OFFLINE_HR
}
