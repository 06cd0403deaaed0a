package app.targetsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.R

/**
 * Holds the done button label as one lambda instance, so every screen passes the same content
 * object to Button.
 */
internal object TargetSettingsSingletons {
    // Label of the "done" button on the target settings screen
    val doneButtonText = @Composable { rowScope: RowScope ->
        Text(
            text = stringResource(id = R.string.exercise_builder_target_settings_done)
        )
    }
}
