/*
 * Sealed base so every week-list holder shares one type.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class SleepWeekViewHolder(view: View) : RecyclerView.ViewHolder(view)
