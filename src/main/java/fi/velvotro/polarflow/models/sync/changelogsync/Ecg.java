package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 10, built once through the private constructor.
 */
public final class Ecg extends Domain {
    public static final Ecg INSTANCE = new Ecg();

    private Ecg() {
        super(10, null);
    }
}
