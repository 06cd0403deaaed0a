package app.sync

import android.content.Context
import app.config.remote.DeviceContext
import app.config.remote.RemoteUrlProvider
import app.network.interceptors.EmailVerificationInterceptor
import app.repository.AccessTokenProvider
import app.repository.EventHandlerBridge
import app.repository.LocalStore
import com.google.gson.Gson
import com.google.protobuf.ExtensionRegistryLite
import com.tsums.androidcookiejar.PersistentCookieStore
import fi.velvotro.polarflow.core.monitoring.RemoteTrafficMonitorImplementation
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider
import fi.velvotro.polarflow.core.utils.ComponentProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import wear.sync.SyncCallbacks
import wear.sync.SyncProgressListener

/**
 * The network layer of the sync: server addresses, the cookie store, the HTTP client and the
 * Retrofit instance on it.
 */
object SyncProviders {

    fun provideSettings(context: Context, componentProvider: ComponentProvider): DeviceContext {
        return RemoteUrlProvider(context, componentProvider)
    }

    /**
     * The sync server's base URL; the HTTP client sends the access token only to this host.
     */
    fun provideSyncId(settings: DeviceContext): String {
        return settings.remoteUrl
    }

    /**
     * The address of the server that issues the access tokens.
     */
    fun provideToken(settings: DeviceContext): String {
        return settings.authUrl
    }

    /**
     * The app's version name, the part of the user agent that is the app's own.
     */
    fun provideUserAgent(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * One store for the whole process: sign-out clears it, so later requests carry no session.
     */
    fun provideCookieStore(context: Context): PersistentCookieStore {
        return PersistentCookieStore.getInstance(context)
    }

    fun provideInterceptor(localStore: LocalStore): ThrottleConfig {
        return ThrottleConfig(localStore)
    }

    fun provideRepository(): SyncProgressListener {
        return RemoteTrafficMonitorImplementation()
    }

    fun provideClient(
        syncId: String,
        cookieStorage: PersistentCookieStore,
        wear: SyncCallbacks,
        deviceInfoProvider: SyncDeviceInfoProvider,
        versionName: String,
        accessTokenProvider: AccessTokenProvider,
        interceptor: ThrottleConfig,
        eventHandler: EventHandlerBridge,
        emailVerificationInterceptor: EmailVerificationInterceptor
    ): FlowClientFactory {
        return FlowClientFactory(
            syncId,
            cookieStorage,
            wear.listener,
            deviceInfoProvider,
            versionName,
            accessTokenProvider,
            interceptor,
            eventHandler,
            emailVerificationInterceptor
        )
    }

    /**
     * Retrofit takes the first converter that accepts a type: protobuf goes first so that it gets
     * the message types, Gson, which accepts nearly anything, last.
     */
    fun provideRetrofit(client: FlowClientFactory, serverUrl: String, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .client(client.getClient())
            .baseUrl(serverUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.newInstance()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
