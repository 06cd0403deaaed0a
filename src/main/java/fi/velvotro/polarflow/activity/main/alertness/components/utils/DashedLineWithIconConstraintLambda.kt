package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DashedLineWithIconConstraintLambda(
    private val measurer: Measurer,
    private val measurables: List<Any>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Forwards the layout scope and the measurables captured at construction to the measurer's performLayout
     * call.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
