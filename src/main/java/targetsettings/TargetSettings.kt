package targetsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TopBar

/**
 * One target setting screen of the training target selection: the target's icon above its picker,
 * and a button that accepts the target. The picker reports through the validator whether its
 * current value can be accepted; until it does, the button stays disabled. The back arrow returns
 * to the previous screen of the navigation graph without accepting.
 */
@Composable
fun targetSettings(
    navController: NavController,
    titleRes: Int,
    icon: ImageVector,
    onAccept: () -> Unit,
    content: @Composable (validator: (Boolean) -> Unit) -> Unit
) {
    val isValid = remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            TopBar(
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                title = stringResource(titleRes),
                onNavigationClick = { navController.popBackStack() }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(48.dp))
            Spacer(modifier = Modifier.height(24.dp))
            content { valid -> isValid.value = valid }
            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = onAccept,
                enabled = isValid.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("targetSettingsAcceptButton")
            ) {
                Text(text = stringResource(R.string.general_ok))
            }
        }
    }
}
