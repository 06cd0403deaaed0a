/*
 * Builds the side navigation drawer: a fixed-width panel with a scrolling column that holds a
 * profile row, menu entries grouped under dividers and headers, and a version footer.
 * showNavigationMenu is the public entry point and forwards to navigationMenuContent, which takes
 * everything it shows from NavigationMenuState: the selected Item, the flags that decide which
 * optional entries exist, the per-item "new" flags and the badge counts. Each entry is a
 * navigationMenuItem button that reports its Item through onItemSelected. Two entries also accept
 * a 5-second long press, whose pressed state is shared with the button's click handler so that a
 * long press suppresses the ordinary click. A badge count above zero draws a dot on the icon
 * through drawIndicatorPath and shows the number at the end of the row.
 */
package fi.velvotro.polarflow.activity.main

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.isDarkTheme
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.modifiers.LongPressState
import fi.velvotro.polarflow.activity.compose.modifiers.ListenForLongPressInteractions
import fi.velvotro.polarflow.activity.main.NavigationMenu.Item
import fi.velvotro.polarflow.activity.main.NavigationMenu.NavigationMenuState

/**
 * Renders the footer indented 52 dp. When isDebug is false it shows only appVersion and ignores
 * the two nullable strings and the callback. When isDebug is true it stacks the remote config
 * info, the version, the git SHA and a tappable wearable-debug label, with a 12 dp gap after each
 * of the first three.
 */
@Composable
fun appVersionFooter(
    isDebug: Boolean,
    appVersion: String,
    remoteConfigProjectInfo: String?,
    gitShaInfo: String?,
    onShowWearDebugUI: () -> Unit
) {
    // Read once so every footer text uses the same palette color.
    val textColor = PolarColors.localColors.current.textColor

    Column(
        modifier = Modifier
            .padding(start = 52.dp, top = 2.dp, bottom = 2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (isDebug) {
            remoteConfigProjectInfo?.let {
                Text(
                    text = it,
                    color = textColor,
                    style = TextStyles.subtitleSStyle
                )
                // The spacer sits inside let, so a null value leaves neither text nor gap.
                Spacer(Modifier.height(12.dp))
            }
            Text(
                text = appVersion,
                color = textColor,
                style = TextStyles.subtitleSStyle
            )
            Spacer(Modifier.height(12.dp))
            gitShaInfo?.let {
                Text(
                    text = it,
                    color = textColor,
                    style = TextStyles.subtitleSStyle
                )
                Spacer(Modifier.height(12.dp))
            }
            // This label is the footer's only interactive element; the clickable Modifier is
            // passed positionally as Text's second parameter.
            Text(
                text = stringResource(R.string.wearable_debug_title),
                Modifier.clickable { onShowWearDebugUI() },
                color = textColor,
                style = TextStyles.subtitleSStyle
            )
        } else {
            Text(
                text = appVersion,
                color = textColor,
                style = TextStyles.subtitleSStyle
            )
        }
    }
}

/**
 * Call order here fixes the visual order of the drawer: profile, four top entries, then the
 * Activity, Recovery, Devices and Other groups, and finally the footer.
 */
@Composable
private fun navigationMenuContent(
    state: NavigationMenuState,
    onItemSelected: (Item) -> Unit,
    onShowWearDebugUI: () -> Unit,
    onShowProfile: () -> Unit,
    onGeneralSettingsLongPress: () -> Unit,
    onSupportLongPress: () -> Unit
) {
    val colors = PolarColors.localColors.current
    // Read once per composition so every entry compares against the same value; each Item constant
    // is used by exactly one entry, so at most one row is highlighted.
    val selected = state.selected()
    // The panel is full height and 302 dp wide, with only the end corners rounded so it sits flush
    // against the start edge.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(302.dp)
            .background(colors.menuBackground, RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp))
    ) {
        // verticalScroll comes before padding, so the 12 dp padding scrolls with the content, and
        // entries below the screen edge stay reachable.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {

            // The avatar and name row is always first and opens the profile through onShowProfile.
            profileInfo(state.getUserName(), state.getUserPhoto(), onShowProfile)

            navigationMenuItem(
                titleId = R.string.main_menu_diary_okosdr,
                iconId = R.drawable.ic_baseline_diary_24,
                selected = selected == Item.DIARY,
                isNew = state.containsNewItem(Item.DIARY),
                onClick = { onItemSelected(Item.DIARY) }
            )

            // Entries guarded by a state flag are left out of the layout entirely when the flag is
            // false rather than shown disabled; unguarded entries always appear.
            if (state.isActivityEnabled()){
            navigationMenuItem(
                titleId = R.string.my_activity,
                iconId = R.drawable.ic_activity,
                selected = selected == Item.ACTIVITY,
                isNew = state.containsNewItem(Item.ACTIVITY),
                onClick = { onItemSelected(Item.ACTIVITY) }
            )
            }

            if(state.isBalanceEnabled()){
                navigationMenuItem(
                    titleId = R.string.balance_title,
                    iconId = R.drawable.ic_balance_24,
                    selected = selected == Item.POLAR_BALANCE,
                    isNew = state.containsNewItem(Item.POLAR_BALANCE),
                    onClick = { onItemSelected(Item.POLAR_BALANCE) }
                )
            }

            // Notifications is one of the two entries that pass a badge count, so a count above
            // zero adds both the icon dot and the trailing number.
            navigationMenuItem(
                titleId = R.string.main_menu_notifications,
                iconId = R.drawable.ic_baseline_notifications_24,
                selected = selected == Item.NOTIFICATIONS,
                badgeCount = state.getNewNotificationsCount(),
                isNew = state.containsNewItem(Item.NOTIFICATIONS),
                onClick = { onItemSelected(Item.NOTIFICATIONS) }
            )

            // Every group opens with a divider followed by a header; removing the divider merges a
            // group visually with the one above it.
            navigationMenuDivider()
            navigationMenuHeader(stringResource(R.string.menuCategoryActivity))

            navigationMenuItem(
                titleId = R.string.main_menu_simple_start_ok,
                iconId = R.drawable.ic_fit_start,
                selected = selected == Item.START,
                isNew = state.containsNewItem(Item.START),
                onClick = { onItemSelected(Item.START) }
            )

            navigationMenuItem(
                titleId = R.string.title_calendar,
                iconId = R.drawable.ic_calendar,
                selected = selected == Item.CALENDAR,
                isNew = state.containsNewItem(Item.CALENDAR),
                onClick = { onItemSelected(Item.CALENDAR) }
            )


            if (state.isFitnessProgramEnabled()){
                navigationMenuItem(
                    titleId = R.string.main_menu_program_okos,
                    iconId = R.drawable.ic_baseline_call_split_24,
                    selected = selected == Item.FITNESS_PROGRAM,
                    isNew = state.containsNewItem(Item.FITNESS_PROGRAM),
                    onClick = { onItemSelected(Item.FITNESS_PROGRAM) }
                )
            }

            navigationMenuItem(
                titleId = R.string.main_menu_favorites,
                iconId = R.drawable.ic_favorites,
                selected = selected == Item.FAVORITES,
                isNew = state.containsNewItem(Item.FAVORITES),
                onClick = { onItemSelected(Item.FAVORITES) }
            )

            navigationMenuDivider()
            navigationMenuHeader(stringResource(R.string.menuCategoryRecovery))

            if(state.isSleepEnabled()){
            navigationMenuItem(
                titleId = R.string.sleepTitle,
                iconId = R.drawable.ic_sleep_48,
                selected = selected == Item.SLEEP,
                isNew = state.containsNewItem(Item.SLEEP),
                onClick = { onItemSelected(Item.SLEEP) }
            )
            }

            if(state.isNightlyRechargeEnabled()){
            navigationMenuItem(
                titleId = R.string.nightly_recharge_title,
                iconId = R.drawable.ic_bedislots,
                selected = selected == Item.NIGHTLY_RECHARGE,
                isNew = state.containsNewItem(Item.NIGHTLY_RECHARGE),
                onClick = { onItemSelected(Item.NIGHTLY_RECHARGE) }
            )
            }

            if(state.isBoostFromSleepEnabled()){
            navigationMenuItem(
                titleId = R.string.boosfromsleep_title,
                iconId = R.drawable.ic_boost_from_sleep,
                selected = selected == Item.BOOST_FROM_SLEEP,
                isNew = state.containsNewItem(Item.BOOST_FROM_SLEEP),
                onClick = { onItemSelected(Item.BOOST_FROM_SLEEP) }
            )
            }

            if(state.isSkinTempEnabled()){
            navigationMenuItem(
                titleId = R.string.skin_temperature_title,
                iconId = R.drawable.ic_thermometerskin,
                selected = selected == Item.SKIN_TEMPERATURE,
                isNew = state.containsNewItem(Item.SKIN_TEMPERATURE),
                onClick = { onItemSelected(Item.SKIN_TEMPERATURE) }
            )
            }

            navigationMenuDivider()
            navigationMenuHeader(stringResource(R.string.menuCategoryDevices))

            navigationMenuItem(
                titleId = R.string.menuSportProfiles,
                iconId = R.drawable.ic_settings_sport_profiles,
                selected = selected == Item.SPORT_PROFILES,
                isNew = state.containsNewItem(Item.SPORT_PROFILES),
                onClick = { onItemSelected(Item.SPORT_PROFILES) }
            )



            navigationMenuItem(
                titleId = R.string.menuDevices,
                iconId = R.drawable.ic_settings_branded_watches,
                selected = selected == Item.DEVICES,
                isNew = state.containsNewItem(Item.DEVICES),
                onClick = { onItemSelected(Item.DEVICES) }
            )

            // The pair gives a 5000 ms hold threshold and its callback; a short tap still selects
            // GENERAL_SETTINGS through onClick.
            navigationMenuItem(
                titleId = R.string.title_my_account_settings,
                iconId = R.drawable.ic_settings_m3,
                selected = selected == Item.GENERAL_SETTINGS,
                longPress = 5000L to onGeneralSettingsLongPress,
                isNew = state.containsNewItem(Item.GENERAL_SETTINGS),
                onClick = { onItemSelected(Item.GENERAL_SETTINGS) }
            )

            navigationMenuDivider()
            navigationMenuHeader(stringResource(R.string.other_menu_category))

            if (state.isBlogEnabled()){

            // The blog entry takes its badge from getNewBlockPostsCount, just as notifications do.
            navigationMenuItem(
                titleId = R.string.main_menu_blog,
                iconId = R.drawable.ic_blog,
                selected = selected == Item.BLOG,
                badgeCount = state.getNewBlockPostsCount(),
                isNew = state.containsNewItem(Item.BLOG),
                onClick = { onItemSelected(Item.BLOG) }
            )

            }

            if(state.isShopEnabled()){
            navigationMenuItem(
                titleId = R.string.shopAndServices,
                iconId = R.drawable.ic_oewshop,
                selected = selected == Item.SHOP,
                isNew = state.containsNewItem(Item.SHOP),
                onClick = { onItemSelected(Item.SHOP) }
            )
            }


            navigationMenuItem(
                titleId = R.string.menuTutorials,
                iconId = R.drawable.ic_tutorials,
                selected = selected == Item.TUTORIALS,
                isNew = state.containsNewItem(Item.TUTORIALS),
                onClick = { onItemSelected(Item.TUTORIALS) }
            )

            // Support uses the same 5000 ms long-press mechanism, with its own callback.
            navigationMenuItem(
                titleId = R.string.menuHelp,
                iconId = R.drawable.ic_support,
                selected = selected == Item.SUPPORT,
                longPress = 5000L to onSupportLongPress,
                isNew = state.containsNewItem(Item.SUPPORT),
                onClick = { onItemSelected(Item.SUPPORT) }
            )

            // The advanced settings entry is shown only when isDebugEnabled returns true.
            if (state.isDebugEnabled()){
            navigationMenuItem(
                titleId = R.string.menuAdvanceSettings,
                iconId = R.drawable.ic_settings_advanced_settings,
                selected = selected == Item.DEBUG,
                isNew = state.containsNewItem(Item.DEBUG),
                onClick = { onItemSelected(Item.DEBUG) }
            )
            }

            // Debug mode of the footer comes from getGitShaInfo being non-null, not from
            // isDebugEnabled, so the two debug views can differ; for example, a non-null SHA with
            // the flag false shows the debug footer but no Debug entry.
            appVersionFooter(
                state.getGitShaInfo() != null,
                state.getAppVersion(),
                state.getRemoteConfigProjectInfo(),
                state.getGitShaInfo(),
                onShowWearDebugUI
            )
        }
    }
}

/**
 * A 1 dp line inset 16 dp on both sides, colored from the local palette.
 */
@Composable
private fun navigationMenuDivider() {
    Divider(
        Modifier.padding(horizontal = 16.dp),
        color = PolarColors.localColors.current.dividerColor,
        thickness = 1.dp
    )
}

/**
 * Group title padded 16 dp horizontally and 18 dp vertically, which sets the spacing between
 * groups.
 */
@Composable
fun navigationMenuHeader(text: String) {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
        text = text,
        style = TextStyles.subtitleSStyle
    )
}

/**
 * A pill-shaped button row made of icon, title, an optional NEW label and an optional badge
 * number. longPress is null by default, which leaves the row click-only.
 */
@Composable
fun navigationMenuItem(
    modifier: Modifier = Modifier,
    titleId: Int,
    iconId: Int,
    selected: Boolean,
    transparentBackground: Boolean = true,
    badgeCount: Int = 0,
    isNew: Boolean = false,
    onClick: () -> Unit,
    longPress: Pair<Long, (() -> Unit)>? = null,
) {
    val colors = PolarColors.localColors.current
    // The same source feeds the Button, the ripple indication and the long-press listener, so all
    // three see the same press events.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered across recompositions; only the long-press listener writes it and only onClick
    // reads it.
    val isPressed = remember { mutableStateOf(false) }

    // The listener is installed only when a pair is given; the pair is destructured into the hold
    // duration and the callback.
    longPress?.let { (pressDurationInMillis, onLongPress) ->
        ListenForLongPressInteractions(
            delayMillis = pressDurationInMillis,
            interactionSource = interactionSource
        ) { longPressState ->
            isPressed.value = longPressState == LongPressState.PRESSED
            // The callback runs only on a PRESSED report; any other state sets isPressed back to
            // false, so later short taps click normally again.
            if (isPressed.value) {
                onLongPress()
            }
        }
    }

    // Zero elevation in all five elevation states keeps the row flat, and the ripple is drawn
    // through indication on the shared interaction source.
    Button(
        onClick = {
            // a completed long press must not also trigger the regular click
            if (!isPressed.value) {
                onClick()
            }
        },
        modifier = modifier
            .clip(RoundedCornerShape(100.dp))
            .indication(
                interactionSource = interactionSource,
                indication = ripple(color = colors.rippleColor)
            ),
        interactionSource = interactionSource,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = when {
                // selected is checked first: selected with a transparent background gives
                // selectedItemBackground, unselected and transparent gives Color.Unspecified, and
                // unselected with transparentBackground false gives itemBackground.
                selected -> { colors.selectedItemBackground }
                transparentBackground -> { Color.Unspecified}
                else -> { colors.itemBackground }
            },
            contentColor = colors.itemContentColor
        ),
        contentPadding = PaddingValues(16.dp)
    ) {
        // The icon is 24 dp, tinted with the content color, and has a null contentDescription, so
        // it is treated as decorative.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .drawWithContent {
                    // The icon is drawn first so the badge dot is painted on top of it.
                    drawContent()
                    // A zero or negative count draws no dot.
                    if (badgeCount > 0) {
                        drawIndicatorPath(this)
                    }
                },
            tint = colors.itemContentColor
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the title all remaining width, which pushes the NEW label and the badge
        // to the end of the row.
        Text(
            text = stringResource(titleId),
            modifier = Modifier.weight(1f),
            style = TextStyles.subtitleSStyle)

        // The localized new_feature string is upper-cased and drawn in the highlight color.
        if (isNew) {
            Text(
                text = stringResource(R.string.new_feature).uppercase(),
                modifier = Modifier.padding(
                    start = 12.dp,
                    end = 2.dp
                ),
                color = PolarColors.highlightColor,
                style = TextStyles.subtitleSStyle
            )
        }

        // The count is shown as plain decimal text; zero or negative hides it, matching the dot
        // check above.
        if (badgeCount > 0) {
            Text(
                text = badgeCount.toString(),
                modifier = Modifier.padding(
                    start = 12.dp,
                    end = 2.dp
                ),
                style = TextStyles.subtitleSStyle
            )
        }
    }
}

/**
 * A full-width pill row, clickable as a whole, with a 60 dp avatar followed by the user's name.
 */
@Composable
fun profileInfo(
    userName: String,
    photo: Bitmap?,
    onShowProfile: () -> Unit
) {
    // Picks the default picture variant that matches the current theme.
    val photoId = when {
        isDarkTheme() -> R.drawable.ic_polarflow_default_user_profile_picture_dark
        else -> R.drawable.ic_polarflow_default_user_profile_picture_light
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(100.dp))
            .clickable { onShowProfile() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no bitmap, the theme default drawable is shown; otherwise the Android Bitmap is
        // converted to a Compose ImageBitmap at the same 60 dp size.
        if (photo == null) {
            Image(
                painter = painterResource(id = photoId),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
        } else {
            Image(
                bitmap = photo.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
        }


        Spacer(modifier = Modifier.width(12.dp))

        // Long names are cut off after two lines at a 24 sp line height, so the row height stays
        // bounded.
        Text(
            text = userName,
            style = TextStyles.subtitleSStyle,
            maxLines = 2,
            lineHeight = 24.sp
        )
    }
}

/**
 * Public entry point; it passes every argument unchanged to the private navigationMenuContent.
 */
@Composable
fun showNavigationMenu(
    state: NavigationMenuState,
    onItemSelected: (Item) -> Unit,
    onShowWearDebugUI: () -> Unit,
    onShowProfile: () -> Unit,
    onGeneralSettingsLongPress: () -> Unit,
    onSupportLongPress: () -> Unit
) {
    navigationMenuContent(
        state = state,
        onItemSelected = onItemSelected,
        onShowWearDebugUI = onShowWearDebugUI,
        onShowProfile = onShowProfile,
        onGeneralSettingsLongPress = onGeneralSettingsLongPress,
        onSupportLongPress = onSupportLongPress
    )
}

// Draws a small dot near the top-end corner of the icon.
private fun drawIndicatorPath(drawScope: ContentDrawScope) {
    // Both sizes are converted to pixels with the draw scope's density, so the dot scales with the
    // screen.
    val radius = drawScope.run { 3.dp.toPx() }
    val offset = drawScope.run { 4.dp.toPx() }
    // The center is inset by offset + radius from the top and from the right edge. For example, a
    // 24 dp icon at density 2 is 48 px wide, with radius 6 px and offset 8 px, which gives x = 48
    // − 14 = 34 and y = 14, so the dot spans 28–40 px horizontally.
    drawScope.drawCircle(
        color = PolarColors.highlightColor,
        radius = radius,
        center = Offset(
            x = drawScope.size.minDimension - (offset + radius),
            y = offset + radius,
        )
    )
}
