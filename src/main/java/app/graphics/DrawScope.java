/*
 * Declares the mutable state of a drawing pass: canvas, graphics layer, density, layout direction,
 * and a size packed into a long.
 */
package app.graphics;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface DrawScope {

    long getSize();

    void setLayoutDirection(LayoutDirection layoutDirection);

    void setDensity(Density density);

    Canvas getCanvas();

    /**
     * DrawScopes.inset writes the shrunk size back through this setter.
     */
    void setSize(long size);

    GraphicsLayer getGraphicsLayer();

    DrawScope2 getCanvasDrawScope();

    Density getDensity();

    LayoutDirection getLayoutDirection();

    void setGraphicsLayer(GraphicsLayer graphicsLayer);

    void setCanvas(Canvas canvas);
}
