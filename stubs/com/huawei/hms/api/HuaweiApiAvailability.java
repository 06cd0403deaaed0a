// Stand-in for Huawei HMS base (com.huawei.hms:base, served only by Huawei's own repository).
// Reports whether HMS Core (its package com.huawei.hwid) is on the device; on a phone without it, SERVICE_MISSING.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
