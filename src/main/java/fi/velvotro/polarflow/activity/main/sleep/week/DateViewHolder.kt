/*
 * Week-list view holder that writes one date, formatted by the caller's DateFormatter, into its
 * header TextView.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import android.widget.TextView
import fi.velvotro.polarflow.R
import org.joda.time.LocalDate
import timeutil.DateFormatter

class DateViewHolder(private val view: View) : SleepWeekViewHolder(view) {

    fun bindDate(date: LocalDate, dateTimeFormats: DateFormatter) {
        view.findViewById<TextView>(R.id.header).text = dateTimeFormats.format(date)
    }

}
