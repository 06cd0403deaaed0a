/*
 * Drives a paid fitness program introduction page: it connects to billing, loads the product's
 * price and trial into state, and turns billing outcomes into one-off events for the page. Every
 * AtpIntroductionEvent goes through reduceState, which runs on the io dispatcher and returns the
 * next state. Purchase outcomes go out on a shared flow as PurchaseEvent values.
 * StartBillingConnection has to come first, because it starts capability collection and the
 * billing connection. LaunchBillingFlow then hands the page what it needs to open the store
 * purchase, and onCleared closes the connection.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.BillingEvent as AtpIntroductionEvent
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionState
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.ui.viewmodel.Resource
import fi.velvotro.polarflow.core.ui.viewmodel.StateViewModel
import fi.velvotro.polarflow.core.ui.viewmodel.createStateViewModel
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toDaysOrNull
import fi.velvotro.polarflow.data.billing.BillingClientHelper
import fi.velvotro.polarflow.data.billing.PurchaseError
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementUtils
import fi.velvotro.polarflow.models.userentitlement.Capability
import fi.velvotro.polarflow.models.userentitlement.CapabilityStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.PhoneLocaleProvider

class AtpIntroductionViewModel(
    private val userEntitlementRepository: UserEntitlementRepository,
    private val billingClientHelper: BillingClientHelper,
    private val userEntitlementUtils: UserEntitlementUtils,
    private val remoteConfig: RemoteConfig,
    private val phoneLocaleProvider: PhoneLocaleProvider,
    private val analytics: Analytics,
    private val dispatcherProvider: DispatcherSet
) : ViewModel(), StateViewModel<AtpIntroductionState, AtpIntroductionEvent> {

    companion object {
        private const val TAG = "AtpIntroductionViewModel"
    }

    /**
     * Holds the collector started by collectPurchaseError, so that launching the billing flow
     * again cancels the old collector instead of adding a second one that would report each error
     * twice.
     */
    private var purchaseErrorJob: Job? = null

    /**
     * reduceState is passed as the reducer, so each event given to setState is combined with the
     * current state to produce the next one.
     */
    private val mutableState = createStateViewModel(
        initialState = AtpIntroductionState(),
        reduceState = ::reduceState
    )

    /**
     * Built with default settings, so it has no replay and no buffer. emit suspends until
     * subscribers take the event, and an event emitted while nobody collects is lost.
     */
    private val mutableEventFlow = MutableSharedFlow<PurchaseEvent>()

    private val purchaseEventFlow: SharedFlow<PurchaseEvent> = mutableEventFlow.asSharedFlow()

    override fun getState() = mutableState

    override fun getEventFlow() = purchaseEventFlow

    /**
     * Collects for the life of viewModelScope. Each status that has an acknowledged capability
     * tracks a purchase and emits CapabilityAcquired.
     */
    private fun collectCapability() {
        viewModelScope.launch(dispatcherProvider.io) {
            Logger.debug(TAG, "Starting to collect capability")
            userEntitlementRepository.getCapabilityStatus(Capability.ATP).collect { capabilityStatus: CapabilityStatus ->
                if (capabilityStatus.hasAcknowledgedCapability()) {
                    Logger.debug(TAG, "Emitting capability acquired")
                    // Counts as a trial purchase only when the state is SuccessState with non-null
                    // trial days. Before a successful load, or when the period could not be turned
                    // into days, it counts as a plain purchase.
                    trackPurchase((mutableState.value.loadingState as? Resource.SuccessState<AtpIntroductionData?>)?.data?.freeTrialDurationDays != null)
                    mutableEventFlow.emit(PurchaseEvent.CapabilityAcquired)
                }
            }
        }
    }

    private fun collectPurchaseError() {
        purchaseErrorJob?.cancel()
        purchaseErrorJob = viewModelScope.launch(dispatcherProvider.io) {
            Logger.debug(TAG, "Starting to collect purchase error")
            billingClientHelper.purchaseErrorFlow.collect { purchaseError ->
                emitPurchaseError(purchaseError, true)
            }
        }
    }

    /**
     * fromPurchaseFlow is true only for errors from purchaseErrorFlow, and it changes nothing
     * except the BILLING_UNAVAILABLE case.
     */
    private suspend fun emitPurchaseError(error: PurchaseError, fromPurchaseFlow: Boolean) {
        Logger.debug(TAG, "Emitting error: $error")
        when (error) {
            is PurchaseError.PlayBillingError -> handleBillingResult(error.billingResult, fromPurchaseFlow)
            PurchaseError.AcknowledgementError -> mutableEventFlow.emit(PurchaseEvent.AcknowledgementFailed)
            PurchaseError.RemoteError -> mutableEventFlow.emit(PurchaseEvent.GeneralError)
        }
    }

    /**
     * Maps a billing code to a reaction. USER_CANCELED goes back through reduceState as
     * BillingFlowCancelled and clears isLaunchingBillingFlow. ITEM_UNAVAILABLE emits
     * SubscriptionNotAvailable. Any unlisted code, such as SERVICE_DISCONNECTED, emits
     * BillingConnectionError.
     */
    private suspend fun handleBillingResult(billingResult: BillingResult, fromPurchaseFlow: Boolean) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Do nothing
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                mutableState.setState(AtpIntroductionEvent.BillingFlowCancelled)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                mutableEventFlow.emit(PurchaseEvent.SubscriptionNotAvailable)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                // Within the purchase flow this only ends the flow instead of reporting an error
                if (fromPurchaseFlow) {
                    mutableState.setState(AtpIntroductionEvent.BillingFlowCancelled)
                } else {
                    mutableEventFlow.emit(PurchaseEvent.BillingConnectionError)
                }
            }
            else -> {
                mutableEventFlow.emit(PurchaseEvent.BillingConnectionError)
            }
        }
    }

    /**
     * Called only after a successful price query; the trial flag comes from whether the product
     * has a free trial period at all.
     */
    private fun trackMarketingView(hasFreeTrial: Boolean) {
        if (hasFreeTrial) {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_FITNESS_PROGRAM_MARKETING_VIEW_TRIAL)
        } else {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_FITNESS_PROGRAM_MARKETING_VIEW)
        }
    }

    private fun trackPurchase(hasFreeTrial: Boolean) {
        if (hasFreeTrial) {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_FITNESS_PROGRAM_PURCHASE_WITH_TRIAL)
        } else {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_FITNESS_PROGRAM_PURCHASE)
        }
    }

    private suspend fun reduceState(
        state: AtpIntroductionState,
        event: AtpIntroductionEvent
    ): AtpIntroductionState = withContext(dispatcherProvider.io) {
        when (event) {
            AtpIntroductionEvent.StartBillingConnection -> {
                // Only a state still in LoadingState does the work, so repeats after a success or
                // an ErrorState change nothing. A failed price query returns the state unchanged
                // and leaves it in LoadingState. A later StartBillingConnection then runs the
                // whole sequence again, including another capability collector.
                if (state.loadingState != Resource.LoadingState) {
                    Logger.debug(TAG, "Returning current state")
                    return@withContext state
                }
                // The page collects the events first: a billing service that answers at once
                // (none on the phone) would otherwise report its error to no one.
                mutableEventFlow.subscriptionCount.first { it > 0 }
                collectCapability()
                billingClientHelper.startBillingConnection()

                // The product id comes from userEntitlementUtils, and the same id is used later
                // when the billing flow is launched.
                val purchaseInformation = billingClientHelper.getPurchaseInformation(userEntitlementUtils.getFitnessProgramProductId())
                if (purchaseInformation.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK result without a formatted price cannot be shown, so the page goes to
                    // ErrorState rather than SuccessState.
                    val price = purchaseInformation.formattedPrice ?: return@withContext state.copy(loadingState = Resource.ErrorState)
                    trackMarketingView(purchaseInformation.freeTrialPeriod != null)
                    // Null either when there is no trial or when toDaysOrNull cannot convert the
                    // period.
                    val trialDays = purchaseInformation.freeTrialPeriod?.toDaysOrNull()?.days
                    // Falls back to an empty id when remote config has no marketing view
                    // configuration or no video id.
                    val sourceVideo = remoteConfig.getFitnessProgramMarketingViewConfiguration()?.marketingViewVideoId ?: ""
                    val phoneLanguage = phoneLocaleProvider.getLanguage()
                    val data = AtpIntroductionData(trialDays, price, sourceVideo, phoneLanguage)
                    return@withContext state.copy(loadingState = Resource.SuccessState(data))
                } else {
                    // A failed query is reported as outside the purchase flow, so
                    // BILLING_UNAVAILABLE becomes a connection error here.
                    handleBillingResult(purchaseInformation.billingResult, false)
                }
                state
            }
            AtpIntroductionEvent.LaunchBillingFlow -> {
                // This launch is a child of the withContext scope, so reduceState returns only
                // after the uuid lookup and the emission have finished.
                launch {
                    // A null uuid reports RemoteError, which the page receives as GeneralError.
                    // isLaunchingBillingFlow is still set to true below.
                    userEntitlementRepository.getUserUuid()?.let { uuid ->
                        collectPurchaseError()
                        mutableEventFlow.emit(
                            PurchaseEvent.LaunchBillingFlow(
                                billingClientHelper,
                                uuid,
                                userEntitlementUtils.getFitnessProgramProductId()
                            )
                        )
                    } ?: kotlin.run { emitPurchaseError(PurchaseError.RemoteError, false) }
                }
                state.copy(isLaunchingBillingFlow = true)
            }
            is AtpIntroductionEvent.OnBillingResult -> {
                Logger.debug(TAG, "OnBillingResult: ${event.billingResult}")
                // Results delivered as events are treated as outside the purchase flow, so
                // BILLING_UNAVAILABLE reports a connection error instead of only ending the flow.
                handleBillingResult(event.billingResult, false)
                state
            }
            AtpIntroductionEvent.BillingFlowCancelled -> {
                // This is the only branch that sets isLaunchingBillingFlow back to false. It is
                // reached through handleBillingResult on a cancel, or on BILLING_UNAVAILABLE
                // inside the purchase flow.
                state.copy(isLaunchingBillingFlow = false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the billing connection opened by StartBillingConnection when the view model goes
        // away.
        billingClientHelper.endConnection()
    }
}
