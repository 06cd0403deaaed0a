/*
 * Exposes the fully qualified pull-to-sync view model class name as a non-final static string.
 */
package fi.velvotro.polarflow.core.ui.pulltosync;

public abstract class PullToSyncViewModelNames {
    public static String viewModelClassName = "fi.velvotro.polarflow.core.ui.pulltosync.PullToSyncViewModel";
}
