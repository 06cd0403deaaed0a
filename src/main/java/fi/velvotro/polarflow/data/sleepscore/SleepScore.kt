/*
 * Holds one day's sleep score as a persisted entity that is unique by date, with one proto entity
 * for the score payload and one for the remote identifier. Whenever save runs, it copies the
 * ecosystem id and the formatted last-modified time out of the identifier proto. It also notifies
 * the EntityManager once the score belongs to a list. The class travels between components as a
 * Parcelable, and syncTask builds a SleepScoreSyncTask around the SleepScoreService taken from the
 * module manager.
 */
package fi.velvotro.polarflow.data.sleepscore

import android.os.Parcel
import android.os.Parcelable
import com.orm.dsl.Unique
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.Identifier
import fi.velvotro.polarflow.util.TimeUtils

class SleepScore : Entity, Parcelable {
    var sleepScoreList: SleepScoreList? = null
    /**
     * -1 means no ecosystem id is known yet.
     */
    var ecosystemIdentifier: Long = -1
    @Unique
    var date: String? = null
    var lastModified: String? = null
    var sleepScoreProto: SleepScoreProto? = null
    var idProto: Identifier? = null

    constructor()

    /**
     * The base class reads its own fields first; the reads below must keep the same order as
     * writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        date = parcel.readString()
        lastModified = parcel.readString()
        sleepScoreProto = parcel.readParcelable(SleepScoreProto::class.java.classLoader)
        idProto = parcel.readParcelable(Identifier::class.java.classLoader)
        ecosystemIdentifier = parcel.readLong()
    }

    constructor(newDate: String) : super() {
        date = newDate
        // Hyphens are stripped, so a yyyy-MM-dd date becomes eight digits inside the device folder
        // path.
        devicePath = "/U/0/${date?.replace("-", "")}/SLEEPSCO/"
        initializeProtoFields()
        // Building an entity from a date persists it straight away.
        save()
    }

    override fun save(): Long {
        val identifier = idProto?.proto

        // This runs only when the identifier proto parses, so a score without one keeps its
        // earlier ecosystem id and lastModified.
        identifier?.let {
            this.ecosystemIdentifier = it.ecosystemId
            this.lastModified = TimeUtils.formatDateTime(it.lastModified)
        }

        if (sleepScoreList != null) {
            EntityManager.notifyUpdated(this)
        }

        return super.save()
    }

    fun setIdentifier(protoBytes: ByteArray) {
        // This does nothing when idProto is null; a proto that fails to yield an identifier resets
        // the ecosystem id to -1.
        idProto?.apply {
            setProtoBytes(protoBytes)
            ecosystemIdentifier = proto?.ecosystemId ?: -1
            // New identifier bytes mark the score as present again before it is saved.
            setDeleted(false)
            save()
        }
    }

    fun setSleepScoreProtoBytes(protoBytes: ByteArray) {
        sleepScoreProto?.apply {
            setProtoBytes(protoBytes)
            save()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(lastModified)
        parcel.writeParcelable(sleepScoreProto, flags)
        parcel.writeParcelable(idProto, flags)
        parcel.writeLong(ecosystemIdentifier)

    }

    override fun describeContents(): Int {
        return 0
    }

    fun syncTask(service: SleepScoreService): SleepScoreSyncTask {
        return SleepScoreSyncTask(service, this)
    }

    /**
     * This looks up the service and delegates to the overload, which list sync calls directly with
     * its own service.
     */
    override fun syncTask(): SleepScoreSyncTask {
        return syncTask(BaseApplication.getModuleManager().getModule(SleepScoreService::class.java) as SleepScoreService)
    }

    companion object CREATOR : Parcelable.Creator<SleepScore> {
        override fun createFromParcel(parcel: Parcel): SleepScore {
            return SleepScore(parcel)
        }

        override fun newArray(size: Int): Array<SleepScore?> {
            return arrayOfNulls(size)
        }
    }
}
