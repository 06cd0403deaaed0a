/*
 * Dagger factory that builds a new LogUtils on every get. It combines an Android Context, a
 * current-device source, a DeviceInfo accessor and the current-user source, each resolved from its
 * provider at that moment.
 */
package fi.velvotro.polarflow.data.logging;

import android.content.Context;

import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogUtils_Factory implements Factory<LogUtils> {
    private final Provider<Context> contextProvider;
    /**
     * Holds a Provider of CurrentDeviceProvider, so get unwraps one level and passes the
     * CurrentDeviceProvider object itself.
     */
    private final Provider<CurrentDeviceProvider> currentDeviceProvider;
    private final Provider<CurrentUserProvider> currentUserProvider;
    /**
     * Supplies DeviceInfo. It is declared last but passed third to LogUtils.
     */
    private final Provider<DeviceInfo> deviceInformationAccessorProvider;

    @Override
    public LogUtils get() {
        // Argument order is context, device source, DeviceInfo, user source, matching newInstance
        // and the LogUtils constructor it calls.
        return newInstance(this.contextProvider.get(), this.currentDeviceProvider.get(), this.deviceInformationAccessorProvider.get(), this.currentUserProvider.get());
    }

    /**
     * Stores the providers unresolved, so no dependency is created until get runs.
     */
    public LogUtils_Factory(Provider<Context> contextProvider, Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<DeviceInfo> deviceInformationAccessorProvider, Provider<CurrentUserProvider> currentUserProvider) {
        this.contextProvider = contextProvider;
        this.currentDeviceProvider = currentDeviceProvider;
        this.deviceInformationAccessorProvider = deviceInformationAccessorProvider;
        this.currentUserProvider = currentUserProvider;
    }

    public static LogUtils_Factory create(Provider<Context> contextProvider, Provider<CurrentDeviceProvider> currentDeviceProvider, Provider<DeviceInfo> deviceInformationAccessorProvider, Provider<CurrentUserProvider> currentUserProvider) {
        return new LogUtils_Factory(contextProvider, currentDeviceProvider, deviceInformationAccessorProvider, currentUserProvider);
    }

    /**
     * Calls the constructor directly, with no null check on the result.
     */
    public static LogUtils newInstance(Context context, CurrentDeviceProvider currentDeviceProvider, DeviceInfo deviceInfo, CurrentUserProvider currentUserProvider) {
        return new LogUtils(context, currentDeviceProvider, deviceInfo, currentUserProvider);
    }
}
