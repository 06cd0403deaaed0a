/*
 * Holds one private static string constant, TAG, valued "FirmwareUpdateInfoBroadcaster".
 */
package fi.velvotro.polarflow.data.device;

public final class FirmwareUpdateInfoBroadcasterKt {
    private static final String TAG = "FirmwareUpdateInfoBroadcaster";
}
