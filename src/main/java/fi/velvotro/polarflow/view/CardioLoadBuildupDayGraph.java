/*
 * Custom view that paints one day of a cardio load buildup chart: stacked hardness bands scaled
 * from the 90-day average, with a vertical bar per training session on top. setCardioLoadStatus
 * stores the status and loads its sessions on an io thread, delivering them on the main thread to
 * setTrainingSessions, which triggers a redraw. Each draw renders both layers into an offscreen
 * bitmap, and drawTrainingBars records each bar's x position so findSessionAt can map a touch to
 * the nearest session. Paints are static and built once, so the first instance's colours and bar
 * thickness configure every later instance.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.cardioloadstatus.CardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionReference;
import fi.velvotro.polarflow.util.AppLog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class CardioLoadBuildupDayGraph extends View {
  CompositeDisposable disposable;
  private CardioLoadStatus cardioLoadStatus;
  private List<TrainingSessionReference> trainingSessions;
  private List<Pair<Float, TrainingSessionReference>> sessionPositions;
  private double ninetyDayAverage;
  /**
   * The value mapped to the top edge; every height scales by value / graphMaxValue, so larger
   * values land above the view.
   */
  private float graphMaxValue = 200;

  private static Paint basePaint;

  private static int hardnessVeryLowColor;
  private static Paint hardnessVeryLowPaint;
  private static int hardnessLowColor;
  private static Paint hardnessLowPaint;
  private static int hardnessMediumColor;
  private static Paint hardnessMediumPaint;
  private static int hardnessHighColor;
  private static Paint hardnessHighPaint;
  private static int hardnessVeryHighColor;
  private static Paint hardnessVeryHighPaint;

  private static int trimpBarColor;
  private static Paint trimpBarPaint;
  /**
   * Read into the shared bar paint only by the first instance to run initPaints.
   */
  private float trimpBarThickness;

  public CardioLoadBuildupDayGraph(final Context context, AttributeSet attrs) {
    super(context, attrs);

    initResources();
  }

  public float getGraphMaxValue() {
    return graphMaxValue;
  }

  public void setGraphMaxValue(float max) {
    this.graphMaxValue = max;
    invalidate();
  }

  @Override
  public String toString() {
    return cardioLoadStatus.getDate();
  }

  private void drawHardnessZones(Canvas canvas) {
    // A zero average skips every band, including the very low background.
    if (ninetyDayAverage == 0) {
      return;
    }
    Rect rect = new Rect();
    this.getDrawingRect(rect);

    // Band boundaries sit at 0.5, 0.75, 1.25 and 2 times the average; with height 400, average 80
    // and max 200 they give Y1 320, Y2 280, Y3 200 and Y4 80.
    float Y1 = (float) (rect.height() * (1 - (0.5 * ninetyDayAverage / (double) graphMaxValue)));
    float Y2 = (float) (rect.height() * (1 - (0.75 * ninetyDayAverage / (double) graphMaxValue)));
    float Y3 = (float) (rect.height() * (1 - (1.25 * ninetyDayAverage / (double) graphMaxValue)));
    float Y4 = (float) (rect.height() * (1 - (2 * ninetyDayAverage / (double) graphMaxValue)));

    // Order matters: each later band is painted from its boundary up to the top, over the earlier
    // ones, so each colour stays visible only below the next boundary.
    canvas.drawRect(0, rect.height(), rect.width(), 0, hardnessVeryLowPaint);
    canvas.drawRect(0, Y1, rect.width(), 0, hardnessLowPaint);
    canvas.drawRect(0, Y2, rect.width(), 0, hardnessMediumPaint);
    canvas.drawRect(0, Y3, rect.width(), 0, hardnessHighPaint);
    canvas.drawRect(0, Y4, rect.width(), 0, hardnessVeryHighPaint);
  }

  // Draws at most five bars, centered horizontally with half a bar width between them.
  private void drawTrainingBars(Canvas canvas) {
    Rect rect = new Rect();
    this.getDrawingRect(rect);

    // Cleared on every draw so findSessionAt only sees the latest layout.
    sessionPositions.clear();

    int barCount = trainingSessions.size();
    // The span uses the full session count, including sessions past the fifth. With thickness 10,
    // three bars and width 100: sumX is 30 + 10 = 40, startPos 50 - 20 + 5 = 35, giving centres
    // 35, 50 and 65; width / 2 is integer division.
    float sumX = trimpBarThickness * barCount + (barCount - 1) * (trimpBarThickness / 2);
    float startPos = (rect.width() / 2) - sumX / 2 + trimpBarThickness / 2;

    for (int a = 0; a < barCount; a++) {
      if (a < 5) {
        float trimpValue = trainingSessions.get(a).getCardioLoad();
        // A load of 100 with max 200 and height 400 puts the bar top at 200; the line runs up from
        // the bottom edge, drawn with a stroke as wide as the bar.
        float Y = rect.height() * (1 - (trimpValue / graphMaxValue));
        float pos = startPos + (a * (trimpBarThickness * 1.5f));
        sessionPositions.add(new Pair<>(pos, trainingSessions.get(a)));
        canvas.drawLine(pos, rect.height(), pos, Y, trimpBarPaint);
      }
    }
  }

  /**
   * The static colours are overwritten on every construction, though the paints built from them
   * are made only once.
   */
  private void initResources() {
    Resources res = getResources();
    hardnessVeryLowColor = res.getColor(R.color.cardio_load_buildup_hardness_very_low_color);
    hardnessLowColor = res.getColor(R.color.cardio_load_buildup_hardness_low_color);
    hardnessMediumColor = res.getColor(R.color.cardio_load_buildup_hardness_medium_color);
    hardnessHighColor = res.getColor(R.color.cardio_load_buildup_hardness_high_color);
    hardnessVeryHighColor = res.getColor(R.color.cardio_load_buildup_hardness_very_high_color);

    trimpBarColor = res.getColor(R.color.cardio_load_buildup_trimp_bar_color);
    trimpBarThickness = res.getDimension(R.dimen.cardio_load_buildup_trimp_bar_thickness);

    // Empty lists let a draw before any sessions arrive show no bars.
    trainingSessions = new ArrayList<>();
    sessionPositions = new ArrayList<>();

    disposable = new CompositeDisposable();

    initPaints();
  }

  private void initPaints() {
    if (basePaint == null) {
      basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      basePaint.setStyle(Paint.Style.FILL);
      basePaint.setStrokeCap(Paint.Cap.BUTT);
      basePaint.setStrokeWidth(5.0f);

      hardnessVeryLowPaint = new Paint(basePaint);
      hardnessVeryLowPaint.setColor(hardnessVeryLowColor);

      hardnessLowPaint = new Paint(basePaint);
      hardnessLowPaint.setColor(hardnessLowColor);

      hardnessMediumPaint = new Paint(basePaint);
      hardnessMediumPaint.setColor(hardnessMediumColor);

      hardnessHighPaint = new Paint(basePaint);
      hardnessHighPaint.setColor(hardnessHighColor);

      hardnessVeryHighPaint = new Paint(basePaint);
      hardnessVeryHighPaint.setColor(hardnessVeryHighColor);

      trimpBarPaint = new Paint(basePaint);
      trimpBarPaint.setColor(trimpBarColor);
      trimpBarPaint.setStrokeWidth(trimpBarThickness);
    }
  }

  /**
   * Subscriber callback on the main thread; replaces the list reference rather than copying it.
   */
  private void setTrainingSessions(List<TrainingSessionReference> trainingSessions) {
    this.trainingSessions = trainingSessions;
    invalidate();
  }

  /**
   * After dispose, RxJava's CompositeDisposable disposes anything added later, so further
   * setCardioLoadStatus calls load nothing.
   */
  public void disposeSubscription() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  /**
   * Picks the recorded bar with the smallest absolute x distance; ties keep the earlier bar, and
   * no drawn bars give null. With centres 35, 50 and 65, X 44 returns the bar at 50.
   */
  public Pair<Float, TrainingSessionReference> findSessionAt(float X) {
    float min = Float.MAX_VALUE;
    Pair<Float, TrainingSessionReference> savedSession = null;

    for (Pair<Float, TrainingSessionReference> session : sessionPositions) {
      if (Math.abs(session.first - X) < min) {
        min = Math.abs(session.first - X);
        savedSession = session;
      }
    }
    return savedSession;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);

    // A canvas-sized bitmap is allocated on each draw and recycled once copied onto the real
    // canvas.
    Bitmap bitmap =
        Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas tempCanvas = new Canvas(bitmap);

    drawHardnessZones(tempCanvas);
    drawTrainingBars(tempCanvas);

    canvas.drawBitmap(bitmap, 0, 0, null);
    bitmap.recycle();
  }

  public void setCardioLoadStatus(CardioLoadStatus cardioLoadStatus) {
    this.cardioLoadStatus = cardioLoadStatus;
    // A null status leaves the previous average, sessions and subscription in place.
    if (cardioLoadStatus != null) {
      this.ninetyDayAverage = cardioLoadStatus.get90DayAverage();
      // Clearing disposes any earlier load, so a slow result for an old status cannot replace the
      // new day's sessions.
      disposable.clear();
      disposable.add(
          this.cardioLoadStatus
              .getTrainingSessions()
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(
                  this::setTrainingSessions,
                  throwable -> AppLog.d("CardioLoadBuildupDayGraph", "Error", throwable)));
    }
  }

  /**
   * Sums every session's load, including those past the five drawn; an empty list gives 0.
   */
  public double getFullCardioLoadForDate() {
    double full = 0;
    if (trainingSessions != null) {
      for (TrainingSessionReference trs : trainingSessions) {
        full += trs.getCardioLoad();
      }
    }
    return full;
  }

  public double getToleranceValue() {
    if (cardioLoadStatus != null) {
      // Negative chronic load is clamped to 0, and a missing status also gives 0.
      return Math.max(0.0, cardioLoadStatus.getChronicCardioLoad());
    } else {
      return 0;
    }
  }

  public double getStrainValue() {
    if (cardioLoadStatus != null) {
      return Math.max(0.0, cardioLoadStatus.getAcuteCardioLoad());
    } else {
      return 0;
    }
  }
}
