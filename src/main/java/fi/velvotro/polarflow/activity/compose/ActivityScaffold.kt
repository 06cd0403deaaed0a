@file:JvmName("ActivityScaffold")

package fi.velvotro.polarflow.activity.compose

import androidx.compose.runtime.Composable

/**
 * The app theme around a screen's or view's Compose content. showVectorElements is handed to
 * AppTheme as its system bar flag: false leaves the window's bars as they are.
 */
@JvmName("Content")
@Composable
fun ActivityScaffold(
    showVectorElements: Boolean? = true,
    content: @Composable () -> Unit,
) {
    AppTheme(customSystemBarColorEnabled = showVectorElements, content = content)
}
