/*
 * Holds composable lambdas for the heart rate card. The public lambda draws the card's header
 * icon. The private one lays out a scrollable column that previews one sample heart rate card for
 * each tracking type.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.PolarIcons
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingType
import myday.MyDayCardIconDefaults
import org.joda.time.LocalDate

object MyDayHeartRateCardComposables {
	/**
	 * Runs with MyDayCardIconDefaults as its receiver, which is where basicVectorIcon comes from.
	 * Both colors are read from PolarColors.current, so they follow whatever values are provided
	 * where the lambda is invoked.
	 */
	val heartRateCardItemLambda: @Composable MyDayCardIconDefaults.() -> Unit = {
		basicVectorIcon(color = PolarColors.current.iconColor,
			ownVector = PolarIcons.heartRate(), cardHeaderColor = PolarColors.current.cardHeaderColor)
	}

	/**
	 * The scroll state is remembered, so the scroll position survives recomposition while the
	 * column stays in composition.
	 */
	private val heartRateTrackingLambda: @Composable () -> Unit = {
		// Display a heart rate card for each tracking type
		Column(
			modifier = Modifier
				.verticalScroll(state = rememberScrollState())
				.background(PolarColors.current.background)
				.padding(16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Goes through HeartRateTrackingType entries in declaration order. Each sample item is
			// timestamped at the start of today in the default time zone, and 10 is passed as the
			// second argument.
			HeartRateTrackingType.entries.forEach { type ->
				MyDayHeartRateCard(
					item = MyDayHeartRateItem.createMockItem(
						LocalDate.now().toDateTimeAtStartOfDay().millis, 10, type))
			}
		}
	}
}
