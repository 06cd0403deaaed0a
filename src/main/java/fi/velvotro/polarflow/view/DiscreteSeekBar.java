/*
 * A seek bar that snaps to evenly spaced selections and draws a small dot for each selection lying
 * right of the thumb. setSelectionRange must run first, because it sets the maximum, the selection
 * count and the step size that the position, snapping and index helpers all share. While the
 * finger drags, progress moves freely. When the touch ends, progress is rounded to the nearest
 * step and turned into an index, and the listener is told only if that index differs from the
 * stored one.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscreteSeekBar extends AppCompatSeekBar
{
  private SelectionChangedListener selectionListener = null;
  private Paint tickPaint = null;

  /**
   * Progress units between neighbouring selections, set by setSelectionRange as max / (count - 1).
   */
  private float stepSize = 100f;
  private int selectionCount = 0;
  private int selectedIndex = 0;

  public DiscreteSeekBar(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    this.initPaint();
  }

  private float positionToX(final int progress, final int totalWidth, final int paddingStart, final int paddingEnd)
  {
    // Maps progress linearly onto the track between the paddings; e.g. width 300, paddings 20 and
    // 20, max 100 gives 20 + 2.6 * progress, so progress 50 lands at x 150.
    return paddingStart + (((float) (totalWidth - paddingStart - paddingEnd)) / (getMax())) * progress;
  }

  private int indexToProgress(final int index)
  {
    final int p = Math.round(index * this.stepSize);
    // Clamped because rounding index * step can land just above the maximum.
    return (p > getMax()) ? getMax() : p;
  }

  private void initPaint()
  {
    this.tickPaint = new Paint();
    this.tickPaint.setColor(Color.BLACK);
    this.tickPaint.setStrokeWidth(getResources().getDimension(2131165569));
    this.tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  private void snapToStep()
  {
    // The inner round picks the nearest index and the outer round turns index * step back into
    // whole progress; with a step of 33.33, progress 40 gives index 1 and then progress 33.
    final int someProgress = Math.round(Math.round(getProgress() / this.stepSize) * this.stepSize);
    setProgress(someProgress > getMax() ? getMax() : someProgress);
  }

  private int getSelectionFromProgress()
  {
    final int newSelection = Math.round(getProgress() / this.stepSize);
    // Clamped to the last index so rounding at the far end never returns an index equal to the
    // count.
    return (newSelection >= this.selectionCount) ? this.selectionCount - 1 : newSelection;
  }

  public float getSelectionX(final int index)
  {
    if (index < 0 || index >= this.selectionCount)
    {
      throw new IllegalArgumentException("Invalid index: " + index);
    }

    return positionToX(indexToProgress(index), getWidth(), getPaddingStart(), getPaddingEnd());
  }

  public void setSelectionRange(final int selectionCount, final int maxProgress)
  {
    setMax(maxProgress);
    this.selectionCount = selectionCount;
    // With one selection or none, the step spans the whole range; e.g. 5 selections over max 100
    // give a step of 25, so the indexes sit at 0, 25, 50, 75 and 100.
    this.stepSize = selectionCount > 1 ? (float) maxProgress / (selectionCount - 1) : (float) maxProgress;
  }

  @Override
  protected void onDraw(final Canvas canvas)
  {
    final int progress = getProgress();
    final int width = getWidth();
    final int height = getHeight();
    final int paddingStart = getPaddingStart();
    final int paddingEnd = getPaddingEnd();

    final float y = (height / 2);
    final float progressX = positionToX(progress, width, paddingStart, paddingEnd);

    for (int i = 0; i < this.selectionCount; i++)
    {
      final float x = positionToX(indexToProgress(i), width, paddingStart, paddingEnd);

      // Ticks at or left of the thumb position are skipped.
      if (x > progressX)
      {
        canvas.drawCircle(x, y, 2, this.tickPaint);
      }
    }

    // The bar and thumb are drawn after the ticks, so they paint over them.
    super.onDraw(canvas);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event)
  {
    final boolean retVal = super.onTouchEvent(event);
    final int eventType = event.getActionMasked();

    // Snapping waits until the finger lifts or the gesture is cancelled, so dragging stays
    // continuous.
    if (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL)
    {
      snapToStep();

      final int newSelection = getSelectionFromProgress();

      if (newSelection != this.selectedIndex && this.selectionListener != null)
      {
        this.selectionListener.seekBarSelectionChanged(newSelection);
      }

      // Stored even without a listener, so the next touch compares against the current index.
      this.selectedIndex = newSelection;
    }

    return retVal;
  }

  public void setOnSeekBarSelectionChangedListener(final SelectionChangedListener listener)
  {
    this.selectionListener = listener;
  }

  public void setSelection(final int index)
  {
    if (index < 0 || index >= this.selectionCount)
    {
      throw new IllegalArgumentException("Invalid selection: " + index);
    }

    // Changes the selection without calling the listener.
    this.selectedIndex = index;
    setProgress(indexToProgress(index));
  }

  /**
   * Set selection seeking from progress
   *
   * @param progress to seek from
   */
  public void setSelectionFromProgress(int progress)
  {
    // Out-of-range progress is clamped before snapping; e.g. -5 becomes 0 and selects index 0. The
    // listener is not called.
    if (progress < 0)
    {
      progress = 0;
    }
    else if (progress > getMax())
    {
      progress = getMax();
    }

    this.setProgress(progress);
    this.snapToStep();
    this.selectedIndex = getSelectionFromProgress();
  }

  public interface SelectionChangedListener
  {
    /**
     * Called when selection has changed.
     *
     * @param newSelection index of new selection
     */
    void seekBarSelectionChanged(int newSelection);
  }
}
