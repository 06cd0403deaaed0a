/*
 * Adapts a DrawScope into a DrawScope2 that forwards transform and clip calls to the wrapped
 * scope's canvas, fetching the canvas and size afresh on each call. inset also rewrites the
 * wrapped scope's size, so later calls see the smaller area.
 */
package app.graphics;

import geometry.MathUtils;
import geometry.OffsetAccess;
import geometry.OffsetUtils;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.InlineClassHelperKt;
import androidx.compose.ui.graphics.Path;

public abstract class DrawScopes {

    public static final DrawScope2 toDrawScope(final DrawScope drawScope) {
        return createDrawScope(drawScope);
    }

    private static final DrawScope2 createDrawScope(DrawScope drawScope) {
        return new DrawScope2() {

            @Override
            public long getSize() {
                return drawScope.getSize();
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, int color) {
                drawScope.getCanvas().clipRect(left, top, right, bottom, color);
            }

            @Override
            public void translate(float translateX, float translateY) {
                drawScope.getCanvas().translate(translateX, translateY);
            }

            @Override
            public void rotate(float degrees, long pivot) {
                Canvas canvas = drawScope.getCanvas();
                // Translate to the pivot, rotate, then translate back, so the pivot stays fixed.
                // scale uses the same steps, so with pivot (10, 20) and scale 2 that point stays
                // put.
                canvas.translate(OffsetAccess.getX(pivot), OffsetAccess.getY(pivot));
                canvas.rotate(degrees);
                canvas.translate(-OffsetAccess.getX(pivot), -OffsetAccess.getY(pivot));
            }

            @Override
            public void scale(float scaleX, float scaleY, long pivot) {
                Canvas canvas = drawScope.getCanvas();
                canvas.translate(OffsetAccess.getX(pivot), OffsetAccess.getY(pivot));
                canvas.scale(scaleX, scaleY);
                canvas.translate(-OffsetAccess.getX(pivot), -OffsetAccess.getY(pivot));
            }

            @Override
            public void transform(float[] matrix) {
                drawScope.getCanvas().concat(matrix);
            }

            @Override
            public void clipPath(Path path, int clipOp) {
                drawScope.getCanvas().clipPath(path, clipOp);
            }

            @Override
            public void inset(float left, float top, float right, float bottom) {
                Canvas canvas = drawScope.getCanvas();
                // The new size is the current size minus both insets on each axis: 100 by 50 with
                // left 10, top 5, right 10 and bottom 5 gives 80 by 40.
                long newSize = OffsetUtils.packSize(MathUtils.getWidth(getSize()) - (right + left),
                        MathUtils.getHeight(getSize()) - (bottom + top));
                // The negated >= test also rejects a NaN width or height, and it runs before
                // setSize.
                if (!(MathUtils.getWidth(newSize) >= 0.0F && MathUtils.getHeight(newSize) >= 0.0F)) {
                    InlineClassHelperKt.throwIllegalArgumentException("Width and height must be greater than or equal to zero");
                }

                drawScope.setSize(newSize);
                // Moves 0,0 to the inset area's corner; neither this shift nor the new size is
                // undone here.
                canvas.translate(left, top);
            }
        };
    }
}
