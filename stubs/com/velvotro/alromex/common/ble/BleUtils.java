// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.common.ble):
// the advertisement data types.
package com.velvotro.alromex.common.ble;

public final class BleUtils {
    private BleUtils() {
    }

    public enum AD_TYPE {
        GAP_ADTYPE_FLAGS(0x01), GAP_ADTYPE_16BIT_MORE(0x02), GAP_ADTYPE_16BIT_COMPLETE(0x03),
        GAP_ADTYPE_LOCAL_NAME_COMPLETE(0x09), GAP_ADTYPE_MANUFACTURER_SPECIFIC(0xFF);

        private final int code;

        AD_TYPE(int code) {
            this.code = code;
        }

        /** The type of an AD structure's type byte; null for one not listed. */
        public static AD_TYPE of(int code) {
            for (AD_TYPE type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }
}
