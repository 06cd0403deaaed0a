/*
 * Reports whether Huawei Mobile Services can be used on the device. It returns the stored flag
 * when one is set; otherwise it asks HuaweiApiAvailability and logs a warning with the result code
 * or an info message.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

import fi.velvotro.polarflow.core.utils.Logger;

public abstract class HuaweiServiceAvailability {
    private static Boolean available;

    public static boolean isAvailable(Context context) {
        if (available == null) {
            int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            // 0 means the services are available
            if (result != 0) {
                Logger.warn("HuaweiMobileServiceAvailability", "Huawei mobile services not available: " + result);
                return false;
            }
            Logger.info("HuaweiMobileServiceAvailability", "Huawei mobile services available");
            return true;
        }
        return available;
    }
}
