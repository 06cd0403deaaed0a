/*
 * Builds a centered screen header: a glyph icon, a bold title and a formatted date on a
 * surface-colored, full-width row. HeaderComponent looks up a date formatter from the
 * application's component graph, keeps it across recompositions, and hands the icon resources to
 * HeaderIcon. HeaderIcon embeds a PolarGlyphView through AndroidView interop, so the icon is a
 * classic Android view inside the Compose layout.
 */
package fi.velvotro.polarflow.view.composables

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import components.ComponentResolver
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import org.joda.time.LocalDate
import timeutil.AppComponent

@Composable
fun HeaderComponent(@StringRes titleRes: Int, date: LocalDate, @DrawableRes iconBackgroundRes: Int, @StringRes iconGlyphRes: Int, @DimenRes iconGlyphSizeResId: Int) {
    // The date formatter is resolved once from the application component
    val dateFormatter = remember {
        // The remember call has no keys, so this lookup runs only on first composition.
        // BaseApplication.instance must already be set by then.
        ComponentResolver.findComponent(BaseApplication.instance, AppComponent::class.java).dateFormatter()
    }

    Column {
        // Background is applied before both paddings, so the surface color fills the padded area.
        // The two paddings stack, giving 12dp on the top and sides and 24dp at the bottom.
        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .background(color = MaterialTheme.colors.surface)
                .padding(12.dp)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeaderIcon(iconBackgroundRes, iconGlyphRes, iconGlyphSizeResId)
                // The "header" and "date" test tags let UI tests find the title and date nodes.
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.Companion
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .testTag("header"),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = dateFormatter.formatDay(date),
                    modifier = Modifier.Companion
                        .align(Alignment.CenterHorizontally)
                        .testTag("date"),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

@Composable
fun HeaderIcon(@DrawableRes backgroundRes: Int, @StringRes glyphRes: Int, @DimenRes glyphSizeResId: Int) {
    // The factory runs only when the view is created. There is no update block, so new resource
    // IDs passed on recomposition are not applied to an existing view. The view's size comes from
    // the polarflow_item_spacing_small dimension, not from the glyph size.
    AndroidView(factory = { context: Context ->
        PolarGlyphView(
            context,
        ).apply {
            background = ContextCompat.getDrawable(context, backgroundRes)
            setGlyph(resources.getString(glyphRes))
            // getDimension returns the dimension already converted to pixels, as a float.
            setGlyphTextSize(resources.getDimension(glyphSizeResId))
        }
    },
        modifier = Modifier.size(dimensionResource(R.dimen.polarflow_item_spacing_small)))
}
