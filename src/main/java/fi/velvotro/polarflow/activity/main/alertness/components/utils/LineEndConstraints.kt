package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.constraintlayout.compose.g_2
import androidx.constraintlayout.compose.h_2
import androidx.constraintlayout.compose.k_2
import androidx.constraintlayout.compose.r_2

internal class LineEndConstraints(
    private val anchor: h_2,
    private val link: k_2.c_2
) : (g_2) -> Unit {
    override fun invoke(constrainAs: g_2) = applyConstraints(constrainAs)

    fun applyConstraints(constrainAs: g_2) {
        // Mirrors the start constraints: g goes to the anchor's c, b to the parent's c, plus a j
        // setting that the start side never applies.
        constrainAs.g().a(anchor.c())
        constrainAs.b().a(constrainAs.e().c())
        constrainAs.a(link)
        constrainAs.j(r_2.a.a())
    }
}
