/*
 * Parses stored byte arrays back into three protobuf message types. Each function is a direct
 * parseFrom call that lets InvalidProtocolBufferException reach the caller instead of catching it.
 */
package fi.velvotro.polarflow.data.sleep.utils

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult

object RoomAccessorUtils {
    /**
     * JvmStatic lets Java callers use these as static methods on the object.
     */
    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun buildPbIdentifier(bytes: ByteArray): PbIdentifier = PbIdentifier.parseFrom(bytes)

    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun buildPbSleepAnalysisResult(bytes: ByteArray): PbSleepAnalysisResult = PbSleepAnalysisResult.parseFrom(bytes)

    @JvmStatic
    @Throws(InvalidProtocolBufferException::class)
    fun buildPbSleepScore(bytes: ByteArray): PbSleepScore = PbSleepScore.parseFrom(bytes)
}
