package app.di;

import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Static-only holder that wraps a JumpTestRepository in its coroutine adapter.
 */
public abstract class JumpTestCoroutineJavaAdapterFactory implements Factory {
  public static JumpTestCoroutineJavaAdapter provideJumpTestCoroutineJavaAdapter(
      JumpTestRepository jumpTestRepository) {
    // The repository is forwarded as given. Only the returned adapter is passed through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideJumpTestCoroutineJavaAdapter(jumpTestRepository));
  }
}
