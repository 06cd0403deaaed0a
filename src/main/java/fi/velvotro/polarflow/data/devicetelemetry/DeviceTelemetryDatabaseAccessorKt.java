/*
 * Keeps two private telemetry category names, readable only inside this class.
 */
package fi.velvotro.polarflow.data.devicetelemetry;

public final class DeviceTelemetryDatabaseAccessorKt {
    private static final String DEVICE_TELEMETRY_CATEGORY_NAME = "telemetry";
    private static final String KONA_TELEMETRY_CATEGORY_NAME = "kona-telemetry";
}
