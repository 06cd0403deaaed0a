package fi.velvotro.polarflow.core.devicebattery;

import kotlinx.coroutines.flow.Flow;

public interface BatteryStatusProvider {
    /**
     * Emits battery status updates as they arrive.
     */
    Flow getBatteryStatusFlow();
}
