/*
 * Shows a snackbar with an action button. Pressing it first runs the caller's callback and then
 * opens this app's store listing, found by its package name. The button label and the body come
 * from SoftReminderSnackbarLambdas.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import fi.velvotro.polarflow.core.utils.AppStoreLauncher

/**
 * Shows a soft reminder snackbar.
 *
 * @param onActionClick Called when the user presses the action button.
 */
@Composable
fun SoftReminderSnackbar(onActionClick: () -> Unit) {
    // The context is read here, during composition, because a CompositionLocal can't be read
    // inside the non-composable onClick lambda. The captured value later supplies the package name
    // and the launch context.
    val context = LocalContext.current
    // onActionClick runs before AppStoreLauncher.launch, so the caller's handling happens before
    // the store is opened.
    Snackbar(
        action = {
            TextButton(
                onClick = {
                    onActionClick()
                    AppStoreLauncher.launch(context.packageName, context)
                },
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Red),
                content = SoftReminderSnackbarLambdas.action
            )
        },
        backgroundColor = PolarColors.snackbarBackgroundColor(),
        content = SoftReminderSnackbarLambdas.content
    )
}
