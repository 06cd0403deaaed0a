/*
 * Static helpers for path strings, hex formatting and reading Bluetooth LE advertisement data out
 * of a ScanInfo. The advertisement helpers fetch a record by AD type through getAdByType and
 * inspect its bytes. One looks for a 16-bit service UUID in the service lists. isFTUDevice
 * combines a name-prefix check with the flag byte and the user-id bytes of the manufacturer data,
 * and getUserMasterIdentifier turns those same user-id bytes into a number. Both use userIdLength,
 * so they read the same bounded slice starting at byte 4.
 */
package com.velvotro.pftp;

import com.calterex.btsmart.ScanInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Arrays;

public class Utils {
    public static final int INT_IN_BYTES = 4;

    public static final String TAG = "pftpUtils";
    public static final String NO_DEVICE_ID = "no_device";

    /**
     * Formats a single byte; for example, 0x0A gives "0A".
     */
    public static String bytesToHex(byte b) {
        return bytesToHex(new byte[]{b});
    }

    /**
     * Keeps everything up to and including the last slash; for example, "a/b/c" gives "a/b/", and
     * a path with no slash gives an empty string.
     */
    public static String pathWithoutLastPathComponent(String path)
    {
        String pathDosedLastSlash;
        if (path.endsWith("/")) {
            pathDosedLastSlash = path.substring(0, path.length() - 2);
        } else {
            pathDosedLastSlash = path;
        }

        String parentPath = pathDosedLastSlash.substring(0, pathDosedLastSlash.lastIndexOf("/") + 1);
        return parentPath;
    }

    /**
     * Returns the text after the last slash and keeps a trailing slash; for example, "a/b/c" gives
     * "c" and "a/b/" gives "b/", because split drops trailing empty strings.
     */
    public static String lastPathComponentOf(String path)
    {
        String parentPath;
        String[] pathComponents = path.split("/");

        if (pathComponents.length > 0)
        {
            parentPath = "" + pathComponents[pathComponents.length - 1];
            if (path.endsWith("/")) {
                parentPath += "/";
            }
        } else {
            parentPath = "" + "/";
        }
        return parentPath;
    }

    /**
     * Decodes the bytes as UTF-8; any exception, such as one from a null array, leaves the empty
     * string.
     */
    public static String getByteArrayToString(byte[] bytes)
    {
        String str = "";

        try {
            str = new String(bytes, "UTF-8");
        } catch (Exception e) {
        }
        return str;
    }

    protected static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Writes two uppercase hex digits per byte, with a space after every second byte except the
     * last. The array size is 2n + n/2 - 1 + n%2; for {0x12,0x34,0x56}, n=3 gives 6+1-1+1=7
     * characters, "1234 56".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2 + bytes.length/2 - 1 + bytes.length % 2];
        int j = 0;
        for ( int i = 0; i < bytes.length; i++ ) {
            // Masking maps a negative byte to 0-255, so the shift yields the high nibble without
            // sign bits.
            int v = bytes[i] & 0xFF;
            hexChars[j++] = hexArray[v >>> 4];
            hexChars[j++] = hexArray[v & 0x0F];
            if (i%2 == 1 && i != bytes.length-1) hexChars[j++] = ' ';
        }
        return new String(hexChars);
    }

    /**
     * Indexes into the UUID pair, which stores the most significant byte first.
     */
    private static final int SERVICE_CLASS_UUID_LSB = 1;
    private static final int SERVICE_CLASS_UUID_MSB = 0;
    private static final int[] SERVICE_CLASS_UUID_GOPRO = { 0xFE, 0xA5 };

    /**
     * Orders shorter arrays first, then by the first differing signed byte; for example, {1} sorts
     * before {0,0}, and {(byte)0x80} sorts before {0x7F} because 0x80 reads as -128.
     */
    public static class Bytes implements Comparable<Bytes> {
        public byte[] bytes;

        public Bytes(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int compareTo(Bytes other) {
            if (bytes.length != other.bytes.length) return bytes.length - other.bytes.length;
            for (int i = 0, len = bytes.length; i < len; ++i) {
                if (bytes[i] != other.bytes[i]) return bytes[i] - other.bytes[i];
            }
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Bytes && compareTo((Bytes)obj) == 0;
        }
    }

    /**
     * Reads the incomplete 16-bit service UUID list, or the complete one only when the first is
     * absent, and checks it in 2-byte little-endian pairs. For example, {0x0D,0x18,0xA5,0xFE}
     * matches at the second pair; an odd trailing byte is ignored.
     */
    static boolean hasGoProService(ScanInfo info) {
        byte[] data = info.getAdByType(SCANINFO_TYPE_INCOMPLETE_LIST_16_BIT_SERVICE_UUID);
        if (data == null) data = info.getAdByType(SCANINFO_TYPE_COMPLETE_LIST_16_BIT_SERVICE_UUID);
        if (data != null) {
            for (int i = 0, len = data.length / 2; i < len; ++i) {
                int lsb = data[2 * i] & 0xFF, msb = data[i * 2 + 1] & 0xFF;
                if (lsb == SERVICE_CLASS_UUID_GOPRO[SERVICE_CLASS_UUID_LSB] &&
                        msb == SERVICE_CLASS_UUID_GOPRO[SERVICE_CLASS_UUID_MSB]) {
                    return true;
                }
            }
        } else {
            PftpLog.e(TAG, "16 bit service list data was null");
        }
        return false;
    }

    // Advertised name prefixes of devices that may be FTU devices.
    private static final String ftuSupportedDevices[] = { "polar a360", "polar m200" };
    // Index of the ADVERT_DATA_SF flags byte in the manufacturer specific data.
    // An FTU device has bit 7 cleared, bits 6-4 (PbMasterIdentifierBroadcast) set and bit 3 cleared.
    private static final int MANUFACTURER_SPECIFIC_DATA_ADVERT_DATA_SF = 2;

    /**
     * The byte is sign-extended before the shift, which does not change bits 0-7; for example,
     * getBit(7, (byte)0x80) is 1.
     */
    private static int getBit(int bitPos, byte value) {
        return (value >> bitPos) & 1;
    }

    /**
     * For example, 0x70 passes, while 0x78 fails on bit 3 and 0xF0 fails on bit 7; bits 0-2 are
     * not checked.
     */
    private static boolean isPbMasterIdentifierBroadcastSet(Byte byteVal) {
        boolean isPolarFreeToUseFTU = false;
        if (getBit(7, byteVal.byteValue()) == 1) {
            PftpLog.d(TAG, "7th bit is used in ADVERT_DATA_SF, can't be FTU device.");
        } else {
            if (getBit(3, byteVal.byteValue()) == 0 &&
                    getBit(4, byteVal.byteValue()) == 1 &&
                    getBit(5, byteVal.byteValue()) == 1 &&
                    getBit(6, byteVal.byteValue()) == 1) {
                isPolarFreeToUseFTU = true;
            } else {
                PftpLog.d(TAG, "ADVERT_DATA_SF does not have PbMasterIdentifierBroadcast, can't be FTU device.");
            }
        }
        return isPolarFreeToUseFTU;
    }

    /**
     * True only when the complete local name starts with a listed prefix after lowercasing, the
     * manufacturer data has the flag-byte pattern, and the user-id slice is empty or all zero. Any
     * other case returns false.
     */
    public static boolean isFTUDevice(ScanInfo info) {
        final byte SCANINFO_TYPE_NAME = 9; // 0x09 Complete Local Name
        String name = "";
        byte[] nameBytes = info.getAdByType(SCANINFO_TYPE_NAME);
        if (nameBytes != null) {
            name = getByteArrayToString(nameBytes);
        }
        String lowerCaseName = name.toLowerCase();

        boolean isSupportedDevice = false;
        for (int i = 0; i < ftuSupportedDevices.length; i++) {
            if (lowerCaseName.startsWith(ftuSupportedDevices[i])) {
                isSupportedDevice = true;
                break;
            }
        }

        if (isSupportedDevice) {
            PftpLog.i(TAG, "Device advertising local name : " + name);
            byte[] manufacturerData = info.getAdByType(MANUFACTURER_SPECIFIC_DATA);
            if (manufacturerData != null) {
                PftpLog.extra(TAG, "manufacturerData HEX: " + bytesToHex(manufacturerData));
                // The length check guards the read of byte 2; shorter data falls through to false.
                if (manufacturerData.length > MANUFACTURER_SPECIFIC_DATA_ADVERT_DATA_SF &&
                        isPbMasterIdentifierBroadcastSet(manufacturerData[MANUFACTURER_SPECIFIC_DATA_ADVERT_DATA_SF])) {
                    PftpLog.extra(TAG, "isPbMasterIdentifierBroadcast returned true");
                    // The slice length comes from byte 3, capped by the bytes after index 4; for
                    // example, 13-byte data with byte 3 set to 4 gives bytes 4 to 7.
                    final int len = userIdLength(manufacturerData);
                    PftpLog.extra(TAG, "userIdLen: " + len);
                    byte userIdBytes[] = Arrays.copyOfRange(manufacturerData, MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START, MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START + len);
                    boolean hasUserId = false;
                    // The loop stops at the first non-zero byte, so hasUserId ends true if any
                    // byte is non-zero, and false for all zeros or an empty slice.
                    for (int i = 0; i<len;i++) {
                        if (userIdBytes[i] != 0) {
                            hasUserId = true;
                        } else {
                            hasUserId = false;
                        }
                        if (hasUserId) {
                            break;
                        }
                    }
                    if(userIdBytes.length > 0){
                        PftpLog.extra(TAG, String.format("userId HEX: %s hasUserId: %b", bytesToHex(userIdBytes), hasUserId));
                    }

                    // An empty or all-zero user id makes the method return true.
                    return !hasUserId;
                }
            } else {
                PftpLog.e(TAG, "manufacturerData was null");
            }
        }
        return false;
    }

    // Manufacturer specific data (0xFF): byte 3 holds the user id length, the user id starts at byte 4.
    public static final byte MANUFACTURER_SPECIFIC_DATA = (byte)0xFF; // 0xFF
    private static final int MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START = 4;
    private static final int MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_LENGTH = 3;

    /**
     * Reads byte 3 as a signed length and clamps it to 0 through length-4. Data of 3 bytes or
     * fewer gives 0, and a length byte of 0x80 or more is negative and gives 0. For example,
     * 10-byte data with byte 3 = 9 gives min(9,6) = 6.
     */
    private static int userIdLength(byte[] manufacturerData) {
        if (manufacturerData.length <= MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_LENGTH) return 0;
        int available = manufacturerData.length - MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START;
        return Math.max(0, Math.min(manufacturerData[MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_LENGTH], available));
    }

    public static final int MANUFACTURER_SPECIFIC_DATA_POLAR_MANUFACTURER_ID = 0x6b;
    public static final int MANUFACTURER_SPECIFIC_DATA_LENGTH = 13;

    // The user id bytes are reversed before being read as a big-endian number.
    public static long getUserMasterIdentifier(ScanInfo scanInfo) {

        // Stays -1 when the data is missing, shorter than 5 bytes, or has a user id length of 0.
        long userId = -1;
        byte[] manufacturerData = scanInfo.getAdByType(MANUFACTURER_SPECIFIC_DATA);
        if (manufacturerData != null) {
            int len = userIdLength(manufacturerData);
            PftpLog.d(TAG, "Manufacturer data in HEX: " + bytesToHex(manufacturerData) + ", user id length: " + len);

            if (manufacturerData.length > MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START) {
                byte[] userIdBytes = Arrays.copyOfRange(manufacturerData, MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START, MANUFACTURER_SPECIFIC_DATA_MASTER_IDENTIFIER_START + len);
                if (userIdBytes.length > 0) {
                    // Reverses the slice in place so its least significant byte comes last for
                    // BigInteger; for example, {0x01,0x02} becomes {0x02,0x01} and gives 513.
                    for (int i = 0; i < userIdBytes.length / 2; i++) {
                        byte temp = userIdBytes[i];
                        userIdBytes[i] = userIdBytes[userIdBytes.length - 1 - i];
                        userIdBytes[userIdBytes.length - 1 - i] = temp;
                    }
                    // BigInteger reads the top bit of the first byte as a sign, so a reversed
                    // slice starting at 0x80 or more gives a negative value. longValue keeps only
                    // the low 64 bits of slices longer than 8 bytes.
                    userId = (new BigInteger(userIdBytes)).longValue();
                } else {
                    PftpLog.e(TAG, "User id bytes length is zero");
                }
            }
        } else {
            PftpLog.e(TAG, "Manufacturer data was null");
        }
        PftpLog.d(TAG, "User master identifier: " + userId);

        return userId;
    }


    /**
     * AD type codes passed to getAdByType: 2 and 3 are the incomplete and complete 16-bit service
     * UUID lists, 1 is flags and 9 is the complete local name.
     */
    private static final byte SCANINFO_TYPE_INCOMPLETE_LIST_16_BIT_SERVICE_UUID = 2;
    private static final byte SCANINFO_TYPE_COMPLETE_LIST_16_BIT_SERVICE_UUID = 3;
    public static final byte SCANINFO_TYPE_FLAGS = 1;
    public static final byte SCANINFO_TYPE_NAME = 9;
    public static final int POLAR_NOTIFICATION_SERVICE_MIN_SDK = 21;

    /**
     * A case-insensitive substring test on the UTF-8 decoded name; a null or undecodable name
     * becomes an empty string and gives false.
     */
    public static boolean isExerciseOngoingNotificationSupported(byte[] deviceName) {
        return getByteArrayToString(deviceName).toLowerCase().contains("polar loop");
    }

    /**
     * Captures the whole printed stack trace, causes included, as a string for logging; closing
     * flushes the PrintStream before the buffer is read.
     */
    public static String exceptionToString(Exception ex) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(out);
        ex.printStackTrace(printStream);
        printStream.close();
        return out.toString();
    }
}
