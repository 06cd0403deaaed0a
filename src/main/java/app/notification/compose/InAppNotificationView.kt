/*
 * Renders in-app notifications in Compose as two layers: one maximized notification that animates
 * at the top, and a bottom-aligned stack of at most three minimized pill-shaped notifications.
 * InAppNotificationView collects four view model flows: the minimized list, the maximized item,
 * the maximized visibility transition state and the fade-out progress. It composes both layers
 * inside one full-size Box whose alpha follows that fade progress. MaximizedNotification and
 * MinimizedNotifications pick a per-type composable from the notification data subtype, and clicks
 * go back to the view model by notification type. toTransitionState reduces the shared
 * MutableTransitionState to four states that decide which clicks are accepted.
 */
package app.notification.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.notifications.inappnotification.CloseableNotificationData
import fi.velvotro.polarflow.models.notifications.inappnotification.EmptyNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.H10Notification
import fi.velvotro.polarflow.models.notifications.inappnotification.HealthConnectNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackIntroductionNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationItem
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel
import fi.velvotro.polarflow.notifications.inappnotification.view.TransitionState

/**
 * Visibility follows visibleState, so whoever sets its targetState starts the animation. Closeable
 * notifications slide down from one full height above (-it) and slide back up. Others fade and
 * scale in over 300 ms after a 150 ms delay. On exit they fade, scale and slide vertically
 * together over 300 ms.
 */
@Composable
private fun AnimatedMaximizedNotification(
    visibleState: MutableTransitionState<Boolean>,
    isCloseable: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visibleState = visibleState,
        enter =
            if (isCloseable)
                slideInVertically { -it }
            else
                fadeIn(tween(durationMillis = 300, delayMillis = 150)) +
                        scaleIn(tween(durationMillis = 300, delayMillis = 150)),
        exit =
            if (isCloseable)
                slideOutVertically { -it }
            else
                fadeOut(tween(durationMillis = 300)) +
                        scaleOut(tween(durationMillis = 300)) +
                        slideOutVertically(tween(durationMillis = 300))
    ) {
        content()
    }
}

@Composable
fun MaximizedNotification(
    notification: InAppNotificationItem,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    when (notification.data) {
        // EmptyNotification is matched as a value, and it renders nothing here, as any unlisted
        // data type does in the else branch.
        EmptyNotification -> {}
        is H10Notification ->
            // Battery at 20 % or less gets the low battery variant
            if ((notification.data as H10Notification).batteryPercent < 21)
                MaximizedH10LowBatteryNotification(notification.data as H10Notification, isEnabled, onClick)
            else
                MaximizedH10Notification(notification.data as H10Notification, isEnabled, onClick)

        is VoiceFeedbackNotification -> MaximizedVoiceFeedbackNotification(
            notification.data as VoiceFeedbackNotification,
            isEnabled,
            onClick
        )

        is VoiceFeedbackIntroductionNotification -> MaximizedVoiceFeedbackIntroductionNotification(
            notification.data as VoiceFeedbackIntroductionNotification,
            isEnabled,
            onClick
        )

        is HealthConnectNotification -> MaximizedHealthConnectNotification(
            notification.data as HealthConnectNotification,
            isEnabled,
            onClick
        )

        else -> {}
    }
}

/**
 * Only the first three items are composed, stacked from the bottom. Each item's slide distance
 * depends on the measured height of the first item, so a measurement must exist before the offset
 * is meaningful.
 */
@Composable
fun MinimizedNotifications(
    notifications: List<InAppNotificationItem>,
    onClick: (InAppNotificationItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Measured height of each shown notification, by index
    val offsets = remember {
        // This is a remembered plain list, not state, so writing heights into it causes no
        // recomposition. The slide lambdas read it only when an animation runs.
        mutableListOf<Int>()
    }
    val density = LocalDensity.current
    // Fixed reference heights in pixels for the two minimizable types. Any other type falls back
    // to 0 in the offset formula.
    val offsetMapHeight = mapOf(
        InAppNotificationType.H10 to with(density) { 76.dp.toPx().toInt() },
        InAppNotificationType.VOICE_FEEDBACK to with(density) { 64.dp.toPx().toInt() }
    )
    // One state is shared by every item's Surface. Each H10 item overwrites it while composing,
    // which recolors all surfaces on the next recomposition.
    var backgroundColor by remember { mutableStateOf(PolarColors.notificationBackground) }
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Bottom
    ) {
        notifications
            .take(3)
            .forEachIndexed { index, item ->
                AnimatedVisibility(
                    modifier = Modifier.onGloballyPositioned {
                        // The height is taken from the laid-out bounds. The first layout at a new
                        // index appends it, and later layouts replace it in place.
                        val height = it.boundsInParent().height.toInt()
                        if (offsets.size <= index) {
                            offsets.add(height)
                        } else {
                            offsets[index] = height
                        }
                    },
                    visible = !item.isHidden,
                    enter = slideIn(tween(durationMillis = 300)) {
                        // The first item's measured height is subtracted and the type height is
                        // added back. For example, a first item of 200 px and an H10 height of 152
                        // px (76 dp at density 2) give -48, so the item enters from 48 px above
                        // its slot. With no measurement yet, the first term counts as 0.
                        val offset =
                            -(offsets.getOrNull(0) ?: 0) + (offsetMapHeight[item.type] ?: 0)
                        IntOffset(x = 0, y = offset)
                    },
                    exit = slideOut(tween(durationMillis = 300)) {
                        val offset =
                            -(offsets.getOrNull(0) ?: 0) + (offsetMapHeight[item.type] ?: 0)
                        IntOffset(x = 0, y = offset)
                    } + fadeOut(tween(durationMillis = 300, delayMillis = 600))
                ) {
                    Surface(
                        modifier = modifier,
                        shape = CircleShape,
                        color = backgroundColor,
                        elevation = 5.dp
                    ) {
                        Box {
                            when (item.data) {
                                EmptyNotification -> {}
                                is H10Notification -> {
                                    // Each branch composes its variant and yields its colour as
                                    // the branch's last expression. A battery below 21 % shows the
                                    // low battery view on the warning background.
                                    backgroundColor =
                                        if ((item.data as H10Notification).batteryPercent < 21) {
                                            MinimizedH10LowBatteryNotification(
                                                emphasize = true,
                                                onClick = {
                                                    onClick(item)
                                                }
                                            )
                                            PolarColors.notificationWarningBackground
                                        } else {
                                            MinimizedH10Notification(
                                                {
                                                    onClick(item)
                                                },
                                                true
                                            )
                                            PolarColors.notificationBackground
                                        }
                                }

                                is VoiceFeedbackNotification -> {
                                    // Muted voice feedback shows the sound-off variant, and
                                    // unmuted shows the loud variant. Both are always enabled.
                                    if ((item.data as VoiceFeedbackNotification).isMuted)
                                        MinimizedVoiceFeedbackSoundOff(
                                            true,
                                            {
                                                onClick(item)
                                            }
                                        )
                                    else
                                        MinimizedVoiceFeedbackSoundsLoud(
                                            enabled = true,
                                            onClick = {
                                                onClick(item)
                                            }
                                        )
                                }

                                else ->
                                    Logger.log("InAppNotificationView", "Non-minimizable notification.")
                            }
                        }
                    }
                }
            }
    }
}

// Idle states are settled, otherwise the current state tells which way the transition runs
fun MutableTransitionState<Boolean>.toTransitionState(): TransitionState = when {
    isIdle && currentState -> TransitionState.VISIBLE
    !isIdle && currentState -> TransitionState.DISAPPEARING
    isIdle && !currentState -> TransitionState.INVISIBLE
    else -> TransitionState.APPEARING
}

@Composable
fun InAppNotificationView(viewModel: InAppNotificationViewModel, showEmptyContainer: Boolean = false) {
    // Each flow becomes Compose state, so any emission recomposes this view.
    val minimizedNotificationsList by viewModel.minimizedNotifications.collectAsState()
    val visibleMaximizedNotification by viewModel.maximizedNotification.collectAsState()
    val visibleState by viewModel.maximizedVisibleState.collectAsState()
    val fadeOutProgress by viewModel.fadeOutProgress.collectAsState()

    // With nothing to show, an empty Box is composed only when the caller asks for a placeholder
    // container.
    if (minimizedNotificationsList.isEmpty() && visibleMaximizedNotification == null) {
        if (showEmptyContainer) {
            Box {}
        }
    } else if (fadeOutProgress != 1f) {
        // The whole layer is skipped once fadeOutProgress equals exactly 1. Before that, alpha is
        // 1 - progress, so a progress of 0.25 draws at 0.75.
        Box(
            Modifier
                .alpha(1f - fadeOutProgress)
                .fillMaxSize()
        ) {
            // The maximized notification is the Box's first child, so the minimized stack composed
            // after it draws on top where they overlap.
            visibleMaximizedNotification?.let { notification ->
                AnimatedMaximizedNotification(
                    visibleState,
                    notification.data is CloseableNotificationData
                ) {
                    // Clicks are enabled only once the notification has settled as visible, while
                    // closeable notifications accept clicks during their animations too.
                    MaximizedNotification(
                        notification = notification,
                        isEnabled = visibleState.toTransitionState() == TransitionState.VISIBLE ||
                                notification.data is CloseableNotificationData,
                        onClick = { viewModel.onNotificationClicked(notification.type) }
                    )
                }
            }
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                // A minimized click is forwarded only if the maximized layer is fully hidden or
                // shows a different item. This stops a second dispatch for the item already on
                // screen or animating.
                MinimizedNotifications(
                    notifications = minimizedNotificationsList,
                    onClick = { notification ->
                        if (visibleState.toTransitionState() == TransitionState.INVISIBLE ||
                            visibleMaximizedNotification != notification
                        )
                            viewModel.onNotificationClicked(notification.type)
                    },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                )
            }
        }
    }
}

@Composable
fun MaximizedNotificationContainer(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = PolarColors.notificationBackground,
    content: @Composable () -> Unit
) {
    // This bottom padding leaves an 8 dp strip of the outer backgroundColor showing below the
    // content area.
    val bottomPadding = 8.dp
    // The surface shape matches the clip below, so the elevation shadow follows the same rounded
    // bottom corners.
    Surface(
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp),
        elevation = 5.dp
    ) {
        Column(
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))
                .background(backgroundColor)
        ) {
            // Only this inner column is clickable and has the content background, so the coloured
            // strip under it does not respond to clicks.
            Column(
                Modifier
                    .padding(bottom = bottomPadding)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp))
                    .background(PolarColors.notificationContentBackground)
                    .clickable { onClick() }
            ) {
                content()
            }
        }
    }
}
