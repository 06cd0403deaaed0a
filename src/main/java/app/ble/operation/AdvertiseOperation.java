/*
 * Sends one advertise notification, made of an id and an optional payload, through the session's
 * PFTP client. It then blocks until the send finishes and returns the result that the shared
 * PftpOperation state recorded.
 */
package app.ble.operation;

import io.reactivex.rxjava3.core.Completable;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import fi.velvotro.polarflow.core.utils.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

class AdvertiseOperation extends PftpOperation implements Callable<byte[]> {

    private final int advertiseId;
    private final byte[] payload;

    AdvertiseOperation(int advertiseId,
                       byte[] payload,
                       BleDeviceSession session) {
        super(session);
        this.advertiseId = advertiseId;
        this.payload = payload;
    }

    @Override
    public byte[] call() throws Exception {
        Logger.info("AdvertiseOperation", "advertiseId: " + advertiseId);

        Completable task = client
            .sendNotification(advertiseId, payload, Schedulers.io());

        OperationObserver observer = new OperationObserver();
        // On completion the observer stores the four-byte zero header with no payload. On failure
        // it records the error, and getResult then throws it, wrapped.
        task.blockingSubscribe(observer.onCompleted, observer.onError);

        // The subscription blocks until the task finishes, so the callbacks have set the result here.
        return getResult();
    }

}
