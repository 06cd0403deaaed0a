/*
 * Gives callers that cannot use Hilt injection blocking, static access to sport profile storage,
 * repository settings and sync state. The repository, DAO and sync tracker are each looked up
 * lazily from the application's singleton Hilt component through an entry point, and tests can
 * replace those holders. Every repository and DAO wrapper runs its suspend call inside
 * runBlocking, so the calling thread waits until the call has finished. Sync state is offered both
 * as a current Boolean and as an RxJava Flowable.
 */
package fi.velvotro.polarflow.data.sportprofile

import androidx.annotation.VisibleForTesting
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile
import fi.velvotro.polarflow.models.sportprofile.SportProfile
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings
import fi.velvotro.remote.representation.protobuf.Structures
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asFlowable

// Helper to access the sport profile functionality without the DI

object SportProfileLegacyAccess {

    /**
     * Tag for the verbose log lines written by the DAO wrappers below.
     */
    private const val TAG = "SportProfileLegacyAccess"

    /**
     * Lists the bindings Hilt must supply from the singleton component. EntryPointAccessors then
     * reads them, because this object cannot receive constructor or field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val repository: SportProfileRepository
        val dao: SportProfileDao
        val sportProfileSyncTracker: SportProfileSyncTracker
    }

    /**
     * Kept as a replaceable Lazy holder so tests can assign one that wraps a fake. The lazy block
     * defers the Hilt lookup, and its read of BaseApplication.context, until the first .value
     * access.
     */
    @VisibleForTesting
    var sportProfileRepository: Lazy<SportProfileRepository> = lazy { EntryPointAccessors.fromApplication(BaseApplication.context, SportProfileLegacyAccess.HiltEntryPoint::class.java).repository }
    /**
     * Same deferred lookup as the repository holder. Each holder makes its own entry point call
     * the first time it is read.
     */
    @VisibleForTesting
    var dao: Lazy<SportProfileDao> = lazy { EntryPointAccessors.fromApplication(BaseApplication.context, SportProfileLegacyAccess.HiltEntryPoint::class.java).dao }
    /**
     * Read by both sync state properties, so replacing it in a test changes what both of them
     * report.
     */
    @VisibleForTesting
    var sportProfileSyncTracker: Lazy<SportProfileSyncTracker> = lazy { EntryPointAccessors.fromApplication(BaseApplication.context, SportProfileLegacyAccess.HiltEntryPoint::class.java).sportProfileSyncTracker }

    /*
        SportProfileSyncTracker
     */
    @JvmStatic
    val sportProfileSyncState: Boolean
    get() = sportProfileSyncTracker.value.isSyncInProgress()


    /**
     * Each read converts the tracker's syncProgressFlow into a new Flowable for Rx and Java
     * subscribers.
     */
    @JvmStatic
    val sportProfileSyncStateFlowable: Flowable<Boolean>
    get() = sportProfileSyncTracker.value.syncProgressFlow.asFlowable()


    // -------------------------------------------------------
    // SportProfileRepository
    // -------------------------------------------------------

    @JvmStatic
    fun getSwimmingUnits(): PbSportProfileSettings.PbSwimmingUnits? {
        // Blocks the calling thread until the suspend repository call returns. The result may be
        // null, as the nullable return type allows.
        return runBlocking { return@runBlocking sportProfileRepository.value.getSwimmingUnits() }
    }

    @JvmStatic
    fun updateZones(zoneUpdater: ZoneUpdater<Structures.PbZones.Builder>) {
        // The repository accepts a list of updaters, so the single updater is wrapped in a
        // one-element list.
        runBlocking { return@runBlocking sportProfileRepository.value.updateZones(listOf(zoneUpdater)) }
    }

    @JvmStatic
    fun getSwimmingPoolInfo(
        deviceModel: DeviceModel,
        isImperial: Boolean
    ): SwimmingPoolInfo? {
        // Waits for the repository lookup and returns whatever it yields for the given device
        // model and unit system, which may be null.
        return runBlocking {
            return@runBlocking sportProfileRepository.value.getSwimmingPoolInfo(
                deviceModel,
                isImperial
            )
        }
    }

    @JvmStatic
    fun setSwimmingPoolInfo(
        deviceModel: DeviceModel,
        isImperial: Boolean,
        swimmingPoolInfo: SwimmingPoolInfo
    ) {
        // Returns Unit after the repository has finished storing the pool info, so callers can
        // rely on it being stored once this returns.
        return runBlocking {
            return@runBlocking sportProfileRepository.value.setSwimmingPoolInfo(deviceModel, isImperial, swimmingPoolInfo)
        }
    }

    @JvmStatic
    fun showSpeedAsPace(sportId: Long): Boolean {
        // Gives the repository's answer for the sport id unchanged, as a plain Boolean for
        // blocking callers.
        return runBlocking {
            return@runBlocking sportProfileRepository.value.showSpeedAsPace(sportId)
        }
    }

    @JvmStatic
    fun getPowerView(sportId: Long): PbSportProfileSettings.PbPowerView? {
        // Returns null whenever the repository has no power view for the sport.
        return runBlocking { return@runBlocking sportProfileRepository.value.getPowerView(sportId) }
    }


    // -------------------------------------------------------
    // SportProfileDao
    // -------------------------------------------------------

    @JvmStatic
    fun getSportProfileBySportId(deviceModel: DeviceModel, sportId: Long): SportProfile? {
        return runBlocking {
            Logger.verbose(TAG, "getSportProfileBySportId(): $sportId")
            // Returns null when the DAO finds no profile for this device model and sport id.
            return@runBlocking dao.value.getSportProfileBySportId(deviceModel, sportId)
        }
    }

    @JvmStatic
    fun getSportProfiles(deviceModel: DeviceModel): List<SportProfile> {
        return runBlocking {
            Logger.verbose(TAG, "getSportProfiles()")
            return@runBlocking dao.value.getSportProfiles(deviceModel)
        }
    }

    @JvmStatic
    fun getRegisteredSportProfiles(deviceModel: DeviceModel): List<SportProfile> {
        return runBlocking {
            // Loads every profile for the device, then filters in memory. For example, a profile
            // with referenceId 0L or -1L is dropped, and one with 17L is kept.
            Logger.verbose(TAG, "getRegisteredSportProfiles()")
            // Only profiles that have a reference id
            return@runBlocking dao.value.getSportProfiles(deviceModel).filter { it.referenceId > 0L }
        }
    }

    @JvmStatic
    fun getDeletedSportProfiles(): List<SportProfile> {
        return runBlocking {
            Logger.verbose(TAG, "getDeletedSportProfiles()")
            // Takes no device model, so it returns whatever deleted profiles the DAO holds.
            return@runBlocking dao.value.getDeletedSportProfiles()
        }
    }

    @JvmStatic
    fun getDefaultSportProfileBySportId(sportId: Long): DefaultSportProfile? {
        return runBlocking {
            Logger.verbose(TAG, "getDefaultSportProfileBySportId(): $sportId")
            // Looks the sport id up among default profiles, not device-specific ones, and may
            // return null.
            return@runBlocking dao.value.getDefaultSportProfileBySportId(sportId)
        }
    }

    @JvmStatic
    fun createSportProfile(profile: SportProfile) {
        runBlocking {
            Logger.verbose(TAG, "createSportProfile(): $profile")
            // Nothing is returned, so callers get no id or status back from the insert.
            dao.value.createSportProfile(profile)
        }
    }

    @JvmStatic
    fun deleteSportProfile(sportProfile: SportProfile) {
        runBlocking {
            Logger.verbose(TAG, "deleteSportProfile(): $sportProfile")
            // The log line is written before the delete, so it appears even if the DAO call
            // throws.
            dao.value.deleteSportProfile(sportProfile)
        }
    }

    @JvmStatic
    fun updateSportProfile(profile: SportProfile) {
        runBlocking {
            Logger.verbose(TAG, "updateSportProfile(): $profile")
            // This wrapper always passes true as the DAO's second argument, so callers cannot
            // choose that flag.
            dao.value.updateSportProfile(profile, true)
        }
    }

    @JvmStatic
    fun getDefaultSportProfiles(): List<DefaultSportProfile> {
        return runBlocking {
            Logger.verbose(TAG, "getDefaultSportProfiles()")
            // Returns the DAO's full list of default profiles without filtering.
            return@runBlocking dao.value.getDefaultSportProfiles()
        }
    }

    @JvmStatic
    fun updateProfileIndexes() {
        runBlocking {
            Logger.verbose(TAG, "updateProfileIndexes()")
            // Takes no arguments, so it acts on whatever profiles the DAO currently stores.
            dao.value.updateProfileIndexes()
        }
    }

    @JvmStatic
    fun deleteDefaultSportProfile(sportProfile: DefaultSportProfile) {
        runBlocking {
            Logger.verbose(TAG, "deleteDefaultSportProfile(): $sportProfile")
            dao.value.deleteDefaultSportProfile(sportProfile)
        }
    }

    @JvmStatic
    fun updateProfileIndex(sportProfile: SportProfile, index: Int) {
        // Unlike the other wrappers, this logs before runBlocking starts.
        Logger.verbose(TAG, "updateProfileIndex(): $index, $sportProfile")

        runBlocking {
            // The index is passed through without any range check here, so any limits are left to
            // the DAO.
            dao.value.updateProfileIndex(sportProfile, index)
        }
    }
}
