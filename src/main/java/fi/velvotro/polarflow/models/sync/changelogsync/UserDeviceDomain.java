package fi.velvotro.polarflow.models.sync.changelogsync;

/**
 * Singleton domain with id 14 that opts out of time-frame sync.
 */
public final class UserDeviceDomain extends Domain {
    public static final UserDeviceDomain INSTANCE = new UserDeviceDomain();

    private UserDeviceDomain() {
        super(14, null);
    }

    @Override
    public boolean allowTimeFrameSync() {
        return false;
    }
}
