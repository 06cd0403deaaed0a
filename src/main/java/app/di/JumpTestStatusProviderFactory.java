/*
 * Returns the JumpTestStatusProvider that DataModule makes with no inputs, and throws
 * NullPointerException if DataModule yields null.
 */
package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestStatusProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class JumpTestStatusProviderFactory implements Factory {
  public static JumpTestStatusProvider provideJumpTestStatusProvider() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestStatusProvider());
  }
}
