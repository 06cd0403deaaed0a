/*
 * Sends one query, given as an integer id with a byte payload, through the session's client. It
 * blocks the calling thread until the reply or error arrives and returns the outcome through
 * getResult.
 */
package app.ble.operation;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.Callable;

class QueryOperation extends PftpOperation implements Callable<byte[]> {

    private final byte[] data;
    private final int queryId;

    /**
     * The payload is passed to the client as given, with no copy or check here.
     */
    QueryOperation(final int queryId, final byte[] data, final BleDeviceSession bleDeviceSession) {
        super(bleDeviceSession);
        this.queryId = queryId;
        this.data = data;
    }

    @Override
    public byte[] call() throws Exception {
        Logger.info("QueryOperation", "queryId: " + queryId);
        final PftpOperation.ByteArrayObserver observer = new PftpOperation.ByteArrayObserver();

        // Subscribes with the observer and blocks until it has recorded the value or error.
        client.query(queryId, data, io.reactivex.rxjava3.schedulers.Schedulers.single())
                .blockingSubscribe(observer.onNext, observer.onError);

        return getResult();
    }
}
