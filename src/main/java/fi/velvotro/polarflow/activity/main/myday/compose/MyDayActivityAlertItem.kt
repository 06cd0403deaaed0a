/*
 * Holds the string resource ids for an alert card, defaulting to the no-permission-needed texts.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R

data class MyDayActivityAlertItem(
    val title: Int = R.string.myday_no_permission_needed_title,
    val subtitle: Int = R.string.myday_no_permission_needed_subtitle,
) : MyDayComposeMarker
