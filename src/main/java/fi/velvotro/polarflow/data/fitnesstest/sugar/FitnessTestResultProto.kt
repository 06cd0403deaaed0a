/*
 * Wraps a stored fitness test result as a proto entity. Its bytes are parsed into
 * PbFitnessTestResult, and its files are named from the base FTRES. It provides no sync task of
 * its own. It can be sent through a Parcel, and CREATOR rebuilds it with the Parcel constructor.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import data.FitnessTestResult
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask

class FitnessTestResultProto : ProtoEntity<FitnessTestResult.PbFitnessTestResult> {
    override val fileBaseName: String
        get() = "FTRES"

    override fun syncTask(): SyncTask? {
        return null
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException to the caller.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseFrom(bytes: ByteArray): FitnessTestResult.PbFitnessTestResult {
        return FitnessTestResult.PbFitnessTestResult.parseFrom(bytes)
    }

    constructor() : super()

    constructor(bytes: ByteArray) : super(bytes)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        // JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
        @JvmField
        val CREATOR = object : Parcelable.Creator<FitnessTestResultProto> {
            override fun createFromParcel(parcel: Parcel): FitnessTestResultProto {
                return FitnessTestResultProto(parcel)
            }

            override fun newArray(i: Int): Array<FitnessTestResultProto?> {
                return arrayOfNulls(i)
            }
        }
    }
}
