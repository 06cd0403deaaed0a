/*
 * Bundles one My Day card item with its key, an optional timestamp divider and optional top and
 * bottom notifications.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

data class MyDayCardItemWrapper(
    val itemKey: Int,
    val cardItem: MyDayComposeMarker,
    val dividerInfo: MyDayCardTimestamp? = null,
    val topNotification: MyDayButtonActions? = null,
    val bottomNotification: MyDayButtonActions? = null,
)
