/*
 * Adapts the length dialog's ValueChangeListener to a callback, converting the Double length and
 * unit into a SwimmingPoolInfo.
 */
package fi.velvotro.polarflow.activity.main.ftu.settings

import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.view.dialog.ValueChangeListener

internal class PoolLengthListener(private val onPoolInfoSelected: (SwimmingPoolInfo) -> Unit) :
    ValueChangeListener {
    override fun onValueChanged(value: Double, isYard: Boolean) {
        onPoolInfoSelected(SwimmingPoolInfo(value.toFloat(), isYard))
    }
}
