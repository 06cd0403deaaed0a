package fi.velvotro.polarflow.activity.compose

import androidx.annotation.StringRes

/**
 * Texts of an alert dialog as string resources: a title and an optional description.
 */
data class AlertDialogData(
    @StringRes val titleResourceId: Int,
    @StringRes val descriptionResourceId: Int? = null
)
