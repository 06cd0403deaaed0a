/*
 * Returns the CurrentUserStore from DaoFactory.createCurrentUserStore, despite the provider's
 * name. A null result throws NullPointerException.
 */
package app.di;

import app.repository.CurrentUserStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SharedServiceFactory implements Factory {
  public static CurrentUserStore provideSharedService() {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createCurrentUserStore());
  }
}
