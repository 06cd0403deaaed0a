package fi.velvotro.polarflow.models.device;

/**
 * Device's battery status source.
 */
public enum BatteryStatusSource {
    /**
     * Battery status read from the device Battery Service.
     */
    BATTERY_STATUS_SERVICE,
    /**
     * Battery status obtained from a sync task.
     */
    SYNC_TASK
}
