package fi.velvotro.polarflow.core.utils

internal fun String.toCommaDecimal(): String {
    return replaceDecimalDot(this)
}

internal fun String.toTrimmedDecimal(): String {
    return trimTrailingZeros(this)
}

/**
 * The loop indexes the original string, but replacing one character with another keeps the length,
 * so the indices stay valid in result; a dot not followed by a digit, such as a sentence-final
 * one, is kept.
 */
private fun replaceDecimalDot(s: String): String {
    var result = s
    for ((index, _) in s.withIndex()) {
        if (s[index] == ".".toCharArray().first()) {
            val nextChar = result.getOrNull(index + 1)
            if (nextChar != null && nextChar.isDigit()) {
                val left = result.substring(startIndex = 0, endIndex = index)
                val right = result.substring(startIndex = index + 1)
                result = "$left,$right"
            }
        }
    }

    return result
}

private fun trimTrailingZeros(value: String): String {
    // Only strings containing a dot are trimmed, so "100" keeps its zeros, while "10.500" becomes
    // "10.5" and "10.0" becomes "10".
    return if ((value.isNotEmpty()) && (value.indexOf(".", 0) >= 0)) {
        val replaceAllZeros = value.replace(Regex("0*$"), "")
        replaceAllZeros.replace(Regex("\\.$"), "")
    } else {
        value
    }
}
