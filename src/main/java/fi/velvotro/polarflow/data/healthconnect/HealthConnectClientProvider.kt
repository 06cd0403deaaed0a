/*
 * Wraps a Context so that every read of client or status queries Health Connect again instead of
 * caching the result.
 */
package fi.velvotro.polarflow.data.healthconnect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

class HealthConnectClientProvider(private val context: Context) {

    val client: HealthConnectClient get() = HealthConnectClient.getOrCreate(context)
    val status: Int get() = HealthConnectClient.getSdkStatus(context)
}
