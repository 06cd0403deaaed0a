package app.di;

import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.user.UserSync;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for the coroutine Java adapter around UserSync.
 */
public abstract class UserProfileSyncAdapterFactory implements Factory<UserProfileSyncCoroutineJavaAdapter> {
  public static UserProfileSyncCoroutineJavaAdapter createUserProfileSyncAdapter(
      UserSync userSync) {
    return Preconditions.c(DataModule.INSTANCE.provideUserProfileSyncCoroutineJavaAdapter(userSync));
  }
}
