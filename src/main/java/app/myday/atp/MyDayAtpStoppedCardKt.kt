/*
 * Renders the MyDay card for a stopped ATP. MyDayAtpStoppedCard passes a title string and the
 * item's colour and level icon to MyDayCardComponent, and gives it MyDayAtpStoppedSubsection as
 * top content. That subsection stacks the period text, a two-tile statistics row and a three-award
 * row, with spacers between them. Data flows one way from MyDayAtpStoppedItem into the private
 * composables. None of them hold state, so each recomposition reads the item again.
 */
package app.myday.atp

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpStoppedItem
import fi.velvotro.polarflow.activity.main.myday.compose.atp.AtpSummaryCardSize
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.atp.StatisticsData
import myday.MyDayCardComponent

/**
 * Represents a Composable function for a MyDayAtpStoppedCard in the MyDay feature.
 *
 * This function is used to display a card with information related to a stopped ATP.
 * It includes a title, subsection content, and an icon
 *
 * @param item The MyDayAtpStoppedItem instance containing information related to the stopped ATP.
 * @param onClick A lambda to be invoked when the card is clicked.
 */
@Composable
fun MyDayAtpStoppedCard(
    item: MyDayAtpStoppedItem,
    onClick: () -> Unit
) {
    // colorResource treats item.backgroundColor as a colour resource id, so that field must hold
    // an id and not a resolved colour value.
    MyDayCardComponent(
        title = stringResource(id = R.string.nimiHalytetytOhjelma),
        subtitle = null,
        topContent = { MyDayAtpStoppedSubsection(item) },
        iconContent = {
            basicIcon(
                color = colorResource(id = item.backgroundColor),
                icon = item.levelIcon,
            )
        },
        onClick = onClick,
    )
}

@Composable
private fun MyDayAtpStoppedSubsection(
    item: MyDayAtpStoppedItem
) {
    // SpaceEvenly shares any height left over inside fillMaxSize around the three sections, on top
    // of the fixed spacers.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        AtpPeriodComponent(item.periodString)
        // Both spacers use this one value, so the two gaps stay equal. The value is applied as dp.
        val heightRem: Float = 16f
        Spacer(modifier = Modifier.height(heightRem.dp))
        AtpSummaryComponent(item.statisticsData)
        Spacer(modifier = Modifier.height(heightRem.dp))
        AwardsComponent(item)
    }
}

@Composable
private fun AwardsComponent(
    item: MyDayAtpStoppedItem
) {
    // SpaceBetween puts the first and last award at the padded edges and centres the middle one
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPaddingHorizontalRem.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The call order fixes the left-to-right order as gold, silver, bronze. Each award pairs a
        // label, a medal drawable, a count from the item and a matching PolarColors colour.
        SingleAwardComponent(R.string.vuokat, R.drawable.ic_atp_media_award_x, item.goldAwardCount, PolarColors.firstAwardColor())
        SingleAwardComponent(R.string.piikit, R.drawable.ic_atp_media_award_o, item.silverAwardCount, PolarColors.secondAwardColor())
        SingleAwardComponent(R.string.ansiot, R.drawable.ic_atp_media_award_k, item.bronzeAwardCount, PolarColors.thirdAwardColor())
    }
}

@Composable
private fun SingleAwardComponent(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    value: Int,
    valueColor: Color,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = textRes),
            style = TextStyles.bodyS,
            textAlign = TextAlign.Center
        )
        // Box draws its children in order, so the count Text sits centred on top of the medal
        // Image. The image has a null contentDescription, so accessibility services skip it.
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
            // The copy keeps the rest of bodyXL and replaces only the colour and the size. For
            // example, a count of 3 shows as "3" at 32 sp.
            Text(
                text = value.toString(),
                style = TextStyles.bodyXL.copy(
                    color = valueColor,
                    fontSize = valueFontSizeSp.sp,
                ),
            )
        }
    }
}

@Composable
private fun AtpSummaryComponent(data: StatisticsData) {
    // Both tiles have weight 1f, so they split the width left after the 8 dp spacer equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The summary joins the two parts of the pair with a slash. For example, sessionCount (5,
        // 12) gives "5/12".
        AtpSummaryCardComponent(
            title = stringResource(id = R.string.cardtitle_number_of_sessions),
            summary = data.sessionCount.first.toString() + "/" + data.sessionCount.second.toString(),
            cardSize = AtpSummaryCardSize.LARGE,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(smallSpacerWidthRem.dp))
        // A DurationFormatter is built from the current context on each recomposition to format
        // durationMillis.
        AtpSummaryCardComponent(
            title = stringResource(id = R.string.cardtitle_total_duration_of_plan),
            summary = DurationFormatter(LocalContext.current)
                .formatMillis(data.durationMillis),
            cardSize = AtpSummaryCardSize.LARGE,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Applied as dp on both sides of the awards row.
 */
private const val horizontalPaddingHorizontalRem = 16f
private const val smallSpacerWidthRem = 8f
/**
 * Font size in sp for the award counts drawn over the medals.
 */
private const val valueFontSizeSp = 32
