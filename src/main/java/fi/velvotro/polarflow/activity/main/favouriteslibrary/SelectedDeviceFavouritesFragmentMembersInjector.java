/*
 * One static setter that writes a DeviceContext into the fragment's remotePreferences field. The
 * injecting component calls it on an existing fragment.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import app.config.remote.DeviceContext;

/**
 * Field setters of SelectedDeviceFavouritesFragment.
 */
public final class SelectedDeviceFavouritesFragmentMembersInjector {
  private SelectedDeviceFavouritesFragmentMembersInjector() {
  }

  public static void injectRemotePreferences(SelectedDeviceFavouritesFragment instance, DeviceContext remotePreferences) {
    instance.remotePreferences = remotePreferences;
  }
}
