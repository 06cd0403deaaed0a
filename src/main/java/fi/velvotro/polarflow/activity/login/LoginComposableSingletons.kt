/*
 * Holds one snackbar-content lambda, created once, that shows a SoftReminderSnackbar whose action
 * dismisses the snackbar data it receives; getLambda1 returns that same instance on every call.
 */
package fi.velvotro.polarflow.activity.login

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import fi.velvotro.polarflow.activity.compose.SoftReminderSnackbar

public object LoginComposableSingletons {
  private val lambda1: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
    SoftReminderSnackbar(onActionClick = { snackbarData.dismiss() })
  }

  public fun getLambda1(): @Composable (SnackbarData) -> Unit {
    return lambda1
  }
}
