/*
 * Makes a device summary passable in an Android Parcel. writeToParcel and CREATOR must handle the
 * same fields in the same order and types.
 */
package fi.velvotro.polarflow.activity.main.fwupdate

import android.os.Parcel
import android.os.Parcelable
import fi.velvotro.polarflow.models.common.DeviceModel

data class FwDevice(
    private val deviceUuid: String,
    val deviceName: String,
    val deviceDescription: String,
    val deviceModel: DeviceModel,
    val currentVersion: String?,
    val drawableRes: Int,
    val isSleepWriteSupported: Boolean,
    val isGpsIntroSupported: Boolean,
    val isHr247Supported: Boolean,
    val isSyncNeeded: Boolean,
    val salesRegion: String?
) : Parcelable {

    /**
     * The order here must match the reads in createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceUuid)
        dest.writeString(deviceName)
        dest.writeString(deviceDescription)
        // The enum is written by name, so renaming a DeviceModel constant breaks reading older
        // parcels.
        dest.writeString(deviceModel.name)
        dest.writeString(currentVersion)
        dest.writeInt(drawableRes)
        // Booleans are written as 1 or 0 and read back as != 0.
        dest.writeInt(if (isSleepWriteSupported) 1 else 0)
        dest.writeInt(if (isGpsIntroSupported) 1 else 0)
        dest.writeInt(if (isHr247Supported) 1 else 0)
        dest.writeInt(if (isSyncNeeded) 1 else 0)
        dest.writeString(salesRegion)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<FwDevice> {
            // A null in the first four strings throws, as does an unknown model name.
            override fun createFromParcel(parcel: Parcel) = FwDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                DeviceModel.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<FwDevice>(size)
        }
    }
}
