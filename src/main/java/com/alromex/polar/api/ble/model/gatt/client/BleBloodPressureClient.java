/*
 * Parses notifications from a Bluetooth Blood Pressure service into fields and a queue of
 * BloodPressureMonitorObject records. The constructor registers the measurement and cuff pressure
 * characteristics for notification and the feature characteristic for reading. handleNotification
 * then branches on the characteristic UUID. Feature bytes set the *Supported flags, and cuff
 * pressure notifications only update cuffPressure. Measurement notifications are decoded with
 * parseSfloat, readUnsignedShort and measurementLength, then logged, converted to mmHg and
 * appended to measurementQueue. Decoded fields persist between notifications, so a field absent
 * from one measurement keeps its earlier value.
 */
package com.alromex.polar.api.ble.model.gatt.client;

import com.alromex.polar.api.ble.BleLog;
import com.alromex.polar.api.ble.model.gatt.GattClient;
import com.alromex.polar.api.ble.model.gatt.GattConnection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;

public class BleBloodPressureClient extends GattClient
{
    public static final String LOG_TAG = BleBloodPressureClient.class.getSimpleName();

    /**
     * Standard 16-bit UUIDs expanded onto the Bluetooth base UUID; the two proprietary UUIDs are
     * full 128-bit values.
     */
    public static final UUID BLOOD_PRESSURE_SERVICE_UUID = UUID.fromString("1810-0000-1000-8000-00805f9b34fb");
    public static final UUID BP_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("2A35-0000-1000-8000-00805f9b34fb");
    public static final UUID CUFF_PRESSURE_CHARACTERISTIC_UUID = UUID.fromString("2A36-0000-1000-8000-00805f9b34fb");
    public static final UUID BP_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("2A49-0000-1000-8000-00805f9b34fb");
    public static final UUID PROPRIETARY_SERVICE_UUID = UUID.fromString("107EFD5D-DE10-4F30-8C1F-3730687FD3EF");
    public static final UUID PROPRIETARY_CHARACTERISTIC_UUID = UUID.fromString("583CB5B3-875D-40ED-9098-C39EB0C1983D");

    /**
     * Capability bits taken in handleNotification from bits 0 to 5 of the first feature byte, in
     * declaration order.
     */
    private boolean bodyMovementDetectionSupported = false;
    private boolean cuffFitDetectionSupported = false;
    private boolean irregularPulseDetectionSupported = false;
    private boolean pulseRateRangeDetectionSupported = false;
    private boolean measurementPositionDetectionSupported = false;
    private boolean multipleBondSupported = false;

    /**
     * State of the last decoded measurement, shared across notifications. Each field is
     * overwritten only when its flag or unit selects it; otherwise it keeps the value from an
     * earlier notification.
     */
    boolean bloodPressureUnitsFlag = false;
    boolean timeStampFlag = false;
    boolean pulseRateFlag = false;
    boolean userIdFlag = false;
    boolean measurementStatusFlag = false;
    float systolic = 0.0f;
    float diastolic = 0.0f;
    float arterialPressure = 0.0f;
    /**
     * Filled instead of the mmHg fields when bloodPressureUnitsFlag is set.
     */
    float systolicKpa = 0;
    float diastolicKpa = 0;
    float arterialKpa = 0;
    Date timestamp = null;
    int pulseRate = 0;
    float cuffPressure = 0.0f;
    boolean bodyMovementDetected = false;
    boolean cuffFitDetected = false;
    boolean irregularPulseDetected = false ;
    boolean pulseRateRangeDetected = false;
    boolean measurementPositionDetected = false;

    /**
     * Decoded measurements in arrival order. Every add and every clear holds this deque's monitor
     * and calls notifyAll, so threads waiting on it wake up.
     */
    private LinkedBlockingDeque<BloodPressureMonitorObject> measurementQueue =  new LinkedBlockingDeque();

    /**
     * One queued reading, with pressures always in mmHg. pulseRate and regularPulse keep their
     * defaults of 0 and true unless the measurement carried a status field.
     */
    public static class BloodPressureMonitorObject
    {
        enum Type {CUFF_PRESSURE, BP_MEASUREMENT};
        Type type = Type.CUFF_PRESSURE;
        float systolic = 0.0f;
        float diastolic = 0.0f;
        int pulseRate = 0;
        boolean regularPulse = true;
    }

    /**
     * Registers the characteristics with the base client before any notification can arrive. The
     * feature characteristic is read rather than subscribed, and handleNotification decodes its
     * value.
     */
    public BleBloodPressureClient(GattConnection conn)
    {
        super(conn, BLOOD_PRESSURE_SERVICE_UUID);
        addCharacteristicNotification(BP_MEASUREMENT_CHARACTERISTIC_UUID);
        addCharacteristicNotification(CUFF_PRESSURE_CHARACTERISTIC_UUID);
        addCharacteristicRead(BP_FEATURE_CHARACTERISTIC_UUID);
        addCharacteristic(PROPRIETARY_SERVICE_UUID);
        addCharacteristic(PROPRIETARY_CHARACTERISTIC_UUID);
    }

    /**
     * Treats the low bits of value as a two's complement number of the given width. With bits 12,
     * bitMask is 0x800: 0xFFF has that bit set, so the result is -(0x800 - 0x7FF) = -1, while
     * 0x078 is returned unchanged as 120.
     */
    private int signExtend(final int value, final int bits) {
        int bitMask = 1 << (bits-1);
        if ((bitMask & value) == 0) {
            return value;
        } else {
            return -1 * (bitMask - (value & (bitMask - 1)));
        }
    }

    /**
     * Widens a byte without sign extension, so (byte) 0xF0 gives 240 instead of -16.
     */
    private int toUnsigned(byte inVal) {
        int intVal = ((int) inVal) & 0xFF;
        return intVal;
    }

    /**
     * Decodes a 16-bit SFLOAT. The 12-bit signed mantissa comes from the low byte plus the low
     * nibble of the high byte, and it is multiplied by 10 raised to a 4-bit signed exponent from
     * the high nibble. Example: LSO 0x78 and MSB 0xF0 give mantissa 120 and exponent 15, which
     * sign-extends to -1, so the result is 12.0.
     */
    private float parseSfloat(byte LSO, byte MSB) {
        final int temperatureMantissa = toUnsigned(LSO) + ((toUnsigned(MSB) & ((1 << 4) - 1))<< 8);
        final int temperatureExponent = (toUnsigned(MSB) >> 4) & ((1 << 4) - 1);
        final int mantissaSignExt = signExtend(temperatureMantissa, 12);
        final int exponentSignExt = signExtend(temperatureExponent, 4);
        return (float) (mantissaSignExt * Math.pow(10, exponentSignExt));
    }

    /**
     * Runs the base class's clearMeasurements, then empties the queue under its monitor and wakes
     * any waiters.
     */
    @Override
    public void clearMeasurements()
    {
        super.clearMeasurements();
        synchronized (measurementQueue) {
            measurementQueue.clear();
            measurementQueue.notifyAll();
        }
    }

    // Return unsigned 16-bit value encoded in little endian with the lsb at index offset,
    // and the msb at index offset + 1.
    public static int readUnsignedShort(byte[] source, int offset) {
        // Masking with 0xFF stops a negative byte from setting the high bits. Bytes 0x48, 0x00
        // give 72, and bytes 0xFF, 0x01 give 511.
        int lower = source[offset] & 0xFF;
        int upper = source[offset + 1] & 0xFF;
        return (upper << 8) | lower;
    }

    // Number of bytes a BP measurement needs, given the fields announced in its flags byte.
    private static int measurementLength(byte flags) {
        int length = 7; //flags byte + 3x16bit values
        // Bit 1 adds the 7-byte timestamp, bit 2 the 2-byte pulse rate, bit 3 one byte of user ID
        // and bit 4 one status byte. Flags 0x06 give 7 + 7 + 2 = 16.
        if ((flags & 2) != 0) length += 7;
        if ((flags & 4) != 0) length += 2;
        if ((flags & 8) != 0) length += 1;
        if ((flags & 16) != 0) length += 1;
        return length;
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space, so {0x1E, 0xA0} gives "1E
     * A0 " with a trailing space; an empty array gives an empty string.
     */
    public static String toHexString(byte[] in) {
        StringBuilder hex = new StringBuilder(in.length * 2);
        for (byte b : in) {
            hex.append(String.format("%02x ", b & 0xff).toUpperCase());
        }

        return hex.toString();
    }



    /**
     * Acts only when status is 0 and value is non-null. Anything else, and any characteristic not
     * matched below, is ignored.
     */
    @Override
    public void handleNotification(UUID characteristic, byte[] value, int status, boolean b)
    {
        if (status == 0 && value != null) {
            if (characteristic.equals(BP_FEATURE_CHARACTERISTIC_UUID)) {
                if (value.length < 1) {
                    return;
                }
                // Feature bits 0 to 5 map in order to the six *Supported flags, so value 0x05 sets
                // only body movement and irregular pulse support.
                bodyMovementDetectionSupported = (value[0] & 1) != 0;
                cuffFitDetectionSupported = (value[0] & 2) != 0;
                irregularPulseDetectionSupported = (value[0] & 4) != 0;
                pulseRateRangeDetectionSupported = (value[0] & 8) != 0;
                measurementPositionDetectionSupported = (value[0] & 16) != 0;
                multipleBondSupported = (value[0] & 32) != 0;
            } else if (characteristic.equals(BP_MEASUREMENT_CHARACTERISTIC_UUID)) {
                // Drops a measurement shorter than its flags require, which keeps every index read
                // below inside the array. The length check on the left runs first, so value[0] is
                // never read from an empty array.
                if (value.length < 1 || value.length < measurementLength(value[0])) {
                    return;
                }
                bloodPressureUnitsFlag = (value[0] & 1) != 0;
                timeStampFlag = (value[0] & 2) != 0;
                pulseRateFlag = (value[0] & 4) != 0;
                userIdFlag = (value[0] & 8) != 0;
                measurementStatusFlag = (value[0] & 16) != 0;

                // Walks the optional fields in flag order; each field that is present moves this
                // offset past its bytes.
                int valueOffset = 7; //flags byte + 3x16bit values
                // Bit 0 of the flags selects kPa. The other set of three pressure fields keeps its
                // earlier values.
                if (!bloodPressureUnitsFlag) {
                    systolic = parseSfloat(value[1], value[2]);
                    diastolic = parseSfloat(value[3], value[4]);
                    arterialPressure = parseSfloat(value[5], value[6]);
                } else {
                    systolicKpa = parseSfloat(value[1], value[2]);
                    diastolicKpa = parseSfloat(value[3], value[4]);
                    arterialKpa = parseSfloat(value[5], value[6]);
                }

                if (timeStampFlag) {
                    // The year is little-endian in bytes 7 and 8. The final mask removes the sign
                    // bits that value[8] << 8 adds when the high byte is 0x80 or more.
                    int year = ((value[7] & 0xff) + (value[8] << 8)) & 0xffff;
                    byte month = value[9];
                    byte day = value[10];
                    byte hours = value[11];
                    byte minutes = value[12];
                    byte seconds =  value[13];
                    valueOffset += 7;
                    // The parts are formatted into text and parsed back in the default time zone.
                    // SimpleDateFormat is lenient by default, so an out-of-range part such as
                    // month 13 rolls over instead of failing. On ParseException the stack trace is
                    // printed and timestamp keeps its previous value.
                    String time = String.format("%04d-%02d-%02d %02d:%02d:%02d",year,month,day,hours,minutes,seconds);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        timestamp = sdf.parse(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The pulse rate is read as an unsigned little-endian 16-bit integer, not as an
                // SFLOAT.
                if (pulseRateFlag) {
                    pulseRate = readUnsignedShort(value, valueOffset);
                    valueOffset += 2;
                }

                // The user ID byte is not stored; only the offset moves past it.
                if (userIdFlag) {
                    valueOffset += 1;
                }


                // One status byte is read at the current offset, and its bits 0 to 4 set the five
                // detection flags.
                if (measurementStatusFlag) {
                    bodyMovementDetected = (value[valueOffset] & 1) != 0;
                    cuffFitDetected = (value[valueOffset] & 2) != 0;
                    irregularPulseDetected = (value[valueOffset] & 4) != 0;
                    pulseRateRangeDetected = (value[valueOffset] & 8) != 0;
                    measurementPositionDetected = (value[valueOffset] & 16) != 0;
                }


                BleLog.log(LOG_TAG,
                        "BP measurement systolic: " + systolic + " " +
                                "diastolic: " + diastolic + " " +
                                "arterial: " + arterialPressure + " " +
                                "pulse: " + pulseRate + " " +
                                "bloodPressureUnitsFlag: " + bloodPressureUnitsFlag + " " +
                                "timeStampFlag: " + timeStampFlag + " " +
                                "pulseRateFlag: " + pulseRateFlag + " " +
                                "userIDFlag: " + userIdFlag + " " +
                                "measurementStatusFlag: " + measurementStatusFlag + " " +
                                "bodyMovementDetectionFlag: " + bodyMovementDetected + " " +
                                "cuffFitDetectionFlag: " + cuffFitDetected + " " +
                                "irregularPulseDetectionFlag: " + irregularPulseDetected + " " +
                                "pulseRateRangeDetectionFeatureFlag: " + pulseRateRangeDetected + " " +
                                "measurementPositionDetectionFeatureFlag: " +
                                measurementPositionDetected +
                                " HEX: " + toHexString(value));

                // Pressures are queued in mmHg. kPa readings are converted at 7.50062 mmHg per
                // kPa, so 16 kPa becomes about 120.01.
                BloodPressureMonitorObject newMeasuremnt = new BloodPressureMonitorObject();
                newMeasuremnt.diastolic = bloodPressureUnitsFlag ? diastolicKpa * 7.50062f : diastolic;
                newMeasuremnt.systolic = bloodPressureUnitsFlag ? systolicKpa * 7.50062f : systolic;
                newMeasuremnt.type = characteristic.equals(CUFF_PRESSURE_CHARACTERISTIC_UUID) ?
                        BloodPressureMonitorObject.Type.CUFF_PRESSURE : BloodPressureMonitorObject.Type.BP_MEASUREMENT ;
                // Pulse data is copied only when a status field is present. Otherwise the object
                // keeps pulseRate 0 and regularPulse true, even if a pulse rate was decoded.
                if (characteristic.equals(BP_MEASUREMENT_CHARACTERISTIC_UUID) && measurementStatusFlag) {
                    newMeasuremnt.regularPulse = (!irregularPulseDetected);
                    newMeasuremnt.pulseRate = pulseRate;
                }

                // Adding under the monitor and calling notifyAll lets a thread waiting on
                // measurementQueue pick up the new record.
                synchronized (measurementQueue) {
                    measurementQueue.add(newMeasuremnt);
                    measurementQueue.notifyAll();
                }
            } else if (characteristic.equals(CUFF_PRESSURE_CHARACTERISTIC_UUID)) {
                if (value.length < 3) {
                    return;
                }
                // Bytes 1 and 2 are decoded as an SFLOAT into cuffPressure only. Nothing is
                // queued, and byte 0 is not examined.
                cuffPressure = parseSfloat(value[1], value[2]);
            }
        }
    }

    @Override
    public String toString() {
        // Reports only the irregular-pulse flag from the most recent measurement.
        String asStr = "Measurement irregular pulse detected: " + irregularPulseDetected;
        return asStr;
    }

    @Override
    public void onRead(UUID characteristic, boolean b, int status) {
        // No work is added beyond the base handler for any characteristic.
        super.onRead(characteristic, b, status);
        if (characteristic.equals(BP_MEASUREMENT_CHARACTERISTIC_UUID)) {
        }
    }

    /**
     * Write completions are ignored.
     */
    @Override
    public void onWriteComplete(UUID characteristic, int status)
    {

    }
}
