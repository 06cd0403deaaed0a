/*
 * Supplies a KeyValueStore from AppServiceFactory's createUtilityHelper, with no inputs.
 */
package app.di;

import fi.velvotro.polarflow.util.KeyValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UtilHelperFactory implements Factory<KeyValueStore> {
  public static KeyValueStore createUtilHelper() {
    // A null store throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createUtilityHelper());
  }
}
