package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestStatusProvider;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Static-only holder that supplies the JumpTestStatusProvider.
 */
public abstract class JumpTestStatusProviderFactory implements Factory {
  public static JumpTestStatusProvider provideJumpTestStatusProvider() {
    // Takes no dependencies. The provider comes from DataModule and is checked by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestStatusProvider());
  }
}
