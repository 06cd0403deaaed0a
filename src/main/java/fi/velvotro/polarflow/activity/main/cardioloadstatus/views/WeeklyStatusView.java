/*
 * Shows one week's date range and a horizontal status line coloured by cardio load level. initView
 * inflates the layout, binds the two child views and optionally reads a level index and a week
 * start from styled attributes. It then sets the week start and builds the colour list and paints.
 * onSizeChanged keeps an off-screen ARGB bitmap the size of the view. onDraw strokes the line into
 * that bitmap across the status child, erases it again with the clearing paint at level index 0,
 * and copies the bitmap onto the view canvas. setCardioLoadLevel and setWeekStart change the shown
 * state.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupPaints;
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;
import fi.velvotro.polarflow.ViewStyleables;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class WeeklyStatusView
  extends LinearLayout
{
  /**
   * Index into levelColors, from 0 to 4; the value 0 also makes onDraw stroke the line again with
   * clearPaint.
   */
  private int cardioLoadLevelIndex;
  private Rect drawingRect;
  /**
   * True only while bitmap is allocated for a positive view size; onDraw draws nothing while it is
   * false.
   */
  private boolean hasBitmap;
  private LocalDate weekStart;
  @BindView(R.ViewIds.dateRange)
  TextView mDateRange;
  private List<Integer> levelColors;
  @BindView(R.ViewIds.statusDrawable)
  View mStatusDrawable;
  private Paint linePaint;
  private Bitmap bitmap;
  private Canvas bitmapCanvas;
  private Paint clearPaint;
  
  public WeeklyStatusView(Context context)
  {
    super(context);
    initView(null, 0);
  }
  
  /**
   * Paints taken from the holder are used as given; initPaints builds defaults only for the ones
   * still null, so a null holder falls back to both defaults.
   */
  public WeeklyStatusView(Context context, CardioLoadBuildupPaints cardioLoadBuildupPaints)
  {
    super(context);
    if (cardioLoadBuildupPaints != null)
    {
      linePaint = cardioLoadBuildupPaints.getLinePaint();
      clearPaint = cardioLoadBuildupPaints.getClearPaint();
    }
    initView(null, 0);
  }
  
  /**
   * Joins the start's day of month with that of the day six days later, ignoring the month, so a
   * start of 28 March gives "28 - 3".
   */
  static String formatWeekRange(LocalDate paramLocalDate)
  {
    LocalDate localLocalDate = paramLocalDate.plusDays(6);
    return paramLocalDate.dayOfMonth().getAsText() + " - " + localLocalDate.dayOfMonth().getAsText();
  }
  
  private void initView(AttributeSet attrs, int defStyle)
  {
    LayoutInflater.from(getContext()).inflate(R.layout.weekly_status_layout, this, true);
    ButterKnife.bind(this);
    // LinearLayout skips its own drawing by default; without this, onDraw would never run.
    setWillNotDraw(false);
    weekStart = LocalDate.now();
    cardioLoadLevelIndex = 0;
    drawingRect = new Rect();
    bitmapCanvas = new Canvas();
    if (attrs != null)
    {
      TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, ViewStyleables.weeklyStatusViewAttrs, defStyle, 0);
      try
      {
        cardioLoadLevelIndex = ta.getInteger(0, 0);
        String weekStartString = ta.getString(1);
        
        weekStart = (weekStartString != null ? LocalDate.parse(weekStartString) : LocalDate.now());
      }
      finally
      {
        ta.recycle();
      }
    }
    // Runs only after ButterKnife.bind, because it writes into mDateRange.
    setWeekStart(weekStart);
    
    Resources resources = getResources();
    
    // One colour per load level index; indexes 0 and 1 share the detraining colour
    levelColors = new ArrayList();
    levelColors.add(Integer.valueOf(resources.getColor(R.color.cardio_load_status_detraining)));
    levelColors.add(Integer.valueOf(resources.getColor(R.color.cardio_load_status_detraining)));
    levelColors.add(Integer.valueOf(resources.getColor(R.color.cardio_load_status_maintaining)));
    levelColors.add(Integer.valueOf(resources.getColor(R.color.cardio_load_status_productive)));
    levelColors.add(Integer.valueOf(resources.getColor(R.color.cardio_load_status_overreaching)));
    // Must follow the colour list, because the default line paint takes its colour from index 4.
    initPaints(resources);
  }
  
  private void initPaints(Resources resources)
  {
    if (linePaint == null)
    {
      linePaint = new Paint(1);
      linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      linePaint.setStrokeCap(Paint.Cap.ROUND);
      linePaint.setStrokeWidth(resources.getDimension(R.dimen.cardio_load_weekly_status_brush_size));
      linePaint.setColor(((Integer)levelColors.get(4)).intValue());
    }
    if (clearPaint == null)
    {
      // Copies the line paint's style and round cap, then changes only the width and sets CLEAR,
      // which zeroes every pixel it strokes.
      clearPaint = new Paint(linePaint);
      clearPaint.setStrokeWidth(resources.getDimension(R.dimen.cardio_load_weekly_status_clear_brush_size));
      clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (hasBitmap)
    {
      // The bitmap keeps its pixels between frames, so the previous line is wiped before drawing.
      bitmap.eraseColor(0);
      
      mStatusDrawable.getDrawingRect(drawingRect);
      // Puts the status child's bounds in this view's coordinates, so the x values match the
      // bitmap, which is drawn at x 0.
      offsetDescendantRectToMyCoords(mStatusDrawable, drawingRect);
      // Insets each end by two thirds of the brush width: a 6 px brush gives 4 px, more than the 3
      // px the round cap adds, so the ends stay inside the child.
      float lineDelta = getResources().getDimension(R.dimen.cardio_load_weekly_status_brush_size) / 3.0F * 2.0F;
      int percentOfday = drawingRect.height() / 2;
      linePaint.setColor(((Integer)levelColors.get(cardioLoadLevelIndex)).intValue());
      
      Canvas bCanvas = bitmapCanvas;
      Rect rect = drawingRect;
      bCanvas.drawLine(rect.left + lineDelta, percentOfday, rect.right - lineDelta, percentOfday, linePaint);
      if (cardioLoadLevelIndex == 0) {
        // Drawn on the off-screen bitmap, CLEAR removes only the line's own pixels and not the
        // view behind it, leaving whatever part of the first stroke lies outside the clear brush
        // width.
        bCanvas.drawLine(rect.left + lineDelta, percentOfday, rect.right - lineDelta, percentOfday, clearPaint);
      }
      canvas.drawBitmap(bitmap, 0, rect.top, null);
    }
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // The old bitmap is freed before a new one is made; a zero width or height leaves hasBitmap
    // false.
    if ((bitmap != null) && (!bitmap.isRecycled()))
    {
      bitmap.recycle();
      hasBitmap = false;
    }
    if ((w > 0) && (h > 0))
    {
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      bitmapCanvas.setBitmap(bitmap);
      hasBitmap = true;
    }
  }
  
  /**
   * Maps each named level to its colour index and requests a redraw; any other level uses index 0.
   */
  public void setCardioLoadLevel(CardioLoadLevel loadLevel)
  {
    switch (loadLevel)
    {
    case OVERREACHING: 
      cardioLoadLevelIndex = 4;
      break;
    case PRODUCTIVE: 
      cardioLoadLevelIndex = 3;
      break;
    case MAINTAINING: 
      cardioLoadLevelIndex = 2;
      break;
    case DETRAINING: 
      cardioLoadLevelIndex = 1;
      break;
    default: 
      cardioLoadLevelIndex = 0;
    }
    invalidate();
  }
  
  public void setWeekStart(LocalDate weekStart)
  {
    this.weekStart = weekStart;
    mDateRange.setText(formatWeekRange(weekStart));
    
    LocalDate dateNow = LocalDate.now();
    // Bold when today falls from weekStart through six days later: with a start on the 10th, the
    // 16th is bold and the 17th is normal. Styles 1 and 0 are Typeface BOLD and NORMAL.
    if ((dateNow.isAfter(this.weekStart.minusDays(1))) && (dateNow.isBefore(this.weekStart.plusDays(7)))) {
      mDateRange.setTypeface(null, 1);
    } else {
      mDateRange.setTypeface(null, 0);
    }
  }
}
