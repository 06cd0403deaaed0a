package fi.velvotro.polarflow.core.utils

/**
 * The languages the app is translated to, as Locale.language reports them (Java reports
 * Indonesian as "in" and Norwegian Bokmål as "nb"); the same set FlowLanguageSupport serves.
 */
object TranslationUtils {
    @JvmField
    val TRANSLATION_ARRAY = arrayOf(
        "cs", "da", "de", "en", "es", "et", "fi", "fr", "hu", "in", "it", "ja", "ko", "nb",
        "nl", "pl", "pt", "ru", "sl", "sv", "tr", "zh"
    )
}
