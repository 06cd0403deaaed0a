/*
 * Caches the views of one sensor-scan list row from its view binding, so the adapter can fill the
 * name, id, pair button and progress bar without repeated lookups.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TrSensorScanItemBinding

class SensorScanViewHolder(binding: TrSensorScanItemBinding) : RecyclerView.ViewHolder(binding.root) {

    lateinit var callbacks: TrainingRecordingSensorAdapter.Listener
    val sensorNameView: TextView = binding.trSensorScanName
    val sensorIdView: TextView = binding.trSensorScanId
    val pairButton: TextView = binding.trSensorPairButton
    val progressBar: ProgressBar = binding.trSensorPairProgressBar

}
