package fi.velvotro.polarflow.activity.main.settings;

/**
 * Implemented by the component that supplies BlockAppsActivity's dependencies; BlockAppsActivityBase
 * calls it once the activity's context is available.
 */
public interface BlockAppsCallback {
    void onBlockAppsOpened(BlockAppsActivity activity);
}
