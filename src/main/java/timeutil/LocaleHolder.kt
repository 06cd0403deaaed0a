/*
 * Caches a DateFormatter and rebuilds it only when the configuration's first locale differs from
 * the one it was built with, so each call returns a formatter for the current locale.
 */
package timeutil

import android.content.Context
import java.util.Locale

class LocaleHolder(private val context: Context) {

    private var locale: Locale? = null
    private var formatter: DateFormatter? = null

    fun getFormatter(): DateFormatter {
        val configuration = context.resources.configuration
        val currentLocale = configuration.locales[0]
        val currentFormatter = formatter
        if (currentFormatter == null || currentLocale != locale) {
            locale = currentLocale
            formatter = DateFormatter(context, currentLocale)
        }
        return formatter ?: DateFormatter(context, Locale.getDefault())
    }
}
