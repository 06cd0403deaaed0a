/*
 * Wraps the Play Billing client to look up subscription prices, launch purchases and acknowledge
 * completed subscriptions with the user entitlement repository. Every query first passes through
 * ensureReady, which connects the shared client under a mutex when it is not ready. Purchase
 * updates arrive on the listener and are handled in this helper's own IO scope. Failures reach
 * observers through purchaseErrorFlow. endConnection closes the client and cancels that scope, so
 * the helper should not be used afterwards.
 */
package fi.velvotro.polarflow.data.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementUtils
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.joda.time.Period

private const val TAG = "BillingClientHelper"

/**
 * BillingClientHelper provides billing functionality
 */
class BillingClientHelper(
    context: Context,
    private val userEntitlementRepository: UserEntitlementRepository,
    private val userEntitlementUtils: UserEntitlementUtils,
    private val executedSyncsContainer: ExecutedSyncsContainer,
    private val dispatcherProvider: DispatcherSet
) {
    /**
     * Owned by this helper and used for the listener's work, so cancelling it in endConnection
     * stops any acknowledgement still running.
     */
    private val coroutineScope = CoroutineScope(dispatcherProvider.ioDispatcher)

    private val billingMutex = Mutex()
    /**
     * Prebuilt results are reused as return values when no Play result exists to pass through.
     */
    private val billingResultOk: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    private val billingResultItemUnavailable: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the value, and an
     * error emitted with no collector is lost.
     */
    private val mutablePurchaseErrorFlow = MutableSharedFlow<PurchaseError>()
    val purchaseErrorFlow: SharedFlow<PurchaseError> = mutablePurchaseErrorFlow

    /**
     * Play calls this outside any coroutine, so each branch launches into coroutineScope to reach
     * the suspending acknowledgement and emit calls. A null purchase list counts as an error even
     * when the code is OK.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Logger.debug(TAG, "Purchase successful!")

            coroutineScope.launch {
                for (purchase in purchases) {
                    handleSubscriptionPurchase(purchase)
                }
            }
        } else {
            Logger.debug(TAG, "Error in billing result: $billingResult")
            coroutineScope.launch {
                mutablePurchaseErrorFlow.emit(PurchaseError.PlayBillingError(billingResult))
            }
        }
    }

    internal val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(purchasesUpdatedListener)
            .build()

    /**
     * The mutex keeps two concurrent callers from both starting a connection. The second caller
     * waits and then sees isReady, or starts a connection itself if the first one failed.
     */
    private suspend fun ensureReady(client: BillingClient): BillingResult = billingMutex.withLock {
        if (client.isReady) {
            billingResultOk

        } else {
            Logger.debug(TAG, "Client is not ready -> starting connection")
            startBillingConnection()
        }
    }

    /**
     * Queries a single subscription product. A readiness failure is returned as a result with null
     * details rather than thrown, so callers check only the response code.
     */
    private suspend fun getProductDetailsResult(productId: String): ProductDetailsResult {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        val readinessResult = ensureReady(billingClient)
        if (readinessResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return ProductDetailsResult(readinessResult, null)
        }

        Logger.debug(TAG, "Billing client is ready -> querying product details")
        return withContext(dispatcherProvider.ioDispatcher) {
            billingClient.queryProductDetails(queryProductDetailsParams)
        }
    }

    fun endConnection() {
        Logger.debug(TAG, "Ending connection")
        billingClient.endConnection()
        coroutineScope.cancel()
    }

    /**
     * Leaves an empty product list, no offers or no paid phase as failure codes rather than
     * exceptions. Only the first offer is read.
     */
    suspend fun getPurchaseInformation(productId: String): PurchaseInformationResult {
        Logger.debug(TAG, "Getting price string for $productId")

        val productDetailsResult = getProductDetailsResult(productId)
        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return PurchaseInformationResult(billingResult = productDetailsResult.billingResult)
        }

        val productDetail = productDetailsResult.productDetailsList?.getOrNull(0) ?: return PurchaseInformationResult(
            billingResult = billingResultItemUnavailable
        )

        Logger.debug(TAG, "Got product details")
        val subscriptionOfferDetails = productDetail.subscriptionOfferDetails?.firstOrNull() ?: return PurchaseInformationResult(
            billingResult = billingResultItemUnavailable
        )

        Logger.debug(TAG, "Got offer details")
        val pricingPhases = subscriptionOfferDetails.pricingPhases.pricingPhaseList
        // Example: phases [0 micros, P1W] then [9990000 micros, "9,99"] give freeTrialPeriod of
        // one week and formattedPrice "9,99". With no zero-priced phase the trial is null.
        val freeTrialPricePhase = pricingPhases.find { it.priceAmountMicros == 0L }
        val freeTrialDuration = freeTrialPricePhase?.billingPeriod?.let { Period.parse(it) }
        val paidPricePhase = pricingPhases.find { it.priceAmountMicros != 0L }
        // An offer made only of free phases has no price to show, so it is reported as ERROR.
        val price = paidPricePhase?.formattedPrice ?: return PurchaseInformationResult(
            billingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
        )

        return PurchaseInformationResult(
            billingResult = billingResultOk,
            formattedPrice = price,
            freeTrialPeriod = freeTrialDuration
        )
    }

    /**
     * Called from the purchase listener for each purchase in an OK update, and can be called
     * directly as well.
     */
    suspend fun handleSubscriptionPurchase(
        purchase: Purchase
    ) {
        Logger.debug(TAG, "Handling subscription purchase: ${purchase.originalJson}")

        if (purchase.isAcknowledged) {
            // If the purchase is already acknowledged, there is nothing to do
            return
        }

        Logger.debug(TAG, "Purchase is not acknowledged")

        // Try the purchase acknowledgement up to three times
        var retryCount = 0
        val acknowledgementSuccess: Boolean
        // Tracing a run where every attempt fails: the first attempt has no delay, the second
        // waits 200 ms and the third waits 400 ms. The loop then stops with result false after
        // three calls.
        while (true) {
            Logger.debug(TAG, "Retry count: $retryCount")
            if (retryCount > 0) {
                // Wait 200ms longer on each retry
                delay(200L * retryCount)
            }
            // Try to acknowledge the subscription purchase
            val result = userEntitlementRepository.acknowledgeSubscriptionPurchase(purchase.purchaseToken)

            retryCount++
            if (result || retryCount >= 3) {
                acknowledgementSuccess = result
                break
            }
        }

        // Runs whether or not acknowledgement succeeded, so the next subscription sync is not
        // skipped.
        executedSyncsContainer.clearFeatureSyncs(PolarFeatureType.SUBSCRIPTION)

        if (acknowledgementSuccess) {
            // If the acknowledgement is successful, there is nothing else to do
            return
        }

        Logger.debug(TAG, "Acknowledgement failed")

        // If the acknowledgement is not successful, store the capability as pending
        val capability = purchase.products.firstOrNull()?.let {
            userEntitlementUtils.getCapabilityFromProductId(it)
        }

        // Only the purchase's first product is mapped. A null capability, whether there are no
        // products or no mapping, saves nothing but still emits the error below.
        Logger.debug(TAG, "Product id mapped to capability: $capability")

        capability?.let {
            userEntitlementRepository.savePendingCapability(it)
        }

        // Emitted after the pending capability is saved, so collectors see the error once the
        // fallback state exists.
        mutablePurchaseErrorFlow.emit(PurchaseError.AcknowledgementError)
    }

    /**
     * Returns Play's own result from launchBillingFlow. The purchase outcome itself arrives later
     * through purchasesUpdatedListener, not here.
     */
    suspend fun launchSubscriptionBillingFlow(activity: Activity, productId: String, userUuid: String): BillingResult = withContext(dispatcherProvider.ioDispatcher) {
        Logger.debug(TAG, "Starting to launch subscription billing flow")
        val productDetailsResult = getProductDetailsResult(productId)
        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return@withContext productDetailsResult.billingResult
        }

        val productDetail = productDetailsResult.productDetailsList?.getOrNull(0) ?: return@withContext billingResultItemUnavailable
        Logger.debug(TAG, "Got product details")
        // The offer token is required for a subscription flow. The first offer is used, matching
        // the offer whose price getPurchaseInformation shows.
        val subscriptionOfferToken = productDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return@withContext billingResultItemUnavailable
        Logger.debug(TAG, "Got offer details")

        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .setOfferToken(subscriptionOfferToken)
                .build()
        )

        // Passes userUuid as Play's account identifier so the purchase carries it.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(userUuid)
            .build()

        ensureReady(billingClient).responseCode

        Logger.debug(TAG, "Billing client is ready -> launching billing flow")

        return@withContext billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Turns the callback-based connection into a suspend call that returns the setup result.
     */
    suspend fun startBillingConnection(): BillingResult = suspendCoroutine { continuation ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Logger.debug(TAG, "Billing connection OK")
                } else {
                    Logger.debug(TAG, "Billing connection failed: $billingResult")
                }
                // Resumes with failures too, so ensureReady returns the failing code instead of
                // suspending forever.
                continuation.resume(billingResult)
            }

            // Only logs and does not resume the continuation. Reconnection happens later, when
            // ensureReady finds the client not ready.
            override fun onBillingServiceDisconnected() {
                Logger.debug(TAG, "Billing disconnected!")
            }
        })
    }
}
