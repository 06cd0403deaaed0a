/*
 * Builds a target settings screen with a top bar for back navigation, a banner showing the given
 * icon, caller-supplied content and a done button. The content lambda receives a Boolean callback.
 * Each value passed to it is stored in remembered state that enables or disables the done button,
 * which starts enabled. Pressing the button calls onTargetSelect, and its label comes from
 * TargetSettingsSingletons.
 */
package app.targetsettings

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TopBar

@Composable
fun TargetSettings(
    navController: NavController,
    @StringRes titleId: Int,
    icon: ImageVector,
    onTargetSelect: () -> Unit,
    content: @Composable (onChecked: (Boolean) -> Unit) -> Unit
) {
    // The top bar's back arrow calls navigateUp, which pops the current destination so the
    // previous screen returns.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = titleId),
                icon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = { navController.navigateUp() },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colors.background),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // A full-width banner of fixed 128 dp height in the surface color, with the icon
                // centered inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(128.dp)
                        .background(color = MaterialTheme.colors.surface),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription makes the icon decorative for accessibility
                    // services, and the test tag lets UI tests find it.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .testTag("quickTargetIcon"),
                        tint = MaterialTheme.colors.primary
                    )
                }

                // Starts as true, so the button is enabled until content reports false. remember
                // keeps the value across recompositions but not across configuration changes.
                val isChecked = remember { mutableStateOf(true) }
                // Writing the state causes a recomposition, so the button follows the last value
                // content passed. For example, calling it with false disables done, and a later
                // true enables it again.
                content {
                    isChecked.value = it
                }

                Spacer(modifier = Modifier.height(48.dp))
                // onTargetSelect runs only while the button is enabled. The minimum width of 120
                // dp still lets longer labels widen the button.
                Button(
                    onClick = {
                        onTargetSelect()
                    },
                    modifier = Modifier
                        .defaultMinSize(minWidth = 120.dp)
                        .testTag("quickTargetDone"),
                    enabled = isChecked.value,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = PolarColors.buttonBackground(),
                        contentColor = Color.White
                    ),
                    content = TargetSettingsSingletons.doneButtonText
                )
            }
        })
}
