package fi.velvotro.polarflow.activity.main.myday.compose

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
import myday.TwoItemRow
import myday.myDayCardComponent
import resources.getString
import units.toDp

/**
 * Result cards for each test type; every card uses the same icon styling and the shared card
 * component, differing only in title and subtitle content.
 */
object MyDayTestResultCards {
    /**
     * Gives every test icon the same background and tint so the cards look consistent.
     */
    @Composable
    private fun BasicTestIcon(icon: ImageVector) =
        MyDayCardIconDefaults.basicVectorIcon(
            imageVector = icon,
            backgroundColor = PolarColors.testIconBackground(),
            colors = PolarColors.testIconTint()
        )

    /**
     * Shared by the running, walking and fitness cards; subsectionTitle is a string resource id
     * resolved here, not display text.
     */
    @Composable
    private fun FitnessItemRow(
        state: AnimationState,
        subsectionTitle: Int,
        fitnessLevel: FitnessLevel
    ) {
        // Only the first column item is given; the second slot holds the fitness level bar, drawn
        // with the same animation state passed in by the caller.
        TwoItemRow(
            columnItem1 = { state ->
                MyDayTextValueItem(
                    columnOrRow = state.currentColumnOrRow(),
                    title = getString(subsectionTitle),
                    // keeps the row's column/row layout in sync with the item
                    onColumnOrRowChange = { state.columnOrRowState.value = it }
                )
            },
            rowItem2 = {
                fitnessLevelBar(
                    Modifier.i(20.toDp()),
                    fitnessLevel = fitnessLevel,
                    state = state
                )
            }
        )
    }

    /**
     * The click handler defaults to a no-op, so the card can be shown without navigation.
     */
    @Composable
    fun OrthostaticTestResultCard(
        item: OrthostaticItem,
        onClick: () -> Unit = { }
    ) {
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.orthostaticTest()) },
            title = getString(item.title),
            subtitle = getString(item.subtitle),
            onCardClick = onClick
        )
    }

    @Composable
    fun LegRecoveryTestResultCard(
        item: LegRecoveryItem,
        onClick: () -> Unit
    ) {
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.legRecoveryTest()) },
            title = getString(item.title),
            subtitle = getString(item.subtitle),
            subtitleContent = {
                TwoItemRow(
                    columnItem1 = { state ->
                        MyDayTextValueItem(
                            columnOrRow = state.currentColumnOrRow(),
                            title = "${item.jumpHeight} ${getString(item.unit)}",
                            onColumnOrRowChange = { state.columnOrRowState.value = it }
                        )
                    }
                )
            },
            onCardClick = onClick
        )
    }

    @Composable
    fun SpO2TestResultCard(item: Spo2Card, onClick: () -> Unit = { }) {
        // A missing blood oxygen value still renders a title, as "- %", so the card never shows an
        // empty title; a value of 97 renders as "97 %".
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.spo2Test()) },
            title = item.bloodOxygenPercent?.let { "${it} %" } ?: "- %",
            subtitle = getString(item.subtitle),
            subtitleContent = null,
            feedback = item.feedback?.let { getString(it) },
            onCardClick = onClick
        )
    }

    @Composable
    fun RunningTestResultCard(
        animationState: AnimationState,
        item: RunningTestCard,
        onClick: () -> Unit = {}
    ) {
        // The fitness row appears only when both the subsection title and the fitness level are
        // present; if either is null the card shows no subtitle content instead of a partial row.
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

        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.runningTest()) },
            title = "${item.vo2Max} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            subtitleContent = subtitle1,
            onCardClick = onClick
        )
    }

    @Composable
    fun WalkingTestResultCard(
        animationState: AnimationState,
        item: WalkingTestCard,
        onClick: () -> Unit = {}
    ) {
        // Same rule as the running card: the row is shown only when both the subsection title and
        // the fitness level are non-null.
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
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.walkingTest()) },
            title = "${item.vo2Max} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            subtitleContent = subtitle1,
            onCardClick = onClick
        )
    }

    @Composable
    fun CyclingTestResultCard(
        item: MyDayTestResultItem.Cycling,
        onClick: () -> Unit
    ) {
        // The FTP-per-kilogram row needs both the subsection title and the value; a missing trend
        // alone only drops the info icon and keeps the row.
        val subtitle1: (@Composable () -> Unit)? =
            if (item.subsectionTitle != null && item.ftpPerKilogram != null) {
                {
                    TwoItemRow(
                        columnItem1 = { state ->
                            MyDayTextValueItem(
                                columnOrRow = state.currentColumnOrRow(),
                                title = "${getString(item.subsectionTitle)}:",
                                infoIcon = item.trend?.let {
                                    // The when is exhaustive over the three trend values, so
                                    // adding a new Trend constant fails compilation here until it
                                    // is given an icon.
                                    when (it) {
                                        MyDayTestResultItem.Cycling.Trend.Same ->
                                            PolarIcons.feedbackNeutral()
                                        MyDayTestResultItem.Cycling.Trend.Better ->
                                            PolarIcons.feedbackPositive()
                                        MyDayTestResultItem.Cycling.Trend.Worse ->
                                            PolarIcons.feedbackWorse()
                                    }
                                },
                                infoIconColor = item.trendColor,
                                value = "${item.ftpPerKilogram} ${getString(item.ftpUnit)}",
                                onColumnOrRowChange = { state.columnOrRowState.value = it }
                            )
                        }
                    )
                }
            } else {
                null
            }
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.cyclingTest()) },
            title = getString(item.placeholder, item.ftp, item.duration),
            subtitle = getString(item.subtitle),
            subtitleContent = subtitle1,
            feedback = item.feedback?.let { getString(it) },
            onCardClick = onClick
        )
    }

    @Composable
    fun EcgTestResultCard(
        item: EcgItem,
        onClick: () -> Unit
    ) {
        // With no average heart rate the title falls back to the item's empty-title string rather
        // than showing a unit with no number.
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.ecgTest()) },
            title = item.averageHeartRate?.let { "${it} ${getString(item.unit)}" }
                ?: getString(item.emptyTitle),
            subtitle = getString(item.subtitle),
            onCardClick = onClick
        )
    }

    /**
     * Unlike the running and walking cards, this card always shows the fitness row, because its
     * title and level are passed on without a null check.
     */
    @Composable
    fun FitnessTestResultCard(
        animationState: AnimationState,
        item: FitnessItem,
        onClick: () -> Unit = { }
    ) {
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.fitnessTest()) },
            title = "${item.ownIndex} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            subtitleContent = {
                FitnessItemRow(
                    animationState,
                    item.subsectionTitle,
                    item.fitnessLevel
                )
            },
            onCardClick = onClick
        )
    }

    @Composable
    fun SquatJumpTestResultCard(
        item: SquatJumpCard,
        onClick: () -> Unit
    ) {
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.squatJumpTest()) },
            title = "${getString(item.titlePrefix)} ${item.bestJump} ${getString(item.unit)}",
            subtitle = getString(item.subtitle),
            onCardClick = onClick
        )
    }

    @Composable
    fun ContinuousJumpTestResultCard(
        item: ContinuousJumpItem,
        onClick: () -> Unit
    ) {
        myDayCardComponent(
            icon = { BasicTestIcon(PolarIcons.continuousJumpTest()) },
            title = "${getString(item.titlePrefix)} " +
                "${item.powerResult} " +
                getString(item.powerUnit),
            subtitle = getString(item.subtitle),
            onCardClick = onClick
        )
    }
}
