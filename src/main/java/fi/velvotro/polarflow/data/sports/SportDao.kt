/*
 * Declares the persistence contract for sports in two groups: definitions stored per device, keyed
 * by sport id and device id, and the general sport catalogue with its sub-sports, translations and
 * locally added flags. Lookups return null or a list where a record may be absent, and the saves
 * that take raw protobuf bytes are declared to throw InvalidProtocolBufferException, so callers
 * must handle bytes that do not parse.
 */
package fi.velvotro.polarflow.data.sports

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface SportDao {

    // region DeviceSportDatabaseReference

    suspend fun getDeviceSport(sportId: Long, deviceId: String): DeviceSportDatabaseReference?

    suspend fun getDeviceSports(deviceId: String): List<DeviceSportDatabaseReference>

    suspend fun getDeviceSportProtoBytes(sportId: Long, deviceId: String): ByteArray?

    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveDeviceSport(
        icons: List<DeviceSportIconReference>,
        protoBytes: ByteArray,
        deviceId: String,
        dateTime: DateTime
    )

    suspend fun deleteDeviceSport(sportId: Long, deviceId: String)

    // endregion

    // region SportDatabaseReference

    // Get sport references
    suspend fun getSports(): List<SportDatabaseReference>

    suspend fun getSingleSports(): List<SportDatabaseReference>

    suspend fun getMultiSports(): List<SportDatabaseReference>

    suspend fun getSport(id: Long): SportDatabaseReference?

    suspend fun getSubSports(): List<SportDatabaseReference>

    /**
     * Overload taking the id of one sport; the no-argument version above returns sub-sports
     * without that filter.
     */
    suspend fun getSubSports(id: Long): List<SportDatabaseReference>

    // Get sport proto data
    suspend fun getSportProtoBytes(id: Long): ByteArray?

    suspend fun getSportTranslation(
        sportId: Long,
        length: SportTextLength
    ): String?

    fun getSportTranslationFlow(
        sportId: Long,
        length: SportTextLength
    ): Flow<String>

    /**
     * Returns a Flow rather than a single result; length defaults to SportTextLength.DEFAULT when
     * not given.
     */
    fun getSportTranslations(
        length: SportTextLength = SportTextLength.DEFAULT
    ): Flow<List<SportTranslation>>

    suspend fun getTrainingComputers(trainingComputerId: Long): List<TrainingComputer>

    // Save sport data
    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveSport(sport: SportRemoteReference, protoBytes: ByteArray)

    /**
     * Takes the parent sport's id in addition to what saveSport needs.
     */
    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveSubSport(baseSportId: Long, sport: SportRemoteReference, protoBytes: ByteArray)

    /**
     * Overload that stores an already built database reference, with no protobuf bytes to parse,
     * so it declares no exception.
     */
    suspend fun saveSport(sport: SportDatabaseReference)

    suspend fun isMultiSport(sportId: Long): Boolean

    suspend fun isSubSport(sportId: Long): Boolean

    suspend fun setSportProfileAddedLocally(id: Long, added: Boolean)

    suspend fun getSportsAddedLocally(): List<SportDatabaseReference>

    // endregion

    // region TrainingComputer
    suspend fun getCurrentTrainingComputer(): TrainingComputer

    // endregion
}
