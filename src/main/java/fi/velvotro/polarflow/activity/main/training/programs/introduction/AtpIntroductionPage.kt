/*
 * Compose screen that sells a fitness program. It takes state, a dispatch function and a flow of
 * one-off effects from the view model, starts the billing connection when first composed and
 * reacts to each purchase effect. The view model's loading state chooses between a spinner, the
 * page content and an error text. Purchase requests leave as dispatched events and the purchase
 * sheet is launched from an effect, whose result is dispatched back, so the view model drives the
 * whole flow. Back, the close icon and the no-thanks button all call the same callback.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.LoadingIndicator
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.activity.compose.YoutubePlayerComponent
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionData
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionState
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.AtpIntroductionViewModel
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.BillingEvent
import fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel.PurchaseEvent
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.Resource
import fi.velvotro.polarflow.core.ui.viewmodel.use

/**
 * Marketing page of the fitness program: the video, the price (with the free trial when there is
 * one) and the purchase button. The purchase itself runs in Play billing; the page moves on only
 * when the acknowledged capability arrives.
 */
@Composable
fun introductionPage(
    introductionViewModel: AtpIntroductionViewModel,
    onGetProgram: () -> Unit,
    onOpenProductDescription: () -> Unit,
    openTermsOfUse: () -> Unit,
    onNoThanksSelected: () -> Unit,
) {
    // State drives what is drawn, dispatch sends events to the view model, and the effect flow
    // carries one-time actions that are handled below rather than kept in state.
    val (state, dispatch, effectFlow) = use(introductionViewModel)
    val context = LocalContext.current

    // The connection and the product query start once; the view model ignores repeats.
    LaunchedEffect(Unit) {
        dispatch(BillingEvent.StartBillingConnection)
    }

    // A LaunchBillingFlow effect casts the local context to Activity, so the page must be composed
    // in an activity's own context, not a wrapper, or the cast throws.
    CollectInLaunchedEffect(effectFlow) { effect ->
        when (effect) {
            is PurchaseEvent.LaunchBillingFlow -> {
                // Play shows its own purchase sheet; its immediate answer (for example a cancel)
                // goes back to the view model, the purchase itself arrives as the capability.
                val result = effect.billingClientHelper.launchSubscriptionBillingFlow(
                    context as Activity, effect.productId, effect.userUuid
                )
                dispatch(BillingEvent.OnBillingResult(result))
            }
            // Only this effect moves the user on to the program.
            PurchaseEvent.CapabilityAcquired -> onGetProgram()
            // Each failure shows a toast and then reports the flow as cancelled, the same event in
            // every case.
            PurchaseEvent.SubscriptionNotAvailable -> {
                Toast.makeText(context, R.string.subscription_not_available_title, Toast.LENGTH_LONG).show()
                dispatch(BillingEvent.BillingFlowCancelled)
            }
            // These three failures share the general error text.
            PurchaseEvent.BillingConnectionError,
            PurchaseEvent.AcknowledgementFailed,
            PurchaseEvent.GeneralError -> {
                Toast.makeText(context, R.string.app_general_error_message, Toast.LENGTH_LONG).show()
                dispatch(BillingEvent.BillingFlowCancelled)
            }
        }
    }

    // System back does the same as the close icon and the no-thanks button.
    BackHandler { onNoThanksSelected() }

    Scaffold(
        topBar = {
            TopBar(
                Icons.Filled.Close,
                stringResource(R.string.fp_subscription_promo_title),
                onNavigationClick = onNoThanksSelected,
                backgroundColor = MaterialTheme.colors.primary,
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Any state other than loading or success shows the error text. A success whose data
            // is not AtpIntroductionData shows nothing at all.
            when (val loadingState = state.loadingState) {
                Resource.LoadingState -> LoadingIndicator(Modifier.align(Alignment.Center))
                is Resource.SuccessState<*> -> (loadingState.data as? AtpIntroductionData)?.let {
                    IntroductionContent(it, state, dispatch, onOpenProductDescription, openTermsOfUse, onNoThanksSelected)
                }
                else -> Text(
                    modifier = Modifier.align(Alignment.Center).padding(18.dp).testTag("errorText"),
                    text = stringResource(R.string.atp_could_not_load_error),
                    style = TextStyles.bodyS,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Scrollable column of the page parts, spaced 20dp apart; the purchase button only dispatches an
 * event, and the three text buttons hand off to the caller's callbacks.
 */
@Composable
private fun IntroductionContent(
    data: AtpIntroductionData,
    state: AtpIntroductionState,
    dispatch: (BillingEvent) -> Unit,
    onOpenProductDescription: () -> Unit,
    openTermsOfUse: () -> Unit,
    onNoThanksSelected: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without a configured video the page starts with the texts.
        if (data.videoId.isNotEmpty()) {
            // Kept at 16:9 across the full width, so its height follows the screen, e.g. 360dp
            // wide gives about 202dp tall.
            YoutubePlayerComponent(
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                videoId = data.videoId
            )
        }
        Text(
            modifier = Modifier.padding(horizontal = 18.dp).testTag("titleText"),
            text = stringResource(R.string.atp_introduction_title),
            style = TextStyles.headlineM
        )
        Text(
            modifier = Modifier.padding(horizontal = 18.dp).testTag("bodyText"),
            text = stringResource(R.string.atp_introduction_body),
            style = TextStyles.bodyS,
            textAlign = TextAlign.Center
        )
        // The trial line shows only when the offer has a trial that converts to whole days.
        data.freeTrialDurationDays?.let { days ->
            Text(
                modifier = Modifier.padding(horizontal = 18.dp).testTag("trialText"),
                text = stringResource(R.string.atp_introduction_free_trial_days, days),
                style = TextStyles.bodyS,
                textAlign = TextAlign.Center
            )
        }
        // The price comes already formatted in the data and is inserted into the localized
        // template unchanged.
        Text(
            modifier = Modifier.padding(horizontal = 18.dp).testTag("priceText"),
            text = stringResource(R.string.atp_introduction_price, data.formattedPrice),
            style = TextStyles.bodyS,
            textAlign = TextAlign.Center
        )
        // Disabled with a spinner while the purchase sheet is being launched, so a second tap
        // cannot start another flow.
        redRoundedCornerTextButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp).testTag("getProgramButton"),
            text = stringResource(R.string.atp_introduction_get_program),
            enabled = !state.isLaunchingBillingFlow,
            isLoading = state.isLaunchingBillingFlow,
            onClick = { dispatch(BillingEvent.LaunchBillingFlow) }
        )
        // Learn more only calls the caller's product-description callback.
        TextButton(modifier = Modifier.testTag("productDescriptionButton"), onClick = onOpenProductDescription) {
            Text(stringResource(R.string.et_general_learn_more))
        }
        TextButton(modifier = Modifier.testTag("termsOfUseButton"), onClick = openTermsOfUse) {
            Text(stringResource(R.string.atp_introduction_terms_of_use))
        }
        // Does the same as back and the close icon; the bottom padding keeps it off the end of the
        // scroll area.
        TextButton(modifier = Modifier.padding(bottom = 20.dp).testTag("noThanksButton"), onClick = onNoThanksSelected) {
            Text(stringResource(R.string.atp_introduction_no_thanks))
        }
    }
}
