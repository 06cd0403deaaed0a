/*
 * Stores and reads alertness periods and circadian bedtime periods for the current user through a
 * Room DAO, serving as the sync layer's AlertnessDao. Incoming sync containers are routed by
 * domain id and unpacked from protobuf Any. Each is then flattened into an entity that also keeps
 * the raw message and metadata bytes, and loadData and loadMetadata rebuild protobufs by parsing
 * those stored bytes. Deletes flag single rows, hand a batch to the DAO, or prune both tables by
 * timestamp. The read methods turn DAO flows into model objects, and every call scopes queries by
 * user.getUserId().
 */
package fi.velvotro.polarflow.data.alertness.room

import com.google.protobuf.Any
import com.velvotro.services.alertness.datamodel.AlertnessServiceDataModels.AlertnessPeriod
import com.velvotro.services.alertness.datamodel.AlertnessServiceDataModels.CircadianBedtimePeriod
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import com.velvotro.sync.transport_messages.SyncTransportProto.DataMetadata
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessPeriodRoomEntity
import fi.velvotro.polarflow.core.database.domains.alertness.AlertnessRoomDao
import fi.velvotro.polarflow.core.database.domains.alertness.CircadianBedtimePeriodRoomEntity
import fi.velvotro.polarflow.core.database.domains.alertness.HourlyAlertnessLevel
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogDeleteDataInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.alertness.AlertnessDao
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessGradeType
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.CircadianBedtimeResultType
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability
import fi.velvotro.polarflow.models.alertness.SleepInertia
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.sync.changelogsync.Alertness
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDataItem
import fi.velvotro.polarflow.models.sync.changelogsync.CircadianBedtime
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Holds no state beyond the user provider and the DAO, so each call reads the current user id
 * afresh and writes straight through to the DAO.
 */
class AlertnessRoomAccessor(
    private val user: CurrentUserProvider,
    private val dao: AlertnessRoomDao
) : AlertnessDao {

    override suspend fun addOrUpdate(container: DataContainer) {
        // Only the Alertness and CircadianBedtime domains are accepted and any other domain
        // throws. Protobuf's unpack also throws if the packed payload is not the expected message
        // type.
        when (val domain = Domain.fromId(container.metadata.domainId)) {
            is Alertness -> insertAlertnessPeriodProto(
                container.data.unpack(AlertnessPeriod::class.java),
                container.metadata
            )
            is CircadianBedtime -> insertCircadianBedtimePeriodProto(
                container.data.unpack(CircadianBedtimePeriod::class.java),
                container.metadata
            )
            else -> throw RuntimeException("AlertnessRoomAccessor addOrUpdate should not be called with Domain: $domain")
        }
    }

    /**
     * Inside run, this.metadata is the period's own metadata (id, data period, modified time). The
     * metadata parameter is the container's DataMetadata, which is used only for startTimestamp
     * and stored as bytes; the parameter shadows the receiver's field when unqualified.
     */
    private suspend fun insertAlertnessPeriodProto(alertnessPeriodData: AlertnessPeriod, metadata: DataMetadata) = alertnessPeriodData.run {
        dao.insertAlertnessPeriod(
            AlertnessPeriodRoomEntity(
                userId = user.getUserId(),
                ecosystemId = this.metadata.id,
                sleepDate = SleepDataUtils.getSleepDate(LocalDateTime(sleep.period.endEpochMillis)),
                metadataStartTimestampSeconds = metadata.startTimestamp.seconds,
                dataPeriodStartMillis = this.metadata.dataPeriod.startEpochMillis,
                dataPeriodEndMillis = this.metadata.dataPeriod.endEpochMillis,
                lastModifiedMillis = this.metadata.modifiedEpochMillis,
                alertnessValidity = summary.validity.number.let { Validity.fromValue(it) },
                sleepInertia = summary.inertia.number.let { SleepInertia.fromValue(it) },
                grade = summary.grade.grade,
                gradeType = summary.grade.type.number.let { AlertnessGradeType.fromValue(it) },
                gradeValiditySeconds = summary.grade.validitySeconds,
                gradeClassification = summary.grade.classification.number.let { AlertnessGradeClassification.fromValue(it) },
                hourlyLevels = alertnessValuesList.map {
                    // Each alertness value becomes one hourly entry, and one SLEEP entry spanning
                    // the sleep period is appended last. For example, three values produce four
                    // entries, the fourth covering sleep start to sleep end.
                    HourlyAlertnessLevel(
                        startTime = it.valueWindow.startEpochMillis,
                        endTime = it.valueWindow.endEpochMillis,
                        level = it.level.number.let { AlertnessLevel.fromValue(it) }
                    )
                } + HourlyAlertnessLevel(
                    startTime = sleep.period.startEpochMillis,
                    endTime = sleep.period.endEpochMillis,
                    level = AlertnessLevel.SLEEP
                ),
                sleepStartMs = sleep.period.startEpochMillis,
                sleepEndMs = sleep.period.endEpochMillis,
                isDeleted = false,
                alertnessPeriodBytes = alertnessPeriodData.toByteArray(),
                dataMetadata = metadata.toByteArray()
            )
        )
    }

    /**
     * Follows the same pattern as the alertness insert. The sleep date comes from the preferred
     * sleep period's end, and the window and period millis become LocalDateTime in the default
     * time zone.
     */
    private suspend fun insertCircadianBedtimePeriodProto(
        circadianBedtimePeriod: CircadianBedtimePeriod,
        metadata: DataMetadata
    ) = circadianBedtimePeriod.run {
        // The enum fields are looked up from the protobuf enum numbers, and the full message is
        // kept as bytes so loadData can return it unchanged.
        dao.insertCircadianBedtimePeriod(
            CircadianBedtimePeriodRoomEntity(
                userId = user.getUserId(),
                ecosystemId = this.metadata.id,
                sleepDate = SleepDataUtils.getSleepDate(LocalDateTime(preferredSleepPeriod.endEpochMillis)),
                metadataStartTimestampSeconds = metadata.startTimestamp.seconds,
                dataPeriodStartMillis = this.metadata.dataPeriod.startEpochMillis,
                dataPeriodEndMillis = this.metadata.dataPeriod.endEpochMillis,
                lastModifiedMillis = this.metadata.modifiedEpochMillis,
                circadianBedtimeResultType = type.number.let { CircadianBedtimeResultType.fromValue(it) },
                circadianBedTimeStart = LocalDateTime(suggestedFallAsleepWindow.startEpochMillis),
                circadianBedTimeEnd = LocalDateTime(suggestedFallAsleepWindow.endEpochMillis),
                preferredBedTime = LocalDateTime(preferredSleepPeriod.startEpochMillis),
                preferredWakeUpTime = LocalDateTime(preferredSleepPeriod.endEpochMillis),
                sleepGateRecognizability = quality.number.let { SleepGateRecognizability.fromValue(it) },
                circadianBedtimeValidity = validity.number.let { Validity.fromValue(it) },
                isDeleted = false,
                circadianBedtimePeriodBytes = circadianBedtimePeriod.toByteArray(),
                dataMetadata = metadata.toByteArray()
            )
        )
    }

    /**
     * Rebuilds a sync container for a change event from the stored message bytes. It returns null
     * when the DAO finds no row for the user and id, and throws for any domain other than the two
     * handled ones.
     */
    override suspend fun loadData(event: ChangeEvent): DataContainer? {
        return when (val domain = Domain.fromId(event.metadata.domainId)) {
            is Alertness -> {
                dao.getAlertnessPeriodProto(
                    user.getUserId(),
                    event.metadata.id
                )?.run {
                    // The stored bytes are the full AlertnessPeriod written at insert time, so
                    // parsing them rebuilds the same message; it is packed with the
                    // "types.velvotro.com" type URL prefix.
                    Any.pack(
                        AlertnessPeriod.parseFrom(this),
                        "types.velvotro.com"
                    )
                }
            }
            is CircadianBedtime -> {
                // Parsing the stored bytes gives back the CircadianBedtimePeriod written at insert
                // time.
                dao.getCircadianBedtimePeriodProto(
                    user.getUserId(),
                    event.metadata.id
                )?.run {
                    Any.pack(
                        CircadianBedtimePeriod.parseFrom(this),
                        "types.velvotro.com"
                    )
                }
            }
            else -> throw RuntimeException("AlertnessRoomAccessor loadData should not be called with Domain: $domain")
        }?.run {
            // Only reached when a row was found. The container carries the event's metadata, not
            // the metadata bytes saved with the row.
            DataContainer.newBuilder()
                .setData(this)
                .setMetadata(event.metadata)
                .build()
        }
    }

    override suspend fun loadAnyProtoById(
        domain: Domain,
        id: String
    ): Any? {
        // Always returns null, so callers get nothing from this path for either domain.
        Logger.verbose(LOG_TAG, "loadAnyProtoById called but not supported!")
        return null
    }

    /**
     * Each metadata blob the DAO returns is parsed into one DataMetadata, so the result holds as
     * many entries as the DAO returns, which need not equal alertnessIds.size. A malformed blob
     * makes parseFrom throw.
     */
    override suspend fun loadMetadata(domain: Domain, alertnessIds: (List<String>)): List<DataMetadata> {
        return when (domain) {
            is Alertness -> dao.getAlertnessPeriodDataMetadata(user.getUserId(), alertnessIds)
            is CircadianBedtime -> dao.getCircadianBedtimePeriodDataMetadata(user.getUserId(), alertnessIds)
            else -> throw RuntimeException("AlertnessRoomAccessor loadMetadata should not be called with Domain: $domain")
        }.map { metadata -> DataMetadata.parseFrom(metadata) }
    }

    override suspend fun loadMetadataById(domain: Domain, id: String): DataMetadata? {
        // Always returns null, whatever the domain or id.
        Logger.verbose(LOG_TAG, "loadMetadata called but not supported!")
        return null
    }

    /**
     * Marks a single row through the DAO's set…Deleted calls rather than through deleteData, keyed
     * by the current user and the item id.
     */
    override suspend fun deleteItem(changelogDataItem: ChangelogDataItem) {
        val userId = user.getUserId()
        when (changelogDataItem.domain) {
            is Alertness -> dao.setAlertnessPeriodDeleted(userId, changelogDataItem.id)
            is CircadianBedtime -> dao.setCircadianBedtimePeriodDeleted(userId, changelogDataItem.id)
            else -> throw RuntimeException("AlertnessRoomAccessor removeItem should not be called with Domain: ${changelogDataItem.domain}")
        }
    }

    override suspend fun deleteItems(changelogDataItems: List<ChangelogDataItem>) {
        val userId = user.getUserId()
        // Each item becomes a ChangelogDeleteDataInfo of user id, item id and domain id. The
        // items' domains are not checked here, so any domain's ids are passed on to the DAO.
        changelogDataItems.map {
            ChangelogDeleteDataInfo(
                userId,
                it.id,
                it.domain.domainId
            )
        }.run {
            // An empty input list skips both the log line and the DAO call.
            if (isNotEmpty()) {
                Logger.info(LOG_TAG, "Deleting data from Alertness / Circadian bedtime room table: $this")
                dao.deleteData(this)
            }
        }
    }

    /**
     * Prunes the alertness table and then the circadian bedtime table with the same timestamp for
     * the current user, whichever domain is passed. The expression's value is the result of the
     * second call.
     */
    override suspend fun deleteItemsBefore(domain: Domain, timestamp: DateTime) =
        dao.run {
            deleteAlertnessEntriesBefore(user.getUserId(), timestamp)
            deleteCircadianBedtimeEntriesBefore(user.getUserId(), timestamp)
        }

    /**
     * Reads only PRIMARY-grade periods and takes the first entity of each emitted list. mapNotNull
     * drops emissions with an empty list, so collectors see nothing until a row exists instead of
     * receiving null.
     */
    override fun getAlertnessDataForDate(date: LocalDate) =
        dao.getAlertnessPeriodForDate(user.getUserId(), date, AlertnessGradeType.PRIMARY)
            .distinctUntilChanged()
            .mapNotNull { it.firstOrNull()?.toAlertnessData() }

    /**
     * Unlike the single-date read, an empty range is emitted as an empty list.
     * distinctUntilChanged runs before mapping, so identical entity lists are not converted again.
     */
    override fun getAlertnessDataForRange(fromDate: LocalDate, toDate: LocalDate) =
        dao.getAlertnessPeriodsForRange(user.getUserId(), fromDate, toDate, AlertnessGradeType.PRIMARY)
            .distinctUntilChanged()
            .map { entities ->
                entities.map { it.toAlertnessData() }
            }

    /**
     * Bedtime periods carry no grade, so no grade filter is applied here.
     */
    override fun getCircadianSleepGateDataForRange(fromDate: LocalDate, toDate: LocalDate) =
        dao.getCircadianBedtimePeriodsForRange(user.getUserId(), fromDate, toDate)
            .distinctUntilChanged()
            .map { entities ->
                entities.map { it.toCircadianSleepGateDate() }
            }

    /**
     * Emits null while no entity with this validity exists, and the model object once one does.
     */
    override fun getFirstAlertnessByValidity(validity: Validity) =
        dao.getFirstAlertnessByValidity(user.getUserId(), validity)
            .distinctUntilChanged()
            .map { entity ->
                entity?.toAlertnessData()
            }
}

private const val LOG_TAG = "AlertnessRoomAccessor"
