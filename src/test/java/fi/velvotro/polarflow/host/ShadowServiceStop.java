package fi.velvotro.polarflow.host;

import android.app.Service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowService;

/**
 * The host's shadow of a service (robolectric.properties): a service's stop of itself goes to Robolectric, which marks
 * it, and to the {@link HostApplication} of the process, which stops a started service that it brought up as the system
 * does (stopSelf(startId) and stopSelfResult(startId) only if startId is its latest start).
 */
@Implements(Service.class)
public class ShadowServiceStop extends ShadowService {

    @RealObject
    private Service service;

    @Implementation
    @Override
    protected void stopSelf() {
        super.stopSelf();
        stops(-1);
    }

    @Implementation
    @Override
    protected void stopSelf(int startId) {
        super.stopSelf(startId);
        stops(startId);
    }

    @Implementation
    @Override
    protected boolean stopSelfResult(int startId) {
        return super.stopSelfResult(startId) & stops(startId);
    }

    private boolean stops(int startId) {
        return ShadowServiceContext.host == null || ShadowServiceContext.host.stopsSelf(service, startId);
    }
}
