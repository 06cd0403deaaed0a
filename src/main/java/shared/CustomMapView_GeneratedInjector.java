package shared;

import fi.velvotro.polarflow.activity.main.training.map.CustomMapView;

/** Injection entry point that the generated component is cast to in InjectableMapView. */
public interface CustomMapView_GeneratedInjector {
    void injectCustomMapView(CustomMapView customMapView);
}
