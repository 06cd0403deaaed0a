/*
 * Modal sheet that lets the user choose between default and offline recording before a workout
 * starts, with a switch for whether to ask again. The caller owns all state: the sheet reads the
 * two StateFlows and sends each change back through a callback, and it never changes a value
 * itself. The caller also decides visibility. Dismissing and starting both run through the sheet
 * state's hide animation inside a coroutine, and only after that does the matching callback reach
 * the caller.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.accentColor
import fi.velvotro.polarflow.activity.compose.settingsSwitchColors
import fi.velvotro.polarflow.activity.compose.titleFontFamily
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import options.SelectableOption

/**
 * Modal sheet where the user picks how the workout is recorded (default or offline) before it
 * starts, and whether the question is asked again. The two options read the same state with
 * opposite values, so exactly one shows as selected. The sheet is composed only while visible;
 * a dismiss and the start button both hide it with its animation first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RecordModeBottomSheet(
    visible: Boolean,
    composeView: ComposeView,
    recordOffline: StateFlow<Boolean>,
    onRecordOfflineChanged: (Boolean) -> Unit,
    askRecordMode: StateFlow<Boolean>,
    onAskRecordModeChanged: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onRecordModeSelected: () -> Unit,
) {
    // Both flows are collected as Compose state, so a new value from the caller recomposes the
    // sheet. Tapping an option or the switch changes what is shown only after the caller updates
    // its flow.
    val recordOfflineState = recordOffline.collectAsState()
    val askRecordModeState = askRecordMode.collectAsState()
    // The partially expanded state is skipped, so the sheet opens fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The collectors, sheet state and scope are created before the early return. They therefore
    // stay remembered while the sheet is hidden and are not recreated each time it reappears.
    val scope = rememberCoroutineScope()
    if (!visible) return
    // Strings are read from the host view's resources rather than looked up through Compose.
    val resources = composeView.resources
    val textColor = MaterialTheme.colors.onSurface

    // hide() is a suspend function that plays the closing animation, so it runs in the remembered
    // scope. onDismiss comes after it in the same coroutine. If that coroutine is cancelled during
    // the animation, onDismiss is not called.
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        containerColor = MaterialTheme.colors.surface,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The sheet's own window insets are set to zero, so navigationBarsPadding here keeps the
        // content above the navigation bar. The 31dp bottom padding is added on top of that inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .padding(start = 20.dp, end = 20.dp, bottom = 31.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = resources.getString(R.string.recording_mode_sheet_content_title),
                style = TextStyle(
                    color = textColor,
                    fontSize = 20.sp,
                    lineHeight = 24.sp,
                    fontFamily = titleFontFamily(),
                    fontWeight = FontWeight(1000),
                    letterSpacing = 0.5.sp,
                ),
            )
            Spacer(modifier = Modifier.height(29.dp))
            // Selected while recordOffline is false. A click passes false even when this option is
            // already selected, so the caller can receive the same value again.
            SelectableOption(
                title = resources.getString(R.string.default_mode_title),
                description = resources.getString(R.string.default_mode_description),
                isSelected = !recordOfflineState.value,
                onClick = { onRecordOfflineChanged(false) },
            )
            Spacer(modifier = Modifier.height(20.dp))
            SelectableOption(
                title = resources.getString(R.string.offline_mode_title),
                description = resources.getString(R.string.offline_mode_description),
                isSelected = recordOfflineState.value,
                onClick = { onRecordOfflineChanged(true) },
            )
            Spacer(modifier = Modifier.height(30.dp))
            // The label and the switch that decides whether this sheet is shown on the next start.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = resources.getString(R.string.ask_record_mode_label),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .align(Alignment.CenterVertically),
                    style = TextStyle(
                        color = textColor,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontFamily = FontFamily(Font(R.font.sf_pro_text_regular)),
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Start,
                    ),
                )
                // The switch shows the caller's value and passes the new checked value straight to
                // the callback. It flips only once askRecordMode emits that value.
                Switch(
                    checked = askRecordModeState.value,
                    onCheckedChange = onAskRecordModeChanged,
                    colors = settingsSwitchColors(),
                )
            }
            Spacer(modifier = Modifier.height(45.dp))
            // Starting follows the same order as dismissing: the sheet animates away first, and
            // only then does onRecordModeSelected run.
            Button(
                onClick = {
                    scope.launch {
                        sheetState.hide()
                        onRecordModeSelected()
                    }
                },
                modifier = Modifier
                    .width(100.dp)
                    .height(41.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(containerColor = accentColor, contentColor = Color.White),
            ) {
                // The button label comes from ButtonLabelContent built on the same host view. Its
                // Content is called with that object as receiver.
                with(ButtonLabelContent(composeView)) { Content() }
            }
        }
    }
}
