package fi.velvotro.polarflow.activity.main.ftu

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattServer
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import com.sun.net.httpserver.HttpServer
import com.velvotro.sync.transport_messages.SyncTransportProto.AddOrUpdateItem
import com.velvotro.sync.transport_messages.SyncTransportProto.AddOrUpdateResponse
import com.velvotro.sync.transport_messages.SyncTransportProto.DataBatch
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import fi.velvotro.remote.representation.protobuf.Device
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Types
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity
import fi.velvotro.remote.representation.protobuf.UserIds
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.login.textOfTag
import fi.velvotro.polarflow.core.device.DeviceBaseEventsAdapter
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.device.WatchSyncJobsTest
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.activity.login.signOut
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.ShadowPFTPController
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.FtuDeviceConnectData
import fi.velvotro.polarflow.service.smartnotification.SmartNotificationsJobsTest.field
import events.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import fi.velvotro.polarflow.R
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import fi.velvotro.polarflow.host.ShadowBluetoothDiscovery
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBluetoothDiscovery::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FtuJobsTest {

    @After
    fun signOutAfterTheTest() = signOut()

    /**
     * The found M430 is set up: the user starts the pairing, picks the watch in the phone's companion dialog, and the
     * watch, advertising, connects and tells it is ready; the app registers it with the server, the user chooses the
     * settings and saves them, and the setup opens its last screen.
     */
    @Test
    fun setUpPairsRegistersAndSetsUpTheFoundWatch() {
        val api = serveAndFindWatch()
        try {
            val ftu = startPairing()
            val devices = BaseApplication.getComponent().get(DeviceManager::class.java)
            val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
            assertTrue(scanner.activeScans.map { it.scanFilters() }.toString(), until(10_000) { WatchSyncJobsTest.advertise() })
            val link: Any = field(field(devices, "bluetoothService"), "gattManager")
            assertTrue(until(10_000) { field<Any?>(link, "gattServer") != null })
            val server: BluetoothGattServer = field(link, "gattServer")
            shadowOf(server).notifyConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchSyncJobsTest.WATCH))
            assertTrue(until(10_000) { devices.isConnected })
            watchReady(server)
            val root = ftu.window.decorView
            assertTrue(until(60_000) { AppLauncher.composeNode(root, "handednessSelector") != null })
            until(1_000) { false }
            draw(ftu, "ftu-settings")
            // registered: the server holds the watch as the account's device, the watch the user's identifier
            val uuid = DeviceUuid.fromDeviceId("1A2B3C")
            assertEquals("Polar M430", kept[uuid.uuid]!!.data.unpack(DeviceData::class.java).deviceInfo.modelName)
            assertTrue(ShadowPFTPController.file("/U/0/USERID.BPB") != null)
            // the user wears the watch on the right wrist, keeps the other settings and saves them
            assertTrue(AppLauncher.tap(root, ftu.getString(R.string.phone_ftu_handedness_right_choice)))
            assertTrue(AppLauncher.tap(root, "saveButton"))
            // the setup opens the introduction of the watch's features (24/7 activity, GPS), then of the ready-for-use page
            assertTrue(until(30_000) { shadowOf(ftu).peekNextStartedActivity() != null })
            val next = shadowOf(ftu).nextStartedActivity
            assertEquals(FeatureIntroductionActivity::class.java.name, next.component!!.className)
            assertEquals(listOf(2, 3, 5), next.getIntArrayExtra("ACTION_LIST")!!.toList())
            assertTrue(ftu.isFinishing)
            // the watch is the user's device
            assertEquals(uuid, devices.deviceUuid)
            assertEquals("Polar M430", kotlinx.coroutines.runBlocking { BaseApplication.getComponent().get(DeviceDao::class.java).getDevice(uuid) }
                ?.deviceSpec?.modelName)
            AppLauncher.stopApp()
            draw(AppLauncher.startApp(next), "ftu-introduction")
            // the user syncs the watch: the settings that they chose go to the watch and to the server
            watchReady(server)
            val rightWrist = { bytes: ByteArray? -> bytes != null && UserDeviceSettings.PbUserDeviceSettings.parseFrom(bytes)
                .generalSettings.deviceLocation == Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT }
            assertTrue(until(120_000) { rightWrist(ShadowPFTPController.file("/U/0/S/UDEVSET.BPB")) && rightWrist(settings[uuid.uuid]) })
        } finally {
            AppLauncher.stopApp()
            AppLauncher.stopServing(api)
        }
    }

    /** The user starts the pairing and picks the watch, which stays silent: after the 30 s wait, the found page again. */
    @Test
    fun aSilentWatchTimesThePairingOutBackToTheFoundPage() {
        val api = serveAndFindWatch()
        try {
            val ftu = startPairing()
            val root = ftu.window.decorView
            val enabled = { AppLauncher.composeNode(root, "startButton")?.config?.contains(SemanticsProperties.Disabled) == false }
            assertTrue(until(2_000) { !enabled() })
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
            assertTrue(until(5_000) { enabled() })
        } finally {
            AppLauncher.stopApp()
            AppLauncher.stopServing(api)
        }
    }

    /** The setup follows the watch's events on the app's event bus while it is open, and no longer once the user has left it. */
    @Test
    fun theSetupStopsFollowingTheWatchEventsOnceLeft() {
        val api = serveAndFindWatch()
        try {
            AppLauncher.startApp(FtuActivity::class.java.name, "")
            val listener: Handler = field(BaseApplication.getComponent().get(DeviceBaseEventsAdapter::class.java), "handler")
            assertTrue(Event.getInstance().isHandlerRegistered(listener))
            AppLauncher.stopApp()
            assertFalse(Event.getInstance().isHandlerRegistered(listener))
        } finally {
            AppLauncher.stopApp()
            AppLauncher.stopServing(api)
        }
    }

    /** Draws the screen into target/<name>.png. */
    private fun draw(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val root = activity.window.decorView
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.FileOutputStream("target/$name.png").use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Runs the app (its clock by frames) until the condition holds; false on timeout. */
    private fun until(timeoutMillis: Long, condition: () -> Boolean) = AppLauncher.idleUntil({
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        condition()
    }, timeoutMillis)

    private val requests = CopyOnWriteArrayList<String>()
    /** What the server keeps: the account's data by id (the changelog's containers), the watch's settings by its uuid. */
    private val kept = java.util.concurrent.ConcurrentHashMap<String, DataContainer>()
    private val settings = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** The server (which keeps what it is sent), the signed-in user, the M430 near with its files, as the login screen's scan stored it. */
    private fun serveAndFindWatch(): HttpServer {
        // frames follow the clock, as on a phone (the connecting button's spinner runs on)
        ShadowChoreographer.setPaused(true)
        ShadowPFTPController.reset()
        ShadowPFTPController.put("/DEVICE.BPB", Device.PbDeviceInfo.newBuilder().setDeviceID("1A2B3C").setModelName("Polar M430")
            .setDeviceVersion(Structures.PbVersion.newBuilder().setMajor(2).setMinor(1).setPatch(9)).build().toByteArray())
        ShadowPFTPController.put("/U/0/S/", null)
        val devices = "/v2/users/7/v2/training-computer-devices/"
        val api = AppLauncher.serve { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readAllBytes()
            requests.add(exchange.requestMethod + " " + path)
            val answer: ByteArray? = when {
                path == "/v2/users/7/sync/add-or-update-data" -> {
                    val batch = DataBatch.parseFrom(body)
                    batch.itemsList.forEach { kept[it.metadata.id] = it }
                    AddOrUpdateResponse.newBuilder().addAllItems(batch.itemsList.map {
                        AddOrUpdateItem.newBuilder().setMetadata(it.metadata).setStatus(AddOrUpdateItem.Status.SUCCESS).build()
                    }).build().toByteArray()
                }
                path == "/v2/users/7/consents/view-current-consents" -> "{\"consentDefinitions\":[],\"allMandatoryApproved\":true}".toByteArray()
                path.startsWith(devices) && path.endsWith("/useridentifier") ->
                    UserIds.PbUserIdentifier.newBuilder().setMasterIdentifier(7).setEmail("user@example.com").setPasswordToken(
                        UserIds.PbPasswordToken.newBuilder().setToken(com.google.protobuf.ByteString.copyFromUtf8("t0ken")).setEncrypted(true)).build().toByteArray()
                path.startsWith(devices) && path.endsWith("/settings") -> {
                    val uuid = path.removePrefix(devices).removeSuffix("/settings")
                    if (exchange.requestMethod == "POST") settings[uuid] = body
                    settings[uuid]
                }
                else -> null
            }
            exchange.sendResponseHeaders(if (answer != null) 200 else 404, answer?.size?.toLong() ?: -1)
            answer?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        signedIn(7)
        val app = RuntimeEnvironment.getApplication()
        // Bluetooth and location on, the nearby devices permission granted
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the app started (from the launcher) has read the user's consents, all mandatory ones accepted
        AppLauncher.startApp("", "")
        assertTrue(AppLauncher.idleUntil({ fi.velvotro.polarflow.db.UserDataRepository.getInstance().isSyncRequired }, 30_000))
        AppLauncher.stopApp()
        // what the login screen's scan stores when a new watch is near
        BaseApplication.getComponent().get(DeviceFtuRepository::class.java)
            .setFtuDeviceConnectData(FtuDeviceConnectData(false, "Polar M430", DeviceUuid.fromDeviceId("1A2B3C")))
        return api
    }

    /** The setup opened on the found watch; the user starts the pairing and, in the phone's companion dialog, picks the watch. */
    private fun startPairing(): Activity {
        val ftu = AppLauncher.startApp(FtuActivity::class.java.name, "")
        draw(ftu, "ftu-found")
        assertTrue(textOfTag(ftu, "nonWearOsDeviceFoundText").contains("Polar M430"))
        assertTrue(textOfTag(ftu, "deviceIdText").contains("1A2B3C"))
        assertTrue(AppLauncher.tap(ftu.window.decorView, "startButton"))
        val companion = shadowOf(ftu.getSystemService(CompanionDeviceManager::class.java))
        assertTrue(AppLauncher.idleUntil({ companion.lastAssociationCallback != null }, 10_000))
        val dialog = PendingIntent.getActivity(ftu, 0, Intent("android.companion.DEVICE_CHOOSER"), PendingIntent.FLAG_IMMUTABLE)
        companion.lastAssociationCallback.onAssociationPending(dialog.intentSender)
        ShadowLooper.idleMainLooper()
        val picked = shadowOf(ftu).lastIntentSenderRequest
        val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchSyncJobsTest.WATCH)
        shadowOf(ftu).nextStartedActivity
        (ftu as ComponentActivity).activityResultRegistry.dispatchResult(picked.requestCode, Activity.RESULT_OK,
            Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, watch))
        ShadowLooper.idleMainLooper()
        return ftu
    }

    /** The connected watch, ready, turns on the notifications of its link's MTU characteristic and reads it. */
    private fun watchReady(server: BluetoothGattServer) {
        val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchSyncJobsTest.WATCH)
        val mtu = server.getService(java.util.UUID.nameUUIDFromBytes("PFTP service".toByteArray()))
            .getCharacteristic(java.util.UUID.nameUUIDFromBytes("PFTP MTU characteristic".toByteArray()))
        val callback = shadowOf(server).gattServerCallback
        callback.onDescriptorWriteRequest(watch, 1, mtu.getDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")),
            false, true, 0, byteArrayOf(1, 0))
        callback.onCharacteristicReadRequest(watch, 2, 0, mtu)
    }
}
