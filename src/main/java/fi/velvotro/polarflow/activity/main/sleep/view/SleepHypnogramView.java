/*
 * Draws a sleep hypnogram as an Android view: onDraw paints wake and sleep state segments from the
 * filtered sleep-wake changes first, then puts the sleep phase bars from the detailed sleep data
 * on top, then a horizontal line. All drawing goes through a SleepGraphDrawer that shares one
 * GraphStyle with this view, and the constructor fills that style's sizes and then its paints
 * before the drawer is made. bind stores both data sets, sets a time offset from the given start
 * time and widens the view to fit the sleep span, while setData only swaps the detailed data.
 * Positions reach the drawer as minutesBetween results shifted left by the offset, along with the
 * span of the graph.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import timeutil.AppComponent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import fi.velvotro.polarflow.core.utils.WindowInsetsHelper;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.data.sleep.sleepwake.FilteredSleepWakeChange;
import fi.velvotro.polarflow.data.sleep.sleepwake.FilteredSleepWakeChanges;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.util.ResourceUtils;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

import kotlin.Pair;

import androidx.core.content.ContextCompat;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import sleep.rhythm.SleepRhythmUtils;

public class SleepHypnogramView extends View {
   private DetailedSleepData sleepData;
   private FilteredSleepWakeChanges sleepChanges;
   /**
    * Subtracted from every bound position and from the graph span. bind sets it from the given
    * sleep start time, or to 0 when that time is null.
    */
   private int timeOffset = 0;
   /**
    * Only bind sets this, and nothing clears it. It moves drawSleepPhases from the sleep-span
    * scale to the whole-graph scale, and it turns off the empty background and the stretching of
    * the last phase.
    */
   private boolean bound = false;
   private SleepGraphDrawer graphDrawer;
   /**
    * The drawer holds the same object, so paints and sizes set here reach it without being passed
    * again.
    */
   private SleepGraphDrawer.GraphStyle style = new SleepGraphDrawer.GraphStyle();
   private Context context;

   public SleepHypnogramView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Assigned before initView because initStyle and initPaints read this field for the date
      // formatter and the colours.
      this.context = context;
      // The style is filled before the drawer is built around it.
      initView();
      graphDrawer = new SleepGraphDrawer(style);
   }

   /**
    * Each phase pair holds a length in its first value and a state in its second. Bars are laid
    * end to end, and each call also passes the state of the phase before it. Example, unbound,
    * start offset 0, phases of length 30 and 60, sleep span 100: bars run from 0 to 30 and from 30
    * to 90, and the last is stretched to 100.
    */
   private void drawSleepPhases(Canvas canvas) {
      List<Pair<Integer, Integer>> phases = DetailedSleepDataExtensionsKt.getSleepPhases(sleepData);
      long maxX = sleepData.getSleepSpan();
      int currentState = 0;
      int overlapX;
      // When bound, bars go on the whole graph: overlapX places them at the sleep start measured
      // from the data date, less the offset, and maxX becomes the graph span.
      if (bound) {
         SleepRhythmUtils.Calculator calc = SleepRhythmUtils.INSTANCE;
         overlapX = (int) calc.minutesBetween(DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData), sleepData.getDate());
         overlapX -= timeOffset;
         maxX = 172800L - timeOffset;
      } else {
         overlapX = 0;
      }
      // The plain background appears only on an unbound view with no phases.
      if (phases.isEmpty() && !bound) {
         graphDrawer.drawBackground(canvas);
      }
      int startOffset = sleepData.getSleepStartOffset();
      long currentX = 0L;
      int firstPhase = 0;
      // A positive start offset cuts into the phases; the first partly visible phase is drawn from the graph start
      if (startOffset > 0) {
         // Example: lengths 30 and 60 with start offset 40 give cumulative ends of 30 and 90.
         // Phase 1 is the first to pass 40, so it is drawn from 0 to 50 (plus overlapX) and the
         // main loop starts at index 2. If no end passes the offset, firstPhase stays 0 and every
         // phase is drawn from 0.
         int elapsed = 0;
         for (int i = 0; i < phases.size(); ++i) {
            elapsed += phases.get(i).getFirst();
            if (startOffset < elapsed) {
               firstPhase = i + 1;
               currentX = elapsed - startOffset;
               int previousState = i > 0 ? phases.get(i - 1).getSecond() : 0;
               graphDrawer.drawSleepBar(canvas, overlapX, currentX + overlapX, phases.get(i).getSecond(), DetailedSleepDataExtensionsKt.isHrSleepSupported(sleepData), maxX, previousState);
               break;
            }
         }
      }

      for (int i2 = firstPhase; i2 < phases.size(); ++i2) {
         long nextX;
         // A negative start offset lengthens the first bar instead: an offset of -10 on a phase of
         // length 30 gives a bar from 0 to 40.
         if (startOffset < 0 && i2 == 0) {
            nextX = phases.get(i2).getFirst() - startOffset;
         } else {
            nextX = phases.get(i2).getFirst() + currentX;
         }

         // Only on an unbound view is the final bar stretched to maxX when it ends short of it.
         if (!bound && i2 == phases.size() - 1 && nextX < maxX) {
            nextX = maxX;
         }

         if (i2 > 0) {
            currentState = phases.get(i2 - 1).getSecond();
         }

         graphDrawer.drawSleepBar(canvas, currentX + overlapX, nextX + overlapX, phases.get(i2).getSecond(), DetailedSleepDataExtensionsKt.isHrSleepSupported(sleepData), maxX, currentState);
         currentX = nextX;
      }
   }

   /**
    * Each change i opens a segment in its new state that runs until change i + 1, and the last
    * change runs to now or to the graph end. The sleep window is the sleep start and span from
    * sleepData, shifted by the offset. Segments that reach into the window are cut at its start,
    * and segments starting inside it move to its end. previousEndTime carries each end forward as
    * the next start, and 0 means no end yet.
    */
   private void drawWakeChanges(Canvas canvas) {
      FilteredSleepWakeChanges changesData = sleepChanges;
      if (changesData == null) {
         return;
      }
      List<FilteredSleepWakeChange> filteredSleepWakeChanges = changesData.getChanges();
      if (filteredSleepWakeChanges.isEmpty()) {
         return;
      }
      // Equals maxX in a bound drawSleepPhases, so both layers share one scale.
      long graphSpan = 172800L - timeOffset;
      long sleepWindowSpan;
      int sleepWindowStart;
      if (sleepData != null) {
         sleepWindowSpan = sleepData.getSleepSpan();
         sleepWindowStart = (int) SleepRhythmUtils.INSTANCE.minutesBetween(DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData), sleepData.getDate()) - timeOffset;
      } else {
         // With no sleepData the window is empty at 0, so no clipping or skipping happens.
         sleepWindowSpan = 0L;
         sleepWindowStart = 0;
      }

      long previousEndTime = 0L;
      // Set when a segment reaches past the sleep window and its part after the window is drawn as well
      boolean hangingChange = false;

      // Stops one short of the end because each pass reads the following change. With a single
      // change, only the final segment is drawn, starting at 0.
      for (int i = 0; i < filteredSleepWakeChanges.size() - 1; ++i) {
         SleepRhythmUtils.Calculator timeCalculator = SleepRhythmUtils.INSTANCE;
         long nextChangeTime = timeCalculator.minutesBetween(filteredSleepWakeChanges.get(i + 1).getDateTime(), sleepChanges.getSleepDate());
         // If the following change lies before the offset, the whole segment is left of the graph,
         // so it is skipped.
         if (nextChangeTime < timeOffset) {
            continue;
         }

         long segmentStartTime = previousEndTime;
         // A zero previousEndTime, even a real end at 0, counts as unset. The start is then taken
         // from change i and clamped to the left edge.
         if (segmentStartTime == 0L) {
            segmentStartTime = timeCalculator.minutesBetween(filteredSleepWakeChanges.get(i).getDateTime(), sleepChanges.getSleepDate()) - timeOffset;
            if (segmentStartTime < 0L) {
               segmentStartTime = 0L;
            }
         }

         long clippedNextChange = timeCalculator.minutesBetween(filteredSleepWakeChanges.get(i + 1).getDateTime(), sleepChanges.getSleepDate()) - timeOffset;
         long windowStart = sleepWindowStart;
         // Example: window start 100, span 400, segment from 50 to 600. The segment is cut to end
         // at 100, and because 600 passes the window end of 500, the part from 500 to 600 is drawn
         // here and hangingChange is set.
         if (clippedNextChange > windowStart && segmentStartTime < windowStart) {
            long windowEnd = windowStart + sleepWindowSpan;
            if (clippedNextChange > windowEnd) {
               graphDrawer.drawStateSegment(canvas, windowEnd, clippedNextChange, graphSpan, filteredSleepWakeChanges.get(i).getNewState());
               hangingChange = true;
            }
            clippedNextChange = windowStart;
         }

         // A segment that starts inside the window is moved to begin at the window end. If it also
         // ends before the window end, nothing is drawn and the next segment starts at the window
         // end.
         if (sleepWindowSpan != 0L && segmentStartTime >= windowStart) {
            previousEndTime = windowStart + sleepWindowSpan;
            if (clippedNextChange < previousEndTime) {
               continue;
            }
         }

         graphDrawer.drawStateSegment(canvas, segmentStartTime, clippedNextChange, graphSpan, filteredSleepWakeChanges.get(i).getNewState());
         // After a hanging change, the next segment starts from the real time of the following
         // change, not from the window start.
         if (hangingChange) {
            previousEndTime = timeCalculator.minutesBetween(filteredSleepWakeChanges.get(i + 1).getDateTime(), sleepChanges.getSleepDate()) - timeOffset;
            graphDrawer.drawStateSegment(canvas, windowStart + sleepWindowSpan, previousEndTime, graphSpan, filteredSleepWakeChanges.get(i).getNewState());
            hangingChange = false;
         } else {
            previousEndTime = clippedNextChange;
         }
      }

      AbstractInstant graphEndPoint = DateTime.now();
      SleepRhythmUtils.Calculator timeCalculator = SleepRhythmUtils.INSTANCE;
      // If now is before the start of the sleep day, the last segment ends at now on the graph
      // scale. Otherwise it runs to the graph span.
      long segmentEndTime = graphEndPoint.isBefore(timeCalculator.startOfSleepDay(sleepChanges.getSleepDate()))
              ? timeCalculator.minutesBetween(DateTime.now(), sleepChanges.getSleepDate()) - timeOffset
              : graphSpan;

      long windowStart = sleepWindowStart;
      long lastSegmentStart;
      // The last segment starts at previousEndTime, moved up to the window end when
      // previousEndTime falls inside the window.
      if (previousEndTime >= windowStart) {
         lastSegmentStart = windowStart + sleepWindowSpan;
         if (previousEndTime >= lastSegmentStart) {
            lastSegmentStart = previousEndTime;
         }
      } else {
         lastSegmentStart = previousEndTime;
      }
      graphDrawer.drawStateSegment(canvas, lastSegmentStart, segmentEndTime, graphSpan, filteredSleepWakeChanges.get(filteredSleepWakeChanges.size() - 1).getNewState());
   }

   /**
    * The line sits at two fifths of the height, for example y = 200 on a 500 pixel canvas, and
    * uses the wide selection stroke.
    */
   private void drawMidline(Canvas canvas) {
      float y = (float)canvas.getHeight() / 5.0F * 2.0F;
      canvas.drawLine(0.0F, y, (float)canvas.getWidth(), y, style.selectionPaint);
   }

   private void initView() {
      setWillNotDraw(false);
      // initStyle must run first because several stroke widths are taken from
      // style.minSegmentWidth.
      initStyle();
      initPaints();
   }

   /**
    * Builds every paint on the shared style from theme attributes and colour resources. The text
    * and border paints share size, typeface and centred alignment.
    */
   private void initPaints() {
      Resources res = this.getResources();
      style.textPaint = new Paint(1);
      style.textPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968912));
      style.textPaint.setTextSize(res.getDimension(2131166667));
      style.textPaint.setTypeface(Typeface.create("sans-serif", 0));
      style.textPaint.setTextAlign(Paint.Align.CENTER);
      style.borderPaint = new Paint(1);
      style.borderPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968911));
      style.borderPaint.setTextSize(res.getDimension(2131166667));
      style.borderPaint.setTypeface(Typeface.create("sans-serif", 0));
      style.borderPaint.setTextAlign(Paint.Align.CENTER);
      style.axisPaint = new Paint();
      style.axisPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968880));
      style.highlightPaint = new Paint();
      style.highlightPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968861));
      style.tickPaint = new Paint();
      style.tickPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968861));
      // Tick, label and cursor strokes are 1.2 times the minimum segment width, and the selection
      // stroke is twice that.
      style.tickPaint.setStrokeWidth(1.2F * style.minSegmentWidth);
      style.tickPaint.setStyle(Paint.Style.STROKE);
      style.labelPaint = new Paint();
      style.labelPaint.setStrokeWidth(1.2F * style.minSegmentWidth);
      style.labelPaint.setStyle(Paint.Style.STROKE);
      style.labelPaint.setColor(ContextCompat.getColor(context, 2131100737));
      style.cursorPaint = new Paint();
      style.cursorPaint.setStrokeWidth(1.2F * style.minSegmentWidth);
      style.cursorPaint.setStyle(Paint.Style.STROKE);
      style.cursorPaint.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968879));
      style.backgroundPaint = new Paint();
      style.backgroundPaint.setAntiAlias(true);
      style.backgroundPaint.setColor(ContextCompat.getColor(context, 2131100738));
      style.selectionPaint = new Paint();
      style.selectionPaint.setStrokeWidth(1.2F * style.minSegmentWidth * 2.0F);
      style.selectionPaint.setStyle(Paint.Style.STROKE);
      style.selectionPaint.setColor(-16777216);
      // Nine fill paints without antialiasing, stored on the style in this index order for the
      // drawer.
      Paint[] segmentPaints = new Paint[9];
      Paint segmentPaint0 = new Paint();
      segmentPaint0.setAntiAlias(false);
      segmentPaint0.setColor(ContextCompat.getColor(context, 2131100744));
      segmentPaints[0] = segmentPaint0;
      Paint segmentPaint1 = new Paint();
      segmentPaint1.setAntiAlias(false);
      segmentPaint1.setColor(ContextCompat.getColor(context, 2131100746));
      segmentPaints[1] = segmentPaint1;
      Paint segmentPaint2 = new Paint();
      segmentPaint2.setAntiAlias(false);
      segmentPaint2.setColor(ContextCompat.getColor(context, 2131100745));
      segmentPaints[2] = segmentPaint2;
      Paint segmentPaint3 = new Paint();
      segmentPaint3.setAntiAlias(false);
      segmentPaint3.setColor(ContextCompat.getColor(context, 2131100743));
      segmentPaints[3] = segmentPaint3;
      Paint segmentPaint4 = new Paint();
      segmentPaint4.setAntiAlias(false);
      segmentPaint4.setColor(ContextCompat.getColor(context, 2131100742));
      segmentPaints[4] = segmentPaint4;
      Paint segmentPaint5 = new Paint();
      segmentPaint5.setAntiAlias(false);
      segmentPaint5.setColor(ContextCompat.getColor(context, 2131100747));
      segmentPaints[5] = segmentPaint5;
      Paint segmentPaint6 = new Paint();
      segmentPaint6.setAntiAlias(false);
      segmentPaint6.setColor(ContextCompat.getColor(context, 2131100771));
      segmentPaints[6] = segmentPaint6;
      Paint segmentPaint7 = new Paint();
      segmentPaint7.setAntiAlias(false);
      segmentPaint7.setColor(ContextCompat.getColor(context, 2131100770));
      segmentPaints[7] = segmentPaint7;
      Paint segmentPaint8 = new Paint();
      segmentPaint8.setAntiAlias(false);
      segmentPaint8.setColor(ResourceUtils.resolveThemeAttribute(context, 2130968890));
      segmentPaints[8] = segmentPaint8;
      style.segmentPaints = segmentPaints;
   }

   /**
    * Reads the drawer's sizes from dimension resources, and start and end inset use the same
    * resource, so they are equal. The date formatter comes from the application's AppComponent
    * Hilt entry point.
    */
   private void initStyle() {
      style.timeFormatter = EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();
      style.minSegmentWidth = this.getResources().getDimension(2131167001);
      style.startInset = this.getResources().getDimension(2131166662);
      style.endInset = this.getResources().getDimension(2131166662);
      style.barTop = this.getResources().getDimension(2131166664);
      style.barBottom = this.getResources().getDimension(2131166658);
      style.labelY = this.getResources().getDimension(2131166661);
      style.textPadding = this.getResources().getDimension(2131166647);
      style.cornerRadius = this.getResources().getDimension(2131166660);
      style.sideMargin = this.getResources().getDimension(2131165572);
      style.labelSpacing = this.getResources().getDimension(2131166645);
      style.density = this.getResources().getDimension(2131166646);
      style.labelWidth = this.getResources().getDimension(2131166666);
      style.textBounds = new Rect();
   }

   /**
    * Sets the view width so the sleep span fills nine tenths of the screen width less the right
    * inset, then trims the part cut off by the offset. Example: 1000 px screen, no inset, span
    * 86400: 900 / 0.5 = 1800 px. An offset of 17280 trims a tenth, giving 1620. The view's layout
    * params must already be set.
    */
   private void resizeToSleepSpan() {
      int rightInset = WindowInsetsHelper.getRightInset(this);
      Resources systemResources = Resources.getSystem();
      float width = 0.9F * (float)systemResources.getDisplayMetrics().widthPixels - (float)rightInset;
      float sleepSpanWidth = (float)sleepData.getSleepSpan() / 172800.0F;
      ViewGroup.LayoutParams params = this.getLayoutParams();
      width /= sleepSpanWidth;
      params.width = (int)(width - width * ((float)timeOffset / 172800.0F));
      this.setLayoutParams(params);
   }

   /**
    * bound is set even when sleepData is null, and in that case there is no offset or resize. A
    * redraw is always requested.
    */
   public void bind(DetailedSleepData sleepData, FilteredSleepWakeChanges filteredSleepWakeHours, DateTime sleepStartTime) {
      bound = true;
      this.sleepData = sleepData;
      sleepChanges = filteredSleepWakeHours;
      if (sleepData != null) {
         if (sleepStartTime != null) {
            timeOffset = (int)SleepRhythmUtils.INSTANCE.minutesBetween(sleepStartTime, sleepData.getDate());
         } else {
            timeOffset = 0;
         }

         // Runs after the offset is set, so the width trim uses the new value.
         resizeToSleepSpan();
      }

      invalidate();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      // Wake segments are drawn first so the phase bars and the midline paint over them.
      if (sleepChanges != null) {
         drawWakeChanges(canvas);
      }

      if (sleepData != null) {
         drawSleepPhases(canvas);
         drawMidline(canvas);
      }

   }

   /**
    * Changes only the detailed data and leaves bound, offset, width and wake changes as they are.
    * A null value is stored but triggers no redraw.
    */
   public void setData(DetailedSleepData sleepData) {
      this.sleepData = sleepData;
      if (sleepData != null) {
         this.invalidate();
      }

   }
}
