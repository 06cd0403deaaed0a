/*
 * Creates the RrRecordingTestApi from the supplied Retrofit instance through ApiServiceFactory,
 * and throws NullPointerException if that call returns null instead of an API.
 */
package app.di;

import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class RrRecordingTestApiFactory implements Factory {
  public static RrRecordingTestApi provideRrRecordingTestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createRrRecordingTestApi(retrofit));
  }
}
