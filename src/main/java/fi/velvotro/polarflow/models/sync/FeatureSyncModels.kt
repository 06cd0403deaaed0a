package fi.velvotro.polarflow.models.sync

import androidx.annotation.VisibleForTesting
import fi.velvotro.polarflow.models.sync.changelogsync.Alertness
import fi.velvotro.polarflow.models.sync.changelogsync.CircadianBedtime
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import fi.velvotro.polarflow.models.sync.changelogsync.Ecg
import fi.velvotro.polarflow.models.sync.changelogsync.Generic
import fi.velvotro.polarflow.models.sync.changelogsync.RouteData
import fi.velvotro.polarflow.models.sync.changelogsync.RouteSegmentData
import fi.velvotro.polarflow.models.sync.changelogsync.SleepSkinTemp
import fi.velvotro.polarflow.models.sync.changelogsync.Spo2
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import org.joda.time.LocalDateTime

/**
 * Keys of the map built by FeatureSyncWorkerParameter.toMap; whatever reads that map must use
 * these same strings.
 */
const val KEY_IS_FORCED_SYNC: String = "is_forced_sync"
const val KEY_FEATURE_LIST: String = "features"
const val KEY_FROM_DATE: String = "from_date"
const val KEY_TO_DATE: String = "to_date"

/**
 * Description: change log features do not represent any real data, it returns
 * log entities for each data domain
 */
internal val PolarFeatureType.isChangelogFeature: Boolean
    get() = !this.toDomain().isEmpty()

/**
 * Description: a feature can not be sync if the previous sync execution time is after
 * current date time minus feature's minimum sync interval
 */

internal fun PolarFeatureType.isSyncExpired(syncExecutionTime: LocalDateTime): Boolean =
    !syncExecutionTime.isAfter(LocalDateTime.now().minusSeconds(this.minSyncInterval.seconds.toInt()))

/**
 * False only for the listed features; any other feature counts as date-range syncable, and
 * ROUTE_DATA and ROUTE_SEGMENT_DATA appear here even though they are also changelog features.
 */
internal val PolarFeatureType.isTimeFrameSyncableFeature: Boolean
    get() =
        !listOf(
            PolarFeatureType.BALANCE_PROGRAM,
            PolarFeatureType.BLOG,
            PolarFeatureType.DEVICE_SETTINGS,
            PolarFeatureType.ROUTE_DATA,
            PolarFeatureType.ROUTE_SEGMENT_DATA,
            PolarFeatureType.FAVOURITE,
            PolarFeatureType.JUMP_TEST_LIST,
            PolarFeatureType.MOVEMENT_LIBRARY,
            PolarFeatureType.ORTHOSTATIC_TEST_LIST,
            PolarFeatureType.PERCEIVED_RECOVERY_STATUS,
            PolarFeatureType.RR_RECORDING_TEST,
            PolarFeatureType.SPORT_PROFILES,
            PolarFeatureType.SPORTS,
            PolarFeatureType.USER_PHYSICAL_INFORMATION,
            PolarFeatureType.USER_PHYSICAL_INFORMATION_SNAPSHOT,
            PolarFeatureType.USER_PREFERENCES,
            PolarFeatureType.USER_PROFILE,
            PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM,
            PolarFeatureType.USER_ENTITLEMENT,
            PolarFeatureType.SUBSCRIPTION
        ).any { it == this }

/**
 * Features without a branch fall through to the empty list, which makes isChangelogFeature false
 * for them.
 */
@VisibleForTesting
internal fun PolarFeatureType.toDomain(): List<Domain> = when (this) {
    // GENERIC is the only branch that builds a new domain object, carrying the feature's own
    // domainId.
    PolarFeatureType.GENERIC -> listOf(Generic(domainId = this.domainId))
    // ALERTNESS is the only feature mapped to two domains, so the result can hold more than one
    // entry.
    PolarFeatureType.ALERTNESS -> listOf(Alertness, CircadianBedtime)
    PolarFeatureType.SLEEP_SKIN_TEMPERATURE -> listOf(SleepSkinTemp)
    PolarFeatureType.ECG -> listOf(Ecg)
    PolarFeatureType.SPO2 -> listOf(Spo2)
    PolarFeatureType.ROUTE_DATA -> listOf(RouteData)
    PolarFeatureType.ROUTE_SEGMENT_DATA -> listOf(RouteSegmentData)
    PolarFeatureType.USER_DEVICE_DATA -> listOf(UserDeviceDomain)
    else -> emptyList()
}
