/*
 * Writes the MapStyleHelper into CustomMapView's package-private field; CustomMapView's onMapReady
 * uses it to style the map.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.MapStyleHelper;

/**
 * Sets the injected members of CustomMapView.
 */
public abstract class CustomMapViewInjector implements MembersInjector {
    public static void injectMapSetupHandler(CustomMapView view, MapStyleHelper mapSetupHandler) {
        view.mapSetupHandler = mapSetupHandler;
    }
}
