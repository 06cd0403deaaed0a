/*
 * Supplies ready-made composable lambdas for the SpO2 manual test: two button labels, two short
 * warning texts, three 18dp tinted icons, and a screen that renders showResultView with fixed
 * sample values. Each public val is built once when the object loads and forwards to the content
 * function of a private nested object, so every reader shares the same lambda instance.
 */
package fi.velvotro.polarflow.activity.main.spo2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.spo2.Spo2Class
import icons.AppIcons
import icons.Home
import icons.ManualTestIcon
import icons.ManualTestIconAlt
import org.joda.time.DateTime

internal object Spo2ManualTestSingletons {
	/**
	 * The RowScope receiver lets these two lambdas be passed where row content is expected; the
	 * body never uses the receiver.
	 */
	val textButtonOneLambda: @Composable RowScope.() -> Unit = { TextButtonOneContent.content() }
	val textButtonTwoLambda: @Composable RowScope.() -> Unit = { TextButtonTwoContent.content() }
	val labelTextLambda: @Composable () -> Unit = { LabelTextContent.content() }
	val labelTextAltLambda: @Composable () -> Unit = { LabelTextAltContent.content() }
	val iconOneLambda: @Composable () -> Unit = { IconOneContent.content() }
	val iconTwoLambda: @Composable () -> Unit = { IconTwoContent.content() }
	val iconThreeLambda: @Composable () -> Unit = { IconThreeContent.content() }
	val screenLambda: @Composable () -> Unit = { ManualTestScreenContent.content() }

	private object TextButtonOneContent {
		@Composable
		fun content() {
			Text(text = stringResource(R.string.spo2_take_new_test))
		}
	}

	private object TextButtonTwoContent {
		@Composable
		fun content() {
			Text(text = stringResource(R.string.spo2_done))
		}
	}

	/**
	 * Both label objects share the colors.j tint with the icons below and differ only in the
	 * string resource they show.
	 */
	private object LabelTextContent {
		@Composable
		fun content() {
			Text(
				text = stringResource(R.string.peak_met_warning_short),
				color = MaterialTheme.colors.j,
			)
		}
	}

	private object LabelTextAltContent {
		@Composable
		fun content() {
			Text(
				text = stringResource(R.string.peak_effort_warning_short),
				color = MaterialTheme.colors.j,
			)
		}
	}

	private object IconOneContent {
		@Composable
		fun content() {
			// Passing a null contentDescription makes Compose treat the icon as decorative, so
			// accessibility services do not announce it.
			Icon(
				imageVector = AppIcons.ManualTestIcon(),
				contentDescription = null,
				modifier = Modifier.size(18.dp),
				tint = MaterialTheme.colors.j,
			)
		}
	}

	private object IconTwoContent {
		@Composable
		fun content() {
			Icon(
				imageVector = AppIcons.ManualTestIconAlt(),
				contentDescription = null,
				modifier = Modifier.size(18.dp),
				tint = MaterialTheme.colors.j,
			)
		}
	}

	private object IconThreeContent {
		@Composable
		fun content() {
			Icon(
				imageVector = AppIcons.Home(),
				contentDescription = null,
				modifier = Modifier.size(18.dp),
				tint = MaterialTheme.colors.j,
			)
		}
	}

	// Result view filled with sample data and no-op callbacks.
	private object ManualTestScreenContent {
		@Composable
		fun content() {
			Box(
				modifier = Modifier.background(MaterialTheme.colors.c),
				contentAlignment = Alignment.TopStart,
			) {
				// Not wrapped in remember, so each time this block recomposes it builds new data
				// with DateTime.now(); the sample shows 98 current, 95 lowest, class NORMAL, not
				// outdated.
				val previewViewData = Spo2ViewData(
					id = "id",
					sampleTime = DateTime.now(),
					spO2value = 98,
					spO2valueLowest = 95,
					spO2class = Spo2Class.NORMAL,
					isOutdated = false,
				)
				// The two function references and the trailing lambda all do nothing, so any
				// callback or analytics event the result view fires is dropped.
				showResultView(
					::emptyCallback,
					::emptyCallbackAlt,
					previewViewData,
				) { ignoreEvent(it) }
			}
		}

		private fun emptyCallback() {}

		private fun emptyCallbackAlt() {}

		/**
		 * The suppression is needed because the event parameter is never read.
		 */
		private fun ignoreEvent(
			@Suppress("UNUSED_PARAMETER") _event: fi.velvotro.polarflow.core.analytics.Analytics.AnalyticsEvents,
		) {
		}
	}
}
