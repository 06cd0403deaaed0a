/*
 * Builds a fresh in-memory FlowDatabase before each test and closes it after, so no rows leak
 * between tests. Main-thread queries are allowed because each test calls the suspend DAOs from
 * runBlocking on the test thread. The tests write rows through the DAOs, or through the room
 * accessors over them with a stubbed current-user provider, and read them back. They check keys,
 * per-user filtering, column updates and derived values, writing any referenced row first.
 */
package fi.velvotro.polarflow.core.database.room

import androidx.room.Room
import com.google.protobuf.Any as ProtoAny
import com.velvotro.services.datamodel.route.RouteDataModelProto
import com.velvotro.services.product.api.ProductServiceModelProto
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.data.userphysicalinformation_data.room.UserPhysicalInformationRoomAccessor
import fi.velvotro.polarflow.data.changelogsync.room.GenericChangelogDataRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomEntity
import fi.velvotro.polarflow.core.database.domains.device.DeviceSettingsRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.database.domains.user.UserRoomEntity
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculatorAndroidImpl
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import route.RouteRoomAccessor

/** FlowDatabase opens with its version 76 schema, and rows written through its DAOs read back. */
@RunWith(RobolectricTestRunner::class)
class FlowDatabaseTest {

    private lateinit var db: FlowDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FlowDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun userIsStoredAndReadThroughTheDao() = runBlocking {
        // The tests that store sessions, devices, routes or physical data each create their user
        // row first, as here.
        db.userRoomDao.initializeUser(UserRoomEntity(7L, "client-7"))

        assertEquals(UserRoomEntity(7L, "client-7"), db.userRoomDao.getUserById(7L))
        assertEquals("client-7", db.userRoomDao.getUniqueClientId(7L))
        // An unknown user id yields null rather than an exception.
        assertNull(db.userRoomDao.getUserById(8L))
    }

    @Test
    fun currentUserIsStoredInTheCurrentUserTable() = runBlocking {
        // 42 is read back as the ecosystem id, and 0 is the key that every call below passes.
        db.currentUserRoomDao.insertCurrentUser(CurrentUserRoomEntity(42L, 0L, "someone@example.com", "secret", false, null))
        // Writes the auth state and the migrated flag onto the existing row by its key; the
        // username read below shows the other columns stay as inserted.
        db.currentUserRoomDao.setAuthState("{\"state\":1}", 0L)
        db.currentUserRoomDao.setCurrentUserMigrated(0L)

        assertEquals("someone@example.com", db.currentUserRoomDao.getUsername(0L))
        assertEquals(42L, db.currentUserRoomDao.getCurrentUserEcosystemId(0L))
        assertEquals("{\"state\":1}", db.currentUserRoomDao.getAuthState(0L))
        assertTrue(db.currentUserRoomDao.isCurrentUserMigrated(0L))
        // The updates added no rows: one entry in total.
        assertEquals(1, db.currentUserRoomDao.getEntriesCount())
    }

    @Test
    fun deviceIsStoredWithItsSettingsAndUpdatedByColumn() = runBlocking {
        val uuid = "0e030000-0084-0000-0000-00000012ab34"
        db.userRoomDao.initializeUser(UserRoomEntity(7L, null))
        // A device row refers to its changelog entry, so that entry is written first.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO generic_changelog_data (user_id, id, domain_id, metadata_start_timestamp_seconds, " +
                "metadata_end_timestamp_seconds, metadata_modified_timestamp_seconds, data_metadata_bytes, data_bytes) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(7L, uuid, 1, 0L, 0L, 0L, ByteArray(0), ByteArray(0))
        )
        val registered = DateTime(2024, 5, 7, 10, 30, DateTimeZone.UTC)
        val device = DeviceRoomEntity(
            uuid, 7L, "Vantage V3", "black", DeviceType.TRAINING_COMPUTER, true,
            ProductServiceModelProto.DeviceData.getDefaultInstance(), -1, null, "6.0.2", registered,
            null, null, null, null, null, DateTime(0L, DateTimeZone.UTC), 0L, 0L, true, false, "EU",
            true, false, false, false, false, null, false, false, false
        )
        db.deviceRoomDao.createDevice(device)
        db.deviceRoomDao.createSettings(
            DeviceSettingsRoomEntity(7L, uuid, UserDeviceSettings.PbUserDeviceSettings.getDefaultInstance())
        )
        // Each update, keyed by user and device id, sets only its named columns; the expected row
        // below is the inserted one with just these three fields changed.
        db.deviceRoomDao.updateBatteryStatus(7L, uuid, 80, BatteryStatusSource.BATTERY_STATUS_SERVICE)
        db.deviceRoomDao.setSupportsFindMyPhone(7L, uuid, true)

        // The result joins the device with its settings, firmware update info and BLE data; the
        // cast gives access to those parts.
        val stored = db.deviceRoomDao.getUserDevice(7L, uuid) as fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
        // Joda DateTime equality also compares zone and chronology, so both time columns are
        // copied from the stored row and the registration time is compared by instant on the next
        // line; every other field must match exactly.
        assertEquals(device.copy(batteryStatus = 80, batteryStatusSource = BatteryStatusSource.BATTERY_STATUS_SERVICE, supportsFindMyPhone = true).copy(
            registrationTime = stored.device.registrationTime, lastFirmwareUpdateCheckTime = stored.device.lastFirmwareUpdateCheckTime
        ), stored.device)
        assertTrue(registered.isEqual(stored.device.registrationTime))
        // One settings row is joined, and none from the other joined tables.
        assertEquals(1, stored.settings.size)
        assertTrue(stored.firmwareUpdateInfo.isEmpty())
        assertTrue(stored.bleDeviceData.isEmpty())
        // The training computer is listed by getPolarDevices but not among the user's devices of
        // type SENSOR.
        assertEquals(1, (db.deviceRoomDao.getPolarDevices(7L) as List<*>).size)
        assertTrue((db.deviceRoomDao.getAllDevicesByType(7L, DeviceType.SENSOR) as List<*>).isEmpty())
        // An unknown device id gives no entity.
        assertFalse(db.deviceRoomDao.getDeviceEntity(7L, "other") != null)
    }

    @Test
    fun calendarSyncGetsTheUsersOwnSessionsAndDeletionsOnly() = runBlocking {
        db.userRoomDao.initializeUser(UserRoomEntity(7L, "client-7"))
        db.userRoomDao.initializeUser(UserRoomEntity(8L, "client-8"))
        val sessions = db.trainingSessionRoomDao
        sessions.insertTrainingSession(TrainingSessionRoomEntity(DateTime(2024, 5, 7, 10, 0, DateTimeZone.UTC), 7L))
        // User 7's own deletion is dated before the queried range.
        sessions.insertTrainingSession(TrainingSessionRoomEntity(DateTime(2024, 3, 2, 9, 0, DateTimeZone.UTC), 7L, isDeleted = true))
        // Another user of the same phone deleted a session inside the range.
        sessions.insertTrainingSession(TrainingSessionRoomEntity(DateTime(2024, 5, 8, 18, 0, DateTimeZone.UTC), 8L, isDeleted = true))

        val forCalendar = sessions.getTrainingSessionsForCalendarSyncTask(
            7L, DateTime(2024, 5, 1, 0, 0, DateTimeZone.UTC), DateTime(2024, 6, 1, 0, 0, DateTimeZone.UTC)
        )

        // Two rows, both user 7: the session inside the range and the user's own deletion, though
        // that deletion is dated before the range; user 8's deletion inside the range is left out.
        assertEquals(listOf(7L, 7L), forCalendar.map { it.userId })
    }

    @Test
    fun sessionsSinceADateIncludeThoseWhoseReferenceChangedAfterTheReferenceDate() = runBlocking {
        db.userRoomDao.initializeUser(UserRoomEntity(7L, "client-7"))
        db.trainingSessionRoomDao.insertTrainingSession(
            TrainingSessionRoomEntity(
                DateTime(2024, 5, 7, 10, 0, DateTimeZone.UTC), 7L,
                lastModified = "2024-05-07T10:00:00.000Z", referenceLastModified = "2024-05-20T10:00:00.000Z"
            )
        )

        // The session and its lastModified both fall before the first date passed, but its
        // referenceLastModified falls after the second, and the session is still returned.
        val since = db.trainingSessionRoomDao.getTrainingSessionsSince(
            7L, DateTime(2024, 6, 1, 0, 0, DateTimeZone.UTC), DateTime(2024, 5, 15, 0, 0, DateTimeZone.UTC)
        )

        assertEquals(1, since.size)
    }

    @Test
    fun routeFromTheChangelogIsStoredForTheUserAndMarkedSentToTheDevice() = runBlocking {
        // Stub provider fixing the current user to 7, the user whose rows the accessors below read
        // and write.
        val user = object : CurrentUserProvider {
            override fun getUserId() = 7L
            override fun isUserLoggedIn() = true
        }
        db.userRoomDao.initializeUser(UserRoomEntity(7L, "client-7"))
        val routes = RouteRoomAccessor(db.routeRoomDao, user)
        val route = RouteDataModelProto.UserRoute.newBuilder()
            .setRoute(RouteDataModelProto.Route.newBuilder().setRouteSource("KOMOOT").setSourceId("k1")).build()
        // Metadata id 99 is the key the route is read, checked and marked by below; the route
        // itself is packed in a protobuf Any.
        val container = SyncTransportProto.DataContainer.newBuilder().setData(ProtoAny.pack(route))
            .setMetadata(SyncTransportProto.DataMetadata.newBuilder().setId("99").setDomainId(12)).build()
        // As the changelog synchronizer stores it: the generic row first, then the route domain's copy.
        GenericChangelogDataRoomAccessor(user, db.genericChangelogDataRoomDao).addOrUpdate(container)
        routes.addOrUpdate(container)

        assertEquals("k1", routes.getUserRoute("99")!!.route.sourceId)
        // Only the route is stored, with no segment under the same id.
        assertNull(routes.getUserRouteSegment("99"))
        // Delegation with by keeps user 7's provider for everything but the id, so the same route
        // id read as user 8 gives null.
        assertNull(RouteRoomAccessor(db.routeRoomDao, object : CurrentUserProvider by user {
            override fun getUserId() = 8L
        }).getUserRoute("99"))
        // A route newly stored from the changelog is not yet synced until markUpdated is called.
        assertFalse(routes.isSynced("99"))
        routes.markUpdated("99")
        assertTrue(routes.isSynced("99"))
    }

    @Test
    fun physicalDataSavedWithoutMaxHeartRateGetsThresholdsFromTheFilledInMaxHeartRate() = runBlocking {
        val user = object : CurrentUserProvider {
            override fun getUserId() = 7L
            override fun isUserLoggedIn() = true
        }
        db.userRoomDao.initializeUser(UserRoomEntity(7L, "client-7"))
        // The accessor gets this same calculator, so the expected thresholds below come from the
        // same formulas.
        val calculator = DefaultHRValuesCalculatorAndroidImpl()
        val physicalInformation = UserPhysicalInformationRoomAccessor(db.userPhysicalInformationRoomDao, user, calculator)
        // As the service sends it for a user who has given only a weight.
        physicalInformation.savePhysicalInformationProtoBytes(
            PhysData.PbUserPhysData.newBuilder().setWeight(PhysData.PbUserWeight.newBuilder().setValue(80f)).build().toByteArray()
        )

        val stored = PhysData.PbUserPhysData.parseFrom(physicalInformation.getPhysicalInformationProtoBytes())
        // Read back from what was stored; the saved message carried only a weight.
        val maxHr = stored.maximumHeartrate.value
        // Each threshold must equal the calculator's default for the stored max heart rate.
        assertEquals(calculator.getDefaultAerobicThreshold(maxHr), stored.aerobicThreshold.value)
        assertEquals(calculator.getDefaultAnaerobicThreshold(maxHr), stored.anaerobicThreshold.value)
    }
}
