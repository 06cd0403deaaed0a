package fi.velvotro.polarflow.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import fi.velvotro.polarflow.R

/**
 * Creates customized [Snackbar] instances with default styling and button label.
 *
 * The [Snackbar] is styled with larger text for the content label and for the action button.
 * The duration is set to indefinite, so the [Snackbar] remains visible until dismissed.
 */
class SnackbarFactoryImpl : SnackbarFactory {

    @SuppressLint("RestrictedApi")
    override fun showSnackbar(
        contentRootLayout: View,
        onClickListener: View.OnClickListener,
        @StringRes textId: Int,
        context: Context
    ): Snackbar =
        Snackbar.make(contentRootLayout, textId, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.ok, onClickListener).apply {
                // The Snackbar view is cast to its layout type to look up the Material internal
                // child views, which is why RestrictedApi is suppressed.
                val textView = view as Snackbar.SnackbarLayout

                textView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    .apply {
                        // The dimension is already in pixels from getDimension, so the unit must
                        // be PX to avoid scaling it twice.
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.snackbar_large_title_text_size)
                        )
                        // Raises the line limit so long messages are not cut short in the
                        // indefinite Snackbar.
                        maxLines = 15
                    }

                // The action button gets its own larger size, separate from the message text.
                textView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
                    .setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.snackbar_large_button_text_size)
                    )
            }
}
