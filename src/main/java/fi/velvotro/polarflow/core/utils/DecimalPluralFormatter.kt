/*
 * Formats a decimal value with a plural resource, choosing the quantity passed to
 * getQuantityString by the locale's language and printing the value with trailing zeros trimmed.
 * If the locale's decimal separator is not a dot, the dots in the formatted text are then turned
 * into commas.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import java.text.DecimalFormatSymbols
import java.util.Locale

object DecimalPluralFormatter {
    private val defaultRuleLanguages = listOf(
        "cs",
        "da",
        "de",
        "en",
        "es",
        "et",
        "fi",
        "fr",
        "hu",
        "in", // in = id
        "it",
        "ja",
        "ko",
        "nb",
        "nl",
        "pt",
        "sv",
        "tr",
        "zh"
    )

    private val russianLanguages = listOf("ru")

    private val polishLanguages = listOf("pl")

    private val slovenianLanguages = listOf("sl")

    fun getLocalizedQuantityString(context: Context, value: Float, resId: Int, locale: Locale): String {
        val language = FlowLanguageSupport.normalizeLocale(locale).language

        // 1.0f becomes "1" and 2.50f becomes "2.5", so only a value that is exactly one counts as
        // singular in the default rule.
        val valueAsString: String = value.toString().toTrimmedDecimal()

        // Quantity passed to getQuantityString, chosen by the language's plural rules
        val cardinalRule: Int = if (defaultRuleLanguages.contains(language)) {
            if (valueAsString == "1") {
                1
            } else {
                2
            }
        } else if (russianLanguages.contains(language)) {
            // Russian always passes 3, whatever the value.
            3
        } else if (polishLanguages.contains(language)) {
            // Polish uses the integer part of the trimmed string as the quantity: "3.5" gives 3,
            // and "12" gives 12.
            if (valueAsString.contains(".")) {
                valueAsString.substringBefore(".").toInt()
            } else {
                valueAsString.toInt()
            }
        } else if (slovenianLanguages.contains(language)) {
            // Slovenian chooses between 2 and 10 by comparing the raw float with 5.5, not by the
            // trimmed string.
            if (value < 5.5f) {
                2
            } else {
                10
            }
        } else {
            Logger.warn("DecimalPluralUtils", "Could not find rule for language: $language")
            if (valueAsString == "1") {
                1
            } else {
                2
            }
        }

        val string = context.resources.getQuantityString(resId, cardinalRule, valueAsString)

        // The whole formatted string is changed, not only the number: for a locale using a comma,
        // "2.5 km" becomes "2,5 km".
        return if (DecimalFormatSymbols.getInstance(locale).decimalSeparator != ".".toCharArray().first()) {
            string.toCommaDecimal()
        } else {
            string
        }
    }
}
