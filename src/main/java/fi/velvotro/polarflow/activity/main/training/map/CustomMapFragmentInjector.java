/*
 * Writes the MapStyleHelper into CustomMapFragment's package-private field, which onMapReady uses
 * to style the map.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.MapStyleHelper;

/**
 * Sets the injected members of CustomMapFragment.
 */
public abstract class CustomMapFragmentInjector implements MembersInjector {
  public static void injectMapSetupHandler(CustomMapFragment fragment, MapStyleHelper mapSetupHandler) {
    fragment.mapSetupHandler = mapSetupHandler;
  }
}
