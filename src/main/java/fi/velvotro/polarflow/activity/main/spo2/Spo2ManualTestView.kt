/*
 * Builds the screen for one manual SpO2 measurement, picked by its time, with actions to read
 * info, open the session list or delete the measurement. Spo2ManualTestView gets a view model and
 * collects its result flow for the given dateTime. Once a Data state arrives, it passes the data
 * to ResultView. ResultView stacks a header, the class text, the action row and two value rows.
 * The action row owns the info-dialog flag and the screen owns the delete-confirm flag, while
 * clicks go back up as callbacks that ask the view model to delete, open the list or track
 * analytics events.
 */
package fi.velvotro.polarflow.activity.main.spo2

import ActionButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.dividerColor
import fi.velvotro.polarflow.activity.compose.iconBackgroundColor
import fi.velvotro.polarflow.activity.compose.iconTintColor
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.spo2.Spo2Class
import fi.velvotro.polarflow.view.dialog.Spo2InfoDialog
import timeutil.AppComponent
import app.icons.PolarIcons
import icons.baro
import icons.personIcon
import org.joda.time.DateTime

// Description text of a SpO2 class, or null when the class is not known.
private fun statusTextResId(sc: Spo2Class): Int? = when (sc) {
    Spo2Class.VERY_LOW  -> R.string.main_spo2_measurement_result_very_low
    Spo2Class.LOW       -> R.string.main_spo2_measurement_result_low
    Spo2Class.NORMAL    -> R.string.main_spo2_measurement_result_normal
    // UNKNOWN and UNRECOGNIZED give null, so ResultView draws neither the class text nor the
    // divider under it.
    Spo2Class.UNKNOWN,
    Spo2Class.UNRECOGNIZED -> null
}

/**
 * The inner row has weight 5 and the unit text weight 1, so a 360dp row gives about 300dp to icon,
 * label and value and 60dp to the unit. Baseline alignment keeps the 20sp label and value and the
 * 12sp unit on one text line.
 */
@Composable
private fun InfoRow(
    icon: ImageVector,
    label: String,
    value: String,
    unit: String
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Row(
        modifier = Modifier
            .weight(5f)
            .alignByBaseline()
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        // Weight 1 lets the label take whatever space the icon and the bold value leave, which
        // pushes the value to the end of the inner row.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .alignByBaseline()
                .testTag("spo2ResultLabel"),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp
        )
        Text(
            text = value,
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 4.dp)
                .testTag("spo2ResultValue"),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
    Text(
        text = unit,
        modifier = Modifier
            .alignByBaseline()
            .padding(start = 4.dp, end = 8.dp)
            .weight(1f)
            .testTag("spo2ResultUnit"),
        color = MaterialTheme.colors.onSurface,
        fontSize = 12.sp
    )
}

/**
 * Only the top block sits on the surface colour, and the two value rows below it show the parent
 * background. A null blood oxygen or altitude is shown as "-", so 97 shows as "97 %" while null
 * shows as "- %".
 */
@Composable
private fun ResultView(
    onListClick: () -> Unit,
    onDeleteClick: () -> Unit,
    result: Spo2ViewData,
    onAnalyticsEvent: (Analytics.AnalyticsEvents) -> Unit
) = Column(
    modifier = Modifier.padding(bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the time stored in the result itself.
        Spo2Header(result.dateTime)

        Divider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), color = dividerColor)

        // SpO2 class description
        result.spo2Class?.let { statusTextResId(it)?.let {
                // Drawn only when spo2Class is non-null and maps to a text: LOW draws the low text
                // plus a divider, while UNKNOWN draws neither.
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(vertical = 16.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 16.sp
                )
                Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
            }
        }

        // info / list / delete buttons
        Spo2Actions(
            onList = onListClick,
            onDelete = onDeleteClick,
            onAnalyticsEvent = onAnalyticsEvent
        )

        Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
    }

    // SPO2 value
    InfoRow(
        icon  = PolarIcons.personIcon,
        label = stringResource(R.string.user_profile_mhr_spo2),
        value = result.bloodOxygenPercent?.let { it.toString() } ?: "-",
        unit  = "%")

    Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)

    // Altitude value
    InfoRow(
        icon = PolarIcons.baro,
        label = stringResource(R.string.main_altitude),
        value = result.altitude?.toString() ?: "-",
        unit = when(result.imperialUnits){
            // Only true selects feet and every other value falls to metres. The altitude number is
            // printed without conversion, so 120 shows as "120 ft" or "120 m".
            true->stringResource(R.string.user_profile_unit_metric_ft)
            else->stringResource(R.string.user_profile_unit_metric_m)
        }
    )

    Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
}

/**
 * Three equal-weight buttons are split by thin dividers. IntrinsicSize.Min makes the row as tall
 * as its tallest button, so the fillMaxHeight dividers stretch to that height and not to all the
 * space available. The delete button only calls onDelete and logs no analytics event.
 */
@Composable
private fun Spo2Actions(
    onList: () -> Unit,
    onDelete: () -> Unit,
    onAnalyticsEvent: (Analytics.AnalyticsEvents) -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(color = MaterialTheme.colors.surface)
) {
    // 1) Steuert, wann der Info-Dialog angezeigt wird.
    //    Durch remember wird dieser Wert über Rekompositionen hinweg gespeichert.
    var showInfoTestView by remember {
        mutableStateOf(false)
    }

    ActionButton(
        {
            // Setting the flag composes the dialog branch below, and the event is logged on every
            // tap.
            showInfoTestView = true
            onAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SPO2_INFO_POP_UP)
        },
        Modifier.weight(1f).testTag("infoButton")
    ) {
        Icon(imageVector = Icons.Filled.Info, contentDescription = null)
    }

    Divider(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = 8.dp),
        color = dividerColor
    )

    ActionButton(
        {
            // The list callback runs before the list-view event is logged.
            onList()
            onAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SPO2_LIST_VIEW)
        },
        Modifier.weight(1f).testTag("listButton")
    ) {
        Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null)
    }

    Divider(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .padding(vertical = 8.dp),
        color = dividerColor
    )

    ActionButton(onDelete, Modifier.weight(1f).testTag("deleteButton")) {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
    }

    // 2) Prüfen, ob der Info-Dialog angezeigt wird.
    if (showInfoTestView) {
        val context = LocalContext.current
        val dialog = Spo2InfoDialog(context, onAnalyticsEvent)

        // 3) Dialog anzeigen; beim Schließen wird showInfoTestView wieder false.
        DisposableEffect(Unit) {
            // Runs once when the branch enters composition, because the Unit key never changes.
            dialog.show()
            // Any dismiss sets the flag false, which removes this branch from composition and
            // triggers dispose.
            dialog.setOnDismissListener { showInfoTestView = false }
            // Dispose calls dismiss, so the dialog also closes when the screen leaves composition
            // while it is open, and no dialog window stays behind.
            val disposableEffectResult = DialogDisposableEffect(dialog)
            disposableEffectResult
        }
    }
}

/**
 * Draws an icon tile, a title and a line of the formatted date, one space and the formatted time.
 * The formatter comes from the Hilt entry point on the application context and is remembered, so
 * the lookup runs once per header composition and not on each recomposition.
 */
@Composable
private fun Spo2Header(time: DateTime) {
    val context = LocalContext.current.applicationContext
    val formatter = remember {
        EntryPointAccessors.fromApplication(context, AppComponent::class.java).dateFormatter()
    }
    Column(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 4.dp)
                .size(width = 60.dp, height = 60.dp)
                .background(
                    color = iconBackgroundColor,
                    shape = RoundedCornerShape(5.dp),
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = PolarIcons.personIcon,
                contentDescription = null,
                modifier = Modifier.size(36.dp),
                tint = iconTintColor,
            )
        }

        Text(stringResource(id = R.string.user_profile_mhr_spo2), fontSize = 20.sp, color = MaterialTheme.colors.onSurface)
        Text(text = "${formatter.formatDate(time.toLocalDate())} ${formatter.formatTime(time)}", fontSize = 12.sp, color = MaterialTheme.colors.onSurface)
    }
}

/**
 * onNavigateBack is called only from the top bar's navigation icon, and the title is left empty.
 */
@Composable
fun Spo2ManualTestView(dateTime: DateTime, onNavigateBack: () -> Unit) {

    // viewModel() returns the same instance for the current ViewModelStoreOwner across
    // recompositions.
    val spo2Model = viewModel<Spo2ManualTestViewModel>()

    Scaffold( topBar = {
            TopBar(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                title = "",
                onNavigationClick = { onNavigateBack() },
                )
        } ) { paddingValues ->
        var showDeleteDialog by remember { mutableStateOf(false) }
        // The delete flag is remembered inside the Scaffold content, so it survives recomposition
        // but starts false again when the screen re-enters composition.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            // Each recomposition calls getTestResults again with the same dateTime. Idle is the
            // state shown until the flow gives its first value.
            val state by spo2Model.getTestResults(dateTime).collectAsState(initial = Spo2UiState.Idle)
            // Scrolling keeps the value rows reachable when the result is taller than the screen.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                when (val viewState = state) {
                    is Spo2UiState.Data -> {
                        ResultView(
                            onListClick = { spo2Model.openSessionList() },
                            onDeleteClick = { showDeleteDialog = true },
                            result = viewState.data,
                            onAnalyticsEvent = { event -> spo2Model.trackEvent(event) }
                        )
                        // The confirm dialog exists only inside the Data branch, so it also
                        // disappears if the state stops being Data.
                        if (showDeleteDialog) {
                            // Cancel and an outside dismiss only clear the flag. Only confirm
                            // deletes, using the id of the data shown when the dialog was
                            // composed.
                            AlertDialog(
                                onDismissRequest = { showDeleteDialog = false },
                                confirmButton = {
                                    TextButton(onClick = {
                                        spo2Model.deleteResult(viewState.data.id)
                                        showDeleteDialog = false
                                    }) {
                                        Text(stringResource(android.R.string.ok))
                                    }
                                },
                                dismissButton = {
                                    TextButton(onClick = { showDeleteDialog = false }) {
                                        Text(stringResource(android.R.string.cancel))
                                    }
                                },
                                title = { Text(stringResource(R.string.user_profile_mhr_spo2)) },
                                text = { Text(stringResource(R.string.spo2_delete_measurement_confirmation)) }
                            )
                        }
                    }
                    // These states draw nothing, which leaves the area under the top bar blank.
                    Spo2UiState.Idle, Spo2UiState.Empty -> Unit
                }
            }
        }
    }
}
