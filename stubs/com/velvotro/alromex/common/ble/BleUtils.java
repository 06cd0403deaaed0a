// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.common.ble):
// the advertisement data types.
package com.velvotro.alromex.common.ble;

public final class BleUtils {
    private BleUtils() {
    }

    public enum AD_TYPE {
        GAP_ADTYPE_FLAGS, GAP_ADTYPE_16BIT_MORE, GAP_ADTYPE_16BIT_COMPLETE, GAP_ADTYPE_LOCAL_NAME_COMPLETE,
        GAP_ADTYPE_MANUFACTURER_SPECIFIC
    }
}
