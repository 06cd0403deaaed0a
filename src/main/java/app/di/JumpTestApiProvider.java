/*
 * Produces the JumpTestApi by handing Retrofit to ApiServiceFactory.INSTANCE, with a null result
 * rejected by NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class JumpTestApiProvider implements Factory {
  public static JumpTestApi provideJumpTestApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createJumpTestApi(retrofit));
  }
}
