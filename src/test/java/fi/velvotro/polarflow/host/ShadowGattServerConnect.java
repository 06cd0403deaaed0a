package fi.velvotro.polarflow.host;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGattServer;

/**
 * The phone's GATT server connecting to a device, which Robolectric's server (registered with no server id) refuses:
 * the app connects a watch that its scan found this way. As a phone's radio does, the connect starts and answers
 * true; the watch, in reach, takes it, which its test tells the server (notifyConnection).
 */
@Implements(value = BluetoothGattServer.class, minSdk = 26)
public class ShadowGattServerConnect extends ShadowBluetoothGattServer {

    @Implementation
    protected boolean connect(BluetoothDevice device, boolean autoConnect) {
        return true;
    }
}
