/*
 * Draws sleep totals as a ring of colored arcs and reports which arc a tap lands on. setCircleData
 * turns the totals into sweep angles and clears the drawn state. The next onDraw sizes the ring
 * once from the canvas clip bounds, paints each nonzero arc clockwise from twelve o'clock and
 * records cumulative boundary angles. Taps inside the ring band are matched against those
 * boundaries and passed to the listener. setSectorSelection toggles the highlighted arc, gives it
 * a shadow and fills the title and percent labels.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import app.binding.RelativeTextBinding2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.activity.main.sleep.SleepSectorComponent;
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SleepCircleView extends RelativeLayout {
  private RelativeTextBinding2 binding;
  private SleepTotals data = null;
  /**
   * Sweep in degrees per slot: 0 light, 1 deep, 2 REM, 3 time slept, 4 interruptions; slot i is
   * painted with paints[i].
   */
  private float[] sectorAngles = new float[5];
  private SleepSectorComponent sectorListener = null;
  /**
   * Cumulative end angles in degrees from twelve o'clock, one per slot in order, filled only on
   * the first draw after new data. A tap inside entry i reports the SleepSector one past index i.
   */
  private List sectorBoundaries = new ArrayList();
  private RectF arcBounds;
  private Paint[] paints;
  private PointF center = new PointF();
  private float outerRadius;
  private float innerRadius;
  private SleepSector selectedSector = SleepSector.NONE;
  private SleepSector highlightedSector = SleepSector.NONE;
  /**
   * Becomes true after a draw with data; touch handling and real selection both wait for it.
   */
  private boolean drawn = false;
  private boolean touchDisabled = false;
  TextView mSleepPhaseName;
  TextView mSleepPhasePercent;

  public SleepCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initPaints();
  }

  /**
   * Runs only while arcBounds is null, that is, on the first draw. Example with 1000x400 clip
   * bounds at the origin and density 2: stroke 80, margins 50 vertically and 350 horizontally,
   * arcBounds (350,50,650,350), radius 110 around (500,200), touch band from 22 to 198.
   */
  private void layoutArcs(Canvas canvas) {
    if (this.arcBounds == null) {
      Rect bounds = new Rect();
      canvas.getClipBounds(bounds);
      float sleepStroke = (float)bounds.height() * 0.2F;

      for (Paint paint : this.paints) {
        paint.setStrokeWidth(sleepStroke);
      }

      float sleepStrokeDp = (float)4 * this.getResources().getDisplayMetrics().density;
      // Width of the touch band around the ring: the stroke plus a 4 dp margin
      float touchStroke = sleepStroke + sleepStrokeDp;
      float horizontalSpace = (float)bounds.width() - (float)bounds.height();
      float topBottomMargin = (float)bounds.height() / 8.0F;
      float bottom = (float)bounds.bottom - topBottomMargin;
      float leftRightMargin = horizontalSpace / 2.0F + topBottomMargin;
      float right = (float)bounds.right - leftRightMargin;
      this.arcBounds = new RectF(leftRightMargin, topBottomMargin, right, bottom);
      float halfStroke = sleepStroke / 2.0F;
      RectF innerBounds = new RectF(leftRightMargin + halfStroke, topBottomMargin + halfStroke, right - halfStroke, bottom - halfStroke);
      float radius = innerBounds.height() / 2.0F;
      float halfTouchStroke = touchStroke / 2.0F;
      this.center.set(innerBounds.centerX(), innerBounds.centerY());
      this.innerRadius = radius - halfTouchStroke - halfTouchStroke;
      this.outerRadius = radius + halfTouchStroke + halfTouchStroke;
    }

  }

  /**
   * Each slot is its share of the sleep span times 360; for example, 240 of a 480 span gives 180
   * degrees. Null data or a zero span leaves every slot at 0, which also avoids dividing by zero.
   */
  private void fillSectorAngles(SleepTotals data) {
    Arrays.fill(this.sectorAngles, 0.0F);
    if (data != null && data.getSleepSpan() != 0.0F) {
      // Either the three stage slots or the single time-slept slot is filled, never both;
      // interruptions are filled in either case.
      if (data.getAllHrSupported()) {
        this.sectorAngles[0] = data.getLightSleep() / data.getSleepSpan() * 360.0F;
        this.sectorAngles[1] = data.getDeepSleep() / data.getSleepSpan() * 360.0F;
        this.sectorAngles[2] = data.getRemSleep() / data.getSleepSpan() * 360.0F;
      } else {
        this.sectorAngles[3] = data.getTimeSlept() / data.getSleepSpan() * 360.0F;
      }

      this.sectorAngles[4] = data.getInterruptions() / data.getSleepSpan() * 360.0F;
    }

  }

  /**
   * Removes every sector's shadow and puts the view back on a hardware layer before a new
   * highlight is applied.
   */
  private void resetLayers() {
    int i = 0;

    for(int last = SleepSector.INTERRUPTION.getValue(); i <= last; ++i) {
      this.paints[i].clearShadowLayer();
      this.setLayerType(2, this.paints[i]);
    }

  }

  private void drawSectors(Canvas canvas) {
    float passedStartAngle = 0.0F;
    float passedSweep = 0.0F;
    Paint passedPaint = null;
    boolean wasAlreadyDrawn = this.drawn;
    // On the first draw with new data, the closing setSectorSelection call toggles when both
    // values are equal. The highlight is flipped first so that call ends on selectedSector:
    // LIGHT/LIGHT becomes NONE here and LIGHT again there.
    if (!this.drawn && this.selectedSector == this.highlightedSector) {
      this.highlightedSector = this.highlightedSector == SleepSector.NONE ? SleepSector.LIGHT : SleepSector.NONE;
    }

    if (this.data != null) {
      canvas.drawArc(this.arcBounds, -90.0F, 360.0F, false, this.paints[5]);
      float endAngle = -90.0F;

      for(int i = 0; i < this.sectorAngles.length; ++i) {
        float sweepAngle = this.sectorAngles[i];
        // An empty slot still gets a boundary, equal to the previous one, so boundary indexes stay
        // aligned with slots.
        if (sweepAngle == 0.0F) {
          if (!this.drawn) {
            this.sectorBoundaries.add(sweepAngle + endAngle - -90.0F);
          }
        } else {
          // The highlighted sector is drawn last so it stays on top
          if (this.highlightedSector.getValue() == i) {
            passedStartAngle = endAngle;
            passedSweep = sweepAngle;
            passedPaint = this.paints[i];
          } else {
            // Starting half a degree early overlaps the previous arc, so no gap shows between
            // neighbors.
            canvas.drawArc(this.arcBounds, endAngle - 0.5F, sweepAngle + 0.5F, false, this.paints[i]);
          }

          endAngle += sweepAngle;
          if (!this.drawn) {
            // Adding 90 turns the canvas angle into degrees from twelve o'clock, in the 0 to 360
            // range.
            this.sectorBoundaries.add(endAngle - -90.0F);
          }
        }
      }

      if (passedPaint != null) {
        canvas.drawArc(this.arcBounds, passedStartAngle - 0.5F, passedSweep + 0.5F, false, passedPaint);
      }

      this.drawn = true;
      // Applies the pending selection now that drawn is true, so its shadow and labels take
      // effect.
      if (!wasAlreadyDrawn) {
        this.setSectorSelection(this.selectedSector);
      }

    }
  }

  /**
   * Inflates the label layout into this view and builds the six stroke paints once; slot order
   * matches sectorAngles, with index 5 for the full circle.
   */
  private void initPaints() {
    this.binding = RelativeTextBinding2.inflate(LayoutInflater.from(this.getContext()), this, true);
    this.setLayerType(2, null);
    this.setWillNotDraw(false);
    this.setCameraDistance(1900.0F * this.getResources().getDisplayMetrics().density);
    if (this.paints == null) {
      this.paints = new Paint[6];
      Paint transparentPaint = new Paint();
      Paint lightSleepPaint = new Paint();
      Paint deepSleepPaint = new Paint();
      Paint remSleepPaint = new Paint();
      Paint timeSleptPaint = new Paint();
      transparentPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100744));
      transparentPaint.setFlags(1);
      transparentPaint.setStyle(Paint.Style.STROKE);
      lightSleepPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100745));
      lightSleepPaint.setFlags(1);
      lightSleepPaint.setStyle(Paint.Style.STROKE);
      deepSleepPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100743));
      deepSleepPaint.setFlags(1);
      deepSleepPaint.setStyle(Paint.Style.STROKE);
      remSleepPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100746));
      remSleepPaint.setFlags(1);
      remSleepPaint.setStyle(Paint.Style.STROKE);
      timeSleptPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100742));
      timeSleptPaint.setFlags(1);
      timeSleptPaint.setStyle(Paint.Style.STROKE);
      Paint interruptionsPaint = new Paint();
      interruptionsPaint.setColor(ContextCompat.getColor(this.getContext(), 2131100747));
      interruptionsPaint.setFlags(1);
      interruptionsPaint.setStyle(Paint.Style.STROKE);
      this.paints[0] = lightSleepPaint;
      this.paints[1] = deepSleepPaint;
      this.paints[2] = remSleepPaint;
      this.paints[3] = timeSleptPaint;
      this.paints[4] = transparentPaint;
      this.paints[5] = interruptionsPaint;
    }

  }

  /**
   * Maps the highlight to a title and its share of the sleep span; NONE leaves the resource at 0
   * and clears both labels. Only reached while drawn, which requires data.
   */
  private void updateLabels() {
    int sectorTextRes = 0;
    float sectorValue = 0.0F;
    switch (this.highlightedSector) {
      case DEEP:
        sectorTextRes = 2131954407;
        sectorValue = this.data.getDeepSleep();
        break;
      case LIGHT:
        sectorTextRes = 2131954483;
        sectorValue = this.data.getLightSleep();
        break;
      case REM:
        sectorTextRes = 2131954522;
        sectorValue = this.data.getRemSleep();
        break;
      case SLEEP:
        sectorTextRes = 2131954382;
        sectorValue = this.data.getTimeSlept();
        break;
      case INTERRUPTION:
        sectorTextRes = 2131954481;
        sectorValue = this.data.getInterruptions();
    }

    if (sectorTextRes == 0) {
      this.binding.titleText.setText("");
      this.binding.valueText.setText("");
    } else {
      this.binding.titleText.setText(sectorTextRes);
      // For example, 90 REM out of a 480 span is 18.75, shown as 19%.
      int val = Math.round(sectorValue / this.data.getSleepSpan() * 100.0F);
      String text = (new StringBuilder()).append(String.format(Locale.getDefault(), "%d", val)).append("%").toString();
      this.binding.valueText.setText(text);
    }

  }

  @Override
  protected void onDraw(Canvas canvas) {
    this.layoutArcs(canvas);
    this.drawSectors(canvas);
  }

  /**
   * Acts only once drawn and while touch is enabled; in that case every event is consumed, whether
   * or not it is on the ring.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.drawn && !this.touchDisabled) {
      // 1 is MotionEvent.ACTION_UP, so a sector is reported on release.
      if (event.getAction() == 1) {
        double x = (double)event.getX();
        double y = (double)event.getY();
        double dist2center = Math.pow((double)this.center.x - x, (double)2.0F) + Math.pow((double)this.center.y - y, (double)2.0F);
        // Only taps on the ring band select a sector
        if (dist2center <= Math.pow((double)this.outerRadius, (double)2.0F) && dist2center >= Math.pow((double)this.innerRadius, (double)2.0F)) {
          // Converts the tap to degrees clockwise from twelve o'clock in [0, 360). Straight above
          // gives atan2 90, minus 90 is 0; to the right gives 180, so 90; to the left gives 0,
          // raised to 360, so 270.
          double fi = Math.toDegrees(Math.atan2((double)this.center.y - y, (double)this.center.x - x));
          if (fi < (double)0.0F) {
            fi += (double)360.0F;
          }

          if (fi < (double)Math.abs(-90)) {
            fi += (double)360.0F;
          }

          fi += (double)-90.0F;
          float startAngle = 0.0F;
          int i = 0;

          // The first boundary range containing the angle wins. A tap is consumed even when no
          // listener is set.
          for (Float boundary : (List<Float>) this.sectorBoundaries) {
            float endAngle = boundary;
            if (fi >= (double)startAngle && fi <= (double)endAngle) {
              if (this.sectorListener != null) {
                this.sectorListener.injectSleepSector(SleepSector.values()[i + 1]);
              }

              return true;
            }

            ++i;
            startAngle = endAngle;
          }
        }
      }

      return true;
    } else {
      return super.onTouchEvent(event);
    }
  }

  /**
   * Resets drawn and the boundaries so the next draw rebuilds them for the new totals; null data
   * also clears the labels.
   */
  public void setCircleData(SleepTotals data) {
    this.drawn = false;
    this.sectorBoundaries.clear();
    this.data = data;
    this.fillSectorAngles(this.data);
    if (this.data == null) {
      this.binding.titleText.setText("");
      this.binding.valueText.setText("");
    }

    this.postInvalidate();
  }

  public void setDisableTouch(boolean disable) {
    this.touchDisabled = disable;
  }

  void setSectorSelectedListener(SleepSectorComponent listener) {
    this.sectorListener = listener;
  }

  /**
   * Before the first draw, the sector is only stored, and drawSectors applies it later. After
   * that, choosing the current highlight again clears it to NONE.
   */
  public void setSectorSelection(SleepSector sector) {
    if (this.drawn) {
      if (this.highlightedSector == sector) {
        this.highlightedSector = SleepSector.NONE;
      } else {
        this.highlightedSector = sector;
      }

      this.resetLayers();
      // Only sectors in the LIGHT to INTERRUPTION range get a shadow: an 8 dp glow drawn on a
      // software layer for that paint.
      if (this.highlightedSector.getValue() >= SleepSector.LIGHT.getValue() && this.highlightedSector.getValue() <= SleepSector.INTERRUPTION.getValue()) {
        this.setLayerType(1, this.paints[this.highlightedSector.getValue()]);
        this.paints[this.highlightedSector.getValue()].setShadowLayer(8.0F * this.getResources().getDisplayMetrics().density, 0.0F, 0.0F, ContextCompat.getColor(this.getContext(), 2131100896));
      }

      this.selectedSector = this.highlightedSector;
      this.postInvalidate();
      this.updateLabels();
    } else {
      this.binding.titleText.setText("");
      this.binding.valueText.setText("");
      this.selectedSector = sector;
      this.postInvalidate();
    }

  }
}
