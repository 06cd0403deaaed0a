/*
 * Exposes device data from DeviceRepository and deletion events from
 * ChangelogSynchronizerDatabaseAccessor as RxJava 3 Observables by converting each Kotlin Flow
 * with asObservable. Every method builds a new chain that subscribes on the IO scheduler, delivers
 * on the Android main thread and drops consecutive equal values. Several chains also keep only
 * items whose uuid matches the device CurrentDeviceProvider returns.
 */
package fi.velvotro.polarflow.data.device

import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.flow.filterNotNull
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.device.settings.UpdatedMediaControlSettings
import fi.velvotro.polarflow.models.device.settings.UpdatedSmartWatchNotificationSettings
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.filter

class DevicesJavaAdapter(
    private val repository: DeviceRepository,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor
) {
    /**
     * Nulls are dropped before conversion because an Observable cannot carry null, so while the
     * flow yields null nothing reaches subscribers.
     */
    fun getDeviceFlowable(uuid: DeviceUuid) = repository.getDeviceFlow(uuid)
        .filterNotNull()
        .asObservable()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getSmartNotificationSettingsChangedFlowable(): Observable<UpdatedSmartWatchNotificationSettings> {
        // currentDeviceProvider.get() is read again for each emission, so changes for other
        // devices are discarded and a switch of current device applies from the next item.
        return repository.getSmartNotificationSettingsChanged()
            .asObservable()
            .filter { it.uuid == currentDeviceProvider.get().uuid }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMediaControlSettingsChangedFlowable(): Observable<UpdatedMediaControlSettings> {
        return repository.getMediaControlSettingsChanged()
            .asObservable()
            .filter { it.uuid == currentDeviceProvider.get().uuid }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each list is flattened and only the current device passes: three devices with one match
     * yield one item, a list with no match yields nothing, and an equal copy in the next list is
     * suppressed.
     */
    fun getCurrentDeviceFlowable(): Observable<UserDevice> {
        return repository.getDevicesFlow()
            .asObservable()
            .flatMap { Observable.fromIterable(it) }
            .filter { it.uuid == currentDeviceProvider.get().uuid }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDevicesFlowable(): Observable<List<UserDevice>> {
        return repository.getDevicesFlow()
            .asObservable()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Domain filtering runs on the Flow before conversion, so deletions in other domains never
     * reach Rx and only the deleted ids are emitted.
     */
    fun getDeletedDeviceUuidFlowable(): Observable<String> {
        return changelogSynchronizerDatabaseAccessor.getItemDeleted()
            .filterNotNull()
            .filter { it.domain == UserDeviceDomain }
            .asObservable()
            .map { it.id }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAvailableDeviceFeaturesFlowable() = repository.getAvailableDeviceFeaturesFlow()
        .asObservable()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
