/*
 * Holds one feature row's views, taken from its CheckBoxRowBinding, so the adapter can switch
 * between checkbox, switch and drag handle without repeated lookups.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import app.binding.CheckBoxRowBinding

class FeatureViewHolder(binding: CheckBoxRowBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by FeatureAdapter on every bind. Reading it before the first bind throws.
     */
    lateinit var listener: FeatureAdapter.FeatureToggleListener
    val itemLayout: ConstraintLayout = binding.contentLayout
    val titleText: TextView = binding.labelText
    val toggleSwitch: SwitchMaterial = binding.switchView
    val checkBox: CheckBox = binding.checkBox
    val handleView: ImageView = binding.iconView

}
