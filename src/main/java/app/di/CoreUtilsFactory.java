package app.di;

import fi.velvotro.polarflow.core.utils.ComponentProvider;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for ComponentProvider, created by AppServiceFactory.
 */
public abstract class CoreUtilsFactory implements Factory<ComponentProvider> {
  public static ComponentProvider provideCoreUtils() {
    return Preconditions.c(AppServiceFactory.INSTANCE.createCoreUtils());
  }
}
