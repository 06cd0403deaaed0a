/*
 * Produces a FeatureStatusRxProvider from a FeatureStatusProvider through AppServiceFactory's
 * createFeatureStatusManager.
 */
package app.di;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureStatusFactory implements Factory<FeatureStatusRxProvider> {
  public static FeatureStatusRxProvider createFeatureStatus(FeatureStatusProvider featureStatusProvider) {
    // The provider argument is passed through unchanged; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createFeatureStatusManager(featureStatusProvider));
  }
}
