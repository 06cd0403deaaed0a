/*
 * Binds a list of scanned training recording sensors into rows that show a model title, an ID line
 * and either a pair button or a progress spinner. Each row's content depends on that sensor's
 * pairing state. Button presses go to the Listener as a pair request carrying the sensor address,
 * or as a remove request. When the catalogue recognises a model, its marketing name replaces the
 * model name.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TrSensorScanItemBinding
import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ListPairingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingSettingListSensor

class TrainingRecordingSensorAdapter(
    private val listener: Listener,
    deviceCatalogue: DeviceCatalogue
) : RecyclerView.Adapter<SensorScanViewHolder>() {
    private var sensors: List<TrainingRecordingSettingListSensor> = listOf()
    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so this is set by the time onBindViewHolder reads it.
     */
    private lateinit var context: Context
    private val deviceCatalogue: DeviceCatalogue

    interface Listener {
        fun onRemoveRequested()

        fun onPairRequested(sensorAddress: String)
    }

    init {
        this.deviceCatalogue = deviceCatalogue
    }

    override fun getItemCount(): Int {
        return sensors.size
    }

    override fun onBindViewHolder(holder: SensorScanViewHolder, position: Int) {
        val sensor = sensors[position]
        val sensorIdString: String
        if (sensor.deviceUuid == DeviceCommons.NO_DEVICE_UUID) {
            sensorIdString = ""
        } else {
            sensorIdString = "ID " + sensor.deviceUuid.deviceId
        }

        holder.callbacks = listener
        // Cuts a trailing device id off the advertised name so the catalogue lookup gets only the
        // model part. For example, name Sensor12 with id 12 becomes Sensor. Models the catalogue
        // does not know keep this stripped name.
        var modelName = sensor.name.removeSuffix(sensor.deviceUuid.deviceId)
        val spec = deviceCatalogue.getDeviceSpec(modelName)
        if (spec.model != DeviceModel.UNKNOWN) {
            // Heart rate sensors get the short marketing name, and other known devices get the
            // full one.
            modelName = if (spec.isHeartRateSensor) {
                spec.shortMarketingName
            } else {
                spec.marketingName
            }
        }
        val title = "$modelName:"
        holder.sensorNameView.text = title
        holder.sensorIdView.text = sensorIdString

        when (sensor.state) {
            ListPairingState.FOUND -> {
                holder.pairButton.setOnClickListener { listener.onPairRequested(sensor.address) }
                holder.pairButton.text = context.getString(R.string.pair)
                holder.pairButton.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
            ListPairingState.PAIRED -> {
                holder.pairButton.setOnClickListener { listener.onRemoveRequested() }
                holder.pairButton.text = context.getString(R.string.paired_sensors_selected)
                holder.pairButton.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
            ListPairingState.PAIRING -> {
                // Holders are recycled, so the click listener is replaced even where the button is
                // hidden. This drops the listener from an earlier binding.
                holder.pairButton.setOnClickListener { }
                holder.pairButton.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.VISIBLE
            }
            ListPairingState.EMPTY -> {
                holder.pairButton.setOnClickListener { }
                holder.pairButton.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorScanViewHolder {
        context = parent.context
        val binding = TrSensorScanItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return SensorScanViewHolder(binding)
    }

    /**
     * Only swaps the list; the rows change when the adapter is next notified or rebound.
     */
    fun setSensors(sensors: List<TrainingRecordingSettingListSensor>) {
        this.sensors = sensors
    }
}
