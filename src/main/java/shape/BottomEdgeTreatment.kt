package shape

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Bottom edge drawn as one curve whose middle lies curveDepth away from the straight edge: out of
 * the shape when outward is true, into it otherwise.
 */
class BottomEdgeTreatment(private val curveDepth: Float, private val outward: Boolean) : EdgeTreatment() {
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // Edge paths run along x; negative y lies outside the shape.
        val depth = curveDepth * interpolation * if (outward) -2f else 2f
        shapePath.quadToPoint(center, depth, length, 0f)
    }
}
