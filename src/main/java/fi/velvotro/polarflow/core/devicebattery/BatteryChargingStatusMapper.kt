/*
 * Maps the BLE client's charge state to the app's charging status: an inactive discharge counts as
 * fully charged, and an unknown state counts as not supported.
 */
package fi.velvotro.polarflow.core.devicebattery

import com.velvotro.alromex.api.ble.model.gatt.client.ChargeState
import fi.velvotro.polarflow.models.devicebattery.BatteryChargingStatus

fun ChargeState.toChargingStatus(): BatteryChargingStatus =
    when (this) {
        ChargeState.CHARGING -> BatteryChargingStatus.Charging
        ChargeState.DISCHARGING_ACTIVE -> BatteryChargingStatus.NotCharging
        ChargeState.DISCHARGING_INACTIVE -> BatteryChargingStatus.FullyCharged
        ChargeState.UNKNOWN -> BatteryChargingStatus.NotSupported
    }
