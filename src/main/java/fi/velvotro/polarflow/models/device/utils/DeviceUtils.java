package fi.velvotro.polarflow.models.device.utils;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;

import java.util.Locale;

public final class DeviceUtils {
    private static final String[] OUI_ARRAY = {"00:22:D0:", "00:22:D0:", "A0:9E:1A:", "24:AC:AC:"};
    private static final Integer POLAR_DEVICE_ID_LENGTH = 8;
    private static final String TAG = "DeviceUtils";
    private static final String EUI_LABEL = "FFFE";

    private DeviceUtils() {
    }

    public static String lastPathComponentOf(String path) {
        String result = "";
        String[] parts = path.split("/");
        if (parts.length > 0) {
            result = result + parts[parts.length - 1];
            if (path.endsWith("/")) {
                result = result + "/";
            }
        } else {
            result = result + "/";
        }
        return result;
    }

    private static String calculateChecksum(String polarDeviceId) {
        try {
            int numb1 = Integer.parseInt(polarDeviceId.substring(0, 1), 16);
            int numb2 = Integer.parseInt(polarDeviceId.substring(1, 2), 16);
            int numb3 = Integer.parseInt(polarDeviceId.substring(2, 3), 16);
            int numb4 = Integer.parseInt(polarDeviceId.substring(3, 4), 16);
            int numb5 = Integer.parseInt(polarDeviceId.substring(4, 5), 16);
            int numb6 = Integer.parseInt(polarDeviceId.substring(5, 6), 16);
            int numb7 = Integer.parseInt(polarDeviceId.substring(6, 7), 16);
            // Odd positions are weighted by three, even positions by one
            int decDevId = (numb1 + numb3 + numb5 + numb7) * 3;
            int decChecksum = numb2 + numb4 + numb6 + decDevId;
            return Integer.toHexString(decChecksum % 16).toUpperCase(Locale.ROOT);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Failed to calculate checksum: ", e);
            return null;
        }
    }

    public static String getDeviceMac(DeviceUuid deviceUuid) {
        if (deviceUuid != null && !deviceUuid.getDeviceId().equals("no_device")) {
            String deviceId = deviceUuid.getDeviceId().toUpperCase(Locale.ROOT).replace("\u0000", "");
            if (deviceUuid.isPolarDevice()) {
                if (validateDeviceId(deviceId)) {
                    return createMacFromPolarDeviceId(deviceId);
                }
                if (deviceId.length() == 6) {
                    return OUI_ARRAY[0] + formatDeviceId(deviceId);
                }
            } else {
                deviceId = deviceId.replace(EUI_LABEL, "");
                if (deviceId.length() == 12) {
                    // Insert a colon after every byte pair except the last
                    return deviceId.replaceAll("..(?!$)", "$0:");
                }
            }
            Logger.warn(TAG, "Invalid device id: " + deviceId);
        }
        return null;
    }

    private static boolean validateDeviceId(String polarDeviceId) {
        return polarDeviceId.length() == POLAR_DEVICE_ID_LENGTH.intValue() && polarDeviceId.substring(POLAR_DEVICE_ID_LENGTH.intValue() - 1, POLAR_DEVICE_ID_LENGTH.intValue()).equals(calculateChecksum(polarDeviceId));
    }

    private static String formatDeviceId(String polarDeviceId) {
        return polarDeviceId.substring(0, 2) + ":" + polarDeviceId.substring(2, 4) + ":" + polarDeviceId.substring(4, 6);
    }

    private static String createMacFromPolarDeviceId(String polarDeviceId) {
        try {
            // The seventh hex digit selects the OUI prefix
            int index = Integer.parseInt(polarDeviceId.substring(6, 7), 16);
            if (index < 0 || index >= OUI_ARRAY.length) {
                Logger.debug(TAG, "Unknown OUI range number: " + index);
            } else {
                return OUI_ARRAY[index] + formatDeviceId(polarDeviceId);
            }
        } catch (NumberFormatException e) {
            Logger.error(TAG, "Failed to parse OUI range number: ", e);
        }
        return null;
    }
}
