// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (its advertisement content class, under a scrambled package):
// what a device advertises: name, address, and the raw data by AD type.
package advertisement;

import com.velvotro.alromex.common.ble.BleUtils;

import java.util.HashMap;

public class AdvertisementData {
    public final HashMap<BleUtils.AD_TYPE, byte[]> data = new HashMap<>();
    private final String name;
    private final String address;

    public AdvertisementData(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The device id that the name carries after its last space ("Polar H10 1A2B3C4D"), or "". */
    public String getPolarDeviceId() {
        int space = name.lastIndexOf(' ');
        return space < 0 ? "" : name.substring(space + 1);
    }

    public String getPolarDeviceType() {
        int space = name.lastIndexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    /** Whether the advertisement says the device takes no connection. */
    public boolean isNonConnectable() {
        return false;
    }
}
