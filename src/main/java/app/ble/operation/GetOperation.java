/*
 * Fetches the content stored at one path on a device. It builds a GET request message, waits until
 * notifications are enabled on the MTU characteristic, and then sends the request. The calling
 * thread blocks until a reply or an error is recorded by the observer, and getResult then hands
 * that back.
 */
package app.ble.operation;

import io.reactivex.rxjava3.core.Single;

import com.google.protobuf.AbstractMessageLite;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import protocol.PftpRequest;

class GetOperation extends PftpOperation {

    private final String path;

    GetOperation(final String path, final BleDeviceSession bleDeviceSession) {
        super(bleDeviceSession);
        this.path = path;
    }

    @Override
    public byte[] call() throws Exception {
        final PftpRequest.PbPFtpOperation.Builder builder = PftpRequest.PbPFtpOperation.newBuilder().setCommand(PftpRequest.PbPFtpOperation.Command.GET).setPath(path);
        final AbstractMessageLite operation = builder.build();

        final io.reactivex.rxjava3.core.Completable notificationWait = client.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, io.reactivex.rxjava3.schedulers.Schedulers.single());
        final Single request = client.request(operation.toByteArray(), io.reactivex.rxjava3.schedulers.Schedulers.single());
        final PftpOperation.ByteArrayObserver observer = new PftpOperation.ByteArrayObserver();

        // andThen subscribes to the request only after the notification wait completes, so a
        // failed wait skips the request and its error goes straight to the observer.
        notificationWait
                .andThen(request)
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single())
                .blockingSubscribe(observer.onNext, observer.onError);

        return getResult();
    }
}
