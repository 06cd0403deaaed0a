/*
 * Horizontal bar that fills a rounded clip with a left-to-right gradient up to a percentage set
 * through setProgress. The clip path is cached, and onSizeChanged drops it so the next onDraw
 * rebuilds it for the new size. Values above 100 keep the bar full and pull the gradient's end
 * colour toward its start colour.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.DateUtils2;

import androidx.core.content.ContextCompat;

public class GradientProgressBar extends View {
  /**
   * percent keeps the value as given, possibly above 100; drawPercent is capped at 100 and sets
   * the filled width.
   */
  int percent;
  int drawPercent;
  private GradientDrawable gradientDrawable;
  private int[] colors;
  private float cornerRadius;
  private Rect bounds;
  private Path clipPath;

  public GradientProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    initResources(context);
  }

  private void initResources(Context context) {
    colors = new int[] {ContextCompat.getColor(context, R.color.blue_100),
        ContextCompat.getColor(context, R.color.blue_67)};
    cornerRadius = context.getResources().getDimension(R.dimen.progress_bar_corner_radius);

    Paint p = new Paint();
    p.setFlags(Paint.ANTI_ALIAS_FLAG);
    p.setColor(ContextCompat.getColor(context, R.color.blue_10));
    p.setStyle(Paint.Style.FILL);

    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

    bounds = new Rect();
  }

  public int getPercent() {
    return percent;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    clipPath = null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int h = canvas.getHeight();
    int w = canvas.getWidth();

    // The gradient is inset by this many pixels on the left, top and bottom; its right edge is the
    // fill width.
    int PADDING = 2;

    // The rounded clip is built from the clip bounds and inset 1 px; it is rebuilt after the size
    // changes.
    if (clipPath == null) {

      canvas.getClipBounds(bounds);

      RectF clip = new RectF(bounds.left + 1, bounds.top + 1, bounds.right - 1, bounds.bottom - 1);
      clipPath = new Path();
      clipPath.addRoundRect(clip, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    canvas.clipPath(clipPath);

    // Integer arithmetic: on a 250 px wide canvas at 40 % the fill ends at 250 * 40 / 100 = 100
    // px.
    int draw = (w * drawPercent) / 100;
    gradientDrawable.setBounds(PADDING, PADDING, draw, h - PADDING);
    gradientDrawable.draw(canvas);
  }

  @Keep
  public void setProgress(int progress) {
    if (progress > 100) {
      // Above 100 % the end color is shifted towards the start color
      float diff = 100f / progress;
      int modifiedColor = DateUtils2.interpolateColor(colors, diff);
      gradientDrawable.setColors(new int[] {colors[0], modifiedColor});
    } else {
      gradientDrawable.setColors(colors);
    }
    this.percent = progress;
    this.drawPercent = Math.min(progress, 100);
    invalidate();
    requestLayout();
  }
}
