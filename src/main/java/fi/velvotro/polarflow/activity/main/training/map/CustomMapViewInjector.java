package fi.velvotro.polarflow.activity.main.training.map;

import injection.GeneratedInjector;

import fi.velvotro.polarflow.util.MapStyleHelper;

/**
 * Sets the injected members of CustomMapView.
 */
public abstract class CustomMapViewInjector implements GeneratedInjector {
    /**
     * Sets the injected MapStyleHelper on the view.
     */
    public static void injectMapSetupHandler(CustomMapView view, MapStyleHelper mapSetupHandler) {
        view.mapSetupHandler = mapSetupHandler;
    }
}
