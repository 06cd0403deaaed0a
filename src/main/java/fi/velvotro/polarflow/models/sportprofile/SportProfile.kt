/*
 * Holds one stored sport profile as its index, device model, deleted flag and serialized
 * PbSportProfile bytes, and derives readable values from those bytes on demand. The bytes are
 * parsed once, lazily, and the sport id, reference id, modification time and device-specific
 * settings block all read from that parsed message. Equality and hashing rest on index, deleted
 * flag and byte content, while the device model only decides which settings block is extracted.
 * The profile is passed around as a Parcelable, written and read back field by field in a fixed
 * order.
 */
package fi.velvotro.polarflow.models.sportprofile

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.AbstractMessageLite

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile

import org.joda.time.DateTime

data class SportProfile(
    @get:JvmName("getProfileIndex") val profileIndex: Int,
    val deviceModel: DeviceModel,
    @get:JvmName("getDeleted") val deleted: Boolean,
    @get:JvmName("getProto") val proto: ByteArray
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportProfile> = Creator()
    }

    /**
     * The bytes are parsed on first access only, so malformed bytes make parseFrom throw
     * InvalidProtocolBufferException at that moment, from whichever getter triggered it, including
     * toString.
     */
    val sportProfileProto by lazy {
        PbSportProfile.parseFrom(proto)
    }

    /**
     * Picks the settings sub-message that belongs to this deviceModel and returns it serialized,
     * or null when the model has no such block or the message lacks it; for example, a V800
     * profile without guitarSettings yields null.
     */
    val advancedSettingsProtoBytes: ByteArray?
        get() {
            // The when is an expression with no else branch, so it must name every DeviceModel
            // constant, and a constant added to the enum will not compile until it is placed here.
            val settings: AbstractMessageLite<*, *>? = when (deviceModel) {
                DeviceModel.UNKNOWN, DeviceModel.LOOP, DeviceModel.LOOP2, DeviceModel.H6,
                DeviceModel.H7, DeviceModel.H10, DeviceModel.SCALE, DeviceModel.STRIDE,
                DeviceModel.SPEED, DeviceModel.CADENCE, DeviceModel.CYCLING_POWER,
                DeviceModel.H9, DeviceModel.OH1, DeviceModel.WOLFI, DeviceModel.PRO, DeviceModel.MAGNUM, DeviceModel.FLOW_APP,
                DeviceModel.BEAT, DeviceModel.GARDENER
                    -> null
                DeviceModel.V800 -> if (sportProfileProto.hasGuitarSettings()) {
                    sportProfileProto.guitarSettings
                } else {
                    null
                }
                DeviceModel.M400 -> if (sportProfileProto.hasAceSettings()) {
                    sportProfileProto.aceSettings
                } else {
                    null
                }
                DeviceModel.A300 -> if (sportProfileProto.hasAvalonSettings()) {
                    sportProfileProto.avalonSettings
                } else {
                    null
                }
                DeviceModel.M450 -> if (sportProfileProto.hasArcherSettings()) {
                    sportProfileProto.archerSettings
                } else {
                    null
                }
                DeviceModel.A360 -> if (sportProfileProto.hasAstraSettings()) {
                    sportProfileProto.astraSettings
                } else {
                    null
                }
                DeviceModel.WEAR -> if (sportProfileProto.hasMaseratiSettings()) {
                    sportProfileProto.maseratiSettings
                } else {
                    null
                }
                DeviceModel.V650 -> if (sportProfileProto.hasMclarenSettings()) {
                    sportProfileProto.mclarenSettings
                } else {
                    null
                }
                DeviceModel.M200 -> if (sportProfileProto.hasAustinSettings()) {
                    sportProfileProto.austinSettings
                } else {
                    null
                }
                DeviceModel.M430 -> if (sportProfileProto.hasMetroSettings()) {
                    sportProfileProto.metroSettings
                } else {
                    null
                }
                DeviceModel.M460 -> if (sportProfileProto.hasSniperSettings()) {
                    sportProfileProto.sniperSettings
                } else {
                    null
                }
                DeviceModel.A370 -> if (sportProfileProto.hasVectraSettings()) {
                    sportProfileProto.vectraSettings
                } else {
                    null
                }
                DeviceModel.BUGATTI, DeviceModel.VANTAGE_V_TITAN -> if (sportProfileProto.hasBugattiSettings()) {
                    sportProfileProto.bugattiSettings
                } else {
                    null
                }
                DeviceModel.MACAN -> if (sportProfileProto.hasMacanSettings()) {
                    sportProfileProto.macanSettings
                } else {
                    null
                }
                DeviceModel.AMPERA -> if (sportProfileProto.hasAmperaSettings()) {
                    sportProfileProto.amperaSettings
                } else {
                    null
                }
                DeviceModel.JEEP -> if (sportProfileProto.hasJeepSettings()) {
                    sportProfileProto.jeepSettings
                } else {
                    null
                }
                DeviceModel.ABARTH -> if (sportProfileProto.hasAbarthSettings()) {
                    sportProfileProto.abarthSettings
                } else {
                    null
                }
                DeviceModel.CHIRON -> if (sportProfileProto.hasChironSettings()) {
                    sportProfileProto.chironSettings
                } else {
                    null
                }
                DeviceModel.CAYENNE -> if (sportProfileProto.hasCayenneSettings()) {
                    sportProfileProto.cayenneSettings
                } else {
                    null
                }
                DeviceModel.TAYCAN -> if (sportProfileProto.hasTaycanSettings()) {
                    sportProfileProto.taycanSettings
                } else {
                    null
                }
                DeviceModel.ICON -> if (sportProfileProto.hasIconSettings()) {
                    sportProfileProto.iconSettings
                } else {
                    null
                }
                DeviceModel.PELE -> if (sportProfileProto.hasPeleSettings()) {
                    sportProfileProto.peleSettings
                } else {
                    null
                }
                DeviceModel.MESSI -> if (sportProfileProto.hasMessiSettings()) {
                    sportProfileProto.messiSettings
                } else {
                    null
                }
                DeviceModel.SCARLET -> if (sportProfileProto.hasScarletSettings()) {
                    sportProfileProto.scarletSettings
                } else {
                    null
                }
                // These models share the generic sportProfileInfo block rather than a
                // model-specific one.
                DeviceModel.VIGOR, DeviceModel.VECTOR, DeviceModel.EVO, DeviceModel.ORBIT, DeviceModel.BULL, DeviceModel.HONDA, DeviceModel.TRIUMPH -> {
                    if (sportProfileProto.hasSportProfileInfo()) {
                        sportProfileProto.sportProfileInfo
                    } else {
                        null
                    }
                }
            }
            // toByteArray encodes the chosen sub-message on its own, and a null choice passes
            // through as null.
            return settings?.toByteArray()
        }

    val lastModified: DateTime
        get() {
            val lastModified = sportProfileProto.lastModified
            // fromProtoSystemDateTime is called only when the field is non-null, and a null from
            // either step falls back to DateTime(0), the Unix epoch.
            val sportProfileDateTime = lastModified?.let { DateTimeUtils.fromProtoSystemDateTime(it) }

            return sportProfileDateTime ?: DateTime(0)
        }

    /**
     * 0 stands for a missing identifier here, while sportId below uses -1 for the same case.
     */
    val referenceId: Long
        get() = if (sportProfileProto.hasIdentifier()) sportProfileProto.identifier else 0

    val sportId: Long
        get() = if (sportProfileProto.hasSportIdentifier()) sportProfileProto.sportIdentifier.value else -1

    /**
     * deviceModel is left out, so profiles that differ only in model compare equal; proto is
     * compared by content because arrays otherwise compare by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // check reference equality
        if (other == null || javaClass != other::class.java) { // check type
            return false
        }

        other as SportProfile

        if (profileIndex != other.profileIndex) return false
        if (deleted != other.deleted) return false
        if (!proto.contentEquals(other.proto)) return false

        return true
    }

    /**
     * Uses the same three fields as equals so that equal profiles hash alike; for example, index 2
     * and deleted false give 31*2 + 1237 = 1299, which is then multiplied by 31 and added to the
     * content hash of proto.
     */
    override fun hashCode(): Int {
        var result = profileIndex
        result = 31 * result + deleted.hashCode()
        result = 31 * result + proto.contentHashCode()
        return result
    }

    /**
     * Reading sportId, referenceId and lastModified forces the lazy parse, so printing a profile
     * with corrupt bytes throws.
     */
    override fun toString(): String {
        return SportProfile::class.java.simpleName +
            "(profileIndex=$profileIndex, " +
            "deleted=$deleted, " +
            "sportId=$sportId, " +
            "referenceId=$referenceId, " +
            "modified=${lastModified})"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order int, string, int, byte array must match the read order in
     * Creator.createFromParcel, and changing one without the other corrupts every field read after
     * the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(profileIndex)
        // The model is stored by enum name, so reading a parcel whose name matches no DeviceModel
        // constant makes valueOf throw IllegalArgumentException.
        dest.writeString(deviceModel.name)
        // The boolean travels as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeByteArray(proto)
    }

    class Creator : Parcelable.Creator<SportProfile> {
        /**
         * The !! assertions throw NullPointerException if the parcel holds a null string or byte
         * array where the writer put values.
         */
        override fun createFromParcel(parcel: Parcel) = SportProfile(
            profileIndex = parcel.readInt(),
            deviceModel = DeviceModel.valueOf(parcel.readString()!!),
            deleted = parcel.readInt() != 0,
            proto = parcel.createByteArray()!!
        )

        override fun newArray(size: Int): Array<SportProfile?> = arrayOfNulls(size)
    }
}
