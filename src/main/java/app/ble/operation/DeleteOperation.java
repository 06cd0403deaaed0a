/*
 * Removes the entry at a path on the device. It builds a PFTP REMOVE request, waits for
 * notifications to be enabled on the MTU characteristic, then sends the request and blocks until a
 * response or an error comes back.
 */
package app.ble.operation;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import com.google.protobuf.AbstractMessageLite;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import fi.velvotro.polarflow.core.utils.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import protocol.PftpRequest;

class DeleteOperation extends PftpOperation {

    private final String path;

    DeleteOperation(String path,
                    BleDeviceSession session) {
        super(session);

        this.path = path;
    }

    @Override
    public byte[] call() throws Exception {
        Logger.debug("DeleteOperation", String.format("delete operation %s", path));

        PftpRequest.PbPFtpOperation.Builder builder =
            PftpRequest.PbPFtpOperation.newBuilder();
        builder.setCommand(PftpRequest.PbPFtpOperation.Command.REMOVE);
        builder.setPath(path);
        AbstractMessageLite message = builder.build();

        // The request Single is only subscribed after this Completable finishes through andThen,
        // so if enabling notifications fails, the REMOVE request is never sent.
        Completable task =
            client.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, Schedulers.io());
        Single chain = client.request(message.toByteArray(), Schedulers.io());

        // ByteArrayObserver stores the response stream's bytes behind four zero bytes, or records
        // the failure for getResult to rethrow.
        ByteArrayObserver observer = new ByteArrayObserver();
        task.andThen(chain).observeOn(Schedulers.io()).blockingSubscribe(observer.onNext, observer.onError);

        return getResult();

    }
}
