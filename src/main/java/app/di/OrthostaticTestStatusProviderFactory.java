/*
 * Returns the OrthostaticTestStatusProvider that DataModule creates with no inputs, and throws
 * NullPointerException when DataModule hands back null.
 */
package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OrthostaticTestStatusProviderFactory implements Factory {
  public static OrthostaticTestStatusProvider provideOrthostaticTestStatusProvider() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideOrthostaticTestStatusProvider());
  }
}
