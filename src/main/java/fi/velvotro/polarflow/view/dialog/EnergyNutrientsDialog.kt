/*
 * Supplies the energy and nutrients info pages, with an optional middle page.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import fi.velvotro.polarflow.R

class EnergyNutrientsDialog(context: Context, private val hasExtraIcon: Boolean) : ViewPagerInfoDialog(context) {
    override fun getTitleResId(): Int = R.string.energy_and_nutrients

    /**
     * With hasExtraIcon true the pages are 1, 2b, 3. With false they are 1, 3, so page 3 moves
     * from index 2 to index 1.
     */
    override val pageLayouts: IntArray get() {
        val layouts = mutableListOf<Int>()
        layouts.add(R.layout.dialog_energy_nutrients_page_1)
        if (hasExtraIcon) layouts.add(R.layout.dialog_energy_nutrients_page_2b)
        layouts.add(R.layout.dialog_energy_nutrients_page_3)
        return layouts.toIntArray()
    }

    override val infoUrl: String get() =
        "https://support.vendor.example/en/energy-nutrients?blredir&utm_source=Flow_InApp_Link&utm_medium=app"
}
