package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the jump test API from the given Retrofit.
 */
public abstract class JumpTestApiProvider implements e_2 {
  public static JumpTestApi provideJumpTestApi(Retrofit retrofit) {
    return (JumpTestApi) d_2.c(
        ApiServiceFactory.INSTANCE.createJumpTestApi(retrofit));
  }
}
