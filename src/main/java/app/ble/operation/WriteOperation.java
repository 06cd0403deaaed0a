/*
 * Uploads a byte array to a path on the device with a PUT request. Each write offset the client
 * emits is broadcast synchronously as progress. The notification wait, the write and, for one
 * firmware image path, an extra query are merged and run together. The calling thread blocks until
 * all of them complete or one fails, and getResult reports the outcome.
 */
package app.ble.operation;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.AbstractMessageLite;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import fi.velvotro.polarflow.core.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import protocol.PftpRequest;
import protocol.PftpResponse;

class WriteOperation extends PftpOperation implements Callable<byte[]> {
    private final String path;
    private final byte[] data;
    private final Context context;

    WriteOperation(String path, byte[] data, final BleDeviceSession bleDeviceSession, Context context) {
        super(bleDeviceSession);
        this.path = path;
        this.data = data;
        this.context = context;
    }

    /**
     * sendBroadcastSync runs every matching receiver before returning, so slow receivers delay the
     * write stream at each offset.
     */
    private void sendWriteProgressStatus(Long offset) {
        Logger.info("WriteOperation", "sendWriteProgressStatus: " + offset);
        Intent intent = new Intent("fi.velvotro.polarflow.service.sync.allero.action.WRITE_PROGRESS");
        intent.putExtra("fi.velvotro.polarflow.service.sync.allero.extra.WRITE_PROGRESS_OFFSET", offset);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    @Override
    public byte[] call() throws Exception {
        Logger.debug("WriteOperation", "WriteOperation: " + path);
        PftpRequest.PbPFtpOperation.Builder builder = PftpRequest.PbPFtpOperation.newBuilder().setCommand(PftpRequest.PbPFtpOperation.Command.PUT).setPath(path);

        final AbstractMessageLite operation = builder.build();
        // Only this exact, case-sensitive path adds the extra query to the merge below.
        boolean firmwareUpdateWriting = path.equals("/SYSUPDAT.IMG");

        Logger.debug("WriteOperation", "firmwareUpdateWriting: " + firmwareUpdateWriting);

        InputStream is;
        // A path ending in "/" with null data is sent as an empty encoded directory message. For
        // any other path, data must be non-null, because the ByteArrayInputStream constructor
        // rejects null.
        if (path.endsWith("/") && data == null) {
            final AbstractMessageLite def = PftpResponse.PbPFtpDirectory.newBuilder().build();
            final byte[] directoryBytes = def.toByteArray();
            is = new ByteArrayInputStream(directoryBytes);
        }
        else {
            is = new ByteArrayInputStream(data);
        }

        Observable notificationWait = client.waitNotificationEnabled(BleAlleRoUtils.MTU_CHARACTERISTIC, true, io.reactivex.rxjava3.schedulers.Schedulers.single()).toObservable();

        Observable mtuInfoGet = client.query(12, null, io.reactivex.rxjava3.schedulers.Schedulers.single()).toObservable();

        // The stream fails with a TimeoutException if more than 5 seconds pass before the first
        // offset or between two offsets.
        Observable put = client.write(operation.toByteArray(), is, io.reactivex.rxjava3.schedulers.Schedulers.single())
                .timeout(5, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnNext(offset -> sendWriteProgressStatus(offset));

        Observable complete;
        if (firmwareUpdateWriting) {
            // merge subscribes to every source at once, so these parts run concurrently rather
            // than one after another. The merged stream completes only after each source
            // completes, and it fails on the first error.
            complete = Observable.merge(notificationWait, mtuInfoGet, put);
        } else {
            complete = Observable.merge(notificationWait, put);
        }

        complete
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.single());

        final PftpOperation.OperationObserver observer = new PftpOperation.OperationObserver();

        // The subscription blocks until completion; the observer records the result or error for getResult.
        complete
                .blockingSubscribe(observer.onNext, observer.onError, observer.onCompleted);

        return getResult();
    }
}
