/*
 * Holds one nightly recharge graph entity, keyed by a unique ecosystem id and a date string, with
 * both a graph list and a protobuf response wrapper, and passes it between Android components as a
 * Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes them:
 * date, lastModified, ecosystemId, list, then proto. Sync tasks are not created here.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import android.os.Parcel
import android.os.Parcelable

import com.orm.dsl.Unique

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.Entity

class NightlyRechargeGraph : Entity, Parcelable {

    constructor() : super()

    constructor(date: String) : this() {
        this.date = date
        initializeProtoFields()
    }

    @Unique
    var ecosystemId: Long = -1L

    var date: String? = ""

    var lastModified: String? = ""

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the
     * Parcel constructor leaves it unassigned when the parcel held no proto.
     */
    lateinit var nightlyRechargeGraphProto: NightlyRechargeGraphResponseProto

    var nightlyRechargeGraphList: NightlyRechargeGraphList? = null

    constructor(parcel: Parcel) : super(parcel) {
        date = parcel.readString()
        lastModified = parcel.readString()
        ecosystemId = parcel.readLong()
        // The cast is nullable, so a null list that was written reads back as null.
        nightlyRechargeGraphList = parcel.readValue(NightlyRechargeGraphList::class.java.classLoader) as NightlyRechargeGraphList?
        parcel.readParcelable<NightlyRechargeGraphResponseProto?>(NightlyRechargeGraphResponseProto::class.java.classLoader)?.let {
            // Assigned only when a non-null proto was read, because a lateinit property cannot
            // hold null.
            nightlyRechargeGraphProto = it
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun syncTask(): SyncTask {
        // Always throws, so callers must not request sync tasks from this entity.
        throw UnsupportedOperationException("Should not be called. Use NightlyRechargeService to create sync tasks")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(lastModified)
        parcel.writeLong(ecosystemId)
        parcel.writeValue(nightlyRechargeGraphList)
        // The proto must already be assigned here, since reading an unassigned lateinit property
        // throws.
        parcel.writeParcelable(nightlyRechargeGraphProto, flags)
    }

    companion object CREATOR : Parcelable.Creator<NightlyRechargeGraph> {
        override fun createFromParcel(parcel: Parcel): NightlyRechargeGraph {
            return NightlyRechargeGraph(parcel)
        }

        override fun newArray(size: Int): Array<NightlyRechargeGraph?> {
            return arrayOfNulls(size)
        }
    }
}
