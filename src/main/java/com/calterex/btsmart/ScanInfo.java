package com.calterex.btsmart;

import java.util.Arrays;
import java.util.Date;

public class ScanInfo {
    public String name;
    public String address;
    public int appearanceImageResource;
    public int rssi;
    public byte[] scanData;

    private long timeStampMs;

    public ScanInfo(String name, String address, int appearanceImageResource, int rssi, byte[] scanData) {
        this.name = name;
        this.address = address;
        this.appearanceImageResource = appearanceImageResource;
        this.rssi = rssi;
        this.scanData = scanData;
        // Wall-clock time in milliseconds since the epoch, taken when the instance is created.
        this.timeStampMs = (new Date()).getTime();
    }

    /**
     * Extract data with given ad type from advertisement data.
     * Returns null if attribute is not included in advertisement data.
     * If the type occurs more than once, the last occurrence is returned.
     * @param adType advertisement data type to look for
     * @return data of the field without length and type bytes, or null
     */
    public byte[] getAdByType(byte adType) {
        // The data is a run of fields, each one length byte that counts the type byte plus
        // payload, then the type byte, then the payload. A length of 3 with type 0x09 means a
        // two-byte payload.
        int dataLength = this.scanData.length;
        byte[] attribute = null;
        int i = 0;
        while (i < dataLength) {
            int fieldLength = this.scanData[i++] & 0xFF;
            // A zero length, or a field that would run past the end of the data, stops the scan,
            // and any field found before it is still returned.
            if (fieldLength == 0 || i + fieldLength > dataLength) break;
            int fieldType = this.scanData[i++];
            if (fieldType == adType) {
                // The copy leaves out the type byte, so a field of length 3 gives two bytes.
                attribute = Arrays.copyOfRange(this.scanData, i, i + fieldLength - 1);
            }
            i += fieldLength - 1;
        }
        return attribute;
    }

    /**
     * @return first two bytes of the manufacturer specific data, or null if not present
     */
    public byte[] getVendorId() {
        // An array shorter than two bytes is padded with zero bytes up to two.
        byte[] data = getAdByType((byte) 0xFF);
        if (data != null)
            data = Arrays.copyOfRange(data, 0, 2);

        return data;
    }

    public long getTimestamp() {
        return this.timeStampMs;
    }
}
