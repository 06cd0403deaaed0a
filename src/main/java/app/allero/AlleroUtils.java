/*
 * Static helpers that judge BLE advertisement bytes and announce devices ready for sync.
 * parseFrameValue, hasNonZeroPayload and parseAdFlag scan for a marker of 0x6B, 0x00 and a byte
 * with all 0x70 bits set. The first two also read the length byte and value bytes after it.
 * isSupportedDevice combines these scans with hasTrailer and a name list to accept or reject a
 * scanned session. parseDeviceFlags reads three flag bits for sensor names, and
 * sendDeviceReadyIntent broadcasts an in-process signal; only constant arrays are shared.
 */
package app.allero;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.common.ble.BleUtils;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.SyncTrigger;
import fi.velvotro.polarflow.models.device.SyncTriggerSource;
import fi.velvotro.polarflow.models.device.SyncTriggers;

import protocol.PftpNotification;

import advertisement.AdvertisementData;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class AlleroUtils {
    private static final String TAG = "AlleroUtils";

    static final String[] H10_DEVICES = new String[]{"h10", "oh1", "h9", "sense"};

    /**
     * Compared by exact equality with the lowercased advertised name, so entries must be lowercase
     * full names; "vantage v" does not accept "vantage v2", which has its own entry.
     */
    private static final String[] SUPPORTED_DEVICES = new String[]{"oh1", "vantage v", "vantage m", "ampera", "ignite", "jeep", "inw4b", "inw4a", "inw4j", "unite", "grit x", "vantage v2", "inw3a_v2", "inw2z_v2", "sense", "vantage m2", "ignite 2", "inw3n_v2", "polar_inw5b", "grit x pro", "polar_inw5a", "pacer", "pacer pro", "inw5j", "polar_inw5j", "ignite 3", "polar_inw5p", "inw5p", "polar_inw5s", "inw5s", "polar_inw5t", "inw5t", "vantage v3", "grit x2 pro", "polar_inw6b", "inw6b", "evo", "vantage m3", "360", "polar_inw6g", "inw6g", "grit x2", "loop gen 2", "polar_inw6f", "inw6f", "polar_inw6j", "inw6j","pacer x"};

    /**
     * Matched as substrings of the lowercased name, so "Polar OH1 ABC" counts as a sensor.
     */
    private static final String[] SENSOR_DEVICES = new String[]{"oh1", "sense"};

    /**
     * The sync triggers of a device's SYNC_REQUIRED notification. Its parameters name no trigger
     * source in this schema, so the sync counts as requested by the device, with no named source
     * (not user initiated).
     */
    public static SyncTriggers toSyncTriggers(PftpNotification.PbPFtpSyncRequiredParams params) {
        return new SyncTriggers(java.util.Collections.singletonList(new SyncTrigger(SyncTriggerSource.NO_SOURCE, null)));
    }

    /**
     * Goes out through LocalBroadcastManager, so only receivers registered with it in this process
     * see the intent. deviceUuid must be non-null because getUuid is called on it, and a null
     * syncTriggers leaves that extra out.
     */
    public static void sendDeviceReadyIntent(Context context, DeviceUuid deviceUuid, String deviceMacAddress, SyncTriggers syncTriggers) {
        Intent intent = new Intent("com.velvotro.pftp.DEVICE_READY_FOR_SYNC").putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", deviceUuid.getUuid()).putExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS", deviceMacAddress);
        if (syncTriggers != null) {
            intent.putExtra("com.velvotro.pftp.KEY_SYNC_TRIGGERS", syncTriggers);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Reads the little-endian value that follows a 0x6B 0x00 0x7X marker; the last marker found wins.
    public static long parseFrameValue(byte[] inBytes) {
        // Example: 6B 00 71 02 34 12 has length 2 and value 34 12, which is reversed to 12 34,
        // giving 0x1234 = 4660. No marker, or only zero-length values, leaves 0.
        long result = 0;
        for (int i = 0; i < inBytes.length; i++) {
            // The third-byte test passes 0xF0 to 0xFF as well as 0x7X, and the scan also walks
            // through value bytes, so a marker inside a value is read too.
            if (inBytes[i] == (byte) 107 && i + 1 < inBytes.length && inBytes[i + 1] == (byte) 0 && i + 2 < inBytes.length && (inBytes[i + 2] & 112) == 112 && i + 3 < inBytes.length) {
                byte currentLen = inBytes[i + 3];
                // A length of 0x80 or more is negative as a byte, and that marker is skipped.
                if (currentLen < 0) {
                    continue;
                }
                // A length past the array end makes copyOfRange pad with zeros, which become high
                // zero bytes after reversal and leave the value unchanged.
                byte[] byteValue = Arrays.copyOfRange(inBytes, i + 4, i + 4 + currentLen);
                if (byteValue.length > 0) {
                    for (int j = 0; j < byteValue.length / 2; j++) {
                        byte temp = byteValue[j];
                        byteValue[j] = byteValue[(byteValue.length - 1) - j];
                        byteValue[(byteValue.length - 1) - j] = temp;
                    }
                    // BigInteger reads the first byte's top bit as a sign, so a last input byte of
                    // 0x80 or more gives a negative result, such as a single FF giving -1; beyond
                    // eight bytes only the low 64 bits remain.
                    result = new BigInteger(byteValue).longValue();
                }
            }
        }
        return result;
    }

    // Looks for the 16-bit UUID 0xFEEE in a little-endian UUID list.
    public static boolean hasTrailer(byte[] inBytes) {
        boolean isFound = false;
        if (inBytes != null) {
            // Walking back from the last index in steps of two checks pairs aligned to the array
            // end; null, empty or one-byte input returns false. Example: 0D 18 EE FE finds FE at
            // index 3 with EE before it, giving true.
            int i = inBytes.length - 1;
            while (i > 0) {
                if (inBytes[i] == -2) {
                    // Any 0xFE high byte with 0xEE before it gives true; other 0xFE pairs leave
                    // the result as it is.
                    isFound |= inBytes[i - 1] == -18;
                }
                i -= 2;
            }
        }
        return isFound;
    }

    /**
     * The result reflects the last marker with a non-empty value. A non-zero byte in that value
     * gives true and stops the inner loop, while an all-zero value gives false even after an
     * earlier true. Example: 6B 00 70 02 00 05 gives true; ending in 00 00 instead gives false.
     */
    public static boolean hasNonZeroPayload(byte[] inBytes) {
        boolean retval = false;
        for (int i = 0; i < inBytes.length; i++) {
            if (inBytes[i] == (byte) 107 && i + 1 < inBytes.length && inBytes[i + 1] == (byte) 0 && i + 2 < inBytes.length && (inBytes[i + 2] & 112) == 112 && i + 3 < inBytes.length) {
                byte currentLen = inBytes[i + 3];
                if (currentLen < 0) {
                    continue;
                }
                byte[] byteValue = Arrays.copyOfRange(inBytes, i + 4, (i + 4) + currentLen);
                for (int j = 0; j < currentLen; j++) {
                    if (byteValue[j] != (byte) 0) {
                        retval = true;
                    } else {
                        retval = false;
                    }
                    if (retval) {
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Returns true only when all five checks below pass; a null advertisement, a null data map or
     * a missing AD entry gives false.
     */
    public static Boolean isSupportedDevice(BleDeviceSession session) {
        AdvertisementData adData = session.getAdvertisementContent();
        if (adData != null) {
            String deviceName = adData.getName();
            String deviceAddress = adData.getAddress();
            HashMap scanData = adData.data;
            if (scanData != null) {
                byte[] dataPayload = (byte[]) scanData.get(BleUtils.AD_TYPE.GAP_ADTYPE_MANUFACTURER_SPECIFIC);
                if (dataPayload == null) {
                    return Boolean.FALSE;
                }
                byte[] extendedUuidDataPayload = (byte[]) scanData.get(BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE);
                if (extendedUuidDataPayload == null) {
                    return Boolean.FALSE;
                }
                byte[] localDataPayload = (byte[]) scanData.get(BleUtils.AD_TYPE.GAP_ADTYPE_LOCAL_NAME_COMPLETE);
                if (localDataPayload == null) {
                    return Boolean.FALSE;
                }

                boolean isConfigDevice = ((deviceAddress.length() == 8)) == true ? true : false;
                boolean hasExtOK = hasTrailer(extendedUuidDataPayload);
                boolean hasDataToReceive = hasNonZeroPayload(dataPayload);
                boolean allowed = false;
                String[] devTypes = SUPPORTED_DEVICES;
                for (String supportedDevice : devTypes) {
                    // Only the advertised name is lowercased, so "Grit X" matches "grit x" while
                    // "Grit X Black" matches nothing.
                    if (deviceName.toLowerCase().equals(supportedDevice)) {
                        allowed = true;
                        break;
                    }
                }
                boolean istOK = parseAdFlag(dataPayload);
                // A marker value with any non-zero byte rejects the device even when every other
                // check passes.
                if (isConfigDevice && hasExtOK && allowed && istOK && !hasDataToReceive) {
                    return true;
                }
            } else {
                Logger.verbose(TAG, "AdData was null on device " + deviceAddress);
            }
        } else {
            Logger.verbose(TAG, "AdContent was null on device!");
        }
        return false;
    }

    public static boolean parseAdFlag(byte[] inBytes) {
        boolean retval = false;
        for (int i = 0; i < inBytes.length; i++) {
            if (inBytes[i] == (byte) 107 && i + 1 < inBytes.length && inBytes[i + 1] == (byte) 0 && i + 2 < inBytes.length && (inBytes[i + 2] & 112) == 112) {
                retval = true;
            }
        }
        return retval;
    }

    // Defaults are kept unless a sensor's data holds a 0x7A 0x01 entry, whose next byte carries the three flag bits.
    public static Map<Integer, Boolean> parseDeviceFlags(byte[] inBytes, String deviceName) {
        Map<Integer, Boolean> advFlags = new HashMap<>();
        advFlags.put(1, true);
        advFlags.put(2, false);
        advFlags.put(3, true);
        if (inBytes != null && isSensorDevice(deviceName)) {
            for (int i = 0; i < inBytes.length; i++) {
                // On 72 08 with ten more bytes available, i jumps ten places, so only the byte ten
                // ahead is then tested for 7A 01, and the positions in between are never tested as
                // an entry start.
                if (inBytes[i] == (byte) 114 && i + 1 < inBytes.length && inBytes[i + 1] == (byte) 8 && i + 10 < inBytes.length) {
                    i += 10;
                }

                // The first 7A 01 entry found ends the scan.
                if (inBytes[i] == (byte) 122 && i + 1 < inBytes.length && inBytes[i + 1] == (byte) 1 && i + 2 < inBytes.length) {
                    advFlags.put(1, (inBytes[i + 2] & 1) == 1);
                    advFlags.put(2, ((byte) (inBytes[i + 2] >> 1) & 1) == 1);
                    advFlags.put(3, ((byte) ((byte) (inBytes[i + 2] >> 1) >> 1) & 1) == 1);
                    return advFlags;
                }
            }
        }
        return advFlags;
    }

    private static boolean isSensorDevice(String deviceName) {
        for (String element : SENSOR_DEVICES) {
            if (deviceName.toLowerCase().contains(element)) {
                return true;
            }
        }
        return false;
    }
}
