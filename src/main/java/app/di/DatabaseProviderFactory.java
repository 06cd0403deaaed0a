/*
 * Hands out the UserDataRepository obtained from DaoFactory.getUserDataStore, and rejects null
 * with a NullPointerException rather than passing it on.
 */
package app.di;

import fi.velvotro.polarflow.db.UserDataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseProviderFactory implements Factory {
  public static UserDataRepository provideDatabaseProvider() {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.getUserDataStore());
  }
}
