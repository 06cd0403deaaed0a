/*
 * Paints the whole canvas with the graph background color, which is resolved from the theme once
 * at construction.
 */
package app.chart.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils

open class BackgroundRenderer(context: Context) {

    private val color: Int = ResourceUtils.resolveThemeAttribute(context, R.attr.graphBackgroundColor)

    open fun draw(canvas: Canvas) {
        // Clearing to transparent first drops earlier pixels, so a translucent background color
        // does not blend over them.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawColor(color)
    }
}
