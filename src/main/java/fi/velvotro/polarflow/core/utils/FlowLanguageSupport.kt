/*
 * Looks up app strings and plural forms in a chosen locale rather than the device one, using a
 * resource context built for that locale and cached across calls. Every lookup first normalizes
 * the locale, turning three-letter language codes into two-letter ones. The shared cached locale
 * and context are replaced only when a different normalized locale is requested. It also tells
 * whether a language has an app translation, and falls back to English when it does not.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object FlowLanguageSupport {

    private var currentLocale: Locale? = null
    private var localizedContext: Context? = null
    private val isoLanguages = Locale.getISOLanguages()
    /**
     * Maps each three-letter ISO 639-2 code to the locale of its two-letter code, so Locale("fi")
     * is stored under "fin"; the map is filled once in init.
     */
    private val iso3ToLocale = HashMap<String, Locale>(isoLanguages.count())
    private val supportedLanguages = listOf(
        "cs", "da", "de", "en", "es", "et", "fi", "fr", "hu", "in", "it", "ja", "ko", "nb",
        "nl", "pl", "pt", "ru", "sl", "sv", "tr", "zh"
    )

    init {
        for (language in isoLanguages) {
            val locale = Locale(language)
            iso3ToLocale[locale.isO3Language] = locale
        }
    }

    /**
     * While the normalized locale matches the previous one, the cached context is returned and the
     * passed context goes unused. A new context is built from the application context, so no
     * activity context is kept in the cache.
     */
    private fun getLocalizedContext(context: Context, locale: Locale): Context {
        val normalizedLocale = normalizeLocale(locale)
        if (currentLocale != normalizedLocale || localizedContext == null) {
            currentLocale = normalizedLocale
            val appContext = context.applicationContext
            val resConfig = Configuration(appContext.resources.configuration)
            resConfig.setLocale(normalizedLocale)
            localizedContext = appContext.createConfigurationContext(resConfig)
        }

        return localizedContext!!
    }

    fun readRawResource(context: Context, id: Int): String {
        return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    fun formatQuantity(
        context: Context,
        id: Int,
        locale: Locale,
        quantity: Int = Int.MIN_VALUE,
        floatQuantity: Float = Float.NaN,
        vararg formatArgs: Any
    ): String {
        // Int.MIN_VALUE and NaN mean the quantity is absent. When an integer quantity is given it
        // wins, the float one is used only otherwise, and with neither an IllegalStateException is
        // thrown.
        return if (quantity != Int.MIN_VALUE)
            getLocalizedContext(context, locale).resources.getQuantityString(
                id,
                quantity,
                *formatArgs
            )
        else if (!floatQuantity.isNaN())
            DecimalPluralFormatter.getLocalizedQuantityString(
                getLocalizedContext(context, locale),
                floatQuantity,
                id,
                locale
            )
        else
            throw IllegalStateException("No quantity given as parameter!")
    }

    fun getString(context: Context, id: Int, locale: Locale = Locale.getDefault()): String =
        getLocalizedContext(context, locale).resources.getString(id)

    fun getFormattedString(context: Context, id: Int, locale: Locale, vararg formatArgs: Any): String {
        return getLocalizedContext(context, locale).resources.getString(id, *formatArgs)
    }

    /**
     * The string in the given locale; formatted only when arguments are given, so a string with a
     * literal '%' and no arguments comes back as written.
     */
    fun getLocalizedString(context: Context, id: Int, locale: Locale, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) getString(context, id, locale) else getFormattedString(context, id, locale, *formatArgs)

    /**
     * formatArgs must be passed by name because it follows the defaulted float parameter in
     * formatQuantity.
     */
    fun getQuantityString(context: Context, id: Int, locale: Locale, quantity: Int, vararg formatArgs: Any): String =
        formatQuantity(context, id, locale, quantity, formatArgs = formatArgs)

    /** Whether the app has its own translation for the locale's language. */
    fun isLocalized(locale: Locale): Boolean = isSupportedLanguage(locale)

    /**
     * The locale itself, normalized, when the app is translated to its language; English otherwise.
     */
    fun getSupportedLocale(locale: Locale): Locale =
        normalizeLocale(locale).takeIf { isSupportedLanguage(it) } ?: Locale.ENGLISH

    fun isSupportedLanguage(locale: Locale): Boolean {
        return supportedLanguages.contains(normalizeLocale(locale).language)
    }

    fun normalizeLocale(locale: Locale): Locale {
        // Only three-letter codes are rewritten: "fin" becomes a locale with language "fi" and no
        // country, and an unknown three-letter code becomes English with a warning. Every other
        // locale comes back unchanged.
        if (locale.language.length == 3) {
            iso3ToLocale[locale.language]?.let { l ->
                return Locale.Builder().setLanguage(l.language).build()
            } ?: run {
                Logger.warn(TAG, "Could not parse locale for language: ".plus(locale.language).plus(", defaulting to english"))
                return Locale.ENGLISH
            }
        }
        return locale
    }

    private const val TAG = "ResourceUtils"
}
