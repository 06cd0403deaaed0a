/*
 * Shows an error in a Material 3 alert dialog whose title, and optional description, are read from
 * string resource ids in AlertDialogData. Dismissing the dialog and pressing the OK button both
 * call onDialogDismissed. Button colors come from the Material 3 theme, while the container, title
 * and text colors come from the older Material theme.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.R

/**
 * Alert dialog to show errors.
 *
 * @param modifier [Modifier] for dialog
 * @param alertDialogData data for alert dialog
 * @param onDialogDismissed callback called when dialog is dismissed
 */
@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    alertDialogData: AlertDialogData,
    onDialogDismissed: () -> Unit
) {
    // The dialog stays on screen as long as this composable is composed, so the caller must stop
    // showing it from onDialogDismissed.
    AlertDialog(
        onDismissRequest = {
            onDialogDismissed()
        },
        confirmButton = {
            TextButton(
                onClick = { onDialogDismissed() },
                colors = ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondary,
                    contentColor = MaterialTheme.colorScheme.onSecondary
                ),
                content = {
                    Text(text = stringResource(id = R.string.ok))
                }
            )
        },
        modifier = modifier.testTag("errorDialog"),
        title = {
            Text(
                text = stringResource(alertDialogData.titleResourceId),
                style = MaterialTheme.typography.headlineSmall
            )
        },
        text = {
            alertDialogData.descriptionResourceId?.let {
                // A null descriptionResourceId leaves the text slot empty, so only the title and
                // OK button appear.
                Text(
                    text = stringResource(it),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        },
        containerColor = androidx.compose.material.MaterialTheme.colors.surface,
        titleContentColor = androidx.compose.material.MaterialTheme.colors.secondary,
        textContentColor = androidx.compose.material.MaterialTheme.colors.secondary
    )
}
