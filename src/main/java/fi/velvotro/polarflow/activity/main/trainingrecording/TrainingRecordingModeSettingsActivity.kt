/*
 * Shows a settings screen where the user chooses between online and offline training recording.
 * The screen reads the view model's offline-recording flag as Compose state and draws two
 * selectable options from it. Tapping an option writes the matching boolean back through
 * setRecordOffline, and the state change redraws which option is selected. The top-bar arrow and
 * the system back key both reach the dispatcher callback registered in onCreate, which finishes
 * the activity.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.layout.fillMaxSize
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.compose.LocalPolarColors
import fi.velvotro.polarflow.activity.compose.TopBar
import options.SelectableOption

class TrainingRecordingModeSettingsActivity : HiltModeSettingsActivity() {
    /**
     * viewModels() creates the view model lazily, scoped to this activity, so the same instance
     * survives configuration changes and is handed to the composable.
     */
    private val viewModel: TrainingRecordingViewModel by viewModels()

    @Composable
    private fun renderSettingsView(viewModel: TrainingRecordingViewModel) {
        // Despite its name, this value is true when offline recording is set, so true selects the
        // second option and false the first; collectAsState redraws the screen whenever the flag
        // changes.
        val isOnlineMode = viewModel.getRecordOffline().collectAsState().value

        // The back icon sends its press through onBackPressedDispatcher, so it takes the same path
        // as the system back key and ends in finish().
        Scaffold(topBar = {
            TopBar(
                // Back navigation icon
                Icons.AutoMirrored.Filled.ArrowBack,
                resources.getString(R.string.training_mode_settings_title),
                LocalPolarColors.current.info,
                { onBackPressedDispatcher.onBackPressed() },
                false,
                backgroundColor = LocalPolarColors.current.background
            )
        }) { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding).background(LocalPolarColors.current.grey85).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(17.dp))
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This option is selected only when the flag is false, and clicking it stores
                    // false.
                    SelectableOption(
                        title = resources.getString(R.string.settings_training_mode_online_title),
                        description = resources.getString(R.string.settings_training_mode_online_description),
                        isSelected = !isOnlineMode,
                        onClick = { viewModel.setRecordOffline(false) }
                    )
                    Spacer(modifier = Modifier.height(1.dp))
                    SelectableOption(
                        title = resources.getString(R.string.offline),
                        description = resources.getString(R.string.settings_training_mode_offline_description),
                        isSelected = isOnlineMode,
                        onClick = { viewModel.setRecordOffline(true) }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityScaffold(showVectorElements = true) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    renderSettingsView(viewModel)
                }
            }
        }
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is at least started; every back press then finishes the activity directly.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }
}
