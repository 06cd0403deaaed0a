// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the battery charge state that the battery client reports.
package com.velvotro.alromex.api.ble.model.gatt.client;

public enum ChargeState {
    UNKNOWN, CHARGING, DISCHARGING_ACTIVE, DISCHARGING_INACTIVE
}
