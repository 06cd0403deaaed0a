/*
 * Dagger factory that obtains DeviceApi from DeviceModule using the injected Retrofit instance.
 */
package fi.velvotro.polarflow.data.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fi.velvotro.polarflow.data.device.sync.DeviceApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceModule_ProvideDeviceApiFactory implements Factory {

    private final Provider retrofitProvider;

    public DeviceModule_ProvideDeviceApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DeviceModule_ProvideDeviceApiFactory create(Provider retrofitProvider) {
        return new DeviceModule_ProvideDeviceApiFactory(retrofitProvider);
    }

    public static DeviceApi provideDeviceApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module method returns null, so a null is never
        // handed to consumers.
        return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceApi(retrofit));
    }

    @Override
    public DeviceApi get() {
        // The Retrofit instance is fetched from its provider each time get() is called.
        return provideDeviceApi((Retrofit) this.retrofitProvider.get());
    }
}
