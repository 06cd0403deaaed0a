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
        // Mirrors the start constraints: g goes to the anchor's c, b to the parent's c, plus a j
        // setting that the start side never applies.
        constrainAs.g().a(anchor.c())
        constrainAs.b().a(constrainAs.e().c())
        constrainAs.a(link)
        constrainAs.j(Dimension.a.a())
    }
}
