package fi.velvotro.polarflow.activity.main.share;

/**
 * Injector for {@link ShareSelectionActivity}.
 */
public interface ShareSelectionInjector {

    /**
     * Injects dependencies into {@link ShareSelectionActivity}.
     *
     * @param activity activity to inject
     */
    void inject(ShareSelectionActivity activity);
}
