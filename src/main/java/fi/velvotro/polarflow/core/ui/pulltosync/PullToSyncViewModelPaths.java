/*
 * Exposes the same class name string as PullToSyncViewModelNames, under a path field.
 */
package fi.velvotro.polarflow.core.ui.pulltosync;

public abstract class PullToSyncViewModelPaths {
    public static String viewModelPath = "fi.velvotro.polarflow.core.ui.pulltosync.PullToSyncViewModel";
}
