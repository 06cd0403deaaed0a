/*
 * Shows one day's feed of cards as a pull-to-sync scrolling list and decides for each card whether
 * its entry animation should play, reset or be skipped. MyDayScreen collects the view state for
 * the date and passes each wrapped item to MyDayDecoratedItem. MyDayDecoratedItem stacks an
 * optional date divider and notifications around the card that MyDayItem picks by the item's type.
 * getAnimationStateForItem combines the list's layout info with the shared screen-visibility flag
 * and a set of already-animated keys that outlives recomposition, so a card animates once and
 * later shows its final state. Card clicks are forwarded to the MyDayItemListener along with the
 * date or week start day they need.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.myday.atp.MyDayAtpStoppedCard
import app.myday.atp.MyDayAtpWeekProgressCard
import app.myday.atp.StartedCard
import app.myday.atp.myDayAtpWeekAwardCard
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.compose.LocalPolarColors
import fi.velvotro.polarflow.activity.compose.myDayTimestampTextStyle
import fi.velvotro.polarflow.activity.main.myday.MyDayItemListener
import fi.velvotro.polarflow.activity.main.myday.MyDayViewModel
import fi.velvotro.polarflow.activity.main.myday.compose.ContinuousJumpItem
import fi.velvotro.polarflow.activity.main.myday.compose.EcgItem
import fi.velvotro.polarflow.activity.main.myday.compose.FitnessItem
import fi.velvotro.polarflow.activity.main.myday.compose.LegRecoveryItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityAlertCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityAlertItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityGoalCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayActivityGoalItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStartedItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpWeekProgressItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStoppedItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpWeekAwardItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBoostFromSleepCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBoostFromSleepItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardItemWrapper
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardTimestamp
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardioLoadCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardioLoadItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayDeviceItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingBasicTargetCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayHeartRateCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayHeartRateItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayMessageItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayNightlyRechargeCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayNightlyRechargeItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySkinTemperatureCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySleepSkinTemperatureItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySleepTimeCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDaySleepTimeItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTestResultCards
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTestResultItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingResultItem
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingTargetCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingTargetItem
import fi.velvotro.polarflow.activity.main.myday.compose.OrthostaticItem
import fi.velvotro.polarflow.activity.main.myday.compose.RunningTestCard
import fi.velvotro.polarflow.activity.main.myday.compose.Spo2Card
import fi.velvotro.polarflow.activity.main.myday.compose.SquatJumpCard
import fi.velvotro.polarflow.activity.main.myday.compose.WalkingTestCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayDeviceCard
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayTrainingResultCard
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType
import fi.velvotro.polarflow.core.ui.pulltosync.PullToSync
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import notifications.myDayNotificationComponent
import org.joda.time.LocalDate
import sync.SyncRequestFactory

/**
 * Composes the feed for one date. The same isScreenVisibleToUser holder is passed to every item,
 * so flipping it affects the animation decision of all cards.
 */
@Composable
fun MyDayScreen(
    viewModel: MyDayViewModel,
    date: LocalDate,
    isScreenVisibleToUser: MutableState<Boolean>,
    itemListener: MyDayItemListener
) {
    // remember is keyed on date, so the view model is asked for a state flow once per date.
    // Recompositions for the same date reuse that flow.
    val state by remember(date) { viewModel.getViewStateFor(date) }.collectAsState()
    // Keys of the items whose animation has already been played
    val animatedItemKeys = remember { Collections.synchronizedSet(LinkedHashSet<Int>()) }

    // The scaffold hosts the pull-to-sync container, which in turn hosts the list.
    ActivityScaffold {
        // from and to both return the screen's date, so a pull syncs just that one day with the
        // default feature set. The key changes whenever the date does.
        PullToSync(
            modifier = Modifier.fillMaxSize(),
            from = { date },
            to = { date },
            key = date.toString(),
            features = SyncRequestFactory.defaultFeatures()
        ) {
            // The same list state drives the LazyColumn and every item's visibility tracking, so
            // both read one set of layout info.
            val lazyListState = rememberLazyListState()
            LazyColumn(state = lazyListState) {
                // Items have no explicit key, so Compose identifies them by position, and the
                // index also serves as the animation key. The animated mark therefore follows the
                // position, not the card. For example, if index 3 has animated and a new card is
                // inserted at the top, the card now at index 3 counts as already animated.
                itemsIndexed(state.items) { index, cardItemWrapper ->
                    val animationState = getAnimationStateForItem(
                        itemIndex = index,
                        itemKey = index,
                        lazyListState = lazyListState,
                        animatedItemKeys = animatedItemKeys,
                        isScreenVisibleToUser = isScreenVisibleToUser
                    )
                    // The wrapper adds the optional divider and notifications. Only the inner card
                    // receives the animation state.
                    MyDayDecoratedItem(
                        dateTimestamp = cardItemWrapper.dividerInfo,
                        topCardActions = cardItemWrapper.topNotification,
                        bottomCardActions = cardItemWrapper.bottomNotification,
                        itemListener = itemListener
                    ) {
                        // startDayOfWeek from the collected state is passed as week so that weekly
                        // click handlers receive it.
                        MyDayItem(
                            state = animationState,
                            item = cardItemWrapper,
                            date = date,
                            week = state.startDayOfWeek,
                            contract = itemListener
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns PLAY, RESET or SKIP_ANIMATION for one list slot. It must be called in composition for
 * each item because it remembers its own visibility flag and launches effects tied to that slot.
 */
@Composable
private fun getAnimationStateForItem(
    itemIndex: Int,
    itemKey: Int,
    lazyListState: LazyListState,
    animatedItemKeys: MutableSet<Int>,
    isScreenVisibleToUser: MutableState<Boolean>,
): AnimationState {
    // This per-slot visibility is written only by the layout collector below and is a key of the
    // animation decision.
    var isItemInIndexVisible by remember { mutableStateOf(false) }

    // Tracks whether the item at the given index is currently laid out on screen
    LaunchedEffect(lazyListState) {
        // Layout and screen visibility are read together inside snapshotFlow, so a change in
        // either re-emits. transform drops emissions while the screen is hidden, so the last known
        // visibility holds. distinctUntilChanged passes only new index lists, and map turns each
        // one into whether this slot's index is included. For example, with itemIndex 4, visible
        // indexes [0,1,2] give false and [3,4,5] give true. The effect is keyed only on the list
        // state, so it compares against the itemIndex it started with.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo to isScreenVisibleToUser.value }
            .transform { (visibleItems, isVisible) ->
                if (isVisible) emit(visibleItems.map { it.index })
            }
            .distinctUntilChanged()
            .map { visibleIndexes -> visibleIndexes.contains(itemIndex) }
            .collectLatest { isItemInIndexVisible = it }
    }

    // The keys hold the MutableState holder rather than its value. The decision is recomputed when
    // the slot's visibility, the key or the set instance changes. Adding a key to the set leaves
    // the instance the same, so that alone does not recompute it.
    val animationState = remember(isItemInIndexVisible, itemKey, animatedItemKeys, isScreenVisibleToUser) {
        // The set is read once per computation; the effect below may add this key later.
        val isAlreadyAnimated = animatedItemKeys.contains(itemKey)
        // While the screen is shown, an already-animated card goes straight to its end state. A
        // fresh card plays only once it is laid out, and a fresh off-screen card stays reset until
        // it scrolls in.
        if (isScreenVisibleToUser.value) {
            if (isAlreadyAnimated) {
                AnimationState.SKIP_ANIMATION
            } else if (isItemInIndexVisible) {
                // For example, with the screen shown, key 2 not in the set and the slot visible,
                // the result is PLAY. After the effect adds 2 and the slot's visibility next
                // changes, the result becomes SKIP_ANIMATION.
                AnimationState.PLAY
            } else {
                AnimationState.RESET
            }
        } else if (isAlreadyAnimated) {
            // While the screen is hidden, a card that was marked before gets PLAY and an unmarked
            // card gets RESET.
            AnimationState.PLAY
        } else {
            AnimationState.RESET
        }
    }

    // Marks the item as animated once its animation has had time to run
    LaunchedEffect(animatedItemKeys, itemKey, isScreenVisibleToUser.value, isItemInIndexVisible) {
        // Bails out when either the screen or the item is hidden, so an item is marked only once
        // it is laid out on a visible screen. The effect is keyed on isItemInIndexVisible, so it
        // re-runs when the item scrolls into view as well as when the screen visibility, the key
        // or the set changes.
        if (!isScreenVisibleToUser.value || !isItemInIndexVisible) return@LaunchedEffect
        // Avoids waiting again for a key that is already marked, for example when screen
        // visibility toggles after the card has animated.
        if (animatedItemKeys.contains(itemKey)) return@LaunchedEffect
        // Gives the animation half a second. If the screen or the slot becomes hidden first, the
        // effect's keys change and it is cancelled during the delay. The key is then not added, so
        // the card can play again later.
        delay(500)
        // All slots share this set through MyDayScreen, where it is remembered without a key.
        // Marks therefore persist across recompositions and across date changes while that screen
        // stays composed.
        animatedItemKeys.add(itemKey)
    }

    // The returned value is the one computed by remember. A mark made by the effect shows up only
    // after the next recomputation.
    return animationState
}

/**
 * Stacks the optional timestamp divider, top notification, card and bottom notification in that
 * order. The 8 dp spacers sit only next to parts that are present, so a card with no extras gets
 * no added padding.
 */
@Composable
private fun MyDayDecoratedItem(
    dateTimestamp: MyDayCardTimestamp?,
    topCardActions: MyDayButtonActions?,
    bottomCardActions: MyDayButtonActions?,
    itemListener: MyDayItemListener,
    mainCard: @Composable () -> Unit
) {
    // wrapContentSize lets the column take the size of whatever parts are present.
    Column(modifier = Modifier.wrapContentSize()) {
        dateTimestamp?.let {
            MyDayTextDivider(it)
            Spacer(Modifier.height(8.dp))
        }
        // Both notification slots send their actions to onMessageActionClick, the same handler
        // used by standalone message items.
        topCardActions?.let {
            myDayNotificationComponent(it, { action -> itemListener.onMessageActionClick(action) })
            Spacer(Modifier.height(8.dp))
        }
        mainCard()
        bottomCardActions?.let {
            Spacer(Modifier.height(8.dp))
            myDayNotificationComponent(it, { action -> itemListener.onMessageActionClick(action) })
        }
    }
}


/**
 * Chooses the composable for the wrapped card item by its runtime type and binds its click lambdas
 * to listener calls. Only some cards take the animation state.
 */
@Composable
private fun MyDayItem(
    state: AnimationState,
    item: MyDayCardItemWrapper,
    date: LocalDate,
    week: StartDayOfWeek,
    contract: MyDayItemListener,
) {
    val itemCard = item.cardItem

    // The when is used as a statement, so a card item type that matches no branch renders nothing.
    when (itemCard) {
        is MyDayAtpStartedItem -> StartedCard(itemCard) { contract.onAtpCardClick() }

        is MyDayAtpStoppedItem -> MyDayAtpStoppedCard(itemCard) {
            // The program UUID tells the listener which stopped program was clicked.
            contract.onStoppedProgramClick(itemCard.programUUID)
        }

        is MyDayAtpWeekAwardItem -> myDayAtpWeekAwardCard(state, itemCard) {
            // The week start date comes from the award data, not from the screen's date.
            contract.onWeekStartClick(itemCard.weekRewardData.weekStartDate)
        }

        is MyDayAtpWeekProgressItem -> MyDayAtpWeekProgressCard(state, itemCard, { contract.onAtpCardClick() })

        is MyDayDeviceItem -> MyDayDeviceCard(
            itemCard.deviceInformation,
            { contract.onDeviceStateUpdate(it) },
            { contract.onDeviceStateRemove(it) },
            { contract.onDeviceCardClick(itemCard.deviceInformation) }
        )

        is MyDayActivityGoalItem -> MyDayActivityGoalCard(
            itemCard,
            state,
            { contract.onDateSelected(date) }
        )

        is MyDayCardioLoadItem -> MyDayCardioLoadCard(
            itemCard,
            state,
            { contract.onCardioLoadClick(date) }
        )

        is MyDayHeartRateItem -> MyDayHeartRateCard(
            itemCard,
            { contract.onMessageDateClick(date) }
        )

        is MyDayActivityAlertItem -> MyDayActivityAlertCard(itemCard)

        is MyDayBoostFromSleepItem -> MyDayBoostFromSleepCard(
            state,
            itemCard,
            { contract.onBoostClick(date) }
        )

        is MyDayNightlyRechargeItem -> MyDayNightlyRechargeCard(
            state,
            itemCard,
            { contract.onNightlyRechargeClick(date) }
        )

        is MyDaySleepTimeItem -> MyDaySleepTimeCard(state, itemCard) {
            // Day-level cards such as sleep and skin temperature pass the screen's date rather
            // than a time taken from the item.
            contract.onSleepTimeClick(date)
        }

        is MyDaySleepSkinTemperatureItem -> MyDaySkinTemperatureCard(itemCard) {
            contract.onSkinTemperatureClick(date)
        }

        is ContinuousJumpItem -> MyDayTestResultCards.ContinuousJumpTestResultCard(itemCard) {
            // All jump tests share one handler. The time is passed as a string, and the
            // JumpTestType separates continuous, counter and squat tests.
            contract.onJumpTestClick(itemCard.dateTime.toString(), JumpTestType.CONTINUOUS)
        }

        is MyDayTestResultItem.Cycling -> MyDayTestResultCards.CyclingTestResultCard(itemCard) {
            // Cycling, running and walking results all open through onWeeklyResultClick with the
            // result time and the week start day.
            contract.onWeeklyResultClick(itemCard.dateTime, week)
        }

        is EcgItem -> MyDayTestResultCards.EcgTestResultCard(itemCard) {
            // ECG and SpO2 handlers get the time object itself, while the jump, fitness and
            // orthostatic handlers get its string form.
            contract.onEcgTestClick(itemCard.dateTime)
        }

        is FitnessItem -> MyDayTestResultCards.FitnessTestResultCard(
            state,
            itemCard,
            { contract.onTestResultClick(itemCard.dateTime.toString(), TestResultType.FITNESS) }
        )

        is LegRecoveryItem -> MyDayTestResultCards.LegRecoveryTestResultCard(itemCard) {
            contract.onJumpTestClick(itemCard.dateTime.toString(), JumpTestType.COUNTER)
        }

        is OrthostaticItem -> MyDayTestResultCards.OrthostaticTestResultCard(
            itemCard,
            { contract.onTestResultClick(itemCard.dateTime.toString(), TestResultType.ORTHOSTATIC) }
        )

        is RunningTestCard -> MyDayTestResultCards.RunningTestResultCard(
            state,
            itemCard,
            { contract.onWeeklyResultClick(itemCard.dateTime, week) }
        )

        is Spo2Card -> MyDayTestResultCards.SpO2TestResultCard(
            itemCard,
            { contract.onSpo2TestClick(itemCard.dateTime) }
        )

        is SquatJumpCard -> MyDayTestResultCards.SquatJumpTestResultCard(itemCard) {
            contract.onJumpTestClick(itemCard.dateTime.toString(), JumpTestType.SQUAT)
        }

        is WalkingTestCard -> MyDayTestResultCards.WalkingTestResultCard(
            state,
            itemCard,
            { contract.onWeeklyResultClick(itemCard.dateTime, week) }
        )

        is MyDayMessageItem -> myDayNotificationComponent(
            itemCard.info,
            { type -> contract.onMessageActionClick(type) }
        )

        is MyDayBlogItem -> MyDayBlogCard(
            itemCard,
            { contract.onBlogClick(itemCard) },
            { contract.onReload() }
        )

        is MyDayTrainingResultItem -> MyDayTrainingResultCard(
            itemCard,
            state,
            { contract.onTrainingHeaderClick() },
            { contract.onTrainingCardClick(itemCard.dateTime, week) }
        )

        is MyDayTrainingTargetItem -> when (itemCard) {
            is MyDayTrainingTargetItem.Target -> MyDayTrainingTargetCard(
                itemCard,
                { contract.onTrainingTargetClick(itemCard.sugarId, itemCard.dateTime, week) }
            )

            is MyDayTrainingTargetItem.Basic -> MyDayTrainingBasicTargetCard(
                itemCard,
                { contract.onTrainingTargetClick(itemCard.sugarId, itemCard.dateTime, week) }
            )
        }
    }
}



/**
 * Draws a timestamp label followed by a horizontal rule across the remaining width.
 */
@Composable
private fun MyDayTextDivider(
    dateText: MyDayCardTimestamp
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A timestamp is either a string resource id resolved with stringResource or
            // ready-made text. Both forms use the same text style.
            when (dateText) {
                is MyDayCardTimestamp.MyDayTimestampResource -> Text(
                    stringResource(dateText.resId),
                    style = myDayTimestampTextStyle()
                )
                is MyDayCardTimestamp.MyDayTimestampText -> Text(
                    dateText.text,
                    style = myDayTimestampTextStyle()
                )
            }
            // Leaves an 8 dp gap between the label and the rule.
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the rule all the width left after the label. The theme's divider
            // colour is drawn at 25% alpha.
            Divider(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = LocalPolarColors.current.divider.copy(alpha = 0.25f)
            )
        }
    }
}
