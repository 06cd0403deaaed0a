package app.di;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory that wraps a FeatureStatusProvider into a FeatureStatusRxProvider.
 */
public abstract class FeatureStatusFactory implements Factory<FeatureStatusRxProvider> {
  public static FeatureStatusRxProvider createFeatureStatus(FeatureStatusProvider featureStatusProvider) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createFeatureStatusManager(featureStatusProvider));
  }
}
