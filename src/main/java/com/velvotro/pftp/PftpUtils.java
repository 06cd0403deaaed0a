/*
 * Static helpers that read BLE advertisement data and format bytes and paths. Manufacturer data is
 * read with a fixed layout: byte 2 holds the flags checked by isMasterIdentifierFlags, byte 3
 * holds a signed user id length, and the user id follows from byte 4 with its lowest byte first.
 * Service ids are matched against the 16-bit service lists in an advertisement map keyed by AD
 * type, where each entry has its low byte first. The path helpers split on "/", and
 * ByteArrayWrapper gives byte arrays a length-first ordering and content equality.
 */
package com.velvotro.pftp;

import com.velvotro.alromex.common.ble.BleUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;

import fi.velvotro.polarflow.core.utils.Logger;

public abstract class PftpUtils {

    protected static char[] hexDigits = "0123456789ABCDEF".toCharArray();
    /**
     * Each id is stored high byte first, for example FE then EF for 0xFEEF, and containsServiceId
     * compares the two bytes in reverse because advertisement lists carry the low byte first.
     */
    private static final int[] ftuServiceId = new int[]{0xFE, 0xEF};
    private static final int[] secondaryServiceId = new int[]{0xFE, 0xEE};
    private static final int[] masterServiceId = new int[]{0xFE, 0xA5};

    /**
     * Lowercase name prefixes; isFtuBroadcast lowercases the advertised name before matching, so
     * case is ignored.
     */
    private static final String[] polarDeviceNames = new String[]{"polar a360", "polar a370", "polar m200", "polar m430"};

    /**
     * Get bytes in HEX, with a space after every second byte
     */
    public static String toHex(byte[] b) {
        // Two characters per byte plus one space per completed pair, except after the last byte: 3
        // bytes give 6 + 1 - 1 + 1 = 7 characters ("AABB CC"), and 4 bytes give 8 + 2 - 1 + 0 = 9
        // ("AABB CCDD").
        char[] final_c = new char[2 * b.length + b.length / 2 - 1 + b.length % 2];

        int charIndex = 0;
        for (int i = 0; i < b.length; i++) {
            // Masking removes sign extension, so both indexes below stay in 0..15.
            int v = b[i] & 0xFF;
            final_c[charIndex++] = hexDigits[v >>> 4];
            final_c[charIndex++] = hexDigits[v & 0xF];
            // A space follows every odd index unless it is the last byte, which keeps the output
            // inside the precomputed array.
            if (i % 2 == 1 && i != b.length - 1) {
                final_c[charIndex++] = ' ';
            }
        }
        return new String(final_c);
    }

    /**
     * Returns a (0 or 1) bit at position and byte. Used in scan filtering
     */
    private static int bitAt(final int position, final byte value) {
        // The shift sign-extends a negative byte, but the mask keeps only the requested bit, so
        // position 7 of 0x80 yields 1.
        return 0x1 & (value >> position);
    }

    public static String decodeUtf8(byte[] bytes) {
        String str = "";
        // Any exception, including the one thrown for a null array, leaves the initial result in
        // place instead of propagating.
        try {
            str = new String(bytes, "UTF-8");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Parses the user master identifier from manufacturer data.
     * Returns -1 if it cannot be read.
     */
    static long parseUserId(byte[] manufacturerData) {
        // -1 is returned when the data is null or shorter than five bytes, or when the length byte
        // is negative or zero.
        long userId = -1;

        if (manufacturerData != null && manufacturerData.length > 3){
            // This is read as a signed byte, so a length byte of 0x80 or above is negative and is
            // rejected below.
            final int userIdLen = manufacturerData[3];
            Logger.debug("pftpUtils", "Manufacturer data in HEX: " + toHex(manufacturerData) + ", user id length: " + userIdLen);
            //manufacturerData index 3 is user id length
            if (manufacturerData.length > 4 && userIdLen >= 0){
                // copyOfRange pads with zero bytes when userIdLen + 4 runs past the end, so an
                // oversized length yields trailing zeros instead of an exception.
                byte [] userIdArray = Arrays.copyOfRange(manufacturerData, 4, userIdLen + 4);
                //reverse byte order
                if (userIdArray.length > 0){
                    // Swaps the ends toward the middle to turn the low-byte-first id into the
                    // big-endian order that BigInteger expects; with an odd length the middle byte
                    // stays put.
                    for (int i = 0; i < userIdArray.length / 2; i++){
                        byte tmp = userIdArray[i];
                        userIdArray[i] = userIdArray[userIdArray.length - 1 - i];
                        userIdArray[userIdArray.length - 1 - i] = tmp;
                    }
                    // BigInteger reads the bytes as a signed two's-complement value, and longValue
                    // keeps the low 64 bits; for example, stored bytes 01 02 are reversed to 02 01
                    // and give 513.
                    userId = new BigInteger(userIdArray).longValue();
                }else{
                    Logger.error("pftpUtils", "User id bytes length is zero");
                }
            }
        }else{
            Logger.error("pftpUtils", "Manufacturer data was null or not PbMasterIdentifierBroadcast");
        }
        Logger.debug("pftpUtils", "User master identifier: " + userId);
        return userId;
    }

    static boolean hasMasterServiceId(HashMap advertisementData) {
        return matchesServiceId(masterServiceId, advertisementData);
    }

    static boolean hasFtuServiceId(HashMap advertisementData) {
        return matchesServiceId(ftuServiceId, advertisementData);
    }

    /**
     * Test if any of the advertisement data type lists, 'GAP_ADTYPE_16BIT_MORE' and 'GAP_ADTYPE_16BIT_COMPLETE',
     * contain the given service id.
     */
    private static boolean matchesServiceId(int[] serviceId, HashMap advertisementData) {
        // The map is raw, and its values are cast to byte[]; a missing key gives null, which
        // containsServiceId treats as no match.
        byte[] partialServiceList = (byte[]) advertisementData.get(BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_MORE);
        byte[] completeServiceList = (byte[]) advertisementData.get(BleUtils.AD_TYPE.GAP_ADTYPE_16BIT_COMPLETE);
        return containsServiceId(serviceId, partialServiceList) || containsServiceId(serviceId, completeServiceList);
    }

    private static boolean containsServiceId(final int[] serviceId, final byte[] serviceList) {
        if (serviceList != null && serviceId.length >= 2) {
            // Integer division drops a trailing odd byte, so only whole 16-bit entries are
            // compared.
            int listLen = serviceList.length / 2;
            for (int i = 0; i < listLen; i++) {
                int offset = i * 2;
                //Using & 0xFF to convert to unsigned. e.g. -106 -> 150
                int b1 = serviceList[offset] & 0xFF;
                int b2 = serviceList[offset + 1] & 0xFF;
                // Entries have the low byte first, so the master id FE A5 matches the list bytes
                // A5 FE at an even offset.
                if (b1 == serviceId[1] && b2 == serviceId[0]) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean isPolarLoop(byte[] manufacturerData) {
        // The phrase may appear anywhere in the manufacturer data once it is decoded as text and
        // lowercased.
        return PftpUtils.decodeUtf8(manufacturerData).toLowerCase().contains("polar loop");
    }

    /**
     * Check if the device name is one of the known Polar devices and its
     * manufacturer data carries a master identifier broadcast without a user id.
     */
    static boolean isFtuBroadcast(String name, byte[] manufacturerData) {
        if (manufacturerData == null || manufacturerData.length < 4 || name == null || name.length() == 0) {
            return false;
        }

        name = name.toLowerCase();
        for (String dev_name : polarDeviceNames) {
            // Only the first matching prefix is examined, and its result is returned directly.
            if (name.startsWith(dev_name)) {
                Logger.verbose("pftpUtils", "manufacturerData HEX: " + toHex(manufacturerData));
                if (!isMasterIdentifierFlags(manufacturerData[2])) {
                    return false;
                }

                Logger.verbose("pftpUtils", "isPbMasterIdentifierBroadcast returned true");
                final int userIdLen = manufacturerData[3];
                Logger.verbose("pftpUtils", "userIdLen: " + userIdLen);
                if (userIdLen < 0) {
                    return false;
                }

                // Because copyOfRange pads, id bytes that lie beyond the end of the data count as
                // zero.
                byte[] userIdArray = Arrays.copyOfRange(manufacturerData, 4, userIdLen + 4);

                boolean hasUserId = false;
                // The loop stops at the first non-zero byte; a zero length leaves hasUserId false,
                // so an empty id counts as having no user id.
                for (int i = 0; i < userIdLen; i++) {
                    hasUserId = (userIdArray[i] != 0) ? true : false;
                    if (hasUserId) {
                        break;
                    }
                }
                if (userIdArray.length > 0) {
                    Logger.verbose("pftpUtils", String.format("userId HEX: %s hasUserId: %b", toHex(userIdArray), hasUserId));
                }
                // True means that the flags matched and that every id byte is zero, for example
                // flags 0x70, length 2, bytes 00 00.
                return !hasUserId;
            }
        }

        return false;
    }

    static boolean isMasterIdentifierFlags(Byte b) {
        if (bitAt(7, b) == 1) {
            Logger.debug("pftpUtils", "7th bit is used in ADVERT_DATA_SF, can't be FTU device.");
            return false;
        }
        // Bits 4, 5 and 6 must be set and bit 3 clear, while bits 0 to 2 are free: 0x70 and 0x77
        // pass, 0x78 fails on bit 3, and 0xF0 already failed on bit 7.
        if (bitAt(3, b) == 0 && bitAt(4, b) == 1 && bitAt(5, b) == 1 && bitAt(6, b) == 1) {
            return true;
        } else {
            Logger.debug("pftpUtils", "ADVERT_DATA_SF does not have PbMasterIdentifierBroadcast, can't be FTU device.");
            return false;
        }
    }

    public static String getLastPathSegment(String path) {
        String result = "";
        // split drops trailing empty strings, so "a/b/" gives ["a", "b"] and the result is "b/"
        // once the slash is added back, while "a/b.txt" gives "b.txt"; "/" splits into no
        // elements.
        String[] splits = path.split("/");
        if (splits.length > 0) {
            result = result + splits[splits.length - 1];
            if (path.endsWith("/")) result = result + "/";
        } else {
            result = result + "/";
        }
        return result;
    }

    public static String getParentPath(String path) {
        // For "x/dir/" the trim drops the slash and the last name character, leaving "x/di", whose
        // last slash still gives the parent "x/".
        if (path.endsWith("/")) path = path.substring(0, path.length() - 2);
        // The result keeps the final slash, so "a/b/c.txt" gives "a/b/".
        int index = path.lastIndexOf("/") + 1;
        return path.substring(0, index);
    }

    public static class ByteArrayWrapper implements Comparable {
        public byte[] bytes;

        public ByteArrayWrapper(byte[] bytes) {
            this.bytes = bytes;
        }

        public int compareBytes(ByteArrayWrapper o) {
            // Length decides first, so [1] sorts before [0, 0] whatever the content.
            if (bytes.length != o.bytes.length) return bytes.length - o.bytes.length;
            for (int i = 0; i < bytes.length; i++) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                if (bytes[i] != o.bytes[i]) return bytes[i] - o.bytes[i];
            }
            return 0;
        }

        @Override
        public int compareTo(Object another) {
            return this.compareBytes((ByteArrayWrapper) another);
        }

        @Override
        public boolean equals(Object o) {
            // Equal means the same length and the same bytes; null or another type gives false.
            return o instanceof ByteArrayWrapper && this.compareBytes((ByteArrayWrapper) o) == 0;
        }
    }

}
