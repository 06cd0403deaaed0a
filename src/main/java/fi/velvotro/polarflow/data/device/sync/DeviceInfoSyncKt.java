/*
 * Holds only private string constants: a log tag and four lowercase capability names such as
 * "atd". The class declares no methods.
 */
package fi.velvotro.polarflow.data.device.sync;

public final class DeviceInfoSyncKt {
    private static final String ATD_CAPABILITY_STRING = "atd";
    private static final String INACTIVITY_ALERT_CAPABILITY_STRING = "notify_inactivity";
    private static final String MULTIPLE_ALARMS_CAPABILITY_STRING = "multiple_alarms";
    private static final String RCE_CAPABILITY_STRING = "rce";
    private static final String TAG = "DeviceInfoSync";
}
