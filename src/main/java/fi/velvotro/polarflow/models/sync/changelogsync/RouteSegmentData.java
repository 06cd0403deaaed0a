package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 13 that, like RouteData, opts out of time-frame sync.
 */
public final class RouteSegmentData extends Domain {
    public static final RouteSegmentData INSTANCE = new RouteSegmentData();

    private RouteSegmentData() {
        super(13, null);
    }

    @Override
    public boolean allowTimeFrameSync() {
        return false;
    }
}
