// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.pmd):
// the client of the measurement data (PMD) service, one of the vendor's own, whose protocol the stand-in lacks: it is
// never discovered, and each request ends with BleNotAvailableInDevice.
package com.velvotro.alromex.api.ble.model.gatt.client.pmd;

import com.velvotro.alromex.api.ble.model.gatt.BleGattBase;
import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class BlePMDClient extends BleGattBase {
    public static final UUID PMD_SERVICE = UUID.nameUUIDFromBytes("PMD service".getBytes());

    /** A batch of PP intervals; each sample has the fields of a PSD PP sample. */
    public static class PpiData {
        public static class PpiSample extends BlePsdClient.PpData {
            public PpiSample(int hr, int ppInMs, int errorEstimate, int blockerBit, int skinContactStatus, int skinContactSupported) {
                super(hr, ppInMs, errorEstimate, blockerBit, skinContactStatus, skinContactSupported);
            }
        }

        private final List<PpiSample> samples;

        public PpiData(List<PpiSample> samples) {
            this.samples = samples;
        }

        public List<PpiSample> getSamples() {
            return samples;
        }
    }

    public Single<Set<PmdMeasurementType>> readFeature(boolean checkConnection) {
        return Single.error(notAvailable("PMD service"));
    }

    public Completable startMeasurement(PmdMeasurementType type, PmdSetting setting) {
        return Completable.error(notAvailable("PMD service"));
    }

    public Completable stopMeasurement(PmdMeasurementType type) {
        return Completable.error(notAvailable("PMD service"));
    }

    public Observable<PpiData> observePpiNotifications(boolean checkConnection) {
        return Observable.error(notAvailable("PMD service"));
    }
}
