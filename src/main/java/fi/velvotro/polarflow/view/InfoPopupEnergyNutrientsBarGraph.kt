/*
 * Energy nutrient bar graph preset to a fixed split for an info popup: carbs 45, proteins 10 and
 * fats 45, which adds up to 100.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet

class InfoPopupEnergyNutrientsBarGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrainingAnalysisSummaryEnergyNutrientsBarGraph(context, attrs, defStyleAttr) {
    init {
        energyNutrients = (
            listOf(
                Pair(carbsPaint, 45.0),
                Pair(proteinsPaint, 10.0),
                Pair(fatsPaint, 45.0)
            )
        )
    }
}
