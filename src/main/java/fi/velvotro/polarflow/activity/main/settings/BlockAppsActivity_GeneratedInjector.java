package fi.velvotro.polarflow.activity.main.settings;

/**
 * Injector of BlockAppsActivity: BlockAppsActivityBase casts the generated component to it once the
 * activity's context is available; the app graph then sets the activity's fields (with
 * BlockAppsActivityInjector's setters and those of its base).
 */
public interface BlockAppsActivity_GeneratedInjector {
    void onBlockAppsOpened(BlockAppsActivity activity);
}
