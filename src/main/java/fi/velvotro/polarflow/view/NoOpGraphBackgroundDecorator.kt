/*
 * Implements a background decorator whose draw leaves the canvas untouched, for use as the last
 * delegate in a decorator chain that should add nothing.
 */
package fi.velvotro.polarflow.view

import android.graphics.Canvas
import android.graphics.RectF
import graphdata.GraphBackgroundDecorator

internal class NoOpGraphBackgroundDecorator : GraphBackgroundDecorator {

    override fun draw(canvas: Canvas, graphRect: RectF, graphCurveRect: RectF) {
        // Do nothing
    }
}
