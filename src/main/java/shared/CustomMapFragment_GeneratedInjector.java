package shared;

import fi.velvotro.polarflow.activity.main.training.map.CustomMapFragment;

/** Injection entry point that the generated component is cast to in InjectableFragment. */
public interface CustomMapFragment_GeneratedInjector {
    void injectCustomMapFragment(CustomMapFragment customMapFragment);
}
