/*
 * Static setters that write a device catalogue, a physical information adapter and a user
 * preferences observer straight into TrainingFullScreenGraphActivity fields. Each only assigns its
 * argument, with no null check and no required order between the calls.
 */
package fi.velvotro.polarflow.activity.main.training;

import dagger.MembersInjector;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class TrainingFullScreenGraphFieldInjector implements MembersInjector {
  /**
   * The units provider arrives as a DeviceCatalogue and is stored in deviceCatalogue.
   */
  public static void injectUnitsProvider(TrainingFullScreenGraphActivity instance,
      DeviceCatalogue unitsProvider) {
    instance.deviceCatalogue = unitsProvider;
  }

  public static void injectPhysicalInformationAdapter(TrainingFullScreenGraphActivity instance,
      PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter) {
    instance.physicalInformationAdapter = physicalInformationAdapter;
  }

  public static void injectUserPreferencesObserver(TrainingFullScreenGraphActivity instance,
      UserPreferencesObserver userPreferencesObserver) {
    instance.userPreferencesObserver = userPreferencesObserver;
  }
}
