@file:JvmName("ComposeCalls")

package fi.velvotro.polarflow.activity.main.healthconnect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/*
 * The two Compose calls of ScaffoldContent whose JVM names are mangled (they take a Color, an inline class:
 * background-bw27NRU, Scaffold-TvnljyQ), which javac can't name; these hand on to them under plain names.
 */

@JvmName("background")
fun background(modifier: Modifier, color: Color): Modifier = modifier.background(color)

@JvmName("Scaffold")
@Composable
fun scaffold(
    modifier: Modifier,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, content = content)
}
