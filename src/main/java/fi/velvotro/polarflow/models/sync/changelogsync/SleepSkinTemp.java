package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 9, built once through the private constructor.
 */
public final class SleepSkinTemp extends Domain {
    public static final SleepSkinTemp INSTANCE = new SleepSkinTemp();

    private SleepSkinTemp() {
        super(9, null);
    }
}
