/*
 * Supplies ten header-icon lambdas for test result cards. Each runs with a MyDayCardIconDefaults
 * receiver and delegates to MyDayTestResultCards.basicTestIconStatic with one fixed PolarIcons
 * icon. Only the icon passed differs between them: resultIcon is used by the second and seventh
 * lambdas, and secondaryIcon by the fourth through sixth.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import app.icons.PolarIcons
import icons.bikeIcon
import icons.detailIcon
import icons.levelIcon
import icons.resultIcon
import icons.secondaryIcon
import icons.summaryIcon
import icons.testIcon
import myday.MyDayCardIconDefaults

object MyDayTestResultCards2 {
	/**
	 * The icon is fixed at declaration, so each lambda renders the same thing every time it is
	 * invoked.
	 */
	val testResultCardLambda1: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.testIcon)
	}
	val testResultCardLambda2: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.resultIcon)
	}
	val testResultCardLambda3: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.bikeIcon)
	}
	val testResultCardLambda4: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.secondaryIcon)
	}
	/**
	 * Passes the same icon as the fourth and sixth lambdas, but each lambda is a separate value,
	 * so editing one leaves the others unchanged.
	 */
	val testResultCardLambda5: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.secondaryIcon)
	}
	val testResultCardLambda6: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.secondaryIcon)
	}
	val testResultCardLambda7: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.resultIcon)
	}
	val testResultCardLambda8: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.summaryIcon)
	}
	val testResultCardLambda9: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.levelIcon)
	}
	/**
	 * This is the last of the ten, and detailIcon is used only here.
	 */
	val testResultCardLambda10: @Composable MyDayCardIconDefaults.() -> Unit = {
		MyDayTestResultCards.basicTestIconStatic(PolarIcons.detailIcon)
	}
}
