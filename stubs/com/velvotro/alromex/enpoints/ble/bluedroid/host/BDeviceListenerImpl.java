// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (com.velvotro.alromex.enpoints.ble.bluedroid.host):
// the Android BLE host. The stand-in talks to no radio: it finds no device and opens no session.
package com.velvotro.alromex.enpoints.ble.bluedroid.host;

import android.content.Context;

import com.velvotro.alromex.api.ble.BleDeviceListener;

import java.util.Set;

public class BDeviceListenerImpl extends BleDeviceListener {
    public BDeviceListenerImpl(Context context, Set clients) {
    }
}
