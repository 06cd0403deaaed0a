// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the client of the sensor features control (PFC) service, one of the vendor's own, whose protocol the stand-in lacks:
// it is never discovered, and each request ends with BleNotAvailableInDevice.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Single;

public class BlePfcClient extends BleGattBase {
    public static final UUID PFC_SERVICE = UUID.nameUUIDFromBytes("PFC service".getBytes());

    public enum PfcMessage {
        PFC_CONFIGURE_BROADCAST, PFC_REQUEST_BROADCAST_SETTING, PFC_CONFIGURE_5KHZ, PFC_REQUEST_5KHZ_SETTING,
        PFC_CONFIGURE_MULTI_CONNECTION_SETTING, PFC_REQUEST_MULTI_CONNECTION_SETTING,
        PFC_CONFIGURE_ANT_PLUS_SETTING, PFC_REQUEST_ANT_PLUS_SETTING
    }

    /** Which settings the sensor offers. */
    public static class PfcFeature {
        public boolean broadcastSupported;
        public boolean khzSupported;
        public boolean multiConnectionSupported;
        public boolean antPlusSupported;
    }

    /** A control point response: the response code, the message it answers, its status and payload. */
    public static class PfcResponse {
        private final int responseCode;
        private final PfcMessage message;
        private final int status;
        private final byte[] payload;

        public PfcResponse(int responseCode, PfcMessage message, int status, byte[] payload) {
            this.responseCode = responseCode;
            this.message = message;
            this.status = status;
            this.payload = payload;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public PfcMessage getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public byte[] getPayload() {
            return payload;
        }
    }

    public Single<PfcFeature> readFeature() {
        return Single.error(notAvailable("PFC service"));
    }

    public Single<PfcResponse> sendControlPointCommand(PfcMessage command, int parameter) {
        return Single.error(notAvailable("PFC service"));
    }
}
