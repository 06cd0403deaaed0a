// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.api.ble.model.gatt.client.pmd):
// the settings a PMD measurement is started with.
package com.velvotro.alromex.api.ble.model.gatt.client.pmd;

import java.util.Map;

public class PmdSetting {
    public final Map settings;

    public PmdSetting(Map settings) {
        this.settings = settings;
    }
}
