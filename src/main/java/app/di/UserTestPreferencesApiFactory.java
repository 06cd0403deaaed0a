/*
 * Creates the UserTestPreferencesApi from the given Retrofit instance through ApiServiceFactory,
 * and turns a null result into a NullPointerException instead of returning it.
 */
package app.di;

import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class UserTestPreferencesApiFactory implements Factory {
  public static UserTestPreferencesApi provideUserTestPreferencesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createUserTestPreferencesApi(retrofit));
  }
}
