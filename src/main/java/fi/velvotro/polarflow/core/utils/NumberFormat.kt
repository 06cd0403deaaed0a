package fi.velvotro.polarflow.core.utils

/**
 * Formats with one decimal and no locale, so 3.14159 gives "3.1".
 */
fun Number.formatOneDecimal(): String = String.format(null, "%.1f", this)
