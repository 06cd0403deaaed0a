package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.text.TextUtils;

/**
 * Gives the ANT+ device number that a sensor broadcasts with: ANT+ device numbers are 16 bits wide, taken from the
 * low 16 bits of the sensor's hexadecimal device ID.
 */
public class AntIdHelper {

    public AntIdHelper(Context context) {
    }

    /** The ANT+ device number of deviceId in decimal, or null when deviceId is no hexadecimal ID. */
    public String getAntId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        try {
            return String.valueOf(Long.parseLong(deviceId, 16) & 0xFFFF);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
