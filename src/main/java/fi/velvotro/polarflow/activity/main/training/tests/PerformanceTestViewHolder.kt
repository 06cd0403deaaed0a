/*
 * Holds a list row for a performance test and exposes the caption text, action button and
 * more/less toggle from its MoreLessToggleBinding for an adapter to fill.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoreLessToggleBinding
import fi.velvotro.polarflow.view.MoreLessToggleView

class PerformanceTestViewHolder(binding: MoreLessToggleBinding) : RecyclerView.ViewHolder(binding.root) {
    val settingsText: TextView = binding.captionText
    val updateButton: Button = binding.actionButton
    val feedbackView: MoreLessToggleView = binding.moreLessToggle
}
