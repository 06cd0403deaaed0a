package fi.velvotro.polarflow.activity.main.training.tests

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.PerformanceTestFeedbackBinding
import fi.velvotro.polarflow.view.MoreLessToggleView

/**
 * Holds the views of one performance test feedback row so the adapter does not look them up again.
 */
class PerformanceTestViewHolder(binding: PerformanceTestFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
    val settingsText: TextView = binding.updateSportProfileSettingsText
    val updateButton: Button = binding.performanceTestUpdateButton
    val feedbackView: MoreLessToggleView = binding.trainingAnalysisPerformanceTestFeedback
}
