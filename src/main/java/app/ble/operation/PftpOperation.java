/*
 * Base class for PFTP operations. The constructor takes the PFTP client from the session.
 * Subclasses subscribe blocking to an Rx task through one of the observer classes, whose callbacks
 * write the shared result or error fields, and then read them with getResult. A result is a
 * four-byte header followed by any payload: zeros on success, or the device's error code with no
 * payload.
 */
package app.ble.operation;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoClient;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import fi.velvotro.polarflow.core.utils.Logger;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

abstract class PftpOperation implements Callable<byte[]> {
    /**
     * setResult returns this same array for payload-less successes, so it is shared across all
     * operations and must not be written into.
     */
    private static final byte[] zeroHeader = new byte[] { 0, 0, 0, 0 };
    /**
     * Response from PFTP
     */
    private byte[] result;
    private Throwable error;
    final BleAlleRoClient client;

    private final String name = "Operation";

    /**
     * Used with Completables. Completion stores the zero header alone, and onNext only logs.
     */
    class OperationObserver {

        Consumer onNext = o -> onNext(o);

        Consumer onError = given0 -> onError((Throwable) given0);

        Action onCompleted =
            () -> onCompleted();

        private void onNext(Object o) {
            Logger.debug(name, "Operation onNext");
        }

        private void onError(Throwable throwable) {
            Logger.error(name, "Operation onError " + throwable);

            PftpOperation.fail(PftpOperation.this, throwable);
        }

        private void onCompleted() {
            Logger.info(name, "Operation onCompleted");

            PftpOperation.succeed(PftpOperation.this, null);
        }
    }

    /**
     * Used with Singles emitting a ByteArrayOutputStream. onNext stores the bytes, and onCompleted
     * only logs.
     */
    class ByteArrayObserver {
        Consumer onNext = given0 -> onNext((ByteArrayOutputStream) given0);

        Consumer onError = given0 -> onError((Throwable) given0);

        Action onCompleted =
            () -> onCompleted();

        private void onNext(ByteArrayOutputStream os) {
            Logger.debug(name, "ByteArrayObserver onNext ");

            PftpOperation.succeed(PftpOperation.this, os.toByteArray());
        }

        private void onError(Throwable throwable) {
            Logger.error(name, "ByteArrayObserver onError " + throwable);

            PftpOperation.fail(PftpOperation.this, throwable);
        }

        private void onCompleted() {
            Logger.info(name, "ByteArrayObserver onCompleted");
        }
    }

    PftpOperation(BleDeviceSession session) {
        // The cast throws ClassCastException if the client registered for this service is not a
        // BleAlleRoClient.
        this.client = (BleAlleRoClient) session.fetchClient(
            BleAlleRoUtils.SERVICE);
    }

    static void fail(PftpOperation op, Throwable error) {
        op.setError(error);
    }

    static void succeed(PftpOperation op, byte[] bytes) {
        op.setResult(bytes);
    }

    private void setError(Throwable error) {

        // A PftpResponseError becomes a result rather than an error, so getResult returns
        // normally. For example, error code 103 gives the big-endian bytes {0, 0, 0, 103}.
        if (error instanceof BleAlleRoUtils.PftpResponseError) {

            int resultCode = ((BleAlleRoUtils.PftpResponseError) error).getErrorCode();
            result = ByteBuffer.allocate(4).putInt(resultCode).array();
        } else {

            this.error = error;
        }
    }

    private void setResult(byte[] bytes) {
        if (null != bytes) {
            result = OperationHelper.combineBytes(zeroHeader, bytes);
        } else {
            result = zeroHeader;
        }
    }

    /**
     * A stored error takes precedence and is thrown wrapped. If no callback ran, the result is
     * still null.
     */
    byte[] getResult() throws Exception {
        if (null != error) {
            throw new Exception(error);
        }

        return result;
    }
}
