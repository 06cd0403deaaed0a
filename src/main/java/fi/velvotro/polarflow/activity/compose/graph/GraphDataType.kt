/*
 * Formats a float for graph labels according to its kind of value.
 */
package fi.velvotro.polarflow.activity.compose.graph

import java.util.Locale
import app.utils.RoundingUtils

enum class GraphDataType {

    Percentage {
        override fun format(f: Float): String {
            return "${RoundingUtils.round(f * 100)}%"
        }
    },
    Decimal {
        override fun format(f: Float): String {
            // Only positive values get a plus sign, and Locale.ROOT keeps a dot separator, so 2f
            // gives +2.0.
            val sign = if (f > 0) "+" else ""
            return String.format(Locale.ROOT, sign + "%.1f", f)
        }
    };

    open fun format(f: Float): String {
        return f.toString()
    }
}
