package shared;

import fi.velvotro.polarflow.activity.main.training.map.FullScreenMapActivity;

/** Injection entry point that the generated component is cast to in InjectableMapActivity. */
public interface FullScreenMapActivity_GeneratedInjector {
    void injectFullScreenMapActivity(FullScreenMapActivity fullScreenMapActivity);
}
