/*
 * Sets out the local storage contract for sports. It splits them into catalogue sports, grouped as
 * single sports, multisports and sub-sports tied to a multisport id, and device sports keyed by an
 * id together with a name. The save methods take a remote reference or icon list plus raw proto
 * bytes and may throw InvalidProtocolBufferException when those bytes cannot be parsed.
 * Translations and UI references are offered both as one-shot suspend lookups and as Flows that
 * emit again as the stored data changes.
 */
package fi.velvotro.polarflow.data.sports_data

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.models.sports.DeviceSportDatabaseReference
import fi.velvotro.polarflow.models.sports.DeviceSportIconReference
import fi.velvotro.polarflow.models.sports.SportDatabaseReference
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.sports.SportRemoteReference
import fi.velvotro.polarflow.models.sports.SportTextLength
import fi.velvotro.polarflow.models.sports.SportTranslation
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface SportDao {
    suspend fun getSports(): List<SportDatabaseReference>

    suspend fun getSingleSports(): List<SportDatabaseReference>

    suspend fun getMultiSports(): List<SportDatabaseReference>

    suspend fun getSportsAddedLocally(): List<SportDatabaseReference>

    /**
     * This overload is scoped to one multisport; the parameterless overload below is not.
     */
    suspend fun getSubSports(multiSportId: Long): List<SportDatabaseReference>

    suspend fun getSubSports(): List<SportDatabaseReference>

    /**
     * Returns null when no sport with this id is stored.
     */
    suspend fun getSport(id: Long): SportDatabaseReference?

    suspend fun getDeviceSports(name: String): List<DeviceSportDatabaseReference>

    /**
     * Returns null when no device sport matches both id and name.
     */
    suspend fun getDeviceSport(id: Long, name: String): DeviceSportDatabaseReference?

    suspend fun getSportProtoBytes(id: Long): ByteArray?

    suspend fun getDeviceSportProtoBytes(id: Long, name: String): ByteArray?

    suspend fun saveSport(sport: SportDatabaseReference)

    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveSport(sport: SportRemoteReference, sportProto: ByteArray)

    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveSubSport(multiSportId: Long, sport: SportRemoteReference, sportProto: ByteArray)

    /**
     * The proto bytes are parsed here, so malformed bytes fail the save with
     * InvalidProtocolBufferException.
     */
    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveDeviceSport(
        icons: List<DeviceSportIconReference>,
        sportProto: ByteArray,
        name: String,
        savedFileDateTime: DateTime
    )

    suspend fun deleteDeviceSport(id: Long, name: String)

    suspend fun setSportProfileAddedLocally(id: Long, added: Boolean)

    suspend fun getSportTranslation(id: Long, length: SportTextLength): String

    fun getSportTranslationFlow(id: Long, length: SportTextLength): Flow<String>

    suspend fun isSubSport(id: Long): Boolean

    suspend fun isMultiSport(id: Long): Boolean

    fun getSportUiReference(id: Long, length: SportTextLength): Flow<SportReference?>

    fun getSportUiReferences(ids: List<Long>, length: SportTextLength): Flow<List<SportReference>>

    /**
     * With no argument, translations are fetched at SportTextLength.DEFAULT.
     */
    fun getSportTranslations(length: SportTextLength = SportTextLength.DEFAULT): Flow<List<SportTranslation>>
}
