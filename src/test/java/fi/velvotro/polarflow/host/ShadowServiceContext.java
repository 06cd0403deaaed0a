package fi.velvotro.polarflow.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's shadow of a context (robolectric.properties): the system keeps one record of a process's services, whichever
 * of its contexts (the application's, an activity's, a service's) starts, binds, unbinds or stops one. Each such call goes
 * to Robolectric and to the {@link HostApplication} of the process, which handles the services that the app started.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowServiceContext extends ShadowContextImpl {

    /** The Application of the running process (set as it is created). */
    static HostApplication host;

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        if (host != null) {
            host.starts(service);
        }
        return name;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent service) {
        ComponentName name = super.startForegroundService(service);
        if (host != null) {
            host.starts(service);
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
        return host != null && host.binds(service, connection, flags) || super.bindService(service, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
        if (host != null) {
            host.unbinds(connection);
        }
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        return super.stopService(service) | (host != null && host.stops(service));
    }
}
