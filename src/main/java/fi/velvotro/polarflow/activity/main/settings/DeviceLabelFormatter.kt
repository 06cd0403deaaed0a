package fi.velvotro.polarflow.activity.main.settings

import android.content.Context
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ValueTransformer

class DeviceLabelFormatter(private val context: Context) : ValueTransformer {

    override fun transform(input: Any?): String {
        // A non-String input fails the cast here.
        return formatLabel(input as String)
    }

    fun defaultLabel(): String {
        return ""
    }

    /**
     * Moves the last two characters of an 8 character key to the front and
     * shows the last four hex digits of the result as a decimal number
     * after the label prefix.
     */
    fun formatLabel(key: String): String {
        // Any key that is not exactly eight characters gets the default label instead of a number.
        if (key.length != 8) {
            return defaultLabel()
        } else {
            val firstString = key.substring(6, 8)
            val secondString = key.substring(0, 6)
            // Swapping the last two characters to the front and then taking index 4 to 8 keeps the
            // original characters 2 to 6; for "12345678" that gives "3456", shown as 13398.
            val newString = "$firstString$secondString".substring(4, 8)
            return "${context.getString(R.string.label_unknown_prefix)} ${newString.toLong(16)}"
        }
    }
}
