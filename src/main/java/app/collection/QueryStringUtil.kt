package app.collection

internal fun newStringBuilder(): StringBuilder = StringBuilder()

@JvmField
internal val EMPTY_STRING_ARRAY: Array<String> = arrayOf()

/**
 * Append placeholders to a query string
 * @param builder the query string being built
 * @param itemCount number of parameters to create
 */
internal fun appendPlaceholders(
    builder: StringBuilder,
    itemCount: Int,
) {
    // An itemCount of 3 appends "?,?,?", with commas only between marks. Zero or negative appends
    // nothing.
    for (i in 0 until itemCount) {
        builder.append("?")

        if (i < itemCount - 1) {
            builder.append(",")
        }
    }
}
