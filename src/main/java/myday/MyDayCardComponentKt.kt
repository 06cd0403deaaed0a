package myday

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.icons.PolarIcons
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles

/**
 * Composable card for MyDay feed items: a header with icon, title and subtitle, optional content
 * sections, an optional feedback text, and click actions.
 *
 * @param iconContent Composable for the leading icon of the header
 * @param title The main title of the card
 * @param icon The optional icon shown after the title (shown only together with [iconTint])
 * @param iconTint The tint color for [icon]
 * @param subtitle The optional text below the title
 * @param topContent Content below the header, preceded by a divider
 * @param bottomContent Content below [topContent], preceded by a divider
 * @param feedbackText Optional feedback text at the end of the card, preceded by a divider
 * @param feedbackAlignment Horizontal alignment of the feedback section
 * @param onLongClick Action for long click
 * @param onClick Action for click
 * @param showPolarIcon Whether to show the trailing icon at the end of the header
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MyDayCardComponent(
    iconContent: @Composable MyDayCardIconDefaults.() -> Unit,
    title: String,
    icon: ImageVector? = null,
    iconTint: Color? = null,
    subtitle: String?,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    feedbackText: String? = null,
    feedbackAlignment: Alignment.Horizontal = Alignment.Start,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    showPolarIcon: Boolean = true,
) {
    // Clickability is only added when at least one action is given, so a card with neither action
    // gets no click handling or ripple. When only a long click is given, a remembered no-op stands
    // in for the required click action, and remember keeps that lambda the same across
    // recompositions.
    val cardModifier = if (onClick != null || onLongClick != null) {
        Modifier.combinedClickable(
            onClick = onClick ?: remember { {} },
            onLongClick = onLongClick
        )
    } else Modifier
    // The clickable modifier is chained after clip, so the click ripple is drawn inside the 16dp
    // rounded corners.
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .then(cardModifier),
        colors = CardDefaults.cardColors().copy(
            containerColor = PolarColors.localColors().current.cardBackground()
        )
    ) {
        // Header
        MyDayHeaderSection(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = if (bottomContent != null || feedbackText != null) 12.dp else 16.dp
                ),
            iconContent = iconContent,
            title = title,
            icon = icon,
            iconTint = iconTint,
            subtitle = subtitle,
            showPolarIcon = showPolarIcon
        )
        // Content
        if (topContent != null) {
            // The top section always uses 12dp bottom padding, even when it is the last section.
            // The header's bottom padding ignores it and looks only at the bottom content and
            // feedback text.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every content section begins with a divider, so topContent must not draw its own
                // leading divider.
                MyDaySectionDivider()
                topContent()
            }
        }
        // The bottom padding is 12dp when feedback follows, because the feedback section starts
        // with its own divider. It is 16dp when this is the last section of the card.
        if (bottomContent != null) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = if (feedbackText != null) 12.dp else 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MyDaySectionDivider()
                bottomContent()
            }
        }
        // Feedback
        if (feedbackText != null) {
            // The feedback section is always last, so it carries the full 16dp bottom padding.
            MyDayFeedbackSection(
                text = feedbackText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                alignment = feedbackAlignment
            )
        }
    }
}

@Composable
private fun MyDayHeaderSection(
    modifier: Modifier,
    iconContent: @Composable MyDayCardIconDefaults.() -> Unit,
    title: String,
    icon: ImageVector?,
    iconTint: Color?,
    subtitle: String?,
    showPolarIcon: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The lambda runs with MyDayCardIconDefaults as its receiver, so callers can use its
        // members directly inside iconContent.
        iconContent(MyDayCardIconDefaults)
        // The weight makes the title column take the space left over, which pins the trailing
        // caret to the end of the row.
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, style = TextStyles.bodyXL)
                // The icon is drawn only when both icon and iconTint are given; an icon without a
                // tint is silently dropped.
                if (icon != null && iconTint != null) {
                    // The 8dp start padding is inside the 20dp size, so the glyph itself is drawn
                    // at about 12dp.
                    Image(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .padding(start = 8.dp),
                        colorFilter = ColorFilter.tint(iconTint)
                    )
                }


            }
            if (subtitle != null) {
                Text(subtitle, style = TextStyles.bodyS50)
            }
        }
        // The caret is decorative and has a null content description, so accessibility services
        // skip it.
        if (showPolarIcon) {
            Image(
                imageVector = PolarIcons.caretRight(),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PolarColors.localColors().current.secondaryIcon())
            )
        }
    }
}

@Composable
private fun MyDaySectionDivider() {
    // The 12dp bottom padding spaces the divider from the content that follows it in each section.
    HorizontalDivider(
        modifier = Modifier.padding(bottom = 12.dp),
        color = PolarColors.localColors().current.divider()
    )
}

@Composable
private fun MyDayFeedbackSection(
    text: String,
    modifier: Modifier,
    alignment: Alignment.Horizontal
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        MyDaySectionDivider()
        Text(
            text = text,
            style = TextStyles.bodyS50
        )
    }
}
