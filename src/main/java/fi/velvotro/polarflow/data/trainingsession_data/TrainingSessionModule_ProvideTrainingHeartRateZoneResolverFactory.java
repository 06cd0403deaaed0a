/*
 * Dagger factory for TrainingHeartRateZoneResolver. get() pulls a DeviceCatalogue from the stored
 * provider and passes it to TrainingSessionModule.INSTANCE.provideTrainingHeartRateZoneResolver,
 * failing with NullPointerException through Preconditions if the module returns null.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

import catalogue.DeviceCatalogue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrainingSessionModule_ProvideTrainingHeartRateZoneResolverFactory implements Factory {
   private final Provider deviceCatalogueProvider;

   public TrainingSessionModule_ProvideTrainingHeartRateZoneResolverFactory(Provider deviceCatalogueProvider) {
      this.deviceCatalogueProvider = deviceCatalogueProvider;
   }

   public static TrainingSessionModule_ProvideTrainingHeartRateZoneResolverFactory create(Provider deviceCatalogueProvider) {
      return new TrainingSessionModule_ProvideTrainingHeartRateZoneResolverFactory(deviceCatalogueProvider);
   }

   public static TrainingHeartRateZoneResolver provideTrainingHeartRateZoneResolver(DeviceCatalogue deviceCatalogue) {
      return
      Preconditions.checkNotNullFromProvides(TrainingSessionModule.INSTANCE.provideTrainingHeartRateZoneResolver(deviceCatalogue));
   }

   @Override
   public TrainingHeartRateZoneResolver get() {
      // Because the Provider is raw, this cast is the only type check. A binding of another type
      // fails here with ClassCastException, not at construction.
      return provideTrainingHeartRateZoneResolver((DeviceCatalogue) this.deviceCatalogueProvider.get());
   }
}
