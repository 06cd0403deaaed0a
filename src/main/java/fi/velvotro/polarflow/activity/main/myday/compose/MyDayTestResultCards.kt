/*
 * Builds the My Day result cards for physical tests, with one composable per test type that fills
 * the shared MyDayCardComponent with an icon, a title, a subtitle and optionally a top content
 * slot. Every card draws its icon through BasicTestIcon, so all tests share the same background
 * and tint colors. Titles are built from the item's values and string resources, and some cards
 * fall back to placeholder text when a value is null. The running, walking and fitness cards reuse
 * FitnessItemRow, which pairs a label with a fitness level bar driven by the caller's
 * AnimationState.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fitness.fitnessLevelBar
import app.icons.PolarIcons
import myday.MyDayCardIconDefaults
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow
import myday.MyDayCardComponent
import androidx.compose.ui.res.stringResource as getString
import androidx.compose.ui.unit.dp

object MyDayTestResultCards {
    /**
     * Wraps the basic vector icon with the test-specific background color and tint, so individual
     * cards only choose the icon shape.
     */
    @Composable
    private fun BasicTestIcon(icon: ImageVector) =
        MyDayCardIconDefaults.basicVectorIcon(
            icon = icon,
            color = PolarColors.testIconBackground(),
            tint = PolarColors.testIconTint()
        )

    /**
     * Lays out a text label beside a fitness level bar of fixed 20dp height; subsectionTitle is a
     * string resource id resolved here.
     */
    @Composable
    private fun FitnessItemRow(
        state: AnimationState,
        subsectionTitle: Int,
        fitnessLevel: FitnessLevel
    ) {
        // Inside item1 the lambda parameter named state shadows the AnimationState argument, so it
        // refers to the row's own layout state, while item2 still uses the AnimationState passed
        // in to animate the bar.
        MyDayTwoItemRow(
            item1 = { state ->
                MyDayTextValueItem(
                    columnOrRow = state.getColumnOrRow(),
                    text = getString(subsectionTitle),
                    // keeps the row's column/row layout in sync with the item
                    onOrientationChange = { state.item1.value = it }
                )
            },
            item2 = {
                fitnessLevelBar(
                    Modifier.height(20.dp),
                    fitnessLevel = fitnessLevel,
                    state = state
                )
            }
        )
    }

    /**
     * Title and subtitle are both string resource ids, and there is no top content, so this card
     * shows text only.
     */
    @Composable
    fun OrthostaticTestResultCard(
        item: OrthostaticItem,
        onClick: () -> Unit = { }
    ) {
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.orthostaticTest()) },
            title = getString(item.title),
            subtitle = getString(item.subtitle),
            onClick = onClick
        )
    }

    @Composable
    fun LegRecoveryTestResultCard(
        item: LegRecoveryItem,
        onClick: () -> Unit
    ) {
        // Shows a single-item top row whose text joins the jump height and the resolved unit with
        // one space, for example 32 and a "cm" unit give "32 cm".
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.legRecoveryTest()) },
            title = getString(item.title),
            subtitle = getString(item.subtitle),
            topContent = {
                MyDayTwoItemRow(
                    item1 = { state ->
                        MyDayTextValueItem(
                            columnOrRow = state.getColumnOrRow(),
                            text = "${item.jumpHeight} ${getString(item.unit)}",
                            onOrientationChange = { state.item1.value = it }
                        )
                    }
                )
            },
            onClick = onClick
        )
    }

    @Composable
    fun SpO2TestResultCard(item: Spo2Card, onClick: () -> Unit = { }) {
        // A null bloodOxygenPercent yields the title "- %", otherwise for example 97 gives "97 %";
        // a null feedback id passes null, so no feedback text is set.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.spo2Test()) },
            title = item.bloodOxygenPercent?.let { "${it} %" } ?: "- %",
            subtitle = getString(item.subtitle),
            topContent = null,
            feedbackText = item.feedback?.let { getString(it) },
            onClick = onClick
        )
    }

    @Composable
    fun RunningTestResultCard(
        animationState: AnimationState,
        item: RunningTestCard,
        onClick: () -> Unit = {}
    ) {
        // The fitness row is built only when both subsectionTitle and fitnessLevel are present; if
        // either is null the card gets no top content at all.
        val subtitle1: (@Composable () -> Unit)? =
            if (item.subsectionTitle != null && item.fitnessLevel != null) {
                {
                    FitnessItemRow(
                        animationState,
                        item.subsectionTitle,
                        item.fitnessLevel
                    )
                }
            } else {
                null
            }

        // The title is the VO2max value followed by the resolved unit text, separated by one
        // space.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.runningTest()) },
            title = "${item.vo2Max} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            topContent = subtitle1,
            onClick = onClick
        )
    }

    @Composable
    fun WalkingTestResultCard(
        animationState: AnimationState,
        item: WalkingTestCard,
        onClick: () -> Unit = {}
    ) {
        // Same rule as the running card: both fields must be non-null for the fitness row to
        // appear.
        val subtitle1: (@Composable () -> Unit)? =
            if (item.subsectionTitle != null && item.fitnessLevel != null) {
                {
                    FitnessItemRow(
                        animationState,
                        item.subsectionTitle,
                        item.fitnessLevel
                    )
                }
            } else {
                null
            }
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.walkingTest()) },
            title = "${item.vo2Max} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            topContent = subtitle1,
            onClick = onClick
        )
    }

    @Composable
    fun CyclingTestResultCard(
        item: MyDayTestResultItem.Cycling,
        onClick: () -> Unit
    ) {
        // The FTP row needs both subsectionTitle and ftpPerKilogram; a missing trend still shows
        // the row, just without an icon.
        val subtitle1: (@Composable () -> Unit)? =
            if (item.subsectionTitle != null && item.ftpPerKilogram != null) {
                {
                    MyDayTwoItemRow(
                        item1 = { state ->
                            MyDayTextValueItem(
                                columnOrRow = state.getColumnOrRow(),
                                text = "${getString(item.subsectionTitle)}:",
                                icon = item.trend?.let {
                                    // The when covers the three trend values, mapping them to
                                    // neutral, positive and worse feedback icons, and
                                    // item.trendColor tints whichever one is shown.
                                    when (it) {
                                        MyDayTestResultItem.Cycling.Trend.Same ->
                                            PolarIcons.feedbackNeutral()
                                        MyDayTestResultItem.Cycling.Trend.Better ->
                                            PolarIcons.feedbackPositive()
                                        MyDayTestResultItem.Cycling.Trend.Worse ->
                                            PolarIcons.feedbackWorse()
                                    }
                                },
                                iconTint = item.trendColor,
                                value = "${item.ftpPerKilogram} ${getString(item.ftpUnit)}",
                                onOrientationChange = { state.item1.value = it }
                            )
                        }
                    )
                }
            } else {
                null
            }
        // The title comes from the placeholder format resource with ftp and duration passed as its
        // two format arguments, in that order.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.cyclingTest()) },
            title = getString(item.placeholder, item.ftp, item.duration),
            subtitle = getString(item.subtitle),
            topContent = subtitle1,
            feedbackText = item.feedback?.let { getString(it) },
            onClick = onClick
        )
    }

    @Composable
    fun EcgTestResultCard(
        item: EcgItem,
        onClick: () -> Unit
    ) {
        // When averageHeartRate is null the title falls back to the emptyTitle resource instead of
        // a number with a unit.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.ecgTest()) },
            title = item.averageHeartRate?.let { "${it} ${getString(item.unit)}" }
                ?: getString(item.emptyTitle),
            subtitle = getString(item.subtitle),
            onClick = onClick
        )
    }

    @Composable
    fun FitnessTestResultCard(
        animationState: AnimationState,
        item: FitnessItem,
        onClick: () -> Unit = { }
    ) {
        // Unlike the running and walking cards, the fitness row here is always shown, since
        // FitnessItemRow takes its label and level as non-null arguments.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.fitnessTest()) },
            title = "${item.ownIndex} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            topContent = {
                FitnessItemRow(
                    animationState,
                    item.subsectionTitle,
                    item.fitnessLevel
                )
            },
            onClick = onClick
        )
    }

    @Composable
    fun SquatJumpTestResultCard(
        item: SquatJumpCard,
        onClick: () -> Unit
    ) {
        // The title is three parts joined by single spaces: the resolved prefix, the best jump
        // value and the resolved unit.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.squatJumpTest()) },
            title = "${getString(item.titlePrefix)} ${item.bestJump} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            onClick = onClick
        )
    }

    @Composable
    fun ContinuousJumpTestResultCard(
        item: ContinuousJumpItem,
        onClick: () -> Unit
    ) {
        // Built from the same three-part pattern as the squat jump title, split across lines with
        // string concatenation, using the power result and power unit.
        MyDayCardComponent(
            iconContent = { BasicTestIcon(PolarIcons.continuousJumpTest()) },
            title = "${getString(item.titlePrefix)} " +
                "${item.powerResult} " +
                getString(item.powerUnit),
            subtitle = getString(item.subtitle),
            onClick = onClick
        )
    }
}
