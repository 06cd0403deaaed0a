/*
 * Holds five sleep-view visibility flags and converts them to and from a five-character '1'/'0'
 * string and an Android Parcel, both in the order amount, solidity, regeneration, rate, rhythm.
 */
package fi.velvotro.polarflow.activity.main.sleep.util

import android.os.Parcel
import android.os.Parcelable

data class SleepToggleVisibilityStatus(
    var amountVisible: Boolean = true,
    var solidityVisible: Boolean = true,
    var regenerationVisible: Boolean = true,
    var rateVisible: Boolean = true,
    var rhythmVisible: Boolean = true

) : Parcelable {

    /**
     * Needs at least five characters, so a shorter string leaves every flag visible; only '0'
     * hides a position, so "10110" hides solidity and rhythm.
     */
    constructor(fromString: String) : this() {
        if (fromString.length > 4) {
            if (fromString[0] == '0') amountVisible = false
            if (fromString[1] == '0') solidityVisible = false
            if (fromString[2] == '0') regenerationVisible = false
            if (fromString[3] == '0') rateVisible = false
            if (fromString[4] == '0') rhythmVisible = false
        }
    }
    private fun toBitChar(flag: Boolean): String {
        return if (flag) "1" else "0"
    }
    /**
     * Output can be passed back to the String constructor, so all flags visible gives "11111".
     */
    fun toCompactString(): String {
        return toBitChar(amountVisible) + toBitChar(solidityVisible) + toBitChar(regenerationVisible) + toBitChar(rateVisible) + toBitChar(rhythmVisible)
    }

    /**
     * Reads bytes in the order writeToParcel writes them and treats any nonzero byte as visible,
     * so reordering either side swaps flags.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (amountVisible) 1 else 0)
        parcel.writeByte(if (solidityVisible) 1 else 0)
        parcel.writeByte(if (regenerationVisible) 1 else 0)
        parcel.writeByte(if (rateVisible) 1 else 0)
        parcel.writeByte(if (rhythmVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<SleepToggleVisibilityStatus> {
        override fun createFromParcel(parcel: Parcel): SleepToggleVisibilityStatus {
            return SleepToggleVisibilityStatus(parcel)
        }

        override fun newArray(size: Int): Array<SleepToggleVisibilityStatus?> {
            return arrayOfNulls(size)
        }
    }
}
