package app.ble.operation;

import a8.u_2;

import com.google.protobuf.AbstractMessageLite;
import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.alromex.api.ble.model.gatt.client.allero.BleAlleRoUtils;

import protocol.PftpRequest;

/**
 * Reads one file or directory from the device by path with a PS-FTP GET request.
 */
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

        // The request is chained after the wait for notifications, so it is sent only once
        // notifications are enabled.
        final a8.a_2 notificationWait = client.waitNotificationEnabled(BleAlleRoUtils.b, true, j8.a_2.g());
        final u_2 request = client.C(operation.toByteArray(), j8.a_2.g());
        final PftpOperation.ByteArrayObserver observer = new PftpOperation.ByteArrayObserver();

        // The observer receives the response bytes or the error, which getResult hands back.
        notificationWait
                .g(request)
                .q(j8.a_2.g())
                .x(observer.onNext, observer.onError);

        return getResult();
    }
}
