/*
 * Supplies a ComponentProvider from AppServiceFactory's createCoreUtils, with no inputs.
 */
package app.di;

import fi.velvotro.polarflow.core.utils.ComponentProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CoreUtilsFactory implements Factory<ComponentProvider> {
  public static ComponentProvider provideCoreUtils() {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createCoreUtils());
  }
}
