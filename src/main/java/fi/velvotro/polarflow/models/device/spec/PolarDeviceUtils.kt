/*
 * Holds name and RSSI helpers shared by the device specs. They strip the fixed name prefix or a
 * trailing device id from names, and apply an inclusive RSSI threshold test for FTU.
 */
package fi.velvotro.polarflow.models.device.spec

class PolarDeviceUtils {
    companion object {
        const val DEFAULT_FTU_RSSI_MINIMUM_LIMIT_FOR_SCREENLESS_DEVICES = -60

        fun removePolarPrefix(name: String): String {
            return if (name.startsWith("Polar ")) {
                name.replace("Polar ", "")
            } else {
                name
            }
        }

        @JvmStatic
        fun isRssiValueGoodEnoughForFtu(rssi: Int, minimumRssi: Int): Boolean = rssi >= minimumRssi

        // Strips a trailing 8-digit hex device id and the whitespace before it
        fun removeDeviceIdFrom(bluetoothName: String): String {
            // The check is a case-insensitive contains plus a full-string regex match. The
            // substring then drops exactly nine characters: eight hex digits and one whitespace
            // character. For example, a matching 20-character name keeps its first 11 characters.
            return if (bluetoothName.contains("polar", true) &&
                Regex(".*\\s[0-9a-fA-F]{8}$").matches(bluetoothName)
            ) {
                bluetoothName.substring(0, bluetoothName.length - 9)
            } else {
                bluetoothName
            }
        }
    }
}
