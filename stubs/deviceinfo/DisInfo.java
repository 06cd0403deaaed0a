// Stand-in for the vendor watch/sensor BLE SDK, which no registry serves (its device information value, under a scrambled package):
// one value read from the device information service.
package deviceinfo;

public class DisInfo {
    public final String type;
    public final String value;

    public DisInfo(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
