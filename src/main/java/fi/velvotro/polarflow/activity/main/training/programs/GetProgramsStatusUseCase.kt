/*
 * Builds a stream of status values for training programs by combining five sources: the active
 * program, the capability sync result, progress card data, device support and the ATP capability
 * status. Each collection first runs refreshActiveProgramAndCapability, which fills two replaying
 * shared flows, so combine can emit once all five sources have a value. Later calls to refresh
 * push new values to every running collector of this instance. Failure cases become ERROR or
 * OFFLINE depending on connectivity, and equal consecutive results are dropped.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.billing.BillingClientHelper
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementSync
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementUtils
import fi.velvotro.polarflow.models.atp.ActiveProgramResponse
import fi.velvotro.polarflow.models.atp.ProgramType
import fi.velvotro.polarflow.models.atp.ProgramsData
import fi.velvotro.polarflow.models.atp.ProgramsState
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.userentitlement.Capability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetProgramsStatusUseCase(
    private val atpRepository: AtpRepository,
    private val userEntitlementRepository: UserEntitlementRepository,
    private val userEntitlementSync: UserEntitlementSync,
    private val userEntitlementUtils: UserEntitlementUtils,
    private val billingClientHelper: BillingClientHelper,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider
) {
    /**
     * Replay of one lets a collector that starts after a refresh still get the latest value; both
     * flows are shared by all collections of this use case.
     */
    private val activeProgramFlow = MutableSharedFlow<ActiveProgramResponse?>(replay = 1)
    private val syncResultFlow = MutableSharedFlow<SyncTaskResult>(replay = 1)

    operator fun invoke(): Flow<ProgramsData> = flow {
        refreshActiveProgramAndCapability()
        // Held per collection, so each new collector may query billing again; null means it has
        // not been looked up yet.
        var isEligibleForFreeTrial: Boolean? = null

        emitAll(
            combine(
                activeProgramFlow,
                syncResultFlow,
                atpRepository.programProgressCardDataFlow,
                atpRepository.userHasSupportedDevices(),
                userEntitlementRepository.getCapabilityStatus(Capability.ATP)
            ) { activeProgramResponse, syncTaskResult, progressCardData, hasSupportedDevice, capabilityStatus ->
                // Free trial eligibility is looked up only once per collection
                if (!capabilityStatus.hasCapability && isEligibleForFreeTrial == null) {
                    // Eligibility is true only when the product reports a free trial period, and
                    // the billing connection is ended after this one lookup.
                    val productSkuDetails = billingClientHelper.getPurchaseInformation(userEntitlementUtils.getFitnessProgramProductId())
                    isEligibleForFreeTrial = productSkuDetails.freeTrialPeriod != null
                    billingClientHelper.endConnection()
                }
                // For example, type NONE with a supported device, no pending capability and a
                // Success sync gives NO_ACTIVE_PROGRAM, while the same case with a failed sync
                // gives ERROR or OFFLINE.
                val state = when {
                    activeProgramResponse == null -> getFailureState()
                    activeProgramResponse.programType == null -> getFailureState()
                    activeProgramResponse.programType == ProgramType.ATP -> ProgramsState.ATP_ONGOING
                    activeProgramResponse.programType == ProgramType.ETP -> {
                        when {
                            hasSupportedDevice -> ProgramsState.ETP_ONGOING
                            else -> ProgramsState.NO_SUPPORTED_DEVICE
                        }
                    }
                    activeProgramResponse.programType == ProgramType.NONE -> {
                        when {
                            !hasSupportedDevice -> ProgramsState.NO_SUPPORTED_DEVICE
                            // This check comes before the sync result, so a pending
                            // acknowledgement wins even when the capability sync failed.
                            capabilityStatus.hasCapability && capabilityStatus.isPendingAcknowledgement -> {
                                ProgramsState.CAPABILITY_IS_PENDING_ACKNOWLEDGEMENT
                            }
                            syncTaskResult is SyncTaskResult.Success -> ProgramsState.NO_ACTIVE_PROGRAM
                            else -> getFailureState()
                        }
                    }
                    else -> getFailureState()
                }
                // When the user already has the capability, eligibility is never looked up and
                // stays null, so it is reported as false.
                ProgramsData(state, capabilityStatus.hasAcknowledgedCapability(), isEligibleForFreeTrial == true, progressCardData)
            }
        )
    }.distinctUntilChanged()

    /**
     * Connectivity is read each time a state is computed, not cached.
     */
    private fun getFailureState() = if (networkConnectionStatusProvider.isConnected()) {
        ProgramsState.ERROR
    } else {
        ProgramsState.OFFLINE
    }

    suspend fun refreshActiveProgramAndCapability() {
        val response = atpRepository.getActiveProgram()

        // The program is emitted before the sync finishes, so combine may briefly pair a new
        // program with the previous sync result.
        activeProgramFlow.emit(response)

        // The ATP branch of the state decision does not read the sync result, so the capability
        // sync is skipped and success is reported directly.
        val syncTaskResult = if (response?.programType == ProgramType.ATP) {
            SyncTaskResult.Success(false, false)
        } else {
            userEntitlementSync.syncCapabilities()
        }

        syncResultFlow.emit(syncTaskResult)
    }
}
