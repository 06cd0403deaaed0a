package fi.velvotro.polarflow.host

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.testing.FakeHealthConnectClient
import androidx.health.connect.client.testing.FakePermissionController
import kotlin.reflect.KClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's stand-in for the phone's Health Connect app, which keeps the records that apps write and the permissions
 * that the user granted them: Robolectric instruments androidx.health.connect.client (robolectric.properties), and this
 * shadow of the library's entry (HealthConnectClient's companion) answers that Health Connect is available and hands the
 * app one client for the phone's run (its Application), connect-testing's FakeHealthConnectClient. Nothing is granted
 * until the user allows it on Health Connect's permission screen ([allowAll]).
 */
@Implements(className = "androidx.health.connect.client.HealthConnectClient\$Companion", isInAndroidSdk = false)
class ShadowHealthConnectClient {

    @Implementation
    fun getSdkStatus(context: Context, providerPackageName: String): Int = HealthConnectClient.SDK_AVAILABLE

    @Implementation
    fun getOrCreate(context: Context, providerPackageName: String): HealthConnectClient = of(context)

    /**
     * The client: Health Connect keeps a client record id once per record type, the fake once per app, so each record
     * type is kept in a fake of its own; one permission controller for all.
     */
    class HealthConnect(private val packageName: String, val permissions: FakePermissionController = FakePermissionController(false)) :
        HealthConnectClient by FakeHealthConnectClient(packageName, permissionController = permissions) {

        private val records = mutableMapOf<KClass<out Record>, FakeHealthConnectClient>()

        private fun of(type: KClass<out Record>) =
            records.getOrPut(type) { FakeHealthConnectClient(packageName, permissionController = permissions) }

        override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse =
            InsertRecordsResponse(records.flatMap { of(it::class).insertRecords(listOf(it)).recordIdsList })

        override suspend fun deleteRecords(recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>) =
            of(recordType).deleteRecords(recordType, recordIdsList, clientRecordIdsList)

        override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> =
            of(request.recordType).readRecords(request)
    }

    companion object {
        private var phone: Context? = null
        private var client: HealthConnect? = null

        /** The phone's Health Connect: a new one for each Application (a new phone on the host). */
        @JvmStatic
        fun of(context: Context): HealthConnect {
            if (phone !== context.applicationContext) {
                phone = context.applicationContext
                client = HealthConnect(context.packageName)
            }
            return client!!
        }

        /**
         * Health Connect's permission screen, which the activity's request opened, as it answers when the user allows
         * all: the permissions asked for are granted and handed back to the activity.
         */
        @JvmStatic
        fun allowAll(activity: Activity) {
            val request = shadowOf(activity).lastRequestedPermission
            of(activity).permissions.grantPermissions(request.requestedPermissions.toSet())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
    }
}
