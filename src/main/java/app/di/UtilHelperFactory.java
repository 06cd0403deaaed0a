package app.di;

import fi.velvotro.polarflow.util.KeyValueStore;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for KeyValueStore, created by AppServiceFactory.
 */
public abstract class UtilHelperFactory implements Factory<KeyValueStore> {
  public static KeyValueStore createUtilHelper() {
    return Preconditions.c(AppServiceFactory.INSTANCE.createUtilityHelper());
  }
}
