/*
 * Abstract binding that takes the skin temperature repository and yields it as a
 * FeatureVisibilityProvider; it has no body here.
 */
package fi.velvotro.polarflow.data.sleepskintemperature;

import fi.velvotro.polarflow.core.remoteconfig.FeatureVisibilityProvider;

public abstract class SleepSkinTemperatureDataBindModule {
    public abstract FeatureVisibilityProvider bindsSkinTemperatureVisibilityProvider(SleepSkinTemperatureRepository repository);
}
