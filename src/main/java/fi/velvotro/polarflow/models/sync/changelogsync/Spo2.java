package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 11, built once through the private constructor.
 */
public final class Spo2 extends Domain {
    public static final Spo2 INSTANCE = new Spo2();

    private Spo2() {
        super(11, null);
    }
}
