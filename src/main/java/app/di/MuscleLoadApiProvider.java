/*
 * Makes the MuscleLoadApi from a Retrofit instance through ApiServiceFactory.INSTANCE, turning a
 * null result into a NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.muscleload.MuscleLoadApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class MuscleLoadApiProvider implements Factory {
  public static MuscleLoadApi provideMuscleLoadApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createMuscleLoadApi(retrofit));
  }
}
