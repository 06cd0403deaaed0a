package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.k_2

internal class LineStartConstraints(
    private val anchor: h_2,
    private val link: k_2.c_2
) : (g_2) -> Unit {
    /**
     * Both entry points share applyConstraints, so the object works as a constrainAs lambda or can
     * be called directly.
     */
    override fun invoke(constrainAs: g_2) = applyConstraints(constrainAs)

    fun applyConstraints(constrainAs: g_2) {
        // Ties g to the parent's f anchor and b to the anchor's f, then applies the shared link.
        constrainAs.g().a(constrainAs.e().f())
        constrainAs.b().a(anchor.f())
        constrainAs.a(link)
    }
}
