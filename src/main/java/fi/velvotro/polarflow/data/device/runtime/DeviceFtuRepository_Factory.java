/*
 * Dagger factory for DeviceFtuRepository. create always returns one shared factory, built lazily
 * the first time the holder class is touched, while get and newInstance build a new repository on
 * every call.
 */
package fi.velvotro.polarflow.data.device.runtime;

import dagger.internal.Factory;

public final class DeviceFtuRepository_Factory implements Factory {

    private static final class InstanceHolder {
        private static final DeviceFtuRepository_Factory INSTANCE = new DeviceFtuRepository_Factory();
    }

    @Override
    public DeviceFtuRepository get() {
        return newInstance();
    }

    public static DeviceFtuRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceFtuRepository newInstance() {
        return new DeviceFtuRepository();
    }
}
