package app.notification.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.activity.compose.AppColors
import androidx.compose.foundation.shape.CircleShape

/**
 * A Composable function that creates a button with content.
 *
 * @param modifier The modifier to apply to the button.
 * @param bordered Whether the button is shown; otherwise an empty spacer of the same size takes its place.
 * @param borderColor The color of the border.
 * @param onClick The callback to be invoked when the button is clicked.
 * @param content The content of the button.
 */
@Composable
fun NotificationButtonContent(
    modifier: Modifier = Modifier,
    bordered: Boolean,
    borderColor: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Both branches take up 64.dp, so a row of these buttons keeps its layout whether or not a
    // given button is shown; changing either size alone would shift its neighbours.
    if (bordered) {
        Box(
            modifier = modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(color = AppColors.cardBackgroundColor)
                .border(4.dp, borderColor, CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The inner Row uses a fresh Modifier, so any padding, size or click handler passed in
            // acts only once, on the bordered box, and not on the content inside it.
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    } else {
        // A non-bordered button is not clickable at all; onClick and content are ignored in this
        // branch, not just the border.
        Spacer(modifier = Modifier.size(64.dp))
    }
}

/**
 * A Composable function that creates a text button without a border.
 *
 * @param modifier The modifier to apply to the text.
 * @param text The text to display on the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun SimpleTextButtonWithoutBorder(
    modifier: Modifier = Modifier,
    text: String = "Delete training session",
    onClick: () -> Unit
) {
    // The click is attached to the text's own modifier, so the touch area is only as large as the
    // laid-out text. There is no minimum touch size here, unlike the IconButton-based buttons
    // below.
    CustomText(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = AppColors.buttonTextColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 1.25.sp
    )
}

/**
 * A Composable function that creates a custom header text.
 *
 * @param text The text to display.
 * @param modifier The modifier to apply to the text.
 * @param color The color of the text.
 * @param fontSize The font size of the text.
 * @param fontStyle The font style of the text.
 * @param fontWeight The font weight of the text.
 * @param fontFamily The font family of the text.
 * @param letterSpacing The letter spacing of the text.
 * @param textDecoration The text decoration of the text.
 * @param textAlign The text alignment of the text.
 * @param lineHeight The line height of the text.
 * @param overflow The overflow behavior of the text.
 * @param softWrap Whether the text should wrap at the end of a line.
 * @param maxLines The maximum number of lines to display.
 * @param onTextLayout The callback to be invoked when the text layout is updated.
 * @param style The text style to apply to the text.
 */
@Composable
fun CustomHeaderText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    fontSize: TextUnit = 16.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = FontWeight.Black,
    // bundled font resource
    fontFamily: FontFamily? = FontFamily(Font(2131296265)),
    letterSpacing: TextUnit = 1.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = 20.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    // Only the defaults differ from CustomText: a 16.sp size, a different default color and a set
    // font weight. Anything a caller passes goes straight through, so a header with every argument
    // given looks the same as a CustomText with those arguments.
    CustomText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * A Composable function that creates a custom text.
 *
 * @param text The text to display.
 * @param modifier The modifier to apply to the text.
 * @param color The color of the text.
 * @param fontSize The font size of the text.
 * @param fontStyle The font style of the text.
 * @param fontWeight The font weight of the text.
 * @param fontFamily The font family of the text.
 * @param letterSpacing The letter spacing of the text.
 * @param textDecoration The text decoration of the text.
 * @param textAlign The text alignment of the text.
 * @param lineHeight The line height of the text.
 * @param overflow The overflow behavior of the text.
 * @param softWrap Whether the text should wrap at the end of a line.
 * @param maxLines The maximum number of lines to display.
 * @param onTextLayout The callback to be invoked when the text layout is updated.
 * @param style The text style to apply to the text.
 */
@Composable
fun CustomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryVariant,
    fontSize: TextUnit = 14.sp,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    // bundled font resource
    fontFamily: FontFamily? = FontFamily(Font(2131296265)),
    letterSpacing: TextUnit = 1.sp,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = 20.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    // Every argument is passed through unchanged, so the defaults declared above (the bundled
    // font, 1.sp letter spacing, 20.sp line height) are the only thing that sets this apart from a
    // plain Text. Explicit arguments here override the matching fields of style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

/**
 * A Composable function that creates a settings button.
 *
 * @param modifier The modifier to apply to the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun SettingsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The end padding is added after the caller's modifier, so it always applies and lies inside
    // the clickable area of the IconButton.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(end = 24.dp)
            .testTag("settingsButton")
    ) {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = "Settings",
            modifier = Modifier.size(24.dp),
            tint = AppColors.accentColor
        )
    }
}

/**
 * A Composable function that creates a notification switch.
 *
 * @param modifier The modifier to apply to the switch.
 * @param onCheckedChanged The callback to be invoked when the switch is toggled.
 * @param checked Whether the switch is on or off.
 */
@Composable
fun NotificationSwitch(
    modifier: Modifier = Modifier,
    onCheckedChanged: () -> Unit,
    checked: Boolean
) {
    // The new checked value from Switch is dropped and the caller only gets told that a toggle
    // happened. The caller must flip its own state and pass it back through checked, or the switch
    // will not move.
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChanged() },
        modifier = modifier
            .scale(1.25f)
            .testTag("SwitchButton"),
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppColors.accentColor,
            checkedTrackColor = AppColors.accentColor,
            uncheckedThumbColor = AppColors.secondaryColor,
            uncheckedTrackColor = AppColors.secondaryColor
        )
    )
}

/**
 * A Composable function that creates an icon image.
 *
 * @param icon The icon to display.
 * @param contentDescription The content description for the icon.
 * @param size The size of the icon.
 * @param tint The tint color of the icon.
 */
@Composable
fun IconImage(
    icon: ImageVector,
    contentDescription: String? = null,
    size: Dp = 24.dp,
    tint: Color = AppColors.accentColor,
) {
    // With the default null contentDescription, accessibility services treat the icon as
    // decorative. Give a description whenever the icon carries meaning of its own.
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(size),
        tint = tint
    )
}

/**
 * A Composable function that creates an info button.
 *
 * @param modifier The modifier to apply to the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun InfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The test tag is fixed, so only one InfoButton per screen can be found by tag in UI tests;
    // the close and minimization buttons below share this limit.
    IconButton(
        onClick = onClick,
        modifier = modifier.testTag("infoButton")
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "Info",
            modifier = Modifier.size(24.dp),
            tint = AppColors.accentColor
        )
    }
}

/**
 * A Composable function that creates a close button.
 *
 * @param modifier The modifier to apply to the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .testTag("closeButton")
    ) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = AppColors.accentColor
        )
    }
}

/**
 * A Composable function that creates a minimization button.
 *
 * @param modifier The modifier to apply to the button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
fun MinimizationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.testTag("minimizationButton")
    ) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowUp,
            contentDescription = "Minimize",
            modifier = Modifier.size(24.dp),
            tint = AppColors.accentColor
        )
    }
}

/**
 * A Composable function that creates a maximized notification header.
 *
 * @param modifier The modifier to apply to the header.
 * @param expanded Whether a close button (true) or a minimization button (false) is shown.
 * @param text The text to display in the header.
 * @param onClick The callback to be invoked when the close or minimization button is clicked.
 */
@Composable
fun MaximizedNotificationHeader(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .background(color = MaterialTheme.colors.surface)
        .padding(start = 8.dp, top = 8.dp),
    expanded: Boolean = true,
    text: String = "Contoso HR1 Heart rate sensor connected",
    onClick: () -> Unit
) {
    // SpaceBetween pushes the header text to the start and the button to the end. The text has no
    // weight, so a long text can take the width the button needs.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The header text uses a fresh Modifier rather than the row's modifier, so the row's
        // background and padding are not applied to the text a second time.
        CustomHeaderText(
            text = text,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .testTag("notificationHeaderText")
        )
        // The same onClick is used in both states; the caller decides what a close or a minimize
        // means, based on the expanded value it passed.
        if (expanded) {
            CloseButton(onClick = onClick)
        } else {
            MinimizationButton(onClick = onClick)
        }
    }
}
