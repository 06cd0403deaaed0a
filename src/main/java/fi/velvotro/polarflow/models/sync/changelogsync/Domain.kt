/*
 * Maps numeric sync domain ids to a sealed set of domains. For each domain it also gives the
 * protobuf message builder, the protobuf class and the feature type. Callers turn an id into a
 * Domain with fromId and then use the extension functions. Ids without a named domain become
 * Generic, which has no protobuf type.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import com.google.protobuf.Message
import com.velvotro.services.alertness.datamodel.AlertnessServiceDataModels
import com.velvotro.services.datamodel.route.RouteDataModelProto
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto
import com.velvotro.services.datamodels.protobuf.ElectrocardiogramTestResult
import com.velvotro.services.datamodels.protobuf.SleepSkinTemperatureResult
import com.velvotro.services.datamodels.protobuf.Spo2TestResult
import com.velvotro.services.product.api.ProductServiceModelProto
import fi.velvotro.polarflow.models.sync.PolarFeatureType

sealed class Domain(val domainId: Int) {

    companion object {
        /**
         * Ids 4, 5 and 9 to 14 map to named domains; any other id, including zero or a negative
         * number, becomes Generic carrying that id, so fromId(7) gives Generic(7).
         */
        fun fromId(id: Int): Domain {
            return when (id) {
                4 -> Alertness
                5 -> CircadianBedtime
                9 -> SleepSkinTemp
                10 -> Ecg
                11 -> Spo2
                12 -> RouteData
                13 -> RouteSegmentData
                14 -> UserDeviceDomain
                else -> Generic(id)
            }
        }
    }

    /**
     * Returns true unless a subclass overrides it to turn off time-frame sync.
     */
    open fun allowTimeFrameSync(): Boolean {
        return true
    }

    /**
     * Appends the numeric id, so Generic domains with different ids print differently.
     */
    override fun toString(): String {
        return super.toString() + " domainId: " + domainId
    }
}

private const val ALERTNESS = 4
private const val CIRCADIAN_BEDTIME = 5
private const val SLEEP_SKIN_TEMP = 9
private const val ECG = 10
private const val SPO2 = 11
private const val ROUTE_DATA = 12
private const val ROUTE_SEGMENT_DATA = 13
private const val USER_DEVICE = 14

/**
 * Returns a new builder for the domain's protobuf message, or null for Generic. The when covers
 * the sealed class exhaustively, so adding a domain requires a new branch here.
 */
fun Domain.getProtoBuilder(): Message.Builder? =
    when (this) {
        is Alertness -> AlertnessServiceDataModels.AlertnessPeriod.newBuilder()
        is CircadianBedtime -> AlertnessServiceDataModels.CircadianBedtimePeriod.newBuilder()
        is Ecg -> ElectrocardiogramTestResult.PbElectrocardiogramTestResult.newBuilder()
        is Generic -> null
        is SleepSkinTemp -> SleepSkinTemperatureResult.PbSleepSkinTemperatureResult.newBuilder()
        is Spo2 -> Spo2TestResult.PbSpo2TestResult.newBuilder()
        is RouteData -> RouteDataModelProto.UserRoute.newBuilder()
        is RouteSegmentData -> RouteSegmentDataModelProto.UserRouteSegment.newBuilder()
        is UserDeviceDomain -> ProductServiceModelProto.DeviceData.newBuilder()
    }

/**
 * Mirrors getProtoBuilder but returns the message class; both must name the same type for each
 * domain.
 */
fun Domain.getProtoClass(): Class<out Message>? =
    when (this) {
        is Alertness -> AlertnessServiceDataModels.AlertnessPeriod::class.java
        is CircadianBedtime -> AlertnessServiceDataModels.CircadianBedtimePeriod::class.java
        is Ecg -> ElectrocardiogramTestResult.PbElectrocardiogramTestResult::class.java
        is Generic -> null
        is SleepSkinTemp -> SleepSkinTemperatureResult.PbSleepSkinTemperatureResult::class.java
        is Spo2 -> Spo2TestResult.PbSpo2TestResult::class.java
        is RouteData -> RouteDataModelProto.UserRoute::class.java
        is RouteSegmentData -> RouteSegmentDataModelProto.UserRouteSegment::class.java
        is UserDeviceDomain -> ProductServiceModelProto.DeviceData::class.java
    }

/**
 * Alertness and CircadianBedtime both map to ALERTNESS, so a feature type cannot be mapped back to
 * a single domain.
 */
fun Domain.toFeatureType() : PolarFeatureType =  when (this) {
    is Alertness -> PolarFeatureType.ALERTNESS
    is CircadianBedtime -> PolarFeatureType.ALERTNESS
    is SleepSkinTemp -> PolarFeatureType.SLEEP_SKIN_TEMPERATURE
    is Ecg -> PolarFeatureType.ECG
    is Spo2 -> PolarFeatureType.SPO2
    is RouteData -> PolarFeatureType.ROUTE_DATA
    is RouteSegmentData -> PolarFeatureType.ROUTE_SEGMENT_DATA
    is Generic -> PolarFeatureType.GENERIC.also {
        // Copies this domain's id onto GENERIC, so Generic(7) yields GENERIC with domainId 7 and
        // the unknown id is kept.
        it.domainId = domainId
    }
    is UserDeviceDomain -> PolarFeatureType.USER_DEVICE_DATA
}
