/*
 * Holds one private string constant naming the telemetry category.
 */
package fi.velvotro.polarflow.data.devicetelemetry;

public final class DeviceTelemetryArabicaDevKt {
    private static final String DEVICE_TELEMETRY_CATEGORY_NAME = "telemetry";
}
