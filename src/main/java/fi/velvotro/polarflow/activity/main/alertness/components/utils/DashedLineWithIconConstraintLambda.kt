package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.compose.ui.layout.P_2
import androidx.constraintlayout.compose.y_2

class DashedLineWithIconConstraintLambda(
    private val measurer: y_2,
    private val measurables: List<Any>
) : (P_2.a_2) -> Unit {
    /**
     * Forwards the layout scope and the measurables captured at construction to the measurer's h
     * call.
     */
    override fun invoke(scope: P_2.a_2) {
        measurer.h(scope, measurables)
    }
}
