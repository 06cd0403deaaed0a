package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 4, built once through the private constructor.
 */
public final class Alertness extends Domain {
    public static final Alertness INSTANCE = new Alertness();

    private Alertness() {
        super(4, null);
    }
}
