/*
 * Pairs one sync-info entry with the Health Connect records built for that item.
 */
package fi.velvotro.polarflow.data.healthconnect.model

import fi.velvotro.polarflow.models.healthconnect.HealthConnectSyncInfo
import androidx.health.connect.client.records.Record

internal data class SyncInfoAndRecords(
    val syncInfo: HealthConnectSyncInfo,
    val records: List<Record>,
)
