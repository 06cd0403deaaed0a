/*
 * Static provider that forwards its nine arguments, unchanged and in order, to
 * SyncProviders.INSTANCE.provideClient and returns the FlowClientFactory it builds. Only the
 * result is checked: a null return throws NullPointerException, while null arguments pass straight
 * through.
 */
package app.sync;

import com.tsums.androidcookiejar.PersistentCookieStore;
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider;
import app.network.interceptors.EmailVerificationInterceptor;
import app.repository.AccessTokenProvider;
import app.repository.EventHandlerBridge;
import wear.sync.SyncCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SyncClientProvider implements Factory {
    public static FlowClientFactory provideClient(String syncId, PersistentCookieStore cookieStorage,
                                                  SyncCallbacks wear, SyncDeviceInfoProvider deviceInfoProvider,
                                                  String versionName, AccessTokenProvider accessTokenProvider,
                                                  ThrottleConfig interceptor, EventHandlerBridge eventHandler,
                                                  EmailVerificationInterceptor emailVerificationInterceptor) {
        // Argument order must match provideClient's parameter list, since neighbouring parameters
        // such as syncId and versionName share the String type.
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideClient(syncId, cookieStorage, wear,
                deviceInfoProvider, versionName, accessTokenProvider, interceptor, eventHandler,
                emailVerificationInterceptor));
    }
}
