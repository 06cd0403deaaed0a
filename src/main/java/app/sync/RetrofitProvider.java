/*
 * Static provider passing the client factory, server URL and Gson to SyncProviders.INSTANCE to get
 * a Retrofit instance, rejecting null with NullPointerException.
 */
package app.sync;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrofitProvider implements Factory {
    public static Retrofit provideRetrofit(FlowClientFactory c, String serverUrl, Gson gson) {
        return Preconditions.checkNotNull(SyncProviders.INSTANCE.provideRetrofit(c, serverUrl, gson));
    }
}
