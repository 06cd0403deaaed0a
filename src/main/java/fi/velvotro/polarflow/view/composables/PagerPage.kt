package fi.velvotro.polarflow.view.composables

import androidx.compose.runtime.Composable

/** One page of an info pager: the composable that draws it. */
class PagerPage(val content: @Composable () -> Unit)
