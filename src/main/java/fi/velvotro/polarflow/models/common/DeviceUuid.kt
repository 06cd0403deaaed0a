/*
 * Builds and parses a 36-character dashed hex identifier for a device. generateUuid writes the
 * device id and a type code (3 on the true path, 2 otherwise) into fixed positions. The String
 * constructor reads those positions back, and parseDeviceId recovers the id in uppercase, so the
 * toString output round-trips through DeviceUuid(String).
 */
package fi.velvotro.polarflow.models.common

data class DeviceUuid(val uuid: String,
                      val domainId: Int,
                      val deviceIdType: Int,
                      val version: Int,
                      val typeMetadata: Int,
                      val deviceId: String) {

    /**
     * Reads fixed hex positions, so "0e030000-0084-…" gives 14, 3, 8 and 4; non-hex text throws
     * NumberFormatException.
     */
    constructor(uuid: String) : this(
            uuid,
            uuid.substring(0, 2).toInt(16),
            uuid.substring(2, 4).toInt(16),
            uuid.substring(11, 12).toInt(16),
            uuid.substring(12, 13).toInt(16),
            parseDeviceId(uuid))

    constructor(deviceId: String, isPolarDev: Boolean) : this(generateUuid(deviceId, isPolarDev))

    val isPolarDevice: Boolean get() = this.deviceIdType == 3

    override fun toString() = uuid

    companion object {
        private fun generateUuid(inputA: String, isPolarDev: Boolean): String {
            val domain = if (isPolarDev) 3 else 2
            val id = "$inputA".lowercase()
            val version = 14.toString(16).padStart(2, '0')
            val deviceIdType = Integer.toHexString(domain).padStart(2, '0')
            val typeMetaData = Integer.toHexString(8).padStart(3, '0')
            // Half the id length, rounded up, in decimal: 8 characters give "4", which
            // parseDeviceId doubles back to 8.
            val deviceIdLength = if (domain == 3) ((inputA.length + 1) / 2).toString() else "0"
            val uniqueDeviceId = id.padStart(20, '0')
            var counter = 0
            var resultId = ""

            // Group the padded id into 4-4-12 blocks separated by dashes
            for (char in uniqueDeviceId) {
                resultId += char
                counter += 1
                // Twenty padded characters get dashes only after positions 4 and 8, so "1a2b3c4d"
                // becomes "0000-0000-00001a2b3c4d".
                if (counter % 4 == 0) {
                    var numberOfDashes = 0
                    for (c in resultId) if (c == '-') numberOfDashes++
                    if (numberOfDashes < 2) resultId += '-'
                }
            }

            return "$version$deviceIdType${"".padStart(4, '0')}-$typeMetaData$deviceIdLength-$resultId"
        }

        private fun parseDeviceId(uuid: String) : String {
            // "0000-00001a2b3c4d" loses its leading zeros, its dash and then its leading zeros
            // again, leaving "1a2b3c4d".
            val idA = uuid.substring(19).dropWhile { it == '0' }.replace("-","").dropWhile { it == '0' }
            // Pad width is 16 for type 2 and twice the digit at position 12 for type 3, so 4 gives
            // 8.
            val sizeofB = when (uuid.substring(2, 4).toInt(16)) {
                2 -> 16
                3 -> uuid.substring(12, 13).toInt(16) * 2
                else -> 8
            }
            return idA.padStart(sizeofB, '0').uppercase()
        }

        @JvmStatic
        fun fromDeviceId(deviceId: String): DeviceUuid = DeviceUuid(generateUuid(deviceId, true))

        @JvmStatic
        fun fromHexSystemId(deviceId: String) = DeviceUuid(generateUuid(deviceId, false))
    }
}
