package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 12 that opts out of time-frame sync.
 */
public final class RouteData extends Domain {
    public static final RouteData INSTANCE = new RouteData();

    private RouteData() {
        super(12, null);
    }

    @Override
    public boolean allowTimeFrameSync() {
        return false;
    }
}
