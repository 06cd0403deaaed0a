/*
 * Pairs a tab label's string resource id with its click callback.
 */
package fi.velvotro.polarflow.view.composables

data class PolarNavigationBarTabItem(
    val nameStringId: Int,
    val doOnClick: () -> Unit
)
