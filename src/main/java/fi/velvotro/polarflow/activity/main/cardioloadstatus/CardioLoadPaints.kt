package fi.velvotro.polarflow.activity.main.cardioloadstatus

import android.content.res.Resources
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import fi.velvotro.polarflow.R

/**
 * Paints shared by every week row of the full-screen cardio load graph, built once per screen: the
 * daily load bars, the strain (acute load) and tolerance (chronic load) lines, the week background
 * and the day separators.
 */
class CardioLoadPaints(resources: Resources) {
    private val lineWidth = resources.displayMetrics.density * 2f

    val dailyLoadPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cardio_load_buildup_trimp_bar_color, null)
        style = Paint.Style.FILL
    }

    val strainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cardio_load_buildup_strain_color, null)
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
    }

    val tolerancePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cardio_load_buildup_tolerance_color, null)
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
    }

    val backgroundPaint = Paint().apply {
        color = ResourcesCompat.getColor(resources, R.color.cardio_load_buildup_fullscreen_graph_week_background_color, null)
        style = Paint.Style.FILL
    }

    val separatorPaint = Paint().apply {
        color = ResourcesCompat.getColor(resources, R.color.cardio_load_buildup_recycler_view_line_paint, null)
        strokeWidth = resources.displayMetrics.density
    }
}
