/*
 * Reads the JVM default Locale to report language and country, and maps the language to a
 * supported translation code, falling back to English.
 */
package locale

import fi.velvotro.polarflow.core.utils.TranslationUtils
import java.util.Locale

class DeviceLocale : PhoneLocaleProvider {
    override fun getLanguage(): String = Locale.getDefault().language

    override fun getCountry(): String = Locale.getDefault().country

    override fun getLanguageCode(): String = getLanguage()

    /** The localized web pages exist for the languages the app is translated to. */
    override fun getLocaleCode(): String = getSupportedLanguage()

    override fun getSupportedLanguage(): String {
        TranslationUtils.TRANSLATION_ARRAY.forEach {
            if (it == getLanguage()) {
                val language = Locale.getDefault().toLanguageTag()
                if (language == "pt-BR") {
                    return language
                }
                // Only pt-BR keeps its region. Other matches drop it and turn nb into no, so de-DE
                // gives de and nb-NO gives no.
                return language.substringBefore("-").takeIf { it != "nb" } ?: "no"
            }
        }

        return Locale.ENGLISH.language
    }
}
