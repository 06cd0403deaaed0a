/*
 * Draws the body of the recording-mode bottom sheet and wires its controls to
 * TrainingRecordingExeWaitFragment. content builds a Column node by hand holding a title, two
 * selectable options for the default and offline recording modes, a Row with a label and the
 * ask-record-mode switch, and a button. The options read recordOfflineState, and clicking one
 * calls setRecordOffline with false or true. The switch writes the preference through
 * setAskRecordMode, and the button launches a coroutine in the shared scope. Each click lambda is
 * remembered and rebuilt only when the instances it captures change.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import components.selectableOption
import fi.velvotro.polarflow.activity.compose.appButtonColors
import fi.velvotro.polarflow.activity.compose.appSwitchColors
import fi.velvotro.polarflow.activity.compose.titleFontFamily
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Holds values captured from RecordingModeSheet's composition; invoke forwards to content, so an
 * instance serves as the ColumnScope body lambda of ModalBottomSheet.
 */
internal class RecordingModeSheetContent(private val view: ComposeView,
                                         private val recordOfflineState: State<Boolean>,
                                         private val fragment: TrainingRecordingExeWaitFragment,
                                         private val scope: CoroutineScope,
                                         private val sheetState: SheetState,
                                         private val askRecordModeState: State<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Click handler for the offline option; the lambda reads fragment.viewModel at click time, not
     * when it is built, and sets record-offline to true.
     */
    private fun enableRecordingModeConfirm(
        fragment: TrainingRecordingExeWaitFragment,
    ): () -> Unit {
        return {
            val viewModel: TrainingRecordingExeWaitViewModel = fragment.viewModel
            viewModel.setRecordOffline(true)
        }
    }

    /**
     * Counterpart for the default option: the lambda sets record-offline to false through the view
     * model read at click time.
     */
    private fun disableRecordingModeConfirm(
        fragment: TrainingRecordingExeWaitFragment,
    ): () -> Unit {
        return {
            val viewModel: TrainingRecordingExeWaitViewModel = fragment.viewModel
            viewModel.setRecordOffline(false)
        }
    }

    /**
     * The switch's checked value comes from askRecordModeState, not from this lambda; the lambda
     * only stores the new value with setAskRecordMode.
     */
    private fun updateAskRecordMode(
        fragment: TrainingRecordingExeWaitFragment,
    ): (Boolean) -> Unit {
        return { isChecked ->
            val trainingRecordingPreferences = fragment.trainingRecordingPreferences
            trainingRecordingPreferences.setAskRecordMode(isChecked)
        }
    }

    /**
     * Same pattern as RecordingModeSheet.hideSheetAndLaunch with a different block type: each call
     * launches a new coroutine in the composition scope with sheetState and fragment, mask 3
     * defaulting context and start.
     */
    private fun hideSheetAndLaunch(
        scope: CoroutineScope,
        sheetState: SheetState,
        fragment: TrainingRecordingExeWaitFragment,
    ): () -> Unit {
        return {
            BuildersKt.launch(
                scope,
                null,
                null,
                `TrainingRecordingExeWaitFragment$setupRecordingModeBottomSheet$1$1$1$3$1$4$1$1`(sheetState, fragment, null),
                3,
                null
            )
        }

    }

    fun content(columnScope: ColumnScope, composer: Composer, i1: Int) {
        // When the masked flags equal 16 and the composer is skipping, the body is skipped and the
        // nodes emitted before are kept; any other value recomposes everything below.
        if ((i1 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace markers only run while composition tracing is on. Each traceEventStart call must be matched
            // by the traceEventEnd call at the end of the else branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1612362904,
                    i1, -1,
                    "fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingExeWaitFragment.setupRecordingModeBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrainingRecordingExeWaitFragment.kt:971)")
            }
            val modifier = Modifier.Companion
            // Mask 1 leaves the fraction at its default of 1, so the body spans the full width;
            // the background colour is the same colors().n() used for the sheet container.
            val fillWidthModifier = SizeKt.fillMaxWidth(modifier, 0.0F, 1, null)
            val theme = MaterialTheme
            val themeStable = MaterialTheme.`$stable`
            val backgroundModifier = BackgroundKt.background(fillWidthModifier, theme.getColors(composer, themeStable).n(), null, 2, null)
            val bottomPadding = Dp(31f)
            val standardSpacing = 20f
            val sheetModifier = WindowInsetsPadding_androidKt.b(
                PaddingKt.padding(backgroundModifier, Dp(standardSpacing), 0.0F, Dp(standardSpacing), bottomPadding, 2, null))
            val arrangement = Arrangement
            val verticalArrangement = arrangement.h()
            val alignment = Alignment.Companion

            // Column node holding the whole sheet content
            val columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.k(), composer, 0)
            // The key hash, current composition locals and the modifier from ComposedModifierKt.e
            // are read before the node starts, because the updater below writes them into that
            // node.
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnModifier = ComposedModifierKt.e(composer, sheetModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val columnFactory = nodeCompanion.Constructor
            // Emitting a layout node needs a UI applier; without one invalidApplier throws.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition the node is created from the constructor; on recomposition the
            // existing node is reused and only setters that see a changed value touch it.
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater(composer)
            Updater.set(columnUpdater, columnPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.set(columnUpdater, columnLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val columnSetHash = nodeCompanion.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged node is not updated on every recomposition.
            if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                columnUpdater.updateRememberedValue(columnKeyHash)
                columnUpdater.apply(columnKeyHash, columnSetHash)
            }
            Updater.set(columnUpdater, columnModifier, nodeCompanion.SetModifier)
            val columnScopeInstance = ColumnScopeInstance

            val title = view.resources.getString(2131954072)
            val titleSize = 20.sp
            val titleLineHeight = 24.sp
            val titleFamily = titleFontFamily()
            val titleWeight = FontWeight(1000)
            val titleColor = theme.getColors(composer, themeStable).j()
            val titleLetterSpacing = 0.5.sp
            // Mask 65534 defaults every Text argument before style except the text, so only the
            // text and the style are set explicitly: 20 sp on a 24 sp line, 0.5 sp spacing, weight
            // 1000.
            TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(titleColor, titleSize, titleWeight, null, null, titleFamily, null, titleLetterSpacing, null, null,
                    null, 0L, null, null, null, 0, 0, titleLineHeight, null, null, null, 0, 0, null, 16645976, null),
                composer, 0, 0, 65534)
            // Spacers set the vertical gaps: 29 dp after the title, 20 dp between the options, 30
            // dp before the switch row and 45 dp before the button.
            SpacerKt.Spacer(SizeKt.height(modifier, Dp(29f)), composer, 6)

            val defaultModeTitle = view.resources.getString(2131953943)
            val defaultModeDescription = view.resources.getString(2131955830)
            // The two options exclude each other by construction: the default one is selected when
            // recordOfflineState is false, the offline one when it is true.
            val defaultModeSelected = !recordOfflineState.value
            // Each remembered click lambda sits in its own replaceable group with a fixed key so
            // its remembered slot is found again on recomposition; it is rebuilt only when the
            // fragment instance changes.
            composer.startReplaceGroup(415594949)
            val defaultModeChanged = composer.changedInstance(fragment)
            var defaultModeClick = composer.rememberedValue()
            if (defaultModeChanged || defaultModeClick == Composer.Empty) {
                defaultModeClick = disableRecordingModeConfirm(fragment)
                composer.updateRememberedValue(defaultModeClick)
            }
            val onDefaultModeClick = defaultModeClick as () -> Unit
            composer.endReplaceGroup()
            selectableOption(defaultModeTitle, defaultModeDescription, defaultModeSelected, onDefaultModeClick, composer, 0)
            SpacerKt.Spacer(SizeKt.height(modifier, Dp(standardSpacing)), composer, 6)

            val offlineModeTitle = view.resources.getString(2131952516)
            val offlineModeDescription = view.resources.getString(2131955829)
            val offlineModeSelected = recordOfflineState.value
            composer.startReplaceGroup(415614340)
            val offlineModeChanged = composer.changedInstance(fragment)
            var offlineModeClick = composer.rememberedValue()
            if (offlineModeChanged || offlineModeClick == Composer.Empty) {
                offlineModeClick = enableRecordingModeConfirm(fragment)
                composer.updateRememberedValue(offlineModeClick)
            }
            val onOfflineModeClick = offlineModeClick as () -> Unit
            composer.endReplaceGroup()
            selectableOption(offlineModeTitle, offlineModeDescription, offlineModeSelected, onOfflineModeClick, composer, 0)
            SpacerKt.Spacer(SizeKt.height(modifier, Dp(30f)), composer, 6)

            // Row node with the label and the ask-record-mode switch
            val rowModifierSource = columnScopeInstance.align(modifier, alignment.j())
            // The row is aligned in the column with alignment.j() and stays open until the endNode
            // after the Switch, so the label and switch become its children.
            val rowPolicy = RowKt.rowMeasurePolicy(arrangement.g(), alignment.l(), composer, 0)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowModifier = ComposedModifierKt.e(composer, rowModifierSource)
            val rowFactory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater(composer)
            Updater.set(rowUpdater, rowPolicy, nodeCompanion.SetMeasurePolicy)
            Updater.set(rowUpdater, rowLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val rowSetHash = nodeCompanion.SetCompositeKeyHash
            if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                rowUpdater.updateRememberedValue(rowKeyHash)
                rowUpdater.apply(rowKeyHash, rowSetHash)
            }
            Updater.set(rowUpdater, rowModifier, nodeCompanion.SetModifier)
            val labelModifier = RowScopeInstance.align(
                PaddingKt.padding(modifier, 0.0F, 0.0F, Dp(10f), 0.0F, 11, null), alignment.CenterVertically)
            val askRecordModeLabel = view.resources.getString(2131952282)
            val labelSize = 16.sp
            val labelLineHeight = 20.sp
            // Unlike the title, the label uses a font loaded from a resource id, at weight 400 and
            // 16 sp on a 20 sp line.
            val labelFamily = FontFamily(Font(2131296265))
            val labelWeight = FontWeight(400)
            val labelColor = theme.getColors(composer, themeStable).j()
            val labelAlign = TextAlign.Companion.a()
            // Mask 65532 defaults every argument before style except the text and the modifier, so
            // the padded, centred modifier and the label style both apply.
            TextKt.Text(askRecordModeLabel, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(labelColor, labelSize, labelWeight, null, null, labelFamily, null, 0L, null, null,
                    null, 0L, null, null, null, labelAlign, 0, labelLineHeight, null, null, null, 0, 0, null, 16613336, null),
                composer, 0, 0, 65532)
            // The switch is controlled: it shows askRecordModeState, and a toggle only writes the
            // preference through onCheckedChange.
            val askRecordMode = askRecordModeState.value
            composer.startReplaceGroup(-1496845072)
            val askRecordModeChanged = composer.changedInstance(fragment)
            var askRecordModeChange = composer.rememberedValue()
            if (askRecordModeChanged || askRecordModeChange == Composer.Empty) {
                askRecordModeChange = updateAskRecordMode(fragment)
                composer.updateRememberedValue(askRecordModeChange)
            }
            val onCheckedChange = askRecordModeChange as (Boolean) -> Unit
            composer.endReplaceGroup()
            // Mask 28 defaults the modifier, enabled flag and interaction source, so the switch is
            // enabled and the false and nulls passed for them are unused; appSwitchColors sets its
            // colours.
            SwitchKt.Switch(askRecordMode, onCheckedChange, null, false, null, appSwitchColors(composer, 0), composer, 0,
                28)
            // Closes the Row node; the Column opened at the top stays open for the spacer and
            // button.
            composer.endNode()

            SpacerKt.Spacer(SizeKt.height(modifier, Dp(45f)), composer, 6)
            val buttonColors = appButtonColors(composer, 0)
            // The button has a fixed size of 100 by 41 dp and is centred horizontally within the
            // column.
            val buttonModifier = columnScopeInstance.align(SizeKt.height(SizeKt.width(modifier, Dp(100f)), Dp(41f)), alignment.CenterHorizontally)
            composer.startReplaceGroup(415677281)
            // Rebuilt on a change of scope, sheet state or fragment, like the dismiss handler in
            // RecordingModeSheet, so both launch into the same remembered scope.
            val buttonChanged = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changedInstance(fragment)
            var buttonClick = composer.rememberedValue()
            if (buttonChanged || buttonClick == Composer.Empty) {
                buttonClick = hideSheetAndLaunch(scope, sheetState, fragment)
                composer.updateRememberedValue(buttonClick)
            }
            val onButtonClick = buttonClick as () -> Unit
            composer.endReplaceGroup()
            // ButtonKt.a receives the click handler, size modifier and app button colours; its
            // label is a remembered composable built from view under key 1104700098.
            ButtonKt.a(onButtonClick, buttonModifier, false, null, buttonColors, null, null, null, null,
                ComposableLambdaKt.rememberComposableLambda(1104700098, true,
                    `TrainingRecordingExeWaitFragment$setupRecordingModeBottomSheet$1$1$1$3$a`(view), composer, 54),
                composer, 805306368, 492)
            // Closes the Column node; it pairs with the first startReusableNode, and without it
            // the composer's node stack stays unbalanced.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        content(p1, p2, p3)
    }
}
