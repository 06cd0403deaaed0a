/*
 * Dagger members-injection helpers that assign a device catalogue and a user-preferences observer
 * straight to fields of a TrainingAnalysisGraph.
 */
package fi.velvotro.polarflow.view;

import dagger.MembersInjector;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class GraphInjector implements MembersInjector {
  public static void injectDeviceSpecProvider(TrainingAnalysisGraph instance, DeviceCatalogue deviceSpecProvider) {
    instance.deviceSpecProvider = deviceSpecProvider;
  }

  public static void injectPreferencesObserver(TrainingAnalysisGraph instance, UserPreferencesObserver mPref) {
    instance.userPreferences = mPref;
  }
}
