package app.di;

import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the muscle load API from the given Retrofit.
 */
public abstract class MuscleLoadApiProvider implements e_2 {
  public static MuscleLoadApi provideMuscleLoadApi(Retrofit retrofit) {
    return (MuscleLoadApi) d_2.c(
        ApiServiceFactory.INSTANCE.createMuscleLoadApi(retrofit));
  }
}
