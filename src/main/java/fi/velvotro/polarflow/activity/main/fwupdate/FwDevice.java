/*
 * Immutable value describing a device and which features it supports, carried between Android
 * components through a Parcel. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. equals compares every
 * field, while hashCode uses only a subset of them.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class FwDevice implements Parcelable {
    private final String deviceId;
    private final String deviceName;
    private final String deviceDescription;
    private final int drawableRes;
    private final boolean sleepWriteSupported;
    private final boolean gpsIntroSupported;
    private final boolean hr247Supported;

    private final boolean extraSupported;

    /**
     * Package-private, so new instances come from this package or are rebuilt from a Parcel; all
     * eight values are stored as given, with no null or range checks.
     */
    FwDevice(String deviceId, String deviceName, String deviceDescription, int drawableRes, boolean sleepWriteSupported, boolean gpsIntroSupported, boolean hr247Supported, boolean extraSupported) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceDescription = deviceDescription;
        this.drawableRes = drawableRes;
        this.sleepWriteSupported = sleepWriteSupported;
        this.gpsIntroSupported = gpsIntroSupported;
        this.hr247Supported = hr247Supported;
        this.extraSupported = extraSupported;
    }

    String getDeviceDescription() {
        return deviceDescription;
    }

    int getDrawableRes() {
        return drawableRes;
    }

    boolean isGpsIntroSupported() {
        return gpsIntroSupported;
    }

    boolean isHr247Supported() {
        return hr247Supported;
    }

    boolean isSleepWriteSupported() {
        return sleepWriteSupported;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FwDevice fwDevice = (FwDevice) o;
        // extraSupported and deviceDescription count for equals but not for hashCode, which
        // still keeps the contract since equal objects hash alike.
        return drawableRes == fwDevice.drawableRes &&
                extraSupported == fwDevice.extraSupported &&
                sleepWriteSupported == fwDevice.sleepWriteSupported &&
                gpsIntroSupported == fwDevice.gpsIntroSupported &&
                hr247Supported == fwDevice.hr247Supported &&
                Objects.equals(deviceId, fwDevice.deviceId) &&
                Objects.equals(deviceName, fwDevice.deviceName) &&
                Objects.equals(deviceDescription, fwDevice.deviceDescription);
    }

    public boolean isExtraSupported() {
        return extraSupported;
    }

    @Override
    public int hashCode() {
        // Hashes six of the eight fields; any field added here must also be compared in equals, or
        // equal objects could hash differently.
        return Objects.hash(deviceId, deviceName, drawableRes, sleepWriteSupported, gpsIntroSupported, hr247Supported);
    }

    @Override
    public String toString() {
        return "FwDevice{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceDescription='" + deviceDescription + '\'' +
                ", drawableRes=" + drawableRes +
                ", sleepWriteSupported=" + sleepWriteSupported +
                ", gpsIntroSupported=" + gpsIntroSupported +
                ", hr247Supported=" + hr247Supported +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; changing one without the
        // other shifts every later value.
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceDescription);
        dest.writeInt(this.drawableRes);
        // Booleans travel as single bytes, 1 for true and 0 for false, so a true
        // sleepWriteSupported is written as byte 1.
        dest.writeByte((byte) (this.sleepWriteSupported ? 1 : 0));
        dest.writeByte((byte) (this.gpsIntroSupported ? 1 : 0));
        dest.writeByte((byte) (this.hr247Supported ? 1 : 0));
        dest.writeByte((byte) (this.extraSupported ? 1 : 0));
    }

    FwDevice(Parcel in) {
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.deviceDescription = in.readString();
        this.drawableRes = in.readInt();
        // Any nonzero byte reads as true, so a written 1 comes back true and a written 0 comes
        // back false.
        this.sleepWriteSupported = in.readByte() != 0;
        this.gpsIntroSupported = in.readByte() != 0;
        this.hr247Supported = in.readByte() != 0;
        this.extraSupported = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this public static field by name to rebuild instances, and
     * newArray must return an array of the requested size whose entries start as null.
     */
    public static final Parcelable.Creator<FwDevice> CREATOR = new Parcelable.Creator<FwDevice>() {
        @Override
        public FwDevice createFromParcel(Parcel source) {
            return new FwDevice(source);
        }

        @Override
        public FwDevice[] newArray(int size) {
            return new FwDevice[size];
        }
    };
}
