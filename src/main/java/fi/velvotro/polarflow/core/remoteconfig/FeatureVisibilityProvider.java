/*
 * Emits, as a Flow of Booleans, whether a feature is visible to the user.
 */
package fi.velvotro.polarflow.core.remoteconfig;

import kotlinx.coroutines.flow.Flow;

public interface FeatureVisibilityProvider {
    Flow<Boolean> isFeatureVisibleToUser();
}
