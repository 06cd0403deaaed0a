/*
 * Supplies fixed build settings for the release build, returning a new AppBuildConfigFields of
 * constant values on every get call.
 */
package fi.velvotro.polarflow.util;

import fi.velvotro.polarflow.core.utils.AppBuildConfigFields;
import fi.velvotro.polarflow.core.utils.ComponentProvider;

public final class ReleaseBuildConfigProvider implements ComponentProvider {
    @Override
    public AppBuildConfigFields get() {
        return new AppBuildConfigFields(false, "fi.velvotro.polarflow", "release", "global", 7310102, "7.31.1", "a58853b112", false);
    }
}
