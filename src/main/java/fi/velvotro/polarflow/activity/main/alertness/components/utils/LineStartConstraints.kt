/*
 * Wraps the start-side line constraints in a function object, so an instance can be passed
 * directly where a ConstrainScope block is expected. invoke only delegates to applyConstraints.
 */
package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LineStartConstraints(
    private val anchor: ConstrainedLayoutReference,
    private val link: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)

    fun applyConstraints(constrainAs: ConstrainScope) {
        // Runs from the parent start to the anchor start, centred on the shared link.
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(anchor.start)
        // Width is left at its default here, whereas the end-side counterpart sets
        // fillToConstraints.
        constrainAs.centerAround(link)
    }
}
