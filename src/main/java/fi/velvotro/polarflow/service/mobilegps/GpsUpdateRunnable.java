/*
 * Runnable that forwards one mobile GPS event to the connected device through DeviceManager. The
 * event type fixed at construction picks between sending the built GPS data message, a start
 * notice or a stop notice. ExecutionException and CancellationException are caught and logged as a
 * warning instead of reaching the thread that runs it.
 */
package fi.velvotro.polarflow.service.mobilegps;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import protocol.PftpNotification;

class GpsUpdateRunnable implements Runnable {

    private final DeviceManager device;
    /**
     * Held as a builder so build() runs only at send time; it may be null for types 2 and 3, which
     * never read it.
     */
    private final PftpNotification.PbPFtpGPSDataParams.Builder params;
    private final int eventType;

    GpsUpdateRunnable(DeviceManager device, PftpNotification.PbPFtpGPSDataParams.Builder params, int type) {
        this.device = device;
        this.params = params;
        this.eventType = type;
    }

    @Override
    public void run() {
        try {
            Logger.verbose("GpsUpdateRunnable", "Sending mobile GPS data to device. Event type: " + eventType);
            // 1 sends the GPS data itself, 2 and 3 send bare notifications; other types are ignored
            switch (eventType) {
                case 1:
                    // A missing builder for type 1 becomes an ExecutionException so it takes the
                    // same logged-warning path as the catch below, rather than a
                    // NullPointerException escaping run().
                    if (params == null) {
                        throw new ExecutionException(new Throwable("Gps data is empty while attempt to send"));
                    }
                    device.sendGpsParams(params.build());
                    break;
                case 2:
                    device.sendGpsStart();
                    break;
                case 3:
                    device.sendGpsStop();
                    break;
            }
        } catch (ExecutionException | CancellationException e) {
            Logger.warn("GpsUpdateRunnable", "Error: Couldn't send GPS data to device.", e);
        }
    }
}
