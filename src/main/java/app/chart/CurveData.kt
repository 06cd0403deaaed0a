package app.chart

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.Range

/**
 * Holds one curve; path and points are filled in by the renderer on first draw and reused while
 * path stays non-empty.
 */
data class CurveData(
    /** When the value is null, there is no data (empty area). */
    val curveValues: List<Double?>,
    val paintToUse: Paint,
    val limits: Range<Double>,
    val offsetPercentage: Float = 0f,
    val spacePercentage: Float = 100f,
    var titleText: String = "",
    var path: Path = Path(),
    var points: MutableList<PointF> = arrayListOf(),
    val fillAreaBelowCurve: Paint? = null,
    val drawAverage: Boolean = false
)
