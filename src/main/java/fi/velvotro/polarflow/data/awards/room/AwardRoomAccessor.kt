/*
 * Stores award data for the current user in Room through AwardRoomDao, split into event awards
 * keyed by a DateTime and weekly awards keyed by a LocalDate. Saving a proto payload writes a
 * whole entity that carries over any ecosystem id, timestamp and identifier already stored for
 * that date. Saving an identifier then updates that row and throws when no row exists, so for each
 * date the payload has to be saved before its identifier. Byte reads fall back to an empty array,
 * and range reads map entities to AwardLocalReference values. Whether a device supports awards is
 * looked up through DeviceDao on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.awards.room

import fi.velvotro.polarflow.core.database.domains.awards.AwardRoomDao
import fi.velvotro.polarflow.core.database.domains.awards.EventAwardRoomEntity
import fi.velvotro.polarflow.core.database.domains.awards.WeeklyAwardRoomEntity
import fi.velvotro.polarflow.data.awards.AwardDao
import fi.velvotro.polarflow.data.awards.AwardLocalReference
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.remote.representation.protobuf.Identifier
import timeutil.ProtoTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

class AwardRoomAccessor(
    private val dao: AwardRoomDao,
    private val user: CurrentUserProvider,
    private val deviceDao: DeviceDao
) : AwardDao {

    /**
     * Parses serialized identifier bytes; malformed protobuf data makes parseFrom throw, and that
     * exception leaves the identifier save methods before any database write.
     */
    private fun buildPbIdentifier(identifierBytes: ByteArray): Identifier.PbIdentifier {
        return Identifier.PbIdentifier.parseFrom(identifierBytes)
    }

    /**
     * The existing row is read first so the new entity keeps its ecosystem id, lastModified and
     * identifier, and only protoBytes change.
     */
    override suspend fun saveEventAwardProtoData(dateTime: DateTime, dataBytes: ByteArray) {
        val userId = user.getUserId()
        val existingAward = dao.getEventAwardByDate(userId, dateTime)
        // Without a stored award, placeholder id and epoch timestamp are used until the identifier is saved
        val ecosystemId = existingAward?.ecosystemId ?: -1L
        val lastModified = existingAward?.lastModified ?: "1970-01-01T00:00:00.000Z"
        // Stays null for a new row until saveEventAwardIdentifier stores the parsed identifier.
        val identifier = existingAward?.identifier
        
        dao.insertEventAward(
            EventAwardRoomEntity(
                ecosystemId = ecosystemId,
                userId = userId,
                date = dateTime,
                lastModified = lastModified,
                identifier = identifier,
                protoBytes = dataBytes
            )
        )
    }

    /**
     * Works like saveEventAwardProtoData, but for the weekly entity keyed by a LocalDate.
     */
    override suspend fun saveWeeklyAwardProtoData(localDate: LocalDate, dataBytes: ByteArray) {
        val userId = user.getUserId()
        val existingAward = dao.getWeeklyAwardByDate(userId, localDate)
        // Without a stored award, placeholder id and epoch timestamp are used until the identifier is saved
        val ecosystemId = existingAward?.ecosystemId ?: -1L
        val lastModified = existingAward?.lastModified ?: "1970-01-01T00:00:00.000Z"
        val identifier = existingAward?.identifier
        
        dao.insertWeeklyAward(
            WeeklyAwardRoomEntity(
                ecosystemId = ecosystemId,
                userId = userId,
                date = localDate,
                lastModified = lastModified,
                identifier = identifier,
                protoBytes = dataBytes
            )
        )
    }

    /**
     * Copies the parsed ecosystemId and lastModified into their own columns and also stores the
     * raw bytes, which getEventAwardIdentifier later returns unchanged.
     */
    override suspend fun saveEventAwardIdentifier(dateTime: DateTime, dataBytes: ByteArray) {
        val userId = user.getUserId()
        val identifier = buildPbIdentifier(dataBytes)
        // Converts the proto timestamp into the same ISO text form as the epoch placeholder used
        // when no identifier has been saved.
        val lastModified = ProtoTimeUtils.systemDateTimeToIsoString(identifier.lastModified)
        
        val updated = dao.setEventAwardIdentifier(userId, dateTime, identifier.ecosystemId, lastModified, dataBytes)
        // A count of zero means no row matched this user and dateTime, usually because the payload
        // was never saved.
        if (updated == 0) {
            throw DatabaseIllegalStateException("No event award found when saving identifier")
        }
    }

    override suspend fun saveWeeklyAwardIdentifier(localDate: LocalDate, dataBytes: ByteArray) {
        val userId = user.getUserId()
        val identifier = buildPbIdentifier(dataBytes)
        val lastModified = ProtoTimeUtils.systemDateTimeToIsoString(identifier.lastModified)
        
        val updated = dao.setWeeklyAwardIdentifier(userId, localDate, identifier.ecosystemId, lastModified, dataBytes)
        if (updated == 0) {
            throw DatabaseIllegalStateException("No weekly award found when saving identifier")
        }
    }

    /**
     * A missing row and a null column both return a zero-length array, so callers cannot tell
     * these apart from an empty stored payload.
     */
    override suspend fun getEventAwardProtoData(dateTime: DateTime): ByteArray {
        return dao.getEventAwardProtoBytes(user.getUserId(), dateTime) ?: ByteArray(0)
    }

    override suspend fun getWeeklyAwardProtoData(localDate: LocalDate): ByteArray {
        return dao.getWeeklyAwardProtoBytes(user.getUserId(), localDate) ?: ByteArray(0)
    }

    override suspend fun getEventAwardIdentifier(from: DateTime): ByteArray {
        return dao.getEventAwardIdentifier(user.getUserId(), from) ?: ByteArray(0)
    }

    override suspend fun getWeeklyAwardIdentifier(from: LocalDate): ByteArray {
        return dao.getWeeklyAwardIdentifier(user.getUserId(), from) ?: ByteArray(0)
    }

    /**
     * A device that is not found, or that has no features, counts as not supporting awards.
     */
    override suspend fun deviceSupportsAwards(deviceUuid: DeviceUuid): Boolean {
        return withContext(Dispatchers.IO) {
            deviceDao.getDevice(deviceUuid)?.features?.supportsAwards() ?: false
        }
    }

    /**
     * Event dates carry a time of day, so the end bound is midnight at the start of the day after
     * `to`; events later in the day on `to` still fall before it.
     */
    override suspend fun getEventAwardReferencesInRange(from: LocalDate, to: LocalDate): List<AwardLocalReference> {
        val entities = dao.getEventAwardsBetween(
            user.getUserId(),
            from.toDateTimeAtStartOfDay(),
            to.plusDays(1).toDateTimeAtStartOfDay()
        )
        return convertEventAwardRoomEntitiesToLocalReferences(entities)
    }

    override suspend fun getWeeklyAwardReferencesInRange(from: LocalDate, to: LocalDate): List<AwardLocalReference> {
        // Weekly awards are keyed by LocalDate, so both bounds pass straight to the DAO without
        // conversion.
        val entities = dao.getWeeklyAwardsBetween(user.getUserId(), from, to)
        return convertWeeklyAwardRoomEntitiesToLocalReferences(entities)
    }

    /**
     * The cutoff is handed to the DAO as a string, and its comparison with stored dates happens in
     * the DAO query.
     */
    override suspend fun deleteEventAwardsBefore(dateTime: String) {
        dao.deleteEventAwardsBefore(user.getUserId(), dateTime)
    }

    override suspend fun deleteWeeklyAwardsBefore(localDate: String) {
        dao.deleteWeeklyAwardsBefore(user.getUserId(), localDate)
    }

    private fun convertEventAwardRoomEntitiesToLocalReferences(entitiesList: List<EventAwardRoomEntity>): List<AwardLocalReference> {
        return entitiesList.map { convertEventAwardRoomEntityToLocalReference(it) }
    }

    private fun convertEventAwardRoomEntityToLocalReference(entity: EventAwardRoomEntity): AwardLocalReference {
        // The date becomes DateTime.toString() text, and modified is the stored ISO string, which
        // is the epoch placeholder if no identifier was saved.
        return AwardLocalReference(
            id = entity.ecosystemId,
            date = entity.date.toString(),
            modified = entity.lastModified
        )
    }

    private fun convertWeeklyAwardRoomEntitiesToLocalReferences(entitiesList: List<WeeklyAwardRoomEntity>): List<AwardLocalReference> {
        return entitiesList.map { convertWeeklyAwardRoomEntityToLocalReference(it) }
    }

    private fun convertWeeklyAwardRoomEntityToLocalReference(entity: WeeklyAwardRoomEntity): AwardLocalReference {
        // Here the date is LocalDate.toString() text, so weekly references carry no time part,
        // unlike event references.
        return AwardLocalReference(
            id = entity.ecosystemId,
            date = entity.date.toString(),
            modified = entity.lastModified
        )
    }
}
