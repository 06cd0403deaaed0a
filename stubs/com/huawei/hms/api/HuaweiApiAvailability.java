// Stand-in for Huawei HMS base (com.huawei.hms:base, served only by Huawei's own repository).
// Reports whether HMS Core is on the device: it never is here, so the answer is SERVICE_MISSING.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
