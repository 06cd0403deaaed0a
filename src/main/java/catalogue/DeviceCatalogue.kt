package catalogue

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.*
import javax.inject.Inject

/**
 * The device models the app knows, one [DeviceSpec] each, looked up by the model name a device
 * reports. A name that no spec accepts gives [UnknownDeviceSpec].
 */
class DeviceCatalogue @Inject constructor() {

    // First match wins, so a spec that accepts a wider set of names stands after the narrower
    // ones it overlaps (Icon before Grit X, Loop 2 and Loop Crystal before Loop).
    // The specs of the other models stay out of the build until their sport profile settings and
    // backup flags compile (build/left-out.md); their names look up as UnknownDeviceSpec till then.
    private val deviceSpecs: List<DeviceSpec> = listOf(
        PolarDeviceA300Spec,
        PolarDeviceA360Spec,
        PolarDeviceA370Spec,
        PolarDeviceBalanceSpec,
        PolarDeviceBeatSpec,
        PolarDeviceFlowAppSpec,
        PolarDeviceIconSpec,
        PolarDeviceGritXSpec,
        PolarDeviceIgnite2Spec,
        PolarDeviceIgniteSpec,
        PolarDeviceLoop2Spec,
        PolarDeviceLoopCrystalSpec,
        PolarDeviceLoopSpec,
        PolarDeviceM200Spec,
        PolarDeviceM430Spec,
        PolarDeviceM450Spec,
        PolarDeviceM460Spec,
        PolarDeviceMessiSpec,
        PolarDeviceOH1Spec,
        PolarDevicePeleSpec,
        PolarDevicePolarProSpec,
        PolarDeviceUniteSpec,
        PolarDeviceV650Spec,
        PolarDeviceV800Spec,
        PolarDeviceVantageM2Spec,
        PolarDeviceVantageV2Spec,
        PolarDeviceVantageVTitanSpec,
        PolarDeviceVantageVSpec,
        PolarDeviceVeritySenseSpec,
        PolarSensorCadence,
        PolarSensorH10,
        PolarSensorH6,
        PolarSensorH7,
        PolarSensorH9,
        PolarSensorPower,
        PolarSensorSpeed,
        PolarSensorStride,
        SensorMagnum
    )

    fun getDeviceSpecs(): List<DeviceSpec> = deviceSpecs

    fun getDeviceSpec(modelName: String?): DeviceSpec =
        modelName?.let { name -> deviceSpecs.firstOrNull { it.isMatchingDeviceWithModelName(name) } }
            ?: UnknownDeviceSpec

    fun getDevice(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun getDeviceInfo(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    /**
     * The spec standing for the given model (the sport profile builders know the model, not the
     * name); a model no spec stands for gives [UnknownDeviceSpec].
     */
    fun getDevice(deviceModel: DeviceModel?): DeviceSpec =
        deviceSpecs.firstOrNull { it.model == deviceModel } ?: UnknownDeviceSpec

    fun getSpec(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun specFor(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun specForModel(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun findSpec(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun findByModelName(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    fun getByModelName(modelName: String?): DeviceSpec = getDeviceSpec(modelName)

    /**
     * Looks the name up among the registrable sensors only, also without the device id that ends
     * the name a sensor reports ("Polar H10 1A2B3C4D"); a name no sensor accepts gives
     * [UnknownDeviceSpec].
     */
    fun getSensorByModelName(modelName: String?): DeviceSpec =
        modelName?.let { name ->
            deviceSpecs.firstOrNull { it.isRegistrableSensor && (it.isMatchingDeviceWithModelName(name)
                    || it.isMatchingDeviceWithModelName(name.substringBeforeLast(' '))) }
        } ?: UnknownDeviceSpec

    /**
     * The firmware update analytics event of a sensor model; models without one give
     * ANALYTICS_EVENT_NOT_DEFINED.
     */
    fun getAnalyticsEvent(deviceSpec: DeviceSpec): Analytics.AnalyticsEvents = when (deviceSpec) {
        PolarSensorH10 -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_DEVICE_FWU_H10
        PolarSensorH9 -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_DEVICE_FWU_H9
        PolarDeviceOH1Spec -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_DEVICE_FWU_OH1
        else -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_NOT_DEFINED
    }
}
