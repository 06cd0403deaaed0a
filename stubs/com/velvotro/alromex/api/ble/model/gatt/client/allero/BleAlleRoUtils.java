// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.allero):
// the watch file-transfer (PFTP) service's ids, its notification and its errors.
package com.velvotro.alromex.api.ble.model.gatt.client.allero;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class BleAlleRoUtils {
    public static final UUID SERVICE = UUID.nameUUIDFromBytes("PFTP service".getBytes());
    public static final UUID MTU_CHARACTERISTIC = UUID.nameUUIDFromBytes("PFTP MTU characteristic".getBytes());

    private BleAlleRoUtils() {
    }

    /** A notification from the device: its id and parameters. */
    public static class AlleRoNotification {
        public int id;
        public ByteArrayOutputStream parameters = new ByteArrayOutputStream();
    }

    /** The device answered an operation with an error code. */
    public static class PftpResponseError extends Exception {
        private final int errorCode;

        public PftpResponseError(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static class PftpOperationTimeout extends Exception {
        public PftpOperationTimeout(String message) {
            super(message);
        }
    }
}
