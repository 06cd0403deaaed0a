/*
 * Injects a DeviceCatalogue into a TrainingDisplaysRecyclerView by assigning its deviceCatalogue
 * field directly, taking the value from a Provider each time injectMembers runs. The static
 * injectDeviceCatalogue lets a caller set the field with an instance it already holds.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import catalogue.DeviceCatalogue;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainingDisplaysRecyclerView_MembersInjector implements MembersInjector<TrainingDisplaysRecyclerView> {
  private final Provider<DeviceCatalogue> deviceCatalogueProvider;

  public TrainingDisplaysRecyclerView_MembersInjector(Provider<DeviceCatalogue> deviceCatalogueProvider) {
    this.deviceCatalogueProvider = deviceCatalogueProvider;
  }

  public static MembersInjector<TrainingDisplaysRecyclerView> create(
      Provider<DeviceCatalogue> deviceCatalogueProvider) {
    return new TrainingDisplaysRecyclerView_MembersInjector(deviceCatalogueProvider);
  }

  @Override
  public void injectMembers(TrainingDisplaysRecyclerView instance) {
    // A fresh get is made per injection, so the provider's scoping decides whether separate views
    // share one catalogue.
    injectDeviceCatalogue(instance, deviceCatalogueProvider.get());
  }

  public static void injectDeviceCatalogue(TrainingDisplaysRecyclerView instance,
      DeviceCatalogue deviceCatalogue) {
    instance.deviceCatalogue = deviceCatalogue;
  }
}
