package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LineStartConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val link: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Both entry points share applyConstraints, so the object works as a constrainAs lambda or can
     * be called directly.
     */
    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)

    fun applyConstraints(constrainAs: ConstrainScope) {
        // Ties g to the parent's f anchor and b to the anchor's f, then applies the shared link.
        constrainAs.g().a(constrainAs.e().f())
        constrainAs.b().a(anchor.f())
        constrainAs.a(link)
    }
}
