/*
 * Supplies the device-side data sources, mapping each interface to its concrete implementation.
 * Most methods wrap the passed DeviceManager in a new implementation object, so all of those share
 * whichever manager the caller passes, while each call still yields a separate wrapper. The
 * telemetry source also takes a DispatcherSet. The current-device provider and receiver are built
 * with no arguments, and the user-devices provider is built from a DeviceDao instead of the
 * DeviceManager. Nothing is cached here, so any sharing of instances must be arranged by the
 * caller.
 */
package app.di

import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.data.awards.AwardArabicaDev
import fi.velvotro.polarflow.data.awards.AwardDev
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryArabicaDev
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev
import fi.velvotro.polarflow.data.device.CurrentDeviceProviderImpl
import fi.velvotro.polarflow.data.device.CurrentDeviceReceiverImpl
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.UserDevicesProviderImpl
import fi.velvotro.polarflow.data.device.sync.WriteUserNameArabicaDev
import fi.velvotro.polarflow.data.device.sync.WriteUserNameDev
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryArabicaDev
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDev
import fi.velvotro.polarflow.data.favourite.FavouriteArabicaDev
import fi.velvotro.polarflow.data.favourite.FavouriteDev
import fi.velvotro.polarflow.data.gps.AssistedGpsArabicaDev
import fi.velvotro.polarflow.data.gps.AssistedGpsDev
import fi.velvotro.polarflow.data.jumptest.JumpTestArabicaDev
import fi.velvotro.polarflow.data.jumptest.JumpTestDev
import fi.velvotro.polarflow.data.muscleload.MuscleLoadArabicaDev
import fi.velvotro.polarflow.data.muscleload.MuscleLoadDev
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeArabicaDev
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestArabicaDev
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestDev
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesArabicaDev
import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesDev
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestArabicaDev
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestDev
import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesArabicaDev
import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev
import fi.velvotro.polarflow.data.weatherforecast.WeatherArabicaDev
import fi.velvotro.polarflow.data.weatherforecast.WeatherDev
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncInfoArabicaDev
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncLoopListener

/**
 * Stateless object: no method depends on another having been called, and the same DeviceManager
 * can be passed to every method that takes one.
 */
object DeviceDataFactory {

    fun createAssistedGpsDev(
        deviceManager: DeviceManager
    ): AssistedGpsDev {
        // Returned under the AssistedGpsDev interface, so callers depend only on that type and the
        // implementation can be swapped here without touching them.
        return AssistedGpsArabicaDev(deviceManager)
    }

    fun createAwardDev(
        deviceManager: DeviceManager
    ): AwardDev {
        return AwardArabicaDev(deviceManager)
    }

    fun createCurrentDeviceProvider(
    ): CurrentDeviceProvider {
        return CurrentDeviceProviderImpl()
    }

    fun createCurrentDeviceReceiver(
    ): CurrentDeviceReceiver {
        // Built with no arguments and independently of createCurrentDeviceProvider. These two
        // methods return two separate objects, so any link between provider and receiver is not
        // made here.
        return CurrentDeviceReceiverImpl()
    }

    fun createDailyTrainingLoadDev(
        deviceManager: DeviceManager
    ): DailyTrainingLoadAndRecoveryDev {
        return DailyTrainingLoadAndRecoveryArabicaDev(deviceManager)
    }

    fun createDeviceTelemetryDev(
        deviceManager: DeviceManager,
        dispatcherProvider: DispatcherSet
    ): DeviceTelemetryDev {
        // The only source in this object that also receives a DispatcherSet, which is passed
        // through unchanged alongside the DeviceManager.
        return DeviceTelemetryArabicaDev(deviceManager, dispatcherProvider)
    }

    fun createFavouriteDev(
        deviceManager: DeviceManager
    ): FavouriteDev {
        return FavouriteArabicaDev(deviceManager)
    }

    fun createJumpTestDev(
        deviceManager: DeviceManager
    ): JumpTestDev {
        return JumpTestArabicaDev(deviceManager)
    }

    fun createMuscleLoadDev(
        deviceManager: DeviceManager
    ): MuscleLoadDev {
        return MuscleLoadArabicaDev(deviceManager)
    }

    fun createNightlyRechargeDev(
        deviceManager: DeviceManager
    ): NightlyRechargeDev {
        return NightlyRechargeArabicaDev(deviceManager)
    }

    fun createOrthostaticTestDev(
        deviceManager: DeviceManager
    ): OrthostaticTestDev {
        return OrthostaticTestArabicaDev(deviceManager)
    }

    fun createRecoveryTimesDev(
        deviceManager: DeviceManager
    ): RecoveryTimesDev {
        return RecoveryTimesArabicaDev(deviceManager)
    }

    fun createRrRecordingTestDev(
        deviceManager: DeviceManager
    ): RrRecordingTestDev {
        return RrRecordingTestArabicaDev(deviceManager)
    }

    fun createSyncInfo(
        deviceManager: DeviceManager
    ): SyncLoopListener {
        // The implementation is exposed as a SyncLoopListener, so callers see only that interface
        // even though it is built from the DeviceManager like the other device sources.
        return SyncInfoArabicaDev(deviceManager)
    }

    fun createUserDevicesProvider(
        dao: DeviceDao
    ): UserDevicesProvider {
        // Built from the given DeviceDao, so its only dependency is the DAO passed in, not the
        // DeviceManager used by the other device sources.
        return UserDevicesProviderImpl(dao)
    }

    fun createUserTestPreferencesDev(
        deviceManager: DeviceManager
    ): UserTestPreferencesDev {
        return UserTestPreferencesArabicaDev(deviceManager)
    }

    fun createWeatherDev(
        deviceManager: DeviceManager
    ): WeatherDev {
        return WeatherArabicaDev(deviceManager)
    }

    fun createWriteUserNameDev(
        deviceManager: DeviceManager
    ): WriteUserNameDev {
        // Like the others, this returns a new wrapper on every call. Two calls with one
        // DeviceManager give two objects that share only that manager.
        return WriteUserNameArabicaDev(deviceManager)
    }
}
