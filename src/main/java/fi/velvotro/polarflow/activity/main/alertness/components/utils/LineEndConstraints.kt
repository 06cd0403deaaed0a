package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class LineEndConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val link: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)

    fun applyConstraints(constrainAs: ConstrainScope) {
        // Mirrors the start constraints: from the anchor end to the parent end, filling that
        // width, which the start side never sets.
        constrainAs.start.linkTo(anchor.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.centerAround(link)
        constrainAs.width = Dimension.fillToConstraints
    }
}
