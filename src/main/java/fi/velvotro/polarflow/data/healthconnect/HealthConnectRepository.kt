package fi.velvotro.polarflow.data.healthconnect

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.HeartRateRecord
import kotlin.reflect.KClass

private const val EXTRA_CALLER_ID = "callerId"
private const val EXTRA_OVERLAY = "overlay"
private const val MARKET_URI = "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
private const val TAG = "HealthConnectRepository"

// Health Connect record types that belong to each sync info type
private fun SyncInfoType.toRecordClassList() = when (this) {
    SyncInfoType.SPO2 -> listOf<KClass<out Record>>(OxygenSaturationRecord::class)
    SyncInfoType.SLEEP -> listOf<KClass<out Record>>(SleepSessionRecord::class)
    // A training session spans several record classes, so all of them must be covered for that
    // sync info type.
    SyncInfoType.TRAINING_SESSION -> listOf<KClass<out Record>>(
        ExerciseSessionRecord::class,
        TotalCaloriesBurnedRecord::class,
        ActiveCaloriesBurnedRecord::class,
        DistanceRecord::class,
        HeartRateRecord::class
    )
    else -> emptyList()
}
