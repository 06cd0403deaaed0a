/*
 * Obtains a JumpTestCoroutineJavaAdapter from DataModule for the given JumpTestRepository, the
 * type that JumpTestRepositoryFactory returns. A null result throws NullPointerException instead
 * of being injected.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestCoroutineJavaAdapterFactory implements Factory {
  public static JumpTestCoroutineJavaAdapter provideJumpTestCoroutineJavaAdapter(
      JumpTestRepository jumpTestRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestCoroutineJavaAdapter(jumpTestRepository));
  }
}
