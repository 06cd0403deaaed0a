package fi.velvotro.polarflow.activity.main.skintemp;

/** Injects the dependencies of the sleep skin temperature info dialog. */
public interface SleepSkinTempComponent {
    void inject(final SleepSkinTempInfoDialog dialog);
}
