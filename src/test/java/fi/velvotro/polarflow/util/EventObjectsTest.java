/*
 * Checks how EventObjects.DeviceDescriptionData reads a device-available broadcast Intent. A
 * Bluetooth broadcast's UUID extra becomes the device id and the connect data, and both survive a
 * round trip through the event Bundle. A wear broadcast's id extra is taken as it is and marks the
 * device as Wear OS.
 */
package fi.velvotro.polarflow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.FtuDeviceConnectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android Intent and Bundle classes that fromIntent and toEventData work
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class EventObjectsTest {

    /** A found device's broadcast reaches the event handlers as the description they read back. */
    @Test
    public void bluetoothBroadcastBecomesTheEventsDeviceDescription() {
        DeviceUuid uuid = DeviceUuid.fromDeviceId("A1B2C3D4");
        Intent broadcast = new Intent("com.velvotro.pftp.DEVICE_AVAILABLE")
                .putExtra("com.velvotro.pftp.KEY_DEVICE_UUID", uuid.getUuid())
                .putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", "Polar Unite")
                .putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_BLUETOOTH");

        // toEventData stores the object as a Serializable under the key "EventObject", so reading
        // it back checks that the fields asserted below survive serialisation.
        Bundle eventData = EventObjects.toEventData(EventObjects.DeviceDescriptionData.fromIntent(broadcast));
        EventObjects.DeviceDescriptionData data =
                (EventObjects.DeviceDescriptionData) eventData.getSerializable("EventObject");

        assertEquals("A1B2C3D4", data.deviceId);
        assertEquals(uuid, data.getDeviceId());
        FtuDeviceConnectData connectData = data.getConnectData();
        // The first argument is false because the broadcast's type is the Bluetooth value, while
        // the wear test below gets true from isWearOsDevice.
        assertEquals(new FtuDeviceConnectData(false, "Polar Unite", uuid), connectData);
        // No RSSI in the broadcast: the signal never counts as strong enough to connect at once.
        assertEquals(Integer.MIN_VALUE, data.medianRssi);
    }

    @Test
    public void wearBroadcastCarriesTheDeviceIdAndMarksAWearOsDevice() {
        Intent broadcast = new Intent("com.velvotro.pftp.DEVICE_AVAILABLE")
                .putExtra("com.velvotro.pftp.KEY_DEVICE_ID", "0A1B2C3D")
                .putExtra("com.velvotro.pftp.KEY_DEVICE_NAME", "Watch")
                .putExtra("com.velvotro.pftp.KEY_DEVICE_TYPE", "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR");

        EventObjects.DeviceDescriptionData data = EventObjects.DeviceDescriptionData.fromIntent(broadcast);

        assertEquals("0A1B2C3D", data.deviceId);
        assertTrue(data.getConnectData().isWearOsDevice());
        // An Intent with no extras at all still parses, and without the wear type the flag stays
        // false.
        assertFalse(EventObjects.DeviceDescriptionData.fromIntent(new Intent()).isWearOsDevice);
    }
}
