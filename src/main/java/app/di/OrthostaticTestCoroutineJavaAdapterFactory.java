/*
 * Obtains an OrthostaticTestCoroutineJavaAdapter from DataModule for the OrthostaticTestRepository
 * returned by OrthostaticTestRepositoryFactory, in the same shape as the jump test adapter
 * factory. A null result throws NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestCoroutineJavaAdapterFactory implements Factory {
  public static OrthostaticTestCoroutineJavaAdapter provideOrthostaticTestCoroutineJavaAdapter(
      OrthostaticTestRepository orthostaticTestRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOrthostaticTestCoroutineJavaAdapter(orthostaticTestRepository));
  }
}
