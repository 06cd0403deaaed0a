package fi.velvotro.polarflow.util;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;

import java.util.Collections;
import java.util.List;

/**
 * Derives a device's Bluetooth MAC address from its Polar device id, and orders training
 * computers by use.
 */
public final class MacAddressUtils {
    private static final String TAG = "MacAddressUtils";

    // Manufacturer OUI prefixes, indexed by the seventh hex digit of the device id
    private static final String[] OUI_ARRAY = new String[] {"00:22:D0:", "00:22:D0:", "A0:9E:1A:"};

    private MacAddressUtils() {
    }

    /**
     * The seventh character of the id selects the OUI prefix and the first six give the last three
     * octets: "1A2B3C2…" becomes "A0:9E:1A:1A:2B:3C". Ids shorter than seven characters, and ids
     * whose seventh character is not a known prefix index, give null.
     */
    public static String toMacAddress(String deviceId) {
        if (deviceId == null || deviceId.length() < 7) {
            return null;
        }
        try {
            int ouiRange = Integer.parseInt(deviceId.substring(6, 7), 16);
            if (ouiRange < OUI_ARRAY.length) {
                return OUI_ARRAY[ouiRange]
                        + deviceId.substring(0, 2) + ":"
                        + deviceId.substring(2, 4) + ":"
                        + deviceId.substring(4, 6);
            }
            Logger.error(TAG, "Unknown OUI range number: " + ouiRange);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Failed to parse OUI range number: ", e);
        }
        return null;
    }

    public static String fromDeviceId(String deviceId) {
        return toMacAddress(deviceId);
    }

    /**
     * The most recently synced computer comes first.
     */
    public static void sortTrainingComputers(List<TrainingComputer> computers) {
        Collections.sort(computers, (lhs, rhs) -> Long.compare(rhs.getDeviceLastSyncTime(), lhs.getDeviceLastSyncTime()));
    }
}
