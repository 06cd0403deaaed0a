/*
 * Injects a DeviceCatalogue into a TrainingZonesLayout field. injectMembers asks the provider for
 * a value on every call and hands it to the static setter, which can also be called directly with
 * an instance already in hand.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import dagger.MembersInjector;
import catalogue.DeviceCatalogue;
import javax.inject.Provider;

public final class TrainingZonesLayout_MembersInjector implements MembersInjector<TrainingZonesLayout> {
    private final Provider<DeviceCatalogue> deviceCatalogueProvider;

    public TrainingZonesLayout_MembersInjector(Provider<DeviceCatalogue> deviceCatalogueProvider) {
        this.deviceCatalogueProvider = deviceCatalogueProvider;
    }

    public static MembersInjector<TrainingZonesLayout> create(Provider<DeviceCatalogue> deviceCatalogueProvider) {
        return new TrainingZonesLayout_MembersInjector(deviceCatalogueProvider);
    }

    public void injectMembers(TrainingZonesLayout instance) {
        // The provider is queried per injected layout, so whether layouts share one catalogue
        // depends on the provider's scope.
        injectDeviceCatalogue(instance, deviceCatalogueProvider.get());
    }

    public static void injectDeviceCatalogue(TrainingZonesLayout instance, DeviceCatalogue deviceCatalogue) {
        instance.deviceCatalogue = deviceCatalogue;
    }
}
