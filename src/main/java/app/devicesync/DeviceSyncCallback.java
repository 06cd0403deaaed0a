package app.devicesync;

import fi.velvotro.polarflow.models.device.DeviceServices;

import kotlin.coroutines.Continuation;

/**
 * Callback from the device sync manager for obtaining the data.
 */
public interface DeviceSyncCallback {

    /**
     * Get data from a given device service.
     *
     * @param service          the device service.
     * @param continuationFunc the continuation.
     * @return the result of the call.
     */
    Object fetchData(DeviceServices.DeviceRestService service, Continuation<? super String> continuationFunc);

    /**
     * Get data from a given url.
     *
     * @param url              the url to get data from.
     * @param continuationFunc the continuation.
     * @return the result of the call.
     */
    Object fetchByUrl(String url, Continuation continuationFunc);

    /**
     * Called when the sync is done.
     */
    void onDone();
}
