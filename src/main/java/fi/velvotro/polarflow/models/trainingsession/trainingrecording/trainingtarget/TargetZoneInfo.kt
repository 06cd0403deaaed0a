/*
 * Makes a zone type and its zone list passable through Android Parcels by writing the enum names
 * and rebuilding the enums from those names.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

import android.os.Parcel
import android.os.Parcelable
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone

data class TargetZoneInfo(
    val zoneType: WorkoutZoneType,
    val zones: List<Zone>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is fixed: type name, then list size, then each zone name, because createFromParcel
     * reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.zoneType.name)
        dest.writeInt(zones.size)
        zones.forEach { dest.writeString(it.name) }
    }

    class Creator: Parcelable.Creator<TargetZoneInfo> {
        override fun createFromParcel(parcel: Parcel): TargetZoneInfo {
            // valueOf throws if the name matches no constant, and !! throws on a null string.
            val type = WorkoutZoneType.valueOf(parcel.readString()!!)
            val zones = mutableListOf<Zone>()
            // The stored count sets how many names are read; a count of zero gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                zones.add(Zone.valueOf(parcel.readString()!!))
            }
            return TargetZoneInfo(type, zones)
        }

        override fun newArray(size: Int): Array<TargetZoneInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetZoneInfo> = Creator()
    }
}
