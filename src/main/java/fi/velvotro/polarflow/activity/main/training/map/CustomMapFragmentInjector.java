package fi.velvotro.polarflow.activity.main.training.map;

import injection.GeneratedInjector;

import fi.velvotro.polarflow.util.MapStyleHelper;

/**
 * Sets the injected members of CustomMapFragment.
 */
public abstract class CustomMapFragmentInjector implements GeneratedInjector {
  /**
   * Sets the injected MapStyleHelper used when styling the map.
   */
  public static void injectMapSetupHandler(CustomMapFragment fragment, MapStyleHelper mapSetupHandler) {
    fragment.mapSetupHandler = mapSetupHandler;
  }
}
