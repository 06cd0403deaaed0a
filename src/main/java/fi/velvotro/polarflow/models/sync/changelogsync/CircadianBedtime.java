package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 5, built once through the private constructor.
 */
public final class CircadianBedtime extends Domain {
    public static final CircadianBedtime INSTANCE = new CircadianBedtime();

    private CircadianBedtime() {
        super(5, null);
    }
}
