// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client):
// the client of the optical sensor's PP-interval stream service (PSD), one of the vendor's own, whose protocol the
// stand-in lacks: it is never discovered, and each request ends with BleNotAvailableInDevice.
package com.velvotro.alromex.api.ble.model.gatt.client;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;

import java.util.UUID;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class BlePsdClient extends BleGattBase {
    public static final UUID PSD_SERVICE = UUID.nameUUIDFromBytes("PSD service".getBytes());

    public enum PsdMessage {
        PSD_START_OHR_PP_STREAM, PSD_STOP_OHR_PP_STREAM
    }

    public static class PsdFeature {
        public boolean ppSupported;
    }

    public static class PsdResponse {
        private final int status;

        public PsdResponse(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** One PP interval: heart rate, interval and its error estimate, blocker and skin contact bits. */
    public static class PpData {
        private final int hr;
        private final int ppInMs;
        private final int errorEstimate;
        private final int blockerBit;
        private final int skinContactStatus;
        private final int skinContactSupported;

        public PpData(int hr, int ppInMs, int errorEstimate, int blockerBit, int skinContactStatus, int skinContactSupported) {
            this.hr = hr;
            this.ppInMs = ppInMs;
            this.errorEstimate = errorEstimate;
            this.blockerBit = blockerBit;
            this.skinContactStatus = skinContactStatus;
            this.skinContactSupported = skinContactSupported;
        }

        public int getHr() {
            return hr;
        }

        public int getPpInMs() {
            return ppInMs;
        }

        public int getErrorEstimate() {
            return errorEstimate;
        }

        public int getBlockerBit() {
            return blockerBit;
        }

        public int getSkinContactStatus() {
            return skinContactStatus;
        }

        public int getSkinContactSupported() {
            return skinContactSupported;
        }
    }

    public Single<PsdFeature> readFeature() {
        return Single.error(notAvailable("PSD service"));
    }

    public Single<PsdResponse> sendControlPointCommand(PsdMessage command, byte[] parameters) {
        return Single.error(notAvailable("PSD service"));
    }

    public Observable<PpData> observePpNotifications(boolean checkConnection) {
        return Observable.error(notAvailable("PSD service"));
    }
}
