/*
 * Renders the start button's label text inside a Compose row. The string comes from the resources
 * of the host ComposeView, so no separate Context is passed in.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class ButtonLabelContent(private val view: ComposeView) {

    @Composable
    fun RowScope.Content() {
        Text(
            text = view.resources.getString(R.string.start_button),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 17.sp,
                lineHeight = 22.sp,
                fontFamily = FontFamily(
                    Font(R.font.sf_pro_text_regular)
                ),
                fontWeight = FontWeight(590),
                textAlign = TextAlign.Center
            )
        )
    }
}
