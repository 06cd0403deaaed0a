/*
 * Exposes the device battery status as a Flow of DeviceBatteryStatus values.
 */
package fi.velvotro.polarflow.core.devicebattery;

import fi.velvotro.polarflow.models.devicebattery.DeviceBatteryStatus;

import kotlinx.coroutines.flow.Flow;

public interface BatteryStatusProvider {
    Flow<DeviceBatteryStatus> getBatteryStatusFlow();
}
