/*
 * Creates the OrthostaticTestApi from the supplied Retrofit through ApiServiceFactory.INSTANCE,
 * and a null result throws NullPointerException at this point.
 */
package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class OrthostaticTestApiProvider implements Factory {
  public static OrthostaticTestApi provideOrthostaticTestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createOrthostaticTestApi(retrofit));
  }
}
