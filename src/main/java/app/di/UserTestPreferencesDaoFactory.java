/*
 * Builds a UserTestPreferencesDao through DaoFactory from the UserTestPreferencesRoomDao alone,
 * without the current user provider that the My Day Daos take. A null result throws
 * NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.core.database.domains.usertestpreferences.UserTestPreferencesRoomDao;
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserTestPreferencesDaoFactory implements Factory {
  public static UserTestPreferencesDao provideUserTestPreferencesDao(
      UserTestPreferencesRoomDao roomDao) {
    return Preconditions.checkNotNullFromProvides(DaoFactory.INSTANCE.createUserTestPreferencesDao(roomDao));
  }
}
