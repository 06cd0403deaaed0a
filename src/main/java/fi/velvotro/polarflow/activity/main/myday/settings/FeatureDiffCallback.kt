/*
 * Tells DiffUtil how two feature lists differ. Rows match by myDayDataType, and a matched row
 * counts as unchanged only when isEnabled is equal and no forced refresh was requested.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import androidx.recyclerview.widget.DiffUtil
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature

class FeatureDiffCallback(
        private val oldFeatures: List<MyDaySettingListFeature>,
        private val newFeatures: List<MyDaySettingListFeature>,
        private val forceRefresh: Boolean) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With forceRefresh true, every matched row is reported as changed and rebound. Otherwise
        // only isEnabled is compared.
        return !forceRefresh &&
                oldFeatures[oldItemPosition].isEnabled == newFeatures[newItemPosition].isEnabled
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldFeatures[oldItemPosition].myDayDataType == newFeatures[newItemPosition].myDayDataType
    }

    override fun getNewListSize(): Int {
        return newFeatures.size
    }

    override fun getOldListSize(): Int {
        return oldFeatures.size
    }
}
