/*
 * Returns CoreUtilsFactory.INSTANCE.createAndroidDeviceInfo() and needs no arguments, throwing
 * NullPointerException via checkNotNullFromProvides on null.
 */
package fi.velvotro.polarflow.core.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeviceInfoProvider implements Factory {
    public static DeviceInfo getDeviceInfo() {
        return Preconditions.checkNotNullFromProvides(CoreUtilsFactory.INSTANCE.createAndroidDeviceInfo());
    }
}
