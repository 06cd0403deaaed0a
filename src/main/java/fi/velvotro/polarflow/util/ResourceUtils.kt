/*
 * Resolves colours and theme attributes to plain int values.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ResourceUtils {
    /**
     * A single TypedValue is reused by every call, and each resolve overwrites it.
     */
    private val themeValue = TypedValue()

    @JvmStatic
    fun resolveColor(context: Context, @ColorRes resId: Int): Int =
        try {
            ContextCompat.getColor(context, resId)
        } catch (e: Resources.NotFoundException) {
            // When the id cannot be found, the argument is returned unchanged as the colour int.
            resId
        }

    @JvmStatic
    fun resolveThemeAttribute(context: Context, @AttrRes attr: Int): Int {
        val theme = context.theme
        theme.resolveAttribute(attr, themeValue, true)
        // data is read immediately after resolving, before any other call can overwrite the shared
        // value.
        return themeValue.data
    }

    /**
     * The colour a theme attribute (e.g. R.attr.fontPrimary) resolves to in the context's theme.
     */
    @JvmStatic
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = resolveThemeAttribute(context, attr)
}
