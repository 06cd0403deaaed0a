/*
 * Produces a UserProfileSyncCoroutineJavaAdapter from a UserSync through DataModule's
 * provideUserProfileSyncCoroutineJavaAdapter.
 */
package app.di;

import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.user.UserSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserProfileSyncAdapterFactory implements Factory<UserProfileSyncCoroutineJavaAdapter> {
  /**
   * The UserSync is forwarded unchanged; a null adapter throws NullPointerException, so callers
   * never receive null.
   */
  public static UserProfileSyncCoroutineJavaAdapter createUserProfileSyncAdapter(
      UserSync userSync) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserProfileSyncCoroutineJavaAdapter(userSync));
  }
}
