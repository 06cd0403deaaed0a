package wear.sync;

import q5.d_2;
import q5.e_2;

public abstract class SyncHandlerFactory implements e_2 {
    /**
     * Builds the callbacks from the progress listener, event listener, current-device manager and
     * store, in that order.
     */
    public static SyncCallbacks createHandler(SyncProgressListener syncProgressListener, SyncEventListener syncEventListener, CurrentDeviceManager currentDeviceManager, DeviceStore deviceStore) {
        return (SyncCallbacks) d_2.c(ServiceModule.module.createHandler(syncProgressListener, syncEventListener, currentDeviceManager, deviceStore));
    }
}
