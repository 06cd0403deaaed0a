/*
 * Draws a training session as a time graph of heart rate, speed or pace, power, altitude and
 * cadence, either for one exercise or, with exercise index -1, for the whole session. In session
 * mode the exercises are stitched onto one timeline, with fill values for the gaps between them.
 * setExerciseData and setGraphData load the samples, reduce most of them to screen width, work out
 * the y ranges and five-zone limits, and register each type that has samples; the first two
 * registered types become the left and right series. onDraw then paints the zone or fat-fit
 * background, phase and lap bands, the series paths (built once and cached), the axis labels and
 * the time axis. setPosition takes a 0–100 percentage, moves the cursor and reports the values at
 * that point through a Bundle, and toggleDataType changes which series are shown and notifies its
 * listener.
 */
package fi.velvotro.polarflow.view;

import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.ALTITUDE;
import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.CADENCE;
import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.EMPTY;
import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.HR;
import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.POWER;
import static fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType.SPEED;

import catalogue.DeviceCatalogue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.units.SpeedZoneUtils;
import app.units.UnitConverter;
import timeutil.DateTimeUtils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment;
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo;
import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.PowerChartUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ScreenSampleReducer;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.ExercisePhase;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.Zones;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

/**
 * Paints and paths are created once in the constructor; everything else is replaced by each
 * setGraphData call.
 */
public class TrainingAnalysisGraph extends ComponentView
{
  /**
   * Passed with the context to every ScreenSampleReducer.reduceToScreenWidth call. Altitude lists
   * are the only sample lists that never go through the reducer.
   */
  private final DeviceInfo sampleCache = new AndroidDeviceInfo();
  private Paint axisLabelPaint;
  private Paint timeTextPaint;
  private Paint hrTextPaint;
  private Paint speedTextPaint;
  private Paint altitudeTextPaint;
  private Paint cadenceTextPaint;
  private Paint powerTextPaint;
  private Paint backgroundPaint;
  private Paint areaPaint;
  private Paint hrFillPaint;
  private Paint hrStrokePaint;
  private Paint markerTextPaint;
  private Paint markerBackgroundPaint;
  private Paint speedFillPaint;
  private Paint speedStrokePaint;
  private Paint altitudeFillPaint;
  private Paint altitudeStrokePaint;
  private Paint cadenceFillPaint;
  private Paint cadenceStrokePaint;
  private Paint powerFillPaint;
  private Paint powerStrokePaint;
  private Paint gridPaint;
  private Paint selectionPaint;
  private Paint dashedLinePaint;
  private Paint upperZonePaint;
  private Paint lowerZonePaint;
  private Paint limitLinePaint;
  private List<Paint> zonePaints;
  private Path hrPath;
  private Path speedPath;
  private Path altitudePath;
  private Path cadencePath;
  private Path gridLinePath;
  private Path powerPath;
  /**
   * Read from resources before initPaints, because setPaintProperties and the grid, dashed-line
   * and limit-line paints all take their widths from it. Compact mode draws the series with twice
   * this width.
   */
  private final float strokeWidth;
  private float markerTextSize;
  private float topMargin;
  private float bottomMargin;
  private float leftMargin;
  private float rightMargin;
  /**
   * Length of the time axis in seconds: the whole session when exerciseIndex is -1, otherwise the
   * selected exercise. timeToX and drawTimeAxis both divide by it, so sample positions and time
   * labels share one scale.
   */
  private long durationSeconds;
  private DeviceSpec deviceSpec;
  /**
   * -1 selects session mode, where all exercises share one timeline with lap bands. Any other
   * value indexes exercises, exerciseSamples, exerciseStatistics and exerciseZones in parallel.
   */
  private int exerciseIndex;
  private boolean fullScreen = true;
  /**
   * True unless five recorded heart rate zones were found. While true, the HR axis uses 20 bpm
   * steps and the background shows fat-fit zones instead of five zone bands.
   */
  private boolean hrUsesContinuousScale = true;
  private boolean speedIsPace = false;
  /**
   * Screen-reduced sample arrays. In session mode they also hold the fill values inserted for
   * gaps; fill values of -1 for HR, cadence and power map below the graph and so break the drawn
   * line there.
   */
  private int[] heartRateSamples = new int[0];
  private float[] speedSamples = new float[0];
  private float[] altitudeSamples = new float[0];
  /**
   * Cache flags: drawDataSeries rebuilds a path only while its flag is false. setGraphData clears
   * all of them and markersComputed, so new data is never drawn with old geometry.
   */
  private boolean markersComputed = false;
  private boolean hrPathCalculated = false;
  private boolean speedPathCalculated = false;
  private boolean altitudePathCalculated = false;
  private boolean cadencePathCalculated = false;
  private boolean powerPathCalculated = false;
  private int[] cadenceSamples = new int[0];
  /**
   * Six limits ordered from highest to lowest: index 0 is the upper limit of the top zone and
   * index 5 the lower limit of the bottom zone, so zone n (1 to 5) lies between indexes 5-n and
   * 6-n. powerZoneLimits and speedZoneLimits use the same layout; an empty array means no
   * five-zone data.
   */
  private int[] hrZoneLimits = new int[0];
  private int[] powerSamples = new int[0];
  private int[] powerZoneLimits = new int[0];
  private float[] speedZoneLimits = new float[0];
  private int maxCadence;
  private float maxSpeed;
  private int maxPower;
  /**
   * Bottom of the pace scale, in the units reverseSpeed produces (60 divided by speed). It is
   * raised when the slowest speed zone is slower, and set to 5 by the swimming loaders.
   * maximumSpeed holds the milesToKilometersRaw conversion of it, which the pace axis uses in
   * imperial mode.
   */
  private float maximumPace = 20.0F;
  private float maximumSpeed = 32.0F;
  private int fatfitLimit;
  private int altitudeMin;
  private int altitudeMax;
  /**
   * The series drawn on the left and, in full screen only, on the right. dataTypes keeps every
   * available type in registration order, so the UI can toggle between them by slot index.
   */
  private TrainingAnalysisHelper.SampleDataType leftDataType = EMPTY;
  private TrainingAnalysisHelper.SampleDataType rightDataType = EMPTY;
  private TrainingAnalysisHelper.SampleDataType[] dataTypes;
  private float labelOffsetYValue = 0.0F;
  private float labelOffsetXValue = 0.0F;
  /**
   * Cursor position as a percentage of the timeline, 0 to 100. The value lookups and the cursor x
   * position both scale by it.
   */
  private double position = 0.0;
  private boolean isSwimming;
  private boolean hasSwimmingPool;
  /**
   * Number of the recorded swimming pool type. A value of 1 selects the yard conversions and
   * labels; any other value selects the meter ones.
   */
  private int poolType = 0;
  private SportProfile.PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;
  private boolean useImperial = false;
  private Bundle outputBundle;
  private Rect textBounds;
  private int backgroundAlpha;

  private boolean initialized = false;

  private static final String TAG = "TrainingAnalysisGraph";

  /**
   * setExerciseData fills these lists once. setGraphData then points the fields at the lists it
   * receives, which on that path are these same list objects.
   */
  private List<Training.PbExerciseBase> exercises = new ArrayList<>();
  private List<ExerciseStatistics.PbExerciseStatistics> exerciseStatistics = new ArrayList<>();
  private List<Zones.PbRecordedZones> exerciseZones = new ArrayList<>();
  private List<ExerciseSamples.PbExerciseSamples> exerciseSamples = new ArrayList<>();
  private List<SwimmingSamples.PbSwimmingSamples> swimmingSamples = new ArrayList<>();
  private List<Float> lapBoundaries = new ArrayList<>(); // x points for rectangle limits
  private List<Float> lapCenters = new ArrayList<>(); // x points for markers

  /**
   * Sport id per exercise, appended in session mode. drawLapMarker reads it by lap index to choose
   * the marker icon.
   */
  private List<Integer> exerciseSports = new ArrayList<>();
  private DateTime sessionStart = null;
  private DateTime sessionEnd = null;
  /**
   * Built only in session mode. drawLaps and the gap filling read them, so both rely on
   * setGraphData having run with exerciseIndex -1.
   */
  private List<DateTime> exerciseStarts = null;
  private List<DateTime> exerciseEnds = null;
  private List<TrainingSessionProtoUtils.PhaseData> phases = new ArrayList<>();
  private ExercisePhaseStats.PbPhaseRepetitions phaseRepetitions;
  /**
   * maxHeartRate is the user's maximum, used for the percentage labels. The graph maximum and
   * minimum bound the HR y axis and are narrowed by computeHeartRateRange.
   */
  private double maxHeartRate = 240.0;
  private double graphMaxHeartRate = 240.0;
  private double graphMinHeartRate = 60.0;
  /**
   * Assigned from outside before setGraphData, which calls userPreferences.latest() and
   * deviceSpecProvider.getDeviceSpec directly.
   */
  UserPreferencesObserver userPreferences;
  DeviceCatalogue deviceSpecProvider;
  private float userWeight;
  private SportProfile.PbSportProfileSettings.PbPowerView powerView;
  private boolean baselineDrawn = false;
  /**
   * Reference values for percentage power labels. maximumAerobicPower is used for running sports
   * on devices whose features report map support; functionalThresholdPower is used otherwise.
   */
  private float functionalThresholdPower;
  private float maximumAerobicPower;
  private OnValuesChangedListener valuesListenerField = null;
  private OnItemToggledListener toggleListenerField = null;
  /**
   * Fallback physical data. setExerciseData and setGraphData read maximum heart rate, weight, FTP
   * and MAP from it, so setUserPhysicalInformation has to be called before them.
   */
  private PhysicalInformation userInfo;

  public TrainingAnalysisGraph(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  /**
   * The stroke width is read before initPaints because several paints created there take their
   * widths from it.
   */
  public TrainingAnalysisGraph(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    Logger.debug(TAG, "on TrainingAnalysisGraph");

    strokeWidth = getResources().getDimension(R.dimen.history_graph_stroke_width);
    initPaints();
  }

  private void initPaints()
  {
    // Lets the framework call onDraw for this view.
    setWillNotDraw(false);
    textBounds = new Rect();
    outputBundle = new Bundle();
    Resources res = getResources();
    backgroundAlpha = 77;
    // Five slots whose elements stay null until resetDataTypes replaces the array in setGraphData.
    // setPosition compares the slots with ==, so it tolerates the nulls.
    dataTypes = new TrainingAnalysisHelper.SampleDataType[5];

    // The theme foreground colour is shared by axis labels, time labels and the limit line. In
    // compact mode it also replaces the per-type text colours.
    int foregroundColor = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.colorForeground);

    axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    axisLabelPaint.setColor(foregroundColor);
    axisLabelPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph_small));

    timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    timeTextPaint.setColor(foregroundColor);
    timeTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    timeTextPaint.setFakeBoldText(true);
    timeTextPaint.setTextAlign(Paint.Align.CENTER);

    hrTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    hrTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.heart_rate));
    hrTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    hrTextPaint.setFakeBoldText(true);

    speedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    speedTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.speed));
    speedTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    speedTextPaint.setFakeBoldText(true);

    altitudeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    altitudeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.altitude));
    altitudeTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    altitudeTextPaint.setFakeBoldText(true);

    cadenceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    cadenceTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.cadence));
    cadenceTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    cadenceTextPaint.setFakeBoldText(true);

    powerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    powerTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.power));
    powerTextPaint.setTextSize(res.getDimension(R.dimen.axis_label_text_size_graph));
    powerTextPaint.setFakeBoldText(true);

    // The fill paints go through setPaintProperties, which sets STROKE style, so the series paths
    // are drawn as lines, not filled areas.
    hrFillPaint = new Paint();
    hrFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.heart_rate));
    setPaintProperties(hrFillPaint);

    hrStrokePaint = new Paint();
    hrStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.heart_rate));
    hrStrokePaint.setStrokeWidth(res.getDimension(R.dimen.history_graph_marker_stroke_width));
    hrStrokePaint.setStrokeJoin(Paint.Join.ROUND);

    // Uses the icon font so that drawLapMarker can draw a sport symbol as a single glyph.
    markerTextPaint = new Paint();
    markerTextPaint.setColor(Color.WHITE);
    markerTextSize = res.getDimension(R.dimen.history_icon_text_size);
    markerTextPaint.setTextSize(markerTextSize);
    markerTextPaint.setTypeface(IconFont.getTypeface(getContext()));
    markerTextPaint.setTextAlign(Paint.Align.CENTER);
    markerTextPaint.setAntiAlias(true);

    markerBackgroundPaint = new Paint();
    markerBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.heart_rate));
    markerBackgroundPaint.setAntiAlias(true);

    speedFillPaint = new Paint();
    speedFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.speed));
    setPaintProperties(speedFillPaint);

    speedStrokePaint = new Paint();
    speedStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.speed));
    speedStrokePaint.setStrokeWidth(res.getDimension(R.dimen.history_graph_marker_stroke_width));
    speedStrokePaint.setStrokeJoin(Paint.Join.ROUND);

    altitudeFillPaint = new Paint();
    altitudeFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.altitude));
    setPaintProperties(altitudeFillPaint);

    altitudeStrokePaint = new Paint();
    altitudeStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.altitude));
    altitudeStrokePaint.setStrokeWidth(res.getDimension(R.dimen.history_graph_marker_stroke_width));
    altitudeStrokePaint.setStrokeJoin(Paint.Join.ROUND);

    cadenceFillPaint = new Paint();
    cadenceFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.cadence));
    setPaintProperties(cadenceFillPaint);

    cadenceStrokePaint = new Paint();
    cadenceStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.cadence));
    cadenceStrokePaint.setStrokeWidth(res.getDimension(R.dimen.history_graph_marker_stroke_width));
    cadenceStrokePaint.setStrokeJoin(Paint.Join.ROUND);

    powerFillPaint = new Paint();
    powerFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.power));
    setPaintProperties(powerFillPaint);

    powerStrokePaint = new Paint();
    powerStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.power));
    powerStrokePaint.setStrokeWidth(res.getDimension(R.dimen.history_graph_marker_stroke_width));
    powerStrokePaint.setStrokeJoin(Paint.Join.ROUND);

    gridPaint = new Paint();
    gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.altitude));
    gridPaint.setStrokeWidth(strokeWidth);

    selectionPaint = new Paint();
    selectionPaint.setColor(ContextCompat.getColor(getContext(), R.color.highlight_assessment));

    // Dash pattern of three stroke widths on and one off, used by drawDashedLine for the edges of
    // lap bands.
    dashedLinePaint = new Paint();
    dashedLinePaint.setColor(Color.GRAY);
    dashedLinePaint.setStrokeWidth(strokeWidth * 1.5f);
    dashedLinePaint.setStyle(Paint.Style.STROKE);
    dashedLinePaint.setPathEffect(new DashPathEffect(new float[] { strokeWidth * 3, strokeWidth }, 0));

    // Fat-fit colours: upperZonePaint fills above the fat-fit limit and lowerZonePaint below it.
    upperZonePaint = new Paint();
    upperZonePaint.setColor(ContextCompat.getColor(getContext(), R.color.hr_fatfit_zone));
    lowerZonePaint = new Paint();
    lowerZonePaint.setColor(ContextCompat.getColor(getContext(), R.color.hr_fatburn_zone));

    limitLinePaint = new Paint();
    limitLinePaint.setStrokeWidth(strokeWidth * 2 / 3);
    limitLinePaint.setStyle(Paint.Style.STROKE);
    limitLinePaint.setColor(foregroundColor);

    hrPath = new Path();
    speedPath = new Path();
    altitudePath = new Path();
    cadencePath = new Path();
    gridLinePath = new Path();
    powerPath = new Path();
    zonePaints = new ArrayList<>();
    // drawZones sets this paint's alpha again before every use: 50 under phase bands,
    // backgroundAlpha otherwise.
    backgroundPaint = new Paint();
    backgroundPaint.setAlpha(backgroundAlpha);
    backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));

    // Opaque white, drawn under each zone colour in drawZones and as the fill of the compact
    // frame, so translucent zone colours look the same over any canvas content.
    areaPaint = new Paint();
    areaPaint.setAlpha(255);
    areaPaint.setColor(Color.WHITE);

    // labelOffsetYValue is the baseline for the top labels. Half of the X offset is the horizontal
    // padding between axis labels and the graph or view edge.
    labelOffsetYValue = getResources().getDimension(R.dimen.axis_label_y_offset);
    labelOffsetXValue = getResources().getDimension(R.dimen.axis_label_x_offset) / 2;
  }

  /**
   * Shared style for series paints: round joins and caps, plus a CornerPathEffect of half the
   * stroke width, soften the corners between consecutive samples.
   */
  private void setPaintProperties(Paint paint)
  {
    paint.setStrokeWidth(strokeWidth);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setPathEffect(new CornerPathEffect(strokeWidth / 2));
  }

  public boolean isSwimmingSport()
  {
    return isSwimming;
  }

  public boolean hasSwimmingPool()
  {
    return hasSwimmingPool;
  }

  public TrainingAnalysisHelper.SampleDataType[] getDataTypes()
  {
    return dataTypes;
  }

  public float getMaximumPace()
  {
    return maximumPace;
  }

  /**
   * Raw pool type number. It is only set once loadSwimmingSamples finds pool data; otherwise it
   * stays 0.
   */
  public int getSwimmingPoolType()
  {
    return poolType;
  }

  /**
   * Moves the cursor and publishes the value of each registered type at that position through the
   * reused outputBundle. Keys written by earlier calls stay in the bundle. Types are reported in
   * slot order, and a type without samples reports -1 (for speed, the -1 first goes through the
   * display conversion).
   */
  public void setPosition(double position)
  {
    this.position = position;
    // postInvalidate only schedules a redraw, so the bundle below is filled before onDraw moves
    // the cursor.
    postInvalidate();

    for (TrainingAnalysisHelper.SampleDataType type : dataTypes)
    {
      if (type == HR)
      {
        outputBundle.putInt("HR", getHeartRateAt(this.position));
      }
      else if (type == SPEED)
      {
        if (speedIsPace)
        {
          // Pace is published as an int: the getSpeedAt result times 60 000, so a value of 5.5
          // becomes 330000. This is the millisecond form that formatSeconds in this class accepts.
          outputBundle.putInt("PACE", Math.round(getSpeedAt(this.position) * 60.0F * 1000.0F));
        }
        else
        {
          outputBundle.putFloat("SPEED", getSpeedAt(this.position));
        }
      }
      else if (type == ALTITUDE)
      {
        outputBundle.putInt("ALTITUDE", getAltitudeAt(this.position));
      }
      else if (type == CADENCE)
      {
        outputBundle.putInt("CADENCE", getCadenceAt(this.position));
      }
      else if (type == POWER)
      {
        outputBundle.putInt("POWER", getPowerAt(this.position));
      }
    }
    if (valuesListenerField != null)
    {
      valuesListenerField.onValuesChanged(outputBundle);
    }
  }

  /**
   * Entry point from the fragment. It copies the data lists on the first call only, takes maximum
   * heart rate and weight from the session or else from userInfo, and forwards everything to
   * setGraphData. In summary mode (freeMultisport) phase repetitions and targets are passed as
   * null, so no phase bands are drawn.
   */
  public void setExerciseData(TrainingAnalysisFragment.TrainingDataHolder data, boolean fullScreen, int exerciseIndex, TrainingAnalysisHelper.SampleDataType trainingDataType)
  {
    this.exerciseIndex = exerciseIndex;
    boolean freeMultisport = data.summaryMode;
    if(!initialized) {
      // On the first call only, a full-screen view of a specific exercise outside summary mode is
      // reset to exercise 0. Later calls use the index as given.
      if (fullScreen && exerciseIndex != -1 && !freeMultisport) {
        this.exerciseIndex = 0;
      }
      // The lists are appended once. On later calls the data holder's lists are ignored and the
      // copies from the first call are used again.
      exercises.addAll(data.exercises);
      exerciseSamples.addAll(data.exerciseSamples);
      exerciseStatistics.addAll(data.exerciseStatistics);
      exerciseZones.addAll(data.exerciseZones);
      swimmingSamples.addAll(data.swimmingSamples);
      initialized = true;
    }
    float userWeight;
    try {
      // Any failure is printed and swallowed, leaving maxHeartRate at its previous value (240 on a
      // fresh view); setGraphData then uses that value.
      maxHeartRate = data.trainingSession.getUserPhysicalInformation() != null ? data.trainingSession.getUserPhysicalInformation().getMaximumHeartRate().getValue() : userInfo.getMaximumHeartRate().getValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Weight is resolved in the same session-then-userInfo order. It is used for W/kg labels and
    // for scaling the power zones.
    userWeight = data.trainingSession.getUserPhysicalInformation() != null ? data.trainingSession.getUserPhysicalInformation().getWeight() : userInfo.getWeight();
    setGraphData(exercises,
            exerciseSamples,
            exerciseStatistics,
            exerciseZones,
            swimmingSamples,
            data.trainingSession.getTrainingSessionProto(),
            freeMultisport ? null : data.trainingSession.getExercises().get(0).getPhasesRepsProto(),
            !freeMultisport ? data.trainingSession.getTrainingSessionTarget() : null,
            maxHeartRate,
            fullScreen,
            this.exerciseIndex,
            trainingDataType,
            userWeight);
  }

  /**
   * Loads one exercise or the whole session and prepares everything onDraw needs. Types are
   * processed in a fixed order (HR, speed, power, altitude, cadence) and registered only if
   * samples remain, so the first available type becomes the left series and the second the right.
   * Outside full screen, only the requested trainingDataType is loaded. Returns false when no type
   * was registered, otherwise sets margins, schedules a redraw and returns true.
   */
  public boolean setGraphData(
      List<Training.PbExerciseBase> exercises,
      List<ExerciseSamples.PbExerciseSamples> exerciseSamples,
      List<ExerciseStatistics.PbExerciseStatistics> exerciseStatistics,
      List<Zones.PbRecordedZones> exerciseZones,
      List<SwimmingSamples.PbSwimmingSamples> swimmingSamples,
      TrainingSession.PbTrainingSession trainingSession,
      ExercisePhaseStats.PbPhaseRepetitions pbPhaseRepetitions,
      TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTarget,
      double maxHeartRate,
      boolean fullScreen,
      int exerciseIndex,
      TrainingAnalysisHelper.SampleDataType trainingDataType,
      float userWeight)
  {

    this.exerciseIndex = exerciseIndex;
    this.exercises = exercises;
    this.exerciseSamples = exerciseSamples;
    this.exerciseStatistics = exerciseStatistics;
    this.exerciseZones = exerciseZones;
    this.swimmingSamples = swimmingSamples;
    String modelName = trainingSession.getModelName();
    // deviceSpec feeds DeviceFeatures in the label and power-zone code, which decides whether MAP
    // percentages apply.
    this.deviceSpec = deviceSpecProvider.getDeviceSpec(modelName);
    TrainingSessionTarget.PbExerciseTarget target = null;
    ExercisePhase.PbPhases phases = null;

    // Phase bands need both the recorded repetitions and the planned phases of the first exercise
    // target. If either is missing, the phase list is cleared, which makes hasBackgroundData
    // false.
    if (trainingSessionTarget != null && trainingSessionTarget.getExerciseTargetCount() > 0) {
      target = trainingSessionTarget.getExerciseTarget(0);
    }

    if (target != null) {
      phases = target.getPhases();
    }
    if (pbPhaseRepetitions != null && phases != null) {
      this.phaseRepetitions = pbPhaseRepetitions;
      this.phases = TrainingSessionProtoUtils.parsePhases(phases.getPhaseList());
    } else {
      this.phaseRepetitions = null;
      this.phases.clear();
    }

    EntityManager.getCurrentUser();
    // Unit preferences are read on every load. resetDataTypes empties the slots so that
    // registration below starts over from the first slot.
    useImperial = userPreferences.latest().getUseImperialUnits();
    swimmingUnits = SportProfileLegacyAccess.getSwimmingUnits();
    resetDataTypes();

    // paths and lap markers have to be recalculated for the new data
    hrPathCalculated = false;
    speedPathCalculated = false;
    altitudePathCalculated = false;
    cadencePathCalculated = false;
    markersComputed = false;
    powerPathCalculated = false;
    this.userWeight = userWeight;
    Structures.PbSportIdentifier sport;
    isSwimming = false;
    int sampleInterval = 0;
    // Session mode uses the recording interval of the first exercise that has one to turn time
    // gaps into sample counts. If no exercise has one, sampleInterval stays 0 and no gap fill
    // values are added.
    if (this.exerciseIndex == -1) {
      sport = trainingSession.getSport();
      durationSeconds = DateTimeUtils.durationToMillis(trainingSession.getDuration()) / 1000;
      // Recording interval of the first exercise that has one
      for(int n = 0; n < exerciseSamples.size(); n++) {
        if(exerciseSamples.get(n).hasRecordingInterval()) {
          sampleInterval = (int)(DateTimeUtils.durationToMillis(exerciseSamples.get(n).getRecordingInterval())/1000);
          break;
        }
      }
      this.sessionStart = DateTimeUtils.toJodaDateTimeWithOffset(trainingSession.getStart());
      sessionEnd = sessionStart.plusMillis((int) DateTimeUtils.durationToMillis(trainingSession.getDuration()));
      exerciseStarts = new ArrayList<>();
      exerciseEnds = new ArrayList<>();
      // Start, end and sport are recorded per exercise in list order. The gap filling below and
      // drawLaps assume this order is chronological and matches exerciseSamples index by index.
      for (int i = 0; i < this.exercises.size(); i++) {
        exerciseStarts.add(DateTimeUtils.toJodaDateTimeWithOffset(this.exercises.get(i).getStart()));
        exerciseEnds.add(exerciseStarts.get(i).plusMillis((int) DateTimeUtils.durationToMillis(this.exercises.get(i).getDuration())));
        exerciseSports.add((int) this.exercises.get(i).getSport().getValue());
      }
    }
    else
    {
      sport = exercises.get(this.exerciseIndex).getSport();
      durationSeconds = DateTimeUtils.durationToMillis(this.exercises.get(this.exerciseIndex).getDuration()) / 1000;
    }

    // These sport ids mark swimming. isSwimming switches the speed conversion, the pace labels and
    // the cadence label to their swimming variants.
    if (sport.getValue() == 105L || sport.getValue() == Sport.OFFROADTRIATHLON_SWIMMING.getValue() || sport.getValue() == Sport.TRIATHLON_SWIMMING.getValue()) {
      isSwimming = true;
    }

    Logger.debug(TAG, "setGraphData, fullScreen:" + fullScreen + " exerciseIndex:" + this.exerciseIndex + " trainingDataType:" + trainingDataType);

    // For a single exercise, either the exercise statistics or the session flag is enough; in
    // session mode only the session flag counts.
    boolean hasHeartRate = this.exerciseIndex != -1? (this.exerciseStatistics.get(this.exerciseIndex).hasHeartRate() || trainingSession.hasHeartRate()) : trainingSession.hasHeartRate();
    if (hasHeartRate && (fullScreen || trainingDataType == HR))
    {
      this.maxHeartRate = maxHeartRate;

      // A zero maximum falls back to the user's stored maximum heart rate.
      if (this.maxHeartRate == 0)
      {
        this.maxHeartRate = userInfo.getMaximumHeartRate().getValue();
      }

      if (this.exerciseIndex == -1)
      {
        hrUsesContinuousScale = true;
        // The first exercise with HR statistics and exactly five zones switches the whole session
        // to the zone scale. The zone list, lowest zone first, is copied in reverse: upper limits
        // 114, 133, 152, 171, 190 with a bottom lower limit of 95 give hrZoneLimits [190, 171,
        // 152, 133, 114, 95].
        for (int i = 0; i < this.exerciseZones.size(); i++)
        {
          if (this.exerciseStatistics.get(i).hasHeartRate() && this.exerciseZones.get(i).getHeartRateZoneCount() == 5)
          {
            hrUsesContinuousScale = false;
            hrZoneLimits = new int[6];
            List<Zones.PbRecordedHeartRateZone> zones = this.exerciseZones.get(i).getHeartRateZoneList();
            for (int size = zones.size(), j = 0; j < zones.size(); ++j)
            {
              hrZoneLimits[j] = zones.get(--size).getZoneLimits().getHigherLimit();
            }
            hrZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
            if (this.maxHeartRate == 0) {
              this.maxHeartRate = hrZoneLimits[0];
            }
            break;
          }
        }

        // On the continuous scale, the first exercise with a fat-fit limit supplies it. Without
        // one, fatfitLimit keeps its previous value (0 on a fresh view).
        if (hrUsesContinuousScale)
        {
          for (int i = 0; i < this.exerciseZones.size(); i++)
          {
            if (this.exerciseZones.get(i).getFatfitZones().hasFatfitLimit())
            {
              fatfitLimit = this.exerciseZones.get(i).getFatfitZones().getFatfitLimit();
              break;
            }
          }
        }

        // HR samples of all exercises in one list, gaps between exercises filled with -1
        int val = -1;
        try {
          // Builds one list for the session timeline. It adds fill values for the time before the
          // first exercise, then each exercise's samples (or fill values for its duration if it
          // has none), fill values for each gap between exercises, and fill values after the last
          // one. Counts use integer division, so a 7 s gap with a 5 s interval adds one value. An
          // exception, such as fewer sample entries than exercises, is printed and leaves
          // heartRateSamples unchanged.
          List<Integer> TestHr = new ArrayList<>();
          Seconds seconds = Seconds.secondsBetween(sessionStart,exerciseStarts.get(0));
          int NumberofMissingSamples = 0;
          if(sampleInterval > 0){
            NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
          }
          for(int n=0;n <NumberofMissingSamples;n++){
            TestHr.add(val);
          }
          if(this.exerciseSamples.get(0).getHeartRateSamplesCount() == 0) {
            seconds = Seconds.secondsBetween(exerciseStarts.get(0), exerciseEnds.get(0));
            NumberofMissingSamples = 0;
            if(sampleInterval > 0){
              NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
            }
            for(int n=0;n <NumberofMissingSamples;n++){
              TestHr.add(val);
            }
          } else {
            TestHr.addAll(TestHr.size(),this.exerciseSamples.get(0).getHeartRateSamplesList());
          }
          for (int i = 1; i < exerciseStarts.size(); i++) {
            seconds = Seconds.secondsBetween(exerciseEnds.get(i-1),exerciseStarts.get(i));
            NumberofMissingSamples = 0;
            if(sampleInterval > 0){
              NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
            }
            for(int n=0;n <NumberofMissingSamples;n++){
              TestHr.add(val);
            }
            if(this.exerciseSamples.get(i).getHeartRateSamplesCount() == 0){
              seconds = Seconds.secondsBetween(exerciseStarts.get(i),exerciseEnds.get(i));
              NumberofMissingSamples = 0;
              if(sampleInterval > 0){
                NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
              }
              for(int n=0;n <NumberofMissingSamples;n++){
                TestHr.add(val);
              }
            } else {
              TestHr.addAll(TestHr.size(),this.exerciseSamples.get(i).getHeartRateSamplesList());
            }
          }
          seconds = Seconds.secondsBetween(exerciseEnds.get(exerciseEnds.size()-1),sessionEnd);
          NumberofMissingSamples = 0;
          if(sampleInterval > 0){
            NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
          }
          for(int n=0;n <NumberofMissingSamples;n++){
            TestHr.add(val);
          }
          // The combined list is reduced to screen width. getHeartRateAt maps a percentage over
          // the whole array, so the array has to span the full timeline.
          heartRateSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(TestHr, getContext(), sampleCache));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if (this.exerciseStatistics.get(this.exerciseIndex).hasHeartRate())
      {
        // For a single exercise, five recorded zones give the zone scale with the same reversal as
        // above; otherwise this exercise's fat-fit limit is used.
        if (this.exerciseZones.get(this.exerciseIndex).getHeartRateZoneCount() == 5)
        {
          hrUsesContinuousScale = false;
          hrZoneLimits = new int[6];
          List<Zones.PbRecordedHeartRateZone> zones = this.exerciseZones.get(this.exerciseIndex).getHeartRateZoneList();
          for (int size = zones.size(), j = 0; j < zones.size(); ++j)
          {
            hrZoneLimits[j] = zones.get(--size).getZoneLimits().getHigherLimit();
          }
          hrZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
          if (this.maxHeartRate == 0) {
            this.maxHeartRate = hrZoneLimits[0];
          }
        }
        else
        {
          hrUsesContinuousScale = true;
          fatfitLimit = this.exerciseZones.get(this.exerciseIndex).getFatfitZones().getFatfitLimit();
        }
        try {
          heartRateSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(this.exerciseSamples.get(this.exerciseIndex).getHeartRateSamplesList(), getContext(), sampleCache));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // HR is registered only if reduction left samples. computeHeartRateRange runs either way and
      // sets the y range from the reduced samples.
      if (heartRateSamples.length > 0)
      {
        this.registerDataType(HR);
      }
      computeHeartRateRange();
    }
    if ((fullScreen || trainingDataType == SPEED))
    {
      // speedIsPace comes from the sport profile for this sport id and decides whether speeds are
      // drawn and labelled as pace.
      speedIsPace = SportProfileLegacyAccess.showSpeedAsPace(sport.getValue());
      if (!this.exerciseSamples.isEmpty())
      {
        if (this.exerciseIndex == -1)
        {
          // Session mode: the first exercise with speed statistics triggers one stitched list over
          // all exercises, built like the HR list. The inner loop takes zones from the first
          // exercise that has speed and five speed zones.
          for (int j = 0; j < this.exerciseStatistics.size(); j++)
          {
            if (this.exerciseStatistics.get(j).hasSpeed()) {
              for (int i = 0; i < this.exerciseZones.size(); i++) {
                if (this.exerciseStatistics.get(i).hasSpeed() && this.exerciseZones.get(i).getSpeedZoneCount() == 5) {
                  speedZoneLimits = new float[6];
                  List<Zones.PbRecordedSpeedZone> zones = this.exerciseZones.get(i).getSpeedZoneList();
                  for (int k = zones.size(), j2 = 0; j2 < zones.size(); ++j2) {
                    speedZoneLimits[j2] = zones.get(--k).getZoneLimits().getHigherLimit();
                  }
                  speedZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
                  // With pace, the slowest zone limit can extend the pace scale: a lower limit of
                  // 2.5 gives reverseSpeed 24, which exceeds the default 20 and becomes
                  // maximumPace.
                  if (speedIsPace && reverseSpeed(speedZoneLimits[5]) > maximumPace) {
                    maximumPace = reverseSpeed(speedZoneLimits[5]);
                    maximumSpeed = (float) UnitConverter.milesToKilometersRaw(reverseSpeed(speedZoneLimits[5]));
                  }
                  break;
                }
              }
              // Speed samples of all exercises in one list, gaps filled with -1
              int val = -1;
              try {
                List<Float> TestAlt = new ArrayList<>();
                Seconds seconds = Seconds.secondsBetween(sessionStart,exerciseStarts.get(0));
                int NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for(int n=0;n <NumberofMissingSamples;n++){
                  TestAlt.add((float)val);
                }
                if(this.exerciseSamples.get(0).getSpeedSamplesCount() == 0){
                  seconds = Seconds.secondsBetween(exerciseStarts.get(0), exerciseEnds.get(0));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for(int n=0;n <NumberofMissingSamples;n++){
                    TestAlt.add((float) val);
                  }
                } else {
                  TestAlt.addAll(TestAlt.size(),this.exerciseSamples.get(0).getSpeedSamplesList());
                }

                for (int i = 1; i < exerciseStarts.size(); i++) {
                  seconds = Seconds.secondsBetween(exerciseEnds.get(i-1),exerciseStarts.get(i));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for(int n=0;n <NumberofMissingSamples;n++){
                    TestAlt.add((float) val);
                  }
                  if(this.exerciseSamples.get(i).getSpeedSamplesCount() == 0){
                    seconds = Seconds.secondsBetween(exerciseStarts.get(i),exerciseEnds.get(i));
                    NumberofMissingSamples = 0;
                    if(sampleInterval > 0){
                      NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                    }
                    for(int n=0;n <NumberofMissingSamples;n++){
                      TestAlt.add((float) val);
                    }
                  } else {
                    TestAlt.addAll(TestAlt.size(),this.exerciseSamples.get(i).getSpeedSamplesList());
                  }
                }

                seconds = Seconds.secondsBetween(exerciseEnds.get(exerciseEnds.size()-1),sessionEnd);
                NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for(int n=0;n <NumberofMissingSamples;n++){
                  TestAlt.add((float) val);
                }
                speedSamples = FormatUtils.toFloatArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(TestAlt, getContext(), sampleCache));
              } catch (Exception e) {
                e.printStackTrace();
              }
              break;
            }
          }
        }
        else if (this.exerciseStatistics.get(this.exerciseIndex).hasSpeed())
        {
          // Pool swimming builds speeds from pool length metrics, and other swimming sports from
          // cleaned speed samples. Both loaders set the pace scale to 5 and skip the zone setup.
          if (sport.getValue() == Sport.POOL_SWIMMING.getValue())
          {
            loadSwimmingSamples();
          }
          else if (isSwimming)
          {
             loadSwimmingSpeedSamples();
          }
          else
          {
            // For other sports, five speed zones are copied highest first, as for HR, and a slower
            // bottom zone can extend the pace scale.
            if (this.exerciseZones.get(this.exerciseIndex).getSpeedZoneCount() == 5)
            {
              speedZoneLimits = new float[6];
              List<Zones.PbRecordedSpeedZone> zones = this.exerciseZones.get(this.exerciseIndex).getSpeedZoneList();
              for (int size = zones.size(), j = 0; j < zones.size(); ++j)
              {
                speedZoneLimits[j] = zones.get(--size).getZoneLimits().getHigherLimit();
              }
              speedZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
              if (speedIsPace)
              {
                float rev = reverseSpeed(speedZoneLimits[5]);
                if (rev > maximumPace) {
                  maximumPace = rev;
                  maximumSpeed = (float) UnitConverter.milesToKilometersRaw(maximumPace);
                }
              }
            }

            try {
              speedSamples = FormatUtils.toFloatArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(this.exerciseSamples.get(this.exerciseIndex).getSpeedSamplesList(), getContext(), sampleCache));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // The speed scale maximum comes from statistics, not from samples. In session mode it is
        // the largest maximum over all exercises, compared against the current maxSpeed.
        if (speedSamples.length > 0)
        {
          if (this.exerciseIndex == -1)
          {
            for (int i = 0; i < this.exerciseStatistics.size(); ++i)
            {
              if (this.exerciseStatistics.get(i).getSpeed().getMaximum() > maxSpeed) {
                maxSpeed = this.exerciseStatistics.get(i).getSpeed().getMaximum();
              }
            }
          }
          else
          {
            maxSpeed = this.exerciseStatistics.get(this.exerciseIndex).getSpeed().getMaximum();
          }

          // adjustSpeedZones can change the top zone limit and maxSpeed so the top band fits the
          // recorded maximum.
          adjustSpeedZones();

          registerDataType(SPEED);
        }
      }
    }
    if (fullScreen || trainingDataType == POWER) {
      if (!this.exerciseSamples.isEmpty()) {
        if (this.exerciseIndex == -1) {
          // Session mode: the first exercise with left or right pedal power triggers the stitched
          // list. Each exercise's power is the per-sample sum of both pedals from PowerChartUtils.
          for (int k = 0; k < this.exerciseSamples.size(); k++) {
            if (this.exerciseSamples.get(k).getLeftPedalPowerSamplesList().size() > 0 ||
                    this.exerciseSamples.get(k).getRightPedalPowerSamplesList().size() > 0) {
              for (int i = 0; i < this.exerciseZones.size(); i++) {
                if (this.exerciseStatistics.get(i).hasPower() && this.exerciseZones.get(i).getPowerZoneCount() == 5) {
                  powerZoneLimits = new int[6];
                  List<Zones.PbRecordedPowerZone> zones = this.exerciseZones.get(i).getPowerZoneList();
                  for (int size = zones.size(), j = 0; j < zones.size(); ++j) {
                    powerZoneLimits[j] = zones.get(--size).getZoneLimits().getHigherLimit();
                  }
                  powerZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
                  break;
                }
              }
              // Power samples of all exercises in one list, gaps filled with -1
              int val = -1;
              try {
                List<Integer> TestPower = new ArrayList<>();
                Seconds seconds = Seconds.secondsBetween(sessionStart,exerciseStarts.get(0));
                int NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for(int n=0;n <NumberofMissingSamples;n++){
                  TestPower.add(val);
                }
                if(this.exerciseSamples.get(0).getLeftPedalPowerSamplesCount() == 0 && this.exerciseSamples.get(0).getRightPedalPowerSamplesCount() == 0) {
                  seconds = Seconds.secondsBetween(exerciseStarts.get(0), exerciseEnds.get(0));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for(int n=0;n <NumberofMissingSamples;n++){
                    TestPower.add(val);
                  }
                } else {
                  TestPower.addAll(TestPower.size(),PowerChartUtils.sumPowerMeasurements(this.exerciseSamples.get(0).getLeftPedalPowerSamplesList(),
                          this.exerciseSamples.get(0).getRightPedalPowerSamplesList()));
                }

                for (int i = 1; i < exerciseStarts.size(); i++) {
                  seconds = Seconds.secondsBetween(exerciseEnds.get(i-1),exerciseStarts.get(i));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for(int n=0;n <NumberofMissingSamples;n++){
                    TestPower.add(val);
                  }
                  if(this.exerciseSamples.get(i).getLeftPedalPowerSamplesCount() == 0 && this.exerciseSamples.get(i).getRightPedalPowerSamplesCount() == 0){
                    seconds = Seconds.secondsBetween(exerciseStarts.get(i),exerciseEnds.get(i));
                    NumberofMissingSamples = 0;
                    if(sampleInterval > 0){
                      NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                    }
                    for(int n=0;n <NumberofMissingSamples;n++){
                      TestPower.add(val);
                    }
                  } else {
                    TestPower.addAll(TestPower.size(),PowerChartUtils.sumPowerMeasurements(this.exerciseSamples.get(i).getLeftPedalPowerSamplesList(),
                            this.exerciseSamples.get(i).getRightPedalPowerSamplesList()));
                  }
                }

                seconds = Seconds.secondsBetween(exerciseEnds.get(exerciseEnds.size()-1),sessionEnd);
                NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for(int n=0;n <NumberofMissingSamples;n++){
                  TestPower.add(val);
                }
                powerSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(TestPower, getContext(), sampleCache));
              } catch (Exception e) {
                e.printStackTrace();
              }
              break;
            }
          }
        } else if (this.exerciseStatistics.get(this.exerciseIndex).hasPower()) {
          if (this.exerciseZones.get(this.exerciseIndex).getPowerZoneCount() == 5) {
            powerZoneLimits = new int[6];
            List<Zones.PbRecordedPowerZone> zones = this.exerciseZones.get(this.exerciseIndex).getPowerZoneList();
            for (int size = zones.size(), j = 0; j < zones.size(); ++j) {
              powerZoneLimits[j] = zones.get(--size).getZoneLimits().getHigherLimit();
            }
            powerZoneLimits[5] = zones.get(0).getZoneLimits().getLowerLimit();
          }

          try {
            powerSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(PowerChartUtils.sumPowerMeasurements(this.exerciseSamples.get(this.exerciseIndex).getLeftPedalPowerSamplesList(),
                    this.exerciseSamples.get(this.exerciseIndex).getRightPedalPowerSamplesList()), getContext(), sampleCache));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        if (powerSamples.length > 0) {
          if (this.exerciseIndex == -1) {
            for (int i = 0; i < this.exerciseStatistics.size(); ++i) {
              if (this.exerciseStatistics.get(i).getPower().getMaximum() > maxPower) {
                maxPower = this.exerciseStatistics.get(i).getPower().getMaximum();
              }
            }
          } else {
            maxPower = this.exerciseStatistics.get(this.exerciseIndex).getPower().getMaximum();
          }
          // The sport profile's power view and the user's FTP and MAP decide how power labels are
          // scaled, and adjustPowerZones uses them to round the top zone.
          powerView = SportProfileLegacyAccess.getPowerView(sport.getValue());
          functionalThresholdPower = userInfo.getFunctionalThresholdPower().getValue();
          maximumAerobicPower = userInfo.getMaximumAerobicPower().getValue();
          adjustPowerZones(sport.getValue());
          registerDataType(POWER);
        }
      }
    }

    if(fullScreen || trainingDataType == ALTITUDE) {
      if (!this.exerciseSamples.isEmpty()) {
        if (this.exerciseIndex == -1) {
          // The first exercise with altitude samples triggers a stitched list. Here the fill value
          // is -551, and each exercise's samples go through clampAltitude with that exercise's
          // calibration. Unlike the other types, altitude is not reduced to screen width.
          for (int i = 0; i < this.exerciseSamples.size(); i++) {
            if (this.exerciseSamples.get(i).getAltitudeSamplesCount() > 0) {
              // Altitude samples of all exercises in one list, gaps filled with -551
              int val = 551;
              try {
                List<Float> TestAlt = new ArrayList<>();
                Seconds seconds = Seconds.secondsBetween(sessionStart, exerciseStarts.get(0));
                int NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for (int n = 0; n < NumberofMissingSamples; n++) {
                  TestAlt.add((float) -val);
                }
                if(this.exerciseSamples.get(0).getAltitudeSamplesCount() == 0){
                  seconds = Seconds.secondsBetween(exerciseStarts.get(0), exerciseEnds.get(0));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for(int n=0;n <NumberofMissingSamples;n++){
                    TestAlt.add((float) -val);
                  }
                } else {
                    float calibration = TrainingAnalysisHelper.getAltitudeCalibration(0, this.exerciseSamples);
                    for (Float altitude : this.exerciseSamples.get(0).getAltitudeSamplesList()) {
                        TestAlt.add(TrainingAnalysisHelper.clampAltitude(altitude, calibration));
                    }
                }
                for (int n = 1; n < exerciseStarts.size(); n++) {
                  seconds = Seconds.secondsBetween(exerciseEnds.get(n - 1), exerciseStarts.get(n));
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for (int k = 0; k < NumberofMissingSamples; k++) {
                    TestAlt.add((float) -val);
                  }
                  if(this.exerciseSamples.get(n).getAltitudeSamplesCount() == 0){
                    seconds = Seconds.secondsBetween(exerciseStarts.get(n), exerciseEnds.get(n));
                    NumberofMissingSamples = 0;
                    if(sampleInterval > 0){
                      NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                    }
                    for(int k=0;k <NumberofMissingSamples;k++){
                      TestAlt.add((float) -val);
                    }
                  } else {
                    float calibration = TrainingAnalysisHelper.getAltitudeCalibration(n, this.exerciseSamples);
                    for (Float altitude : this.exerciseSamples.get(n).getAltitudeSamplesList()) {
                        TestAlt.add(TrainingAnalysisHelper.clampAltitude(altitude, calibration));
                    }
                  }
                }
                seconds = Seconds.secondsBetween(exerciseEnds.get(exerciseEnds.size() - 1), sessionEnd);
                NumberofMissingSamples = 0;
                if(sampleInterval > 0){
                  NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                }
                for (int n = 0; n < NumberofMissingSamples; n++) {
                  TestAlt.add((float)-val);
                }
                altitudeSamples = FormatUtils.toFloatArray(TestAlt);
              } catch (Exception e) {
                e.printStackTrace();
              }
              break;
            }
          }
        } else {
            try {
              // For a single exercise, the raw list is copied to an array and handed to
              // clampAltitudes together with this exercise's calibration.
              altitudeSamples = FormatUtils.toFloatArray(this.exerciseSamples.get(this.exerciseIndex).getAltitudeSamplesList());
              float calibration = TrainingAnalysisHelper.getAltitudeCalibration(this.exerciseIndex, this.exerciseSamples);
              TrainingAnalysisHelper.clampAltitudes(calibration, altitudeSamples);
            } catch (Exception e) {
            e.printStackTrace();
           }
        }
        // Minimum and maximum are in display units (feet when imperial). sampleToY and
        // getAltitudeAt convert each sample the same way, so the scale and the samples match.
        if (altitudeSamples.length > 0) {
          altitudeMax = TrainingAnalysisHelper.getMaxAltitude(altitudeSamples, useImperial);
          altitudeMin = TrainingAnalysisHelper.getMinAltitude(altitudeSamples, useImperial);
          registerDataType(ALTITUDE);
        }
      }
    }

    if ((fullScreen || trainingDataType == CADENCE))
    {
      if (!this.exerciseSamples.isEmpty())
      {
        if (this.exerciseIndex == -1)
        {
          // Cadence uses the same stitching with -1 fill values. For a single exercise, samples
          // are loaded only when the statistics report cadence.
          for (int i = 0; i < this.exerciseSamples.size(); i++)
          {
            if (this.exerciseSamples.get(i).getCadenceSamplesCount() > 0)
            {
              // Cadence samples of all exercises in one list, gaps filled with -1
              int val = -1;
                try {
                  List<Integer> TestCad = new ArrayList<>();
                  Seconds seconds = Seconds.secondsBetween(sessionStart, exerciseStarts.get(0));
                  int NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for (int n = 0; n < NumberofMissingSamples; n++) {
                    TestCad.add(val);
                  }
                  if(this.exerciseSamples.get(0).getCadenceSamplesCount() == 0){
                    seconds = Seconds.secondsBetween(exerciseStarts.get(0), exerciseEnds.get(0));
                    NumberofMissingSamples = 0;
                    if(sampleInterval > 0){
                      NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                    }
                    for(int n=0;n <NumberofMissingSamples;n++){
                      TestCad.add(val);
                    }
                  } else {
                    TestCad.addAll(TestCad.size(), this.exerciseSamples.get(0).getCadenceSamplesList());
                  }
                  for (int n = 1; n < exerciseStarts.size(); n++) {
                    seconds = Seconds.secondsBetween(exerciseEnds.get(n - 1), exerciseStarts.get(n));
                    NumberofMissingSamples = 0;
                    if(sampleInterval > 0){
                      NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                    }
                    for (int k = 0; k < NumberofMissingSamples; k++) {
                      TestCad.add(val);
                    }
                    if(this.exerciseSamples.get(n).getCadenceSamplesCount() == 0){
                      seconds = Seconds.secondsBetween(exerciseStarts.get(n), exerciseEnds.get(n));
                      NumberofMissingSamples = 0;
                      if(sampleInterval > 0){
                        NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                      }
                      for(int k=0;k <NumberofMissingSamples;k++){
                        TestCad.add(val);
                      }
                    } else {
                      TestCad.addAll(TestCad.size(), this.exerciseSamples.get(n).getCadenceSamplesList());
                    }
                  }
                  seconds = Seconds.secondsBetween(exerciseEnds.get(exerciseEnds.size() - 1), sessionEnd);
                  NumberofMissingSamples = 0;
                  if(sampleInterval > 0){
                    NumberofMissingSamples = seconds.getSeconds()/sampleInterval;
                  }
                  for (int n = 0; n < NumberofMissingSamples; n++) {
                    TestCad.add(val);
                  }
                  cadenceSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(TestCad, getContext(), sampleCache));
                } catch (Exception e) {
                  e.printStackTrace();
                }
              break;
            }
          }
        }
        else {
          if (this.exerciseStatistics.get(this.exerciseIndex).hasCadence())
          {
            try {
              cadenceSamples = FormatUtils.toIntArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(this.exerciseSamples.get(this.exerciseIndex).getCadenceSamplesList(), getContext(), sampleCache));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        // As with speed and power, the cadence scale uses the statistics maximum, taken across all
        // exercises in session mode.
        if (cadenceSamples.length > 0)
        {
          if (this.exerciseIndex == -1)
          {

            for (int i = 0; i < this.exerciseStatistics.size(); ++i)
            {
              if (this.exerciseStatistics.get(i).getCadence().getMaximum() > maxCadence) {
                maxCadence = this.exerciseStatistics.get(i).getCadence().getMaximum();
              }
            }
          }
          else {
            maxCadence = this.exerciseStatistics.get(this.exerciseIndex).getCadence().getMaximum();
          }
          registerDataType(CADENCE);
        }
      }
    }
    // Nothing to draw without a left data type
    if (leftDataType == EMPTY)
    {
      return false;
    }
    Resources res = getResources();
    // Margins are read again from resources on every load, so the compact-mode scaling below
    // applies to the base values and never accumulates.
    topMargin = res.getDimension(R.dimen.history_graph_top_margin);
    bottomMargin = res.getDimension(R.dimen.history_graph_bottom_margin);
    leftMargin = res.getDimension(R.dimen.history_graph_left_margin);
    rightMargin = res.getDimension(R.dimen.history_graph_right_margin);
    this.fullScreen = fullScreen;
    if (!this.fullScreen)
    {
      int colorForeground = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.colorForeground);
      // Compact mode narrows the left margin by a quarter, unless the left axis shows pace or W/kg
      // labels, which are wider. Series strokes are doubled and all value labels use the
      // foreground colour.
      if ((leftDataType != SPEED || !speedIsPace) && (leftDataType != POWER || powerView != SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG)) {
        leftMargin *= 0.75f;
      }
      rightMargin *= 0.75f;
      bottomMargin *= 1.25f;
      hrFillPaint.setStrokeWidth(strokeWidth * 2);
      speedFillPaint.setStrokeWidth(strokeWidth * 2);
      altitudeFillPaint.setStrokeWidth(strokeWidth * 2);
      cadenceFillPaint.setStrokeWidth(strokeWidth * 2);
      powerFillPaint.setStrokeWidth(strokeWidth * 2);

      hrTextPaint.setColor(colorForeground);
      speedTextPaint.setColor(colorForeground);
      altitudeTextPaint.setColor(colorForeground);
      cadenceTextPaint.setColor(colorForeground);
      powerTextPaint.setColor(colorForeground);

    }
    else if (trainingDataType != EMPTY)
    {
      // In full screen, the requested type, if it was registered, is moved to the left side.
      selectInitialDataType(trainingDataType);
    }

    postInvalidate();
    return true;
  }

  /**
   * Replaces the phase data directly, without the target checks in setGraphData. hasBackgroundData
   * draws bands only when phases is non-empty and phaseRepetitions is non-null.
   */
  public void setPhases(List<TrainingSessionProtoUtils.PhaseData> phases, ExercisePhaseStats.PbPhaseRepetitions phaseRepetitions)
  {
    this.phases = phases;
    this.phaseRepetitions = phaseRepetitions;
    postInvalidate();
  }

  /**
   * Draw order matters: the background, phase bands and lap bands come first so the series lines
   * appear over them, and the labels and time axis come last. baselineDrawn is reset so that the
   * first series drawn in each frame draws the cursor line, and only once.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    baselineDrawn = false;
    drawLeftData(canvas);
    if (fullScreen && this.rightDataType != EMPTY) {
      drawRightData(canvas);
    }
    drawDataTypeLabels(canvas);
    drawTimeAxis(canvas);
  }

  public void setOnItemToggledListener(OnItemToggledListener listener)
  {
    toggleListenerField = listener;
  }

  public void setOnValuesChangedListener(OnValuesChangedListener listener)
  {
    valuesListenerField = listener;
  }

  public void setUserPhysicalInformation(PhysicalInformation userInfo)
  {
    this.userInfo = userInfo;
  }

  /**
   * Handles a tap on the type in slot index. With the left side empty, the type becomes left. With
   * only left set, tapping it clears left; any other type becomes right. With both set, tapping
   * left promotes right to left, tapping right clears it, and tapping another type replaces right.
   * The listener, which must be set, gets the type, whether it is now shown, and the replaced
   * right type or EMPTY; setPosition then refreshes the values. Example: left HR, right SPEED, tap
   * ALTITUDE gives right ALTITUDE and onItemToggled(ALTITUDE, true, SPEED).
   */
  public void toggleDataType(int index)
  {
    TrainingAnalysisHelper.SampleDataType type = dataTypes[index];
    int rightSelectedIndex = -1;

    if(leftDataType == EMPTY) {
      leftDataType = type;
    }
    else if(rightDataType == EMPTY) {
      if(leftDataType == type){
        leftDataType = EMPTY;
        postInvalidate();
        // Left and right are both EMPTY at this point, so the type is reported as disabled.
        boolean isEnabled = (leftDataType == type || rightDataType == type);
        toggleListenerField.onItemToggled(type, isEnabled, EMPTY);
        setPosition(position);
        return;
      }
      rightDataType = type;
    } else if(leftDataType == type) {
      // Removing the left type promotes the right one, so the left side is not empty while a right
      // type exists.
      leftDataType = rightDataType;
      rightDataType = EMPTY;
    } else if(rightDataType != type) {
      // index of the previous right data type; the search stops at the first empty slot
      for(int i = 0; i < dataTypes.length && dataTypes[i] != EMPTY; ++i) {
        if(rightDataType == dataTypes[i]) {
          rightSelectedIndex = i;
          break;
        }
      }
      // Replaces the right type. The previous right type's index, found above, is reported to the
      // listener as the third argument.
      rightDataType = dataTypes[index];
    } else {
      rightDataType = EMPTY;
    }

    boolean isEnabled = (leftDataType == type || rightDataType == type);
    postInvalidate();
    TrainingAnalysisHelper.SampleDataType rightSelected = rightSelectedIndex != -1 ? dataTypes[rightSelectedIndex] : EMPTY;
    toggleListenerField.onItemToggled(type,isEnabled,rightSelected);
    setPosition(position);
  }

  /**
   * Callback for toggleDataType. The third argument is the right-side type that was replaced, or
   * EMPTY.
   */
  public interface OnItemToggledListener
  {
    void onItemToggled(TrainingAnalysisHelper.SampleDataType sampleDataType, boolean enabled, TrainingAnalysisHelper.SampleDataType drawSampleDataType);
  }

  /**
   * Receives the bundle from setPosition, with HR, SPEED or PACE, ALTITUDE, CADENCE and POWER keys
   * for the registered types.
   */
  public interface OnValuesChangedListener
  {
    void onValuesChanged(Bundle bundle);
  }

  /**
   * Maps the percentage to the nearest sample with index = round((length - 1) / 100 * position);
   * with 201 samples and position 50 the index is 100. Returns -1 when there are no samples or the
   * position is past 100. Imperial values are rounded feet.
   */
  private int getAltitudeAt(double position)
  {
    int value = -1;
    if (altitudeSamples.length > 0)
    {
      int index = Math.round((altitudeSamples.length - 1) / 100.0f * (float)position);
      if (index < altitudeSamples.length)
      {
        value = useImperial ? UnitConverter.roundFeet(altitudeSamples[index]) : Math.round(altitudeSamples[index]);
      }
    }
    return value;
  }

  private int getCadenceAt(double position)
  {
    int value = -1;
    if (cadenceSamples.length > 0)
    {
      int index = Math.round((cadenceSamples.length - 1) / 100.0f * (float)position);
      if (index < cadenceSamples.length)
      {
        value = cadenceSamples[index];
      }
    }
    return value;
  }

  /**
   * After the same lookup, the value is converted for display. Pool and other swimming go through
   * speedToMas, with a yard flag taken from the pool type, the swimming units or the imperial
   * setting. Other sports become pace with speedToPace when speedIsPace, or stay raw speed. A
   * missing sample (-1) is converted too.
   */
  private float getSpeedAt(double position)
  {
    float value = -1F;
    if (speedSamples.length > 0)
    {
      int index = Math.round((speedSamples.length - 1) / 100.0f * (float)position);
      if (index < speedSamples.length)
      {
        value = speedSamples[index];
      }
    }
    float retval;
    if (hasSwimmingPool)
    {
      retval = SpeedZoneUtils.speedToMas(value, poolType == 1);
    }
    else if (isSwimming)
    {
      if (swimmingUnits != null)
      {
        retval = SpeedZoneUtils.speedToMas(value, swimmingUnits == SportProfile.PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS);
      }
      else
      {
        retval = SpeedZoneUtils.speedToMas(value, useImperial);
      }
    }
    else
    {
      retval = speedIsPace ? TrainingAnalysisHelper.speedToPace(value) : value;
    }
    return retval;
  }

  private int getHeartRateAt(double position)
  {
    int value = -1;
    if (heartRateSamples.length > 0)
    {
      int index = Math.round((heartRateSamples.length - 1) / 100.0f * (float)position);
      if (index < heartRateSamples.length)
      {
        value = heartRateSamples[index];
      }
    }
    return value;
  }

  private int getPowerAt(double position)
  {
    int value = -1;
    if (powerSamples.length > 0)
    {
      int index = Math.round((powerSamples.length - 1) / 100.0f * (float)position);
      if (index < powerSamples.length)
      {
        value = powerSamples[index];
      }
    }
    return value;
  }

  /**
   * Linear scale from 0 at the bottom to maxPower at the top, as a y offset from the top margin:
   * with dimension 300 and maxPower 400, 100 W maps to 225.
   */
  private float powerToY(float dimension, float value)
  {
    return dimension - (value / (float)maxPower) * dimension;
  }

  /**
   * Y offset, from the top margin, of the current-position value for a type. It uses the same
   * lookups setPosition publishes.
   */
  private float getPositionY(TrainingAnalysisHelper.SampleDataType dataType, float dimension)
  {
    float retval = 0.0f;
    switch (dataType)
    {
    case HR:
      retval = hrToY(dimension, getHeartRateAt(position));
      break;
    case SPEED:
      retval = speedToY(dimension, getSpeedAt(position));
      break;
    case ALTITUDE:
      retval = altitudeToY(dimension, getAltitudeAt(position));
      break;
    case CADENCE:
      retval = cadenceToY(dimension, getCadenceAt(position));
      break;
    case POWER:
      retval = powerToY(dimension, getPowerAt(position));
      break;
    default:
      break;
    }
    return retval;
  }

  /**
   * Marks a path as built after drawDataSeries fills it. setGraphData is the only place that
   * clears these flags.
   */
  private void setPathCalculated(TrainingAnalysisHelper.SampleDataType dataType)
  {
    switch (dataType)
    {
    case HR:
      hrPathCalculated = true;
      break;
    case SPEED:
      speedPathCalculated = true;
      break;
    case ALTITUDE:
      altitudePathCalculated = true;
      break;
    case CADENCE:
      cadencePathCalculated = true;
      break;
    case POWER:
      powerPathCalculated = true;
      break;
    default:
      break;
    }
  }

  /**
   * Snapshot of one type's cached path, calculated flag, sample count and paints, created by
   * createSeries for each draw. The flag is a copy, so setPathCalculated updates the real field.
   */
  private static class GraphSeries
  {

    private final TrainingAnalysisHelper.SampleDataType type;
    private final boolean calculated;
    private final Path path;
    private final int count;
    private final Paint fillPaint;
    private final Paint strokePaint;

    GraphSeries(TrainingAnalysisHelper.SampleDataType type, boolean calculated, Path path, int count, Paint fillPaint, Paint strokePaint)
    {
      this.type = type;
      this.calculated = calculated;
      this.path = path;
      this.count = count;
      this.fillPaint = fillPaint;
      this.strokePaint = strokePaint;
    }

    static Paint getStrokePaint(GraphSeries series)
    {
      return series.strokePaint;
    }

    static boolean isCalculated(GraphSeries series)
    {
      return series.calculated;
    }

    static Path getPath(GraphSeries series)
    {
      return series.path;
    }

    static Paint getFillPaint(GraphSeries series)
    {
      return series.fillPaint;
    }

    static TrainingAnalysisHelper.SampleDataType getDataType(GraphSeries series)
    {
      return series.type;
    }

    static int getCount(GraphSeries series)
    {
      return series.count;
    }
  }


  /**
   * Samples are spaced evenly across the graph: intervalWidth = width / (count - 1), so 501
   * samples over 1000 px are 2 px apart. The path is rebuilt only when not cached. A sample whose
   * y falls below the bottom edge, such as an HR fill value of -1, ends the current line, and the
   * next visible sample starts a new subpath through moveToFirstVisiblePoint. In full screen, a
   * cursor line and a dot at the current value are also drawn.
   */
  private void drawDataSeries(Canvas canvas, TrainingAnalysisHelper.SampleDataType dataType)
  {
    GraphSeries series = createSeries(dataType);
    float width = canvas.getWidth() - leftMargin - rightMargin;
    float height = canvas.getHeight() - topMargin - bottomMargin;
    float intervalWidth = width / (GraphSeries.getCount(series) - 1);

    float bottomY = canvas.getHeight() - bottomMargin;

    if (!GraphSeries.isCalculated(series))
    {
      GraphSeries.getPath(series).reset();
      int index = 0;
      index = moveToFirstVisiblePoint(series, index, intervalWidth, height, bottomY);
      if (index >= 0)
      {
        for (++index; index < GraphSeries.getCount(series); ++index)
        {
          float deltaY = sampleToY(GraphSeries.getDataType(series), height, index);
          // deltaY is relative to the top margin while bottomY is measured from the canvas top,
          // hence the addition before comparing.
          if (deltaY + topMargin > bottomY)
          {
            index = moveToFirstVisiblePoint(series, ++index, intervalWidth, height, bottomY);
            if (index < 0)
            {
              break;
            }
              // The restart point was already placed with moveTo, so the loop increment skips past
              // it before continuing.
          }
          else
          {
            GraphSeries.getPath(series).lineTo(index * intervalWidth + leftMargin, deltaY + topMargin);
          }
        }
      }
      setPathCalculated(dataType);
    }
    canvas.drawPath(GraphSeries.getPath(series), GraphSeries.getFillPaint(series));

    // Draw the current position marker
    if (fullScreen)
    {
      // Cursor x is the same percentage of the graph width: position 25 on an 800 px graph lands
      // 200 px right of the left margin.
      float xPosition = (float)(width / 100.0F * position);
      if (!baselineDrawn)
      {
        drawVerticalLine(canvas, leftMargin + xPosition);
        baselineDrawn = true;
      }
      float positionY = getPositionY(GraphSeries.getDataType(series), height);
      if (positionY + topMargin <= bottomY)
      {
        // The dot's radius is the stroke paint's width. The dot is skipped when the value lies
        // below the graph.
        canvas.drawCircle(xPosition + leftMargin, positionY + topMargin, GraphSeries.getStrokePaint(series).getStrokeWidth(), GraphSeries.getStrokePaint(series));
      }
    }
  }

  /**
   * Phase bands are drawn even when the left type is EMPTY. Lap bands appear only in session mode,
   * the only mode that builds exerciseStarts.
   */
  private void drawLeftData(Canvas canvas)
  {
    Logger.debug(TAG, "drawLeftData, leftDataType:" + leftDataType);
    drawBackground(canvas);

    if (hasBackgroundData())
    {
      drawPhaseBands(canvas);
    }

    if (leftDataType == EMPTY)
    {
      return;
    }

    if (exerciseIndex == -1)
    {
      drawLaps(canvas);
    }

    drawDataSeries(canvas, leftDataType);
  }

  /**
   * Lap geometry is computed once per data load. totalDurationMillis tracks the current exercise's
   * start offset from the session start. Each exercise adds a marker at its middle and boundaries
   * at its end and at the next exercise's start, so boundary pairs shade the transitions between
   * exercises. Example: exercises at 0–600 s and 660–1200 s give centres at 300 s and 930 s and
   * boundaries at 600, 660 and 1200; only the pair 600–660 becomes a band.
   */
  private void drawLaps(Canvas canvas)
  {
    if (!markersComputed) {
      lapBoundaries.clear();
      lapCenters.clear();
      long totalDurationMillis = exerciseStarts.get(0).getMillis()- sessionStart.getMillis();
      // x positions for representing markers and rectangle limits.
      for (int i = 1; i < exerciseStarts.size(); i++) {
        long exerciseDuration = exerciseEnds.get(i - 1).getMillis() - exerciseStarts.get(i - 1).getMillis();
        long exerciseEnd = totalDurationMillis + exerciseDuration;
        lapCenters.add(timeToX(TrainingAnalysisHelper.toSeconds(totalDurationMillis + exerciseDuration / 2), canvas));
        lapBoundaries.add(timeToX(TrainingAnalysisHelper.toSeconds(exerciseEnd), canvas));
        totalDurationMillis = exerciseStarts.get(i).getMillis() - exerciseEnds.get(i - 1).getMillis() + exerciseEnd;
        lapBoundaries.add(timeToX(TrainingAnalysisHelper.toSeconds(totalDurationMillis), canvas));
      }
      //Add last tuple
      long lastDuration = exerciseEnds.get(exerciseEnds.size() - 1).getMillis() - exerciseStarts.get(exerciseStarts.size() - 1).getMillis();
      lapCenters.add(timeToX(TrainingAnalysisHelper.toSeconds(totalDurationMillis + lastDuration / 2), canvas));
      lapBoundaries.add(timeToX(TrainingAnalysisHelper.toSeconds(totalDurationMillis + lastDuration), canvas));
      markersComputed = true;
    }
    //draw laps
    for (int i = 0; i < lapBoundaries.size(); i += 2) {
      // The odd trailing boundary, the end of the last exercise, has no partner and draws no band.
      if (i + 1 < lapBoundaries.size()) {
        drawLapBand(canvas, lapBoundaries.get(i), lapBoundaries.get(i + 1));
      }
    }

    // Sport markers are drawn only in full screen, one per exercise in order.
    if (fullScreen) {
      for (int i = 0; i < lapCenters.size(); i++) {
        drawLapMarker(canvas, lapCenters.get(i), i);
      }
    }
  }

  /**
   * Linear between altitudeMin at the bottom and altitudeMax at the top: min 100, max 300, value
   * 200 and dimension 400 give 200. A flat range puts every value on the bottom edge instead of
   * dividing by zero.
   */
  private float altitudeToY(float dimension, float value)
  {
    if (altitudeMax == altitudeMin) {
      return dimension;
    }
    float interval = value - altitudeMin;
    return dimension - ((interval) / (altitudeMax-altitudeMin)) * dimension;
  }


  private float cadenceToY(float dimension, float value)
  {
    return dimension - (value / (float)maxCadence) * dimension;
  }

  /**
   * Linear between the graph minimum (bottom) and graph maximum (top), truncated to int: a range
   * of 60–200, value 130 and dimension 280 give 140. Values below the minimum, such as fill values
   * of -1, land below the graph.
   */
  private int hrToY(double dimension, double value)
  {
    return (int)(dimension - (value - graphMinHeartRate) / (graphMaxHeartRate - graphMinHeartRate) * dimension);
  }

  /**
   * Pace runs downward, from 0 at the top to maximumPace at the bottom, so maximumPace 20, value 5
   * and dimension 400 give 100; non-positive paces and paces slower than the scale sit on the
   * bottom edge. Speed runs upward from 0 to maxSpeed.
   */
  private float speedToY(float dimension, float value) {
    if (speedIsPace) {
      if (value <= 0 || value > maximumPace) {
        return dimension;
      }

      return (value / maximumPace) * dimension;
    }

    return dimension - (value / maxSpeed) * dimension;
  }

  /**
   * Converts the stored sample at index to a y offset. Speed samples are first turned into the
   * value the axis uses. For swimming, that is paceToKmh followed by a tenth-yard or divide-by-ten
   * conversion, chosen by pool type, swimming units or the imperial setting. For other sports it
   * is reverseSpeed when showing pace. Altitude is rounded in display units, as in getAltitudeAt.
   */
  private float sampleToY(TrainingAnalysisHelper.SampleDataType dataType, float dimension, int index)
  {
    float retval = 0.0f;
    switch (dataType)
    {
    case HR:
      retval = hrToY(dimension, heartRateSamples[index]);
      break;
    case POWER:
      retval = powerToY(dimension, powerSamples[index]);
      break;
    case SPEED:
    {
      float speed;
      if (hasSwimmingPool)
      {
        speed = (float) (poolType == 1 ?
            UnitConverter.toMetersFromTenthYards(SpeedZoneUtils.paceToKmh(speedSamples[index])) :
            UnitConverter.divideByTen(SpeedZoneUtils.paceToKmh(speedSamples[index])));
      }
      else if (isSwimming)
      {
        if (swimmingUnits != null)
        {
          speed = (float) (swimmingUnits == SportProfile.PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS ?
              UnitConverter.toMetersFromTenthYards(SpeedZoneUtils.paceToKmh(speedSamples[index])) :
              UnitConverter.divideByTen(SpeedZoneUtils.paceToKmh(speedSamples[index])));
        }
        else
        {
          speed = (float) (useImperial ?
              UnitConverter.toMetersFromTenthYards(SpeedZoneUtils.paceToKmh(speedSamples[index])) :
              UnitConverter.divideByTen(SpeedZoneUtils.paceToKmh(speedSamples[index])));
        }
      }
      else
      {
        speed = speedIsPace ? reverseSpeed(speedSamples[index]) : speedSamples[index];
      }
      retval = speedToY(dimension, speed);
      break;
    }
    case ALTITUDE:
    {
      retval = altitudeToY(dimension, useImperial ? UnitConverter.roundFeet(altitudeSamples[index]) : Math.round(altitudeSamples[index]));
      break;
    }
    case CADENCE:
      retval = cadenceToY(dimension, cadenceSamples[index]);
      break;
    default:
      break;
    }
    return retval;
  }

  /**
   * Any other type, including EMPTY, falls back to the HR series.
   */
  private GraphSeries createSeries(TrainingAnalysisHelper.SampleDataType dataType)
  {
    switch (dataType)
    {
    case HR:
      return new GraphSeries(dataType, hrPathCalculated, hrPath, heartRateSamples.length, hrFillPaint, hrStrokePaint);
    case SPEED:
      return new GraphSeries(dataType, speedPathCalculated, speedPath, speedSamples.length, speedFillPaint, speedStrokePaint);
    case ALTITUDE:
      return new GraphSeries(dataType, altitudePathCalculated, altitudePath, altitudeSamples.length, altitudeFillPaint, altitudeStrokePaint);
    case CADENCE:
      return new GraphSeries(dataType, cadencePathCalculated, cadencePath, cadenceSamples.length, cadenceFillPaint, cadenceStrokePaint);
    case POWER:
      return new GraphSeries(dataType, powerPathCalculated, powerPath, powerSamples.length, powerFillPaint, powerStrokePaint);
    }

    return new GraphSeries(dataType, hrPathCalculated, hrPath, heartRateSamples.length, hrFillPaint, hrStrokePaint);
  }

  /**
   * Scans from index for the first sample on or above the bottom edge, starts a new subpath there
   * and returns its index. Returns -1 when the rest of the series is hidden, which ends path
   * building.
   */
  private int moveToFirstVisiblePoint(GraphSeries series, int index, float intervalWidth, float graphHeight, float bottomY)
  {
    for(; index < GraphSeries.getCount(series); ++index) {
      // Samples that fall below the graph area are not drawn
      if (sampleToY(GraphSeries.getDataType(series), graphHeight, index) + topMargin <= bottomY)
      {
        GraphSeries.getPath(series).moveTo(index * intervalWidth + leftMargin, sampleToY(GraphSeries.getDataType(series), graphHeight, index) + topMargin);
        return index;
      }
    }
    return -1;
  }

  /**
   * Rounded percentage of the user's maximum: 152 bpm with a maximum of 190 gives 80.
   */
  private int heartRatePercent(int heartRate)
  {
    return Math.round((float) heartRate / (float) maxHeartRate * 100.0F);
  }


  private void drawDataTypeLabels(Canvas canvas)
  {
    if(leftDataType != EMPTY) {
      drawDataType(canvas, leftDataType, true);
    }
    if (fullScreen && this.rightDataType != EMPTY)
    {
      drawDataType(canvas, rightDataType, false);
    }
  }

  /**
   * Draws the unit label above the axis and the axis values on the requested side. When HR is the
   * only series and uses zones, the top right corner gets the max-HR percentage label that heads
   * the percentages drawValueLabels puts on that side.
   */
  private void drawDataType(Canvas canvas, TrainingAnalysisHelper.SampleDataType dataType, boolean left)
  {
    drawTopLabel(canvas, getDataTypeLabel(dataType), left);

    // HR percentage label on the right side when only HR is shown
    if(left) {
      if (dataType == HR && leftDataType == HR && rightDataType == EMPTY) {
        if (!hrUsesContinuousScale) {
          drawTopLabel(canvas, getContext().getString(R.string.TrainingAnalysis_max_hr_percentage), false);
        }
      }
    }

    switch (dataType)
    {
      case HR:
        drawHeartRateAxis(canvas, left);
        break;
      case SPEED:
        drawSpeedAxis(canvas, left);
        break;
      case ALTITUDE:
        drawAltitudeAxis(canvas, left);
        break;
      case CADENCE:
        drawCadenceAxis(canvas, left);
        break;
      case POWER:
        drawPowerAxis(canvas,left);
        break;
      default:
        break;
    }
  }

  /**
   * Labels sit a quarter of the bottom margin above the canvas bottom and are centred by
   * timeTextPaint. Step length and step count come from TrainingAnalysisHelper for the duration
   * and mode. Labels are placed every timeScale / durationSeconds of the width: 900 s steps over
   * 3600 s on 800 px are 200 px apart, starting with time zero at the left margin.
   */
  private void drawTimeAxis(Canvas canvas)
  {
    float y = canvas.getHeight() - bottomMargin / 4;
    float width = canvas.getWidth();
    int availableWidth = (int) (width - leftMargin - rightMargin);
    int timeScale = TrainingAnalysisHelper.getTimeScale(durationSeconds, fullScreen);
    int stepCount = TrainingAnalysisHelper.getTimeScaleStep(durationSeconds, fullScreen);
    if (stepCount > 0)
    {
      float drawPositionInterval = ((float)timeScale / durationSeconds) * availableWidth;
      float drawPosition = leftMargin;
      int t = 0;
      for (int i = 0; i <= stepCount; ++i)
      {
        String[] time = DateTimeUtils.splitDurationHms(t * 1000L, true);
        String timeString = time[0] + ":" + time[1] + ":" + time[2];
        canvas.drawText(timeString, drawPosition, y, timeTextPaint);
        t += timeScale;
        drawPosition += drawPositionInterval;
      }
    }
  }

  /**
   * On the continuous scale, labels run every 20 bpm from the graph maximum down to the minimum;
   * with 60–200 on 280 px they are 40 px apart and read 200, 180 and so on down to 60. On the zone
   * scale, labels sit at the zone limits through drawValueLabels. Adding three eighths of the text
   * size centres each label vertically on its y.
   */
  private void drawHeartRateAxis(Canvas canvas, boolean leftSide)
  {
    if (hrUsesContinuousScale)
    {
      int height = (int)(canvas.getHeight() - topMargin - bottomMargin);
      double value, hrDistance = 20;
      float interval = (float)((hrDistance / (graphMaxHeartRate-graphMinHeartRate)) * height);
      float startY = topMargin + hrToY(height, graphMaxHeartRate);
      float endY = topMargin + hrToY(height, graphMinHeartRate);
      value = graphMaxHeartRate;
      String string = Long.toString(Math.round(value));
      drawAxisLabel(canvas, string, hrTextPaint, startY + hrTextPaint.getTextSize() / 2 * 0.75f, leftSide);
      while (startY < endY)
      {
        startY += interval;
        value -= hrDistance;
        string = Long.toString(Math.round(value));
        drawAxisLabel(canvas, string, hrTextPaint, startY + hrTextPaint.getTextSize() / 2 * 0.75f, leftSide);
      }
    }
    else
    {
      drawValueLabels(canvas, HR, leftSide);
    }
  }

  /**
   * Three cases. Pace with zones: "00:00" at the top, then each zone limit at its pace y, plus the
   * slowest scale pace at the bottom when it lies beyond the slowest zone. Pace without zones:
   * labels from the bottom upward in steps of 300000 ms, or 60000 ms for swimming. Speed: zone
   * limits, or multiples of a helper scale counted up from 0. Grid lines are drawn only on the
   * left side and only when there is no zone background.
   */
  private void drawSpeedAxis(Canvas canvas, boolean leftSide)
  {
    float height = canvas.getHeight();
    float availableHeight = height  - bottomMargin;
    int availableDrawingHeight = (int) (height - topMargin - bottomMargin);
    int calibration;
    if (speedIsPace)
    {
      if (speedZoneLimits.length > 0)
      {
        float lastY = 0;
        float y;
        int i = 0;
        do
        {
          String paceString;
          if (i == 0)
          {
            y = topMargin;
            paceString = "00:00";
          }
          else
          {
            // Zone limits are stored as speeds: reverseSpeed gives the label's y position and
            // formatPace its text.
            y = topMargin + speedToY(availableDrawingHeight, reverseSpeed(speedZoneLimits[i]));
            paceString = formatPace(speedZoneLimits[i]);
          }

          speedTextPaint.getTextBounds(paceString, 0, paceString.length(), textBounds);
          // A label closer than its own text height to the previous drawn one is skipped so labels
          // do not overlap.
          if (y - lastY > textBounds.height())
          {
            drawAxisLabel(canvas, paceString, speedTextPaint, y + speedTextPaint.getTextSize() / 2 * 0.75f, leftSide);
            lastY = y;
          }
          i++;
        } while (i < speedZoneLimits.length && y < availableHeight);
        if (useImperial ? maximumSpeed > UnitConverter.milesToKilometersRaw(reverseSpeed(speedZoneLimits[5])) : maximumPace > reverseSpeed(speedZoneLimits[5]))
        {
          // draw the slowest pace at the bottom if it is beyond the slowest zone
          String paceString = SpeedZoneUtils.formatSeconds(Math.round((double) ((useImperial ? maximumSpeed : maximumPace) * 60.0F)));
          drawAxisLabel(canvas, paceString, speedTextPaint, availableHeight + speedTextPaint.getTextSize() / 2 * 0.75f, leftSide);
        }
      }
      else if (!hasSwimmingPool && !isSwimming)
      {
        // Non-swimming pace without zones: calibration starts at the bottom pace in milliseconds
        // and each step removes 300000 ms. With maximumPace 20 and 400 px of height, stepY is 100
        // px and five labels are drawn, from 1200000 ms at the bottom to 0 at the top. In imperial
        // mode, the bottomPace share shifts the first label below the normal bottom and shortens
        // the step.
        calibration = (int) ((useImperial ? maximumSpeed : maximumPace) * 60.0F * 1000.0F);
        // extra space at the bottom of an imperial scale
        float bottomPace = (float) (UnitConverter.milesToKilometersRaw(maximumPace) - maximumSpeed) * 60.0F * 1000.0F;
        float stepY;
        if (useImperial) {
          float calibrationScale = calibration + bottomPace;
          availableHeight += bottomPace / calibrationScale * availableDrawingHeight;
          stepY = 300000 / calibrationScale * availableDrawingHeight;
        } else {
          stepY = availableDrawingHeight * ((float) 300000 / calibration);
        }

        float y = availableHeight;
        while (y >= topMargin)
        {
          String string = formatSeconds(calibration);
          drawAxisLabel(canvas, string, speedTextPaint, y + speedTextPaint.getTextSize() / 2 * 0.75f, leftSide);
          if (leftSide && getBackgroundDataType() == EMPTY) {
            canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
          }
          calibration -= 300000;
          y -= stepY;
        }
      }
      else
      {
        // Swimming pace without zones: labels in one-minute steps from maximumPace toward zero.
        // With the loaders' value of 5, each step is a fifth of the graph height.
        calibration = (int) (maximumPace * 60.0F * 1000.0F);
        float stepY = (float)(60 * 1000) / calibration * availableDrawingHeight;
        float y = availableHeight;
        while (y >= topMargin)
        {
          String string = formatSeconds(calibration);
          drawAxisLabel(canvas, string, speedTextPaint, y + speedTextPaint.getTextSize() / 2 * 0.75f, leftSide);
          if (leftSide && getBackgroundDataType() == EMPTY) {
            canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
          }
          calibration -= (60 * 1000);
          y -= stepY;
        }
      }
    }
    else
    {
      if (speedZoneLimits.length > 0)
      {
        drawValueLabels(canvas, SPEED, leftSide);
      }
      else
      {
        // Speed without zones: labels 0, s, 2s and so on from the bottom while above the top
        // margin, where s comes from getDistanceScale for the maximum in km/h or mph. If s is 10
        // for a maximum of 40 on 400 px, labels 0 to 30 are drawn; 40 is omitted because y reaches
        // topMargin exactly.
        calibration = TrainingAnalysisHelper.getDistanceScale((float) (useImperial ? UnitConverter.toMiles(maxSpeed) : maxSpeed), 0.0f, 0);
        float stepY = (float)(calibration / (useImperial ? UnitConverter.toMiles(maxSpeed) : maxSpeed) * availableDrawingHeight);
        float y = availableHeight;
        int t = 0;

        while (y > topMargin)
        {
          String string = t + "";
          drawAxisLabel(canvas, string, speedTextPaint, y + speedTextPaint.getTextSize() / 2 * 0.75f, leftSide);
          if (leftSide && getBackgroundDataType() == EMPTY) {
            canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
          }
          t += calibration;
          y -= stepY;
        }
      }
    }
  }

  /**
   * Same stepping as the speed axis: getDistanceScale picks the label step for maxCadence, the
   * pixel step is that step divided by maxCadence times the height, and labelling stops before the
   * top margin.
   */
  private void drawCadenceAxis(Canvas canvas, boolean leftSide)
  {
    float height = canvas.getHeight();
    float availableHeight = height - bottomMargin;
    int availableDrawingHeight = (int)(height - topMargin - bottomMargin);

    int calibration = TrainingAnalysisHelper.getDistanceScale(maxCadence, 0.0f, 0);
    float stepY = calibration / (float)maxCadence * availableDrawingHeight;
    float y = availableHeight;
    int t = 0;

    while (y > topMargin)
    {
      String string = t + "";
      drawAxisLabel(canvas, string, cadenceTextPaint, y + cadenceTextPaint.getTextSize() / 2 * 0.75f, leftSide);
      if (leftSide && getBackgroundDataType() == EMPTY) {
        canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
      }
      t += calibration;
      y -= stepY;
    }
  }

  /**
   * With power zones, labels sit at the zone limits. Otherwise they start at 0 on the bottom and
   * rise by getDistanceScale(maxPower) until the top margin, always in watts.
   */
  private void drawPowerAxis(Canvas canvas, boolean leftSide) {
    float height = canvas.getHeight();
    float availableHeight = height - bottomMargin;
    int availableDrawingHeight = (int) (height - topMargin - bottomMargin);
    if (powerZoneLimits.length > 0) {
      drawValueLabels(canvas, POWER, leftSide);
    } else {
      int calibration = 0;
      int distanceScale = TrainingAnalysisHelper.getDistanceScale(maxPower, 0.0f, 0);
      float stepY = (float) distanceScale / maxPower * availableDrawingHeight;
      float y = availableHeight;
      while (y > topMargin) {
        String string = calibration + "";
        drawAxisLabel(canvas, string, powerTextPaint, y + powerTextPaint.getTextSize() / 2 * 0.75f, leftSide);
        if(leftSide && getBackgroundDataType() == EMPTY){
          canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
        }
        calibration += distanceScale;
        y -= stepY;
      }
    }
  }

  /**
   * The first label is the smallest multiple of the scale at or above altitudeMin, raised from the
   * bottom by the difference: min 123, max 523 and scale 100 put label 200 at 77/400 of the
   * height, followed by 300, 400 and 500. Imperial mode passes 5 to getDistanceScale. A flat
   * profile prints only its single value at the bottom.
   */
  private void drawAltitudeAxis(Canvas canvas, boolean leftSide)
  {
    float height = canvas.getHeight();
    float availableHeight = height - bottomMargin;
    int availableDrawingHeight = (int)(height - topMargin - bottomMargin);
    if (altitudeMax != altitudeMin)
    {
        int calibration = 0;
        int distanceScale = TrainingAnalysisHelper.getDistanceScale(altitudeMax, altitudeMin, useImperial ? 5 : 0);
        int altitudeCalibration = altitudeMin;
        // first label is the smallest multiple of the scale that is >= altitudeMin
        while (altitudeCalibration % distanceScale != 0) {
          // This also works for negative minimums, since Java's remainder keeps the sign: -123
          // reaches -100 after 23 steps.
          ++altitudeCalibration;
          ++calibration;
        }

        float stepY = (float) distanceScale / (altitudeMax - altitudeMin) * availableDrawingHeight;
        float y = availableHeight - (float) calibration / (altitudeMax - altitudeMin) * availableDrawingHeight;

        while (y > topMargin)
        {
          String string = Integer.toString(altitudeCalibration);
          drawAxisLabel(canvas, string, altitudeTextPaint, y + altitudeTextPaint.getTextSize() / 2 * 0.75f, leftSide);
          if(leftSide && getBackgroundDataType() == EMPTY){
            canvas.drawLine(leftMargin, y, canvas.getWidth() - rightMargin, y, gridPaint);
          }
          altitudeCalibration += distanceScale;
          y -= stepY;
        }

    }
    else
    {
      // Flat altitude, print only a single value on the axis.
      String string = Integer.toString(altitudeMin);
      drawAxisLabel(canvas, string, altitudeTextPaint, availableHeight +
              altitudeTextPaint.getTextSize() / 2 * 0.75f, leftSide);
    }
  }

  /**
   * For each repeated phase, up to the shorter of the two lists, the end time comes from the split
   * time and start = end - duration, both in seconds. If the phase intensity matches the
   * background type, zones lower to upper are filled; zone n is the band between zoneValues[5-n]
   * and zoneValues[6-n], so zones 2–3 fill j = 2 and 3. Other phases get lower 1 and upper 0,
   * which gives an empty loop, but they still get boundary lines and, in full screen, their name.
   */
  private void drawPhaseBands(Canvas canvas)
  {
    TrainingAnalysisHelper.SampleDataType dataType = getBackgroundDataType();

    // bottomY here is the graph height, not an absolute y; valueToY returns offsets that get
    // topMargin added.
    int bottomY = (int) (canvas.getHeight() - topMargin - bottomMargin);
    float[] zoneValues = getZoneValues(dataType);
    int alpha = getZoneAlpha(dataType);

    // zonePaints is refilled on every draw with this type's colours at the phase alpha, and is
    // indexed by j below.
    TrainingAnalysisHelper.createGraphPaints(dataType, getContext(), zonePaints, alpha);
    for (int i = 0; i < phaseRepetitions.getPhaseCount() && i < this.phases.size(); i++) {
      long end_time = DateTimeUtils.durationToMillis(phaseRepetitions.getPhase(i).getSplitTime()) / 1000;
      long duration = DateTimeUtils.durationToMillis(phaseRepetitions.getPhase(i).getDuration()) / 1000;
      long start_time = end_time - duration;

      ExercisePhase.PbPhase phase = phases.get(i).mPhase;
      int lowerPhaseValue;
      int upperPhaseValue = 0;

      if(phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE && dataType == SPEED) {
        lowerPhaseValue = phase.getIntensity().getSpeedZone().getLower();
        upperPhaseValue = phase.getIntensity().getSpeedZone().getUpper();
      } else if(phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE && dataType == POWER) {
        lowerPhaseValue = phase.getIntensity().getPowerZone().getLower();
        upperPhaseValue = phase.getIntensity().getPowerZone().getUpper();
      } else if(phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE && dataType == HR && !hrUsesContinuousScale) {
        lowerPhaseValue = phase.getIntensity().getHeartRateZone().getLower();
        upperPhaseValue = phase.getIntensity().getHeartRateZone().getUpper();
      } else {
        lowerPhaseValue = 1;
      }
      // no zone range: nothing is filled for this phase
      if (upperPhaseValue == 0 || lowerPhaseValue == 0) {
        upperPhaseValue = 0;
        lowerPhaseValue = 1;
      }
      for (int j = 5 - upperPhaseValue; j <= 5 - lowerPhaseValue; j++) {
        float drawTop = (topMargin + valueToY(bottomY, zoneValues[j], dataType));
        // For pace, the top zone's band is stretched to the top edge, as drawZones does.
        if(dataType == SPEED && speedIsPace) {
          if (j == 0) {
            drawTop = topMargin;
          }
        }
        float drawBottom = (topMargin + valueToY(bottomY, zoneValues[j+1], dataType));
        canvas.drawRect(timeToX((int)start_time,canvas), drawTop,
                timeToX((int)end_time, canvas), drawBottom, zonePaints.get(j));
      }
      drawVerticalLine(canvas, timeToX((int)start_time, canvas));
      drawVerticalLine(canvas, timeToX((int)end_time, canvas));
      // phase names only in full screen mode
      if(fullScreen) {
        Paint paleTextPaint;
        if (phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE) {
          paleTextPaint = hrTextPaint;
        } else if( phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE) {
          paleTextPaint = speedTextPaint;
        } else if(phase.getIntensity().getIntensityType() == ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE) {
          paleTextPaint = powerTextPaint;
        }else{
          paleTextPaint = new Paint(axisLabelPaint);
          paleTextPaint.setFakeBoldText(true);
          paleTextPaint.setTextSize(getResources().getDimension(R.dimen.axis_label_text_size_graph));
        }

        // The name is truncated to the phase width and roughly centred over the phase midpoint.
        // The y position places it inside the top margin.
        float lineWidth = (timeToX((int)end_time, canvas) - timeToX((int)start_time, canvas));
        String text = TrainingAnalysisHelper.truncateTextToWidth(this.phases.get(i).mPhase.getName().getText(), lineWidth, paleTextPaint);
        Rect bounds = new Rect();
        paleTextPaint.getTextBounds(text, 0, text.length(), bounds);
        long avgx = end_time - duration / 2;
        float avgy = (topMargin / 1.5f) +  bounds.height() / 2.0f;

        canvas.drawText(text, (timeToX((int) avgx, canvas) - (bounds.width() / 1.8f)), avgy, paleTextPaint);
      }
     }
  }

    private void drawVerticalLine(Canvas canvas, float x) {
        float bottomY = canvas.getHeight() - bottomMargin;
        canvas.drawLine(x, topMargin, x, bottomY, gridPaint);
    }

    /**
     * Converts seconds to x through a 0–100 percentage, which works out to x = leftMargin + width
     * * time / durationSeconds: 900 s of 3600 s on 800 px lands 200 px right of the margin.
     */
    private float timeToX(int time, Canvas canvas)
  {
    float width = canvas.getWidth() - leftMargin - rightMargin;
    float duration = 100.0f;
    float position = (float) time / durationSeconds * duration;
    return width / duration * position + leftMargin;
  }

  private static Integer getHeartRateZoneHigherLimit(Zones.PbRecordedHeartRateZone zone) {
    return zone.getZoneLimits().getHigherLimit();
  }

  /**
   * Upper limits of each heart rate zone in list order, used to compare zone sets between
   * exercises.
   */
  private static List<Integer> getHeartRateZoneLimits(Zones.PbRecordedZones zones) {
    return zones.getHeartRateZoneList().stream().map(zone -> getHeartRateZoneHigherLimit(zone)).collect(Collectors.toList());
  }

  /**
   * Draws the zone background for getBackgroundDataType. In session mode, HR zones are skipped
   * when any exercise's limits differ from the first exercise's. A continuous HR scale draws
   * fat-fit zones. Otherwise it draws a translucent backdrop, each zone band from the top, zone
   * border lines and the outer borders. The backdrop uses alpha 50 when phase bands will be drawn
   * over it.
   */
  private void drawZones(Canvas canvas)
  {
    TrainingAnalysisHelper.SampleDataType dataType = getBackgroundDataType();
    if (exerciseIndex == -1 && dataType == HR) {
      // Multisport zones are not drawn when the exercises have different heart rate zones
      List<List<Integer>> hrLists = exerciseZones.stream().map(zones -> getHeartRateZoneLimits(zones)).collect(Collectors.toList());
      List<Integer> referenceList = hrLists.get(0);
      for(int i = 1; i < hrLists.size(); ++i) {
        if (!referenceList.equals(hrLists.get(i))) {
          return;
        }
      }
    }
    Logger.debug(TAG, "draw5Zones, zoneDataType = " + dataType + " speedIsPace?" + speedIsPace);
    if (dataType == HR && hrUsesContinuousScale)
    {
      drawFatfitZones(canvas);
    }
    else
    {
      int alpha = hasBackgroundData() ? 50 : backgroundAlpha;

      TrainingAnalysisHelper.createGraphPaints(dataType, getContext(), zonePaints, alpha);
      float width = canvas.getWidth();
      float height = canvas.getHeight();
      float startX = leftMargin;
      float startY = topMargin;
      float endX = width - rightMargin;
      float endY = height - bottomMargin;
      int bottomY = (int)(height - topMargin - bottomMargin );

      if(hasBackgroundData()) {
        backgroundPaint.setAlpha(50);
      } else {
        backgroundPaint.setAlpha(backgroundAlpha);
      }

      canvas.drawRect(startX, startY, endX, endY, backgroundPaint);
      float[] zoneValues;
      if (dataType == HR)
      {
        zoneValues = TrainingAnalysisHelper.toFloatArray(hrZoneLimits);
      }
      else if (dataType == POWER)
      {
        zoneValues = TrainingAnalysisHelper.toFloatArray(powerZoneLimits);
      }
      else
      {
        zoneValues = speedZoneLimits;
      }
      // Bands are drawn top down, and the loop stops once a band's bottom falls below the graph,
      // which happens when the scale ends inside a zone.
      float drawZoneTopY = topMargin + valueToY(bottomY, zoneValues[0], dataType);
      if (dataType == SPEED && speedIsPace)
      {
        drawZoneTopY = topMargin; // pace zones start from the top of the graph
      }
      float drawZoneBottomY = topMargin + valueToY(bottomY, zoneValues[1], dataType);

      for (int i = 0; i < zonePaints.size(); i++) {
        // Each band is painted opaque white first and then with its translucent zone paint, so the
        // backdrop does not tint the zone colours.
        canvas.drawRect(startX, drawZoneTopY, endX, drawZoneBottomY, areaPaint);
        canvas.drawRect(startX, drawZoneTopY, endX, drawZoneBottomY, zonePaints.get(i));
        drawZoneTopY = topMargin + valueToY(bottomY, zoneValues[i + 1], dataType);

        if(i+1 < zonePaints.size()) {
          drawZoneBottomY = topMargin + valueToY(bottomY, zoneValues[i+2], dataType);
        }
        if (drawZoneBottomY > endY) {
          break;
        }
      }

      boolean drawBottomZoneLimit;

      // The top border is drawn when the top zone limit is not at the scale maximum, for example
      // when HR samples exceed the top zone. The bottom border is drawn for HR when the scale
      // reaches below the lowest limit, for power when the lowest limit is above zero, always for
      // speed, and for pace when maximumPace exceeds the slowest zone.
      if(dataType == HR)
      {
        drawBottomZoneLimit = graphMinHeartRate < zoneValues[5];
        if (zoneValues[0] != graphMaxHeartRate) {
          canvas.drawLine(startX, startY, endX, startY, gridPaint);
        }
      }
      else if(dataType == POWER) {
        drawBottomZoneLimit = zoneValues[5] > 0;
        if (zoneValues[0] != maxPower) {
          canvas.drawLine(startX, startY, endX, startY, gridPaint);
        }
      } else if(!speedIsPace) {
        drawBottomZoneLimit = true;
        if(zoneValues[0] != maxSpeed) {
          canvas.drawLine(startX, startY, endX, startY, gridPaint);
        }
      } else {
        drawBottomZoneLimit = maximumPace > reverseSpeed(zoneValues[5]);
        canvas.drawLine(startX, startY, endX, startY, gridPaint);
      }

      // Zone lines run from the top limit down and stop at the first one on or below the bottom.
      // Pace skips index 0 because its band was stretched to the top.
      int startDraw = 0;
      if(dataType == SPEED && speedIsPace)
      {
        startDraw = 1; // pace zones start from the top, no border line there
      }
      for (int i = startDraw; i < zoneValues.length; ++i)
      {
        float deltaY = topMargin + valueToY(bottomY, zoneValues[i], dataType);
        canvas.drawLine(startX, deltaY, endX, deltaY, gridPaint);
        if (deltaY >= endY) {
          break;
        }
      }
      if (drawBottomZoneLimit)
      {
        canvas.drawLine(leftMargin, height - bottomMargin, width - rightMargin, height - bottomMargin, gridPaint);
      }
      drawVerticalLine(canvas, leftMargin);
      drawVerticalLine(canvas, width - rightMargin);
    }
  }

  /**
   * Draws the zone background when a type supports one. Otherwise compact mode gets a plain framed
   * area and full screen draws nothing here.
   */
  private void drawBackground(Canvas canvas)
  {
    if (getBackgroundDataType() != EMPTY)
    {
        drawZones(canvas);
    }
    else if (!fullScreen)
    {
      drawFrame(canvas);
    }
  }

  /**
   * Speed zone limits are stored as speeds, so for pace they go through reverseSpeed before
   * speedToY.
   */
  private float valueToY(float height, float value, TrainingAnalysisHelper.SampleDataType dataType)
  {
    if(dataType == HR) {
      return hrToY(height, value);
    }else if(dataType == POWER){
      return powerToY(height, value);
    }
    return speedToY(height, speedIsPace ? reverseSpeed(value) : value);
  }

  private float[] getZoneValues(TrainingAnalysisHelper.SampleDataType dataType) {
    if(dataType == HR) {
      return TrainingAnalysisHelper.toFloatArray(hrZoneLimits);
    } else if(dataType == POWER) {
      return TrainingAnalysisHelper.toFloatArray(powerZoneLimits);
    }
    return speedZoneLimits;
  }

  /**
   * Phase bands need at least one phase, the repetitions, and a background type of HR, speed or
   * power.
   */
  private boolean hasBackgroundData() {
    return (phases.size() >= 1 && (phaseRepetitions != null) &&
            (getBackgroundDataType() == HR || getBackgroundDataType() == SPEED || getBackgroundDataType() == POWER ));
  }

  /**
   * Power bands use a lighter alpha than HR and speed bands.
   */
  private int getZoneAlpha(TrainingAnalysisHelper.SampleDataType dataType) {
    if(dataType == POWER) return 77;
    return 153;
  }

  /**
   * The first two registrations become left and right; later ones fill slots 2 to 4.
   * toggleDataType never writes the slots, so dataTypes keeps the original order for the UI.
   */
  private void registerDataType(TrainingAnalysisHelper.SampleDataType dataType)
  {
    if (leftDataType == EMPTY)
    {
      leftDataType = dataType;
      dataTypes[0] = dataType;
    }
    else if (rightDataType == EMPTY)
    {
      rightDataType = dataType;
      dataTypes[1] = dataType;
    }
    else if (dataTypes[2] == EMPTY)
    {
      dataTypes[2] = dataType;
    }
    else if (dataTypes[3] == EMPTY)
    {
      dataTypes[3] = dataType;
    }
    else
    {
      dataTypes[4] = dataType;
    }
  }

  /**
   * Labels zone limits from the top, skips any label closer than its text height to the last drawn
   * one, and stops at the bottom. Power labels follow the power view: W/kg with two decimals (300
   * W at 75 kg gives 4.00), or a percentage of MAP or FTP (250 W with FTP 250 gives 100). Imperial
   * speeds are truncated miles. HR labels are repeated on the right as a percentage of max HR in
   * compact mode, or when HR is shown alone.
   */
  private void drawValueLabels(Canvas canvas, TrainingAnalysisHelper.SampleDataType dataType, boolean leftSide)
  {
    float height = canvas.getHeight();
    float availableHeight = height - bottomMargin;
    int availableDrawingHeight = (int)(height - topMargin - bottomMargin);
    Paint paint;
    float last = 0;

    float[] labels;
    if(dataType == HR) {
      labels = TrainingAnalysisHelper.toFloatArray(hrZoneLimits);
      paint = hrTextPaint;
    } else if(dataType == POWER) {
      labels = TrainingAnalysisHelper.toFloatArray(powerZoneLimits);
      paint = powerTextPaint;
    } else {
      labels = speedZoneLimits;
      paint = speedTextPaint;
    }

    for (int i = 0; i < labels.length; ++i)
    {
      float y = topMargin + valueToY(availableDrawingHeight, labels[i], dataType);
      String string;
      if(dataType == POWER && powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
        float value = labels[i] / userWeight;
        string = String.format(Locale.ROOT, "%.2f", value);
      } else if(dataType == POWER && powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
        DeviceFeatures deviceFeatures = new DeviceFeatures(deviceSpec, null);
        if((exerciseIndex != -1) && isRunningWithMap(exercises.get(exerciseIndex).getSport().getValue(), deviceFeatures)) {
          string = Integer.toString(Math.round(labels[i] / maximumAerobicPower * 100));
        } else {
          string = Integer.toString(Math.round(labels[i] / functionalThresholdPower * 100));
        }
      } else if(dataType == SPEED && !speedIsPace && useImperial) {
        // Convert speed labels to MPH
        string = Integer.toString((int) UnitConverter.toMiles(labels[i]));
      } else {
        string = Integer.toString((int) labels[i]);
      }
      paint.getTextBounds(string, 0, string.length(), textBounds);
      if (y - last > textBounds.height())
      {
        drawAxisLabel(canvas, string, paint, y + paint.getTextSize() / 2 * 0.75f, leftSide);
        // HR zone limits also as max HR percentage on the right side
        if (dataType == HR && (!fullScreen || (leftSide && rightDataType == EMPTY)))
        {
          drawAxisLabel(canvas, Integer.toString(heartRatePercent((int) labels[i])), paint, y + paint.getTextSize() / 2 * 0.75f, false);
        }
        last = y;
      }
      if (y >= availableHeight)
      {
        break;
      }
    }
  }

  /**
   * Top labels use the fixed label baseline offset rather than a y position derived from data.
   */
  private void drawTopLabel(Canvas canvas, String text, boolean left)
  {
    drawAxisLabel(canvas, text, axisLabelPaint, labelOffsetYValue, left);
  }

  /**
   * Left labels end labelOffsetXValue before the left margin but never start closer than that
   * padding to the view edge. Right labels start that padding after the right margin and move left
   * if they would overrun the view. Example: left margin 60, padding 4 and text 40 wide give x =
   * 16.
   */
  private void drawAxisLabel(Canvas canvas, String string, Paint paint, float y, boolean left)
  {
    Rect bounds = new Rect();
    float canvasWidth = canvas.getWidth();
    paint.getTextBounds(string, 0, string.length(), bounds);
    float x;

    if (left)
    {
      x = leftMargin - bounds.width() - labelOffsetXValue;
      if (x < labelOffsetXValue)
      {
        x = labelOffsetXValue;
      }
    }
    else
    {
      x = canvasWidth - rightMargin + labelOffsetXValue;
      if (x + bounds.width() > canvasWidth - labelOffsetXValue)
      {
        x = canvasWidth - labelOffsetXValue - bounds.width();
      }
    }
    canvas.drawText(string, x, y, paint);
  }

  /**
   * Unit label per type. On land, pace is per mile or per kilometre. For swimming, the yard or
   * metre label follows the pool type, then the swimming units, then the imperial setting, in that
   * order.
   */
  private String getDataTypeLabel(TrainingAnalysisHelper.SampleDataType type)
  {
    switch (type)
    {
      case SPEED:
        if (speedIsPace)
        {
          if (!hasSwimmingPool && !isSwimming)
          {
            return getContext().getString(useImperial ? R.string.mile_pace_label : R.string.kilometer_pace_label);
          }
          if (hasSwimmingPool)
          {
            return poolType == 1 ? getContext().getString(R.string.mas_pace_label_yard) : getContext().getString(R.string.mas_pace_label_meter);
          }
          if (swimmingUnits != null)
          {
            return swimmingUnits == SportProfile.PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS ?
                getContext().getString(R.string.mas_pace_label_yard) :
                getContext().getString(R.string.mas_pace_label_meter);
          }
          return useImperial ? getContext().getString(R.string.mas_pace_label_yard) : getContext().getString(R.string.mas_pace_label_meter);
        }
        return getContext().getString(useImperial ? R.string.mph_speed_label : R.string.kmh_speed_label);
      case HR:
        return getContext().getString(R.string.bpm_label);
      case ALTITUDE:
        return getContext().getString(useImperial ? R.string.ftm_altitude_label : R.string.masl_altitude_label);
      case CADENCE:
        return isSwimming ? getContext().getString(R.string.stroke_rate_label) : getContext().getString(R.string.rpm_label);
      case POWER:
        if (powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
          return getContext().getString(R.string.watt_per_kg_label);
        } else if(powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
          DeviceFeatures deviceFeatures = new DeviceFeatures(deviceSpec, null);
          if((exerciseIndex != -1) && isRunningWithMap(exercises.get(exerciseIndex).getSport().getValue(), deviceFeatures)){
            return getContext().getString(R.string.TrainingAnalysis_map_percentage);
          } else {
            return getContext().getString(R.string.TrainingAnalysis_ftp_percentage);
          }
        }
        return getContext().getString(R.string.watt_label);
    }
    return "";
  }

  // Fat fit zones for continuous heart rate scale
  private void drawFatfitZones(Canvas canvas)
  {
    // The fat-fit limit splits the graph on the continuous HR scale: upperZonePaint above it,
    // lowerZonePaint below. Compact mode adds a limit line offset by its stroke width and a full
    // frame.
    float width = canvas.getWidth();
    float height = canvas.getHeight();
    float startX = leftMargin;
    float startY = topMargin;
    float endX = width - rightMargin;
    float endY = height - bottomMargin;
    float availableDrawingHeight = height - topMargin - bottomMargin;
    float fatfitLimitHeight = (int)(hrToY((int)availableDrawingHeight, fatfitLimit) + topMargin);

    canvas.drawRect(startX, startY, endX, fatfitLimitHeight, upperZonePaint);
    canvas.drawRect(startX, fatfitLimitHeight, endX, endY, lowerZonePaint);

    if (!fullScreen)
    {
      fatfitLimitHeight = (int)(fatfitLimitHeight + limitLinePaint.getStrokeWidth());
      canvas.drawLine(startX, fatfitLimitHeight, width - rightMargin, fatfitLimitHeight, limitLinePaint);
      canvas.drawLine(startX, startY, width - rightMargin, startY, gridPaint);
      canvas.drawLine(startX, endY, width - rightMargin, endY, gridPaint);
      drawVerticalLine(canvas, startX);
      drawVerticalLine(canvas, width - rightMargin);
    }
  }

  /**
   * The frame starts below the top labels, at the sum of the two label offsets, and is filled
   * white before the border is drawn.
   */
  private void drawFrame(Canvas canvas)
  {
    float startX = leftMargin;
    float startY = labelOffsetYValue + labelOffsetXValue;
    float endX = canvas.getWidth() - rightMargin;
    float endY = canvas.getHeight() - bottomMargin;
    canvas.drawRect(startX, startY, endX, endY, areaPaint);
    canvas.drawLine(startX, startY, endX, startY, gridPaint);
    canvas.drawLine(startX, startY, startX, endY, gridPaint);
    canvas.drawLine(endX, startY, endX, endY, gridPaint);
    canvas.drawLine(endX, endY, startX, endY, gridPaint);
  }

  /**
   * Returns 60 / speed, so 12 becomes 5. Zero or negative speeds give -1, which speedToY places on
   * the bottom edge in pace mode.
   */
  private static float reverseSpeed(float speed)
  {
    if (speed <= 0)
    {
      return -1;
    }
    return 60/ speed;
  }

  /**
   * Shades the gap between two exercises from the top margin to the bottom edge, widened by half a
   * stroke, with dashed edges.
   */
  private void drawLapBand(Canvas canvas, float startX, float endX)
  {
    float HEADER_HEIGHT = topMargin;
    float height = canvas.getHeight() - bottomMargin;

    canvas.drawRect(startX, HEADER_HEIGHT, endX + (strokeWidth / 2), height, selectionPaint);
    drawDashedLine(canvas, startX);
    drawDashedLine(canvas, endX);
  }

  /**
   * gridLinePath is shared by every dashed line; reset clears the previous line before the new one
   * is added.
   */
  private void drawDashedLine(Canvas canvas, float x)
  {
    float height = canvas.getHeight() - bottomMargin;
    gridLinePath.reset();
    gridLinePath.moveTo(x, topMargin);
    gridLinePath.lineTo(x, height);
    canvas.drawPath(gridLinePath, dashedLinePaint);
  }

  /**
   * Draws a rounded box with half-size markerTextSize/2 + 10, centred at half the top margin. The
   * sport glyph's baseline is half a text size lower, so the glyph sits inside the box. index
   * picks the sport from exerciseSports.
   */
  private void drawLapMarker(Canvas canvas, float x, int index)
  {
    String sportText = IconFont.codeToSymbolString(exerciseSports.get(index));
    float centerY = (topMargin/2) + (markerTextSize/2);
    float rectTop = centerY - (markerTextSize/2);
    float rectHeight = markerTextSize/2 + 10;
    RectF rect = new RectF(x - rectHeight, rectTop - rectHeight, x + rectHeight, rectTop + rectHeight);
    canvas.drawRoundRect(rect, 16, 16, markerBackgroundPaint);
    canvas.drawText(sportText, x, centerY, markerTextPaint);
  }

  /**
   * Rounds milliseconds to whole seconds before formatting: 330400 ms becomes 330.
   */
  static String formatSeconds(int millis)
  {
    long seconds = Math.round(millis / 1000.0);
    return SpeedZoneUtils.formatSeconds(seconds);
  }

  /**
   * Rounds a zone speed half-up to whole seconds of pace in the current unit system.
   */
  private String formatPace(float speedMs)
  {
    long seconds = SpeedZoneUtils.speedToRoundedSeconds(speedMs, useImperial, RoundingMode.HALF_UP);
    return SpeedZoneUtils.formatSeconds(seconds);
  }

  /**
   * Percentage power labels use MAP only for running sports on devices whose features report map
   * support.
   */
  private static boolean isRunningWithMap(long sport, DeviceFeatures deviceFeatures)
  {
    return SportId.isRunningSport((int)sport) && deviceFeatures.supportsMap();
  }

  /**
   * Fits the top speed zone to the data, for speed only, not pace. If the maximum lies inside the
   * top zone, the maximum is rounded with ceilToTen and becomes that zone's upper limit. If the
   * top zone was never reached, its upper limit becomes the next limit plus the width of the zone
   * below (limits 30 and 25 give 35 before rounding), and maxSpeed follows. A maximum above the
   * top limit leaves both unchanged.
   */
  private void adjustSpeedZones() {
    if (speedZoneLimits.length > 0 && !speedIsPace)
    {
      if (maxSpeed > speedZoneLimits[1] && maxSpeed < speedZoneLimits[0])
      {
        Logger.debug(TAG, "Setting speedZoneList[0] to:" + maxSpeed);
        maxSpeed = TrainingAnalysisHelper.ceilToTen(maxSpeed);
        speedZoneLimits[0] = maxSpeed;
      }
      else if (maxSpeed <= speedZoneLimits[1] && maxSpeed < speedZoneLimits[0])
      {
        speedZoneLimits[0] = speedZoneLimits[1] + speedZoneLimits[1] - speedZoneLimits[2];
        speedZoneLimits[0] = TrainingAnalysisHelper.ceilToTen(speedZoneLimits[0]);

        maxSpeed = speedZoneLimits[0];
        Logger.debug(TAG, "Highest zone not reached, Setting speedZoneList[0]:" + speedZoneLimits[0]);
      }
    }
  }

  /**
   * Same fitting as adjustSpeedZones, for power, with rounding matched to the power view:
   * ceilToScale with the weight for W/kg, roundToScale with MAP or FTP for percentages, and
   * ceilToTenInt for watts.
   */
  private void adjustPowerZones(long sport) {
    DeviceFeatures deviceFeatures = new DeviceFeatures(deviceSpec, null);
    if (powerZoneLimits.length > 0) {
      if(maxPower > powerZoneLimits[1] && maxPower < powerZoneLimits[0]) {
        Logger.debug(TAG, "Setting powerZoneList[0] to:" + maxPower);
        if(powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
          maxPower = TrainingAnalysisHelper.ceilToScale(maxPower, userWeight);
        } else if (powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
          float value = isRunningWithMap(sport, deviceFeatures) ? maximumAerobicPower : functionalThresholdPower;
          maxPower = TrainingAnalysisHelper.roundToScale(maxPower, value);
        } else {
          maxPower = TrainingAnalysisHelper.ceilToTenInt(maxPower);
        }
        powerZoneLimits[0] = maxPower;
      } else if(maxPower <= powerZoneLimits[1] && maxPower < powerZoneLimits[0]) {
        powerZoneLimits[0] = powerZoneLimits[1] + powerZoneLimits[1] - powerZoneLimits[2];
        if(powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
          powerZoneLimits[0] = TrainingAnalysisHelper.ceilToScale(powerZoneLimits[0], userWeight);
        } else if (powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
          float value = isRunningWithMap(sport, deviceFeatures) ? maximumAerobicPower : functionalThresholdPower;
          powerZoneLimits[0] =  TrainingAnalysisHelper.roundToScale(powerZoneLimits[0], value);
        } else {
          powerZoneLimits[0] = TrainingAnalysisHelper.ceilToTenInt(powerZoneLimits[0]);
        }
        maxPower = powerZoneLimits[0];
        Logger.debug(TAG, "Highest zone not reached, Setting powerZoneList[0]:" + powerZoneLimits[0]);
      }
    }
  }

  /**
   * Chooses whose zones fill the background. The left type wins if it is HR (always, with fat-fit
   * zones when there are no five zones), or power or speed with zone limits. Otherwise, in full
   * screen only, the right type is checked by the same rule. EMPTY means no zone background.
   */
  private TrainingAnalysisHelper.SampleDataType getBackgroundDataType() {
    TrainingAnalysisHelper.SampleDataType dataType = EMPTY;
    if(leftDataType == POWER && powerZoneLimits.length > 0) {
      dataType = POWER;
    } else if(leftDataType == HR){
      dataType = HR;
    } else if(leftDataType == SPEED && speedZoneLimits.length > 0) {
      dataType = SPEED;
    } else
      if(fullScreen && (
              (rightDataType == POWER && powerZoneLimits.length > 0) ||
                      (rightDataType == HR) ||
                      (rightDataType == SPEED && speedZoneLimits.length > 0))) {
        dataType = rightDataType;
      }

    return dataType;
  }

  private void drawRightData(Canvas canvas) {
    if(rightDataType != EMPTY) {
      drawDataSeries(canvas, rightDataType);
    }
  }

  /**
   * Fresh slots from the helper and no left or right type, so registration in setGraphData starts
   * from slot 0.
   */
  private void resetDataTypes()
  {
    dataTypes = TrainingAnalysisHelper.createEmptySampleTypes();
    rightDataType = leftDataType = EMPTY;
  }

  /**
   * If the type is already left, nothing changes. If it is currently right, left and right swap.
   * Otherwise a registered type becomes left, replacing the old left while right stays; an
   * unregistered type changes nothing.
   */
  private void selectInitialDataType(TrainingAnalysisHelper.SampleDataType dataType)
  {
    Logger.debug(TAG, "selectInitialTrainingType:" + dataType);
    if (leftDataType == dataType)
    {
      return;
    }
    if (rightDataType == dataType)
    {
      rightDataType = leftDataType;
      leftDataType = dataType;
      return;
    }
    for (int i = 0; i < 5; i++)
    {
      if (dataTypes[i] == dataType)
      {
        leftDataType = dataTypes[i];
        return;
      }
    }
  }

  /**
   * Sets the HR y range from the samples. On the continuous scale, the top starts at 240 and drops
   * in 20 bpm steps while it is more than 20 above the highest sample, stopping at 160: a maximum
   * of 185 gives 200, and 150 gives 160. The bottom starts at 60 and rises in 20 bpm steps while
   * it is more than 20 below the lowest positive sample, capped at 100: a minimum of 95 gives 80.
   * With zones, the top is the larger of the top zone limit and the highest sample. The bottom is
   * the lowest zone limit, or the lowest sample floored at 60 when samples go below that limit.
   */
  private void computeHeartRateRange()
  {
    int maxHr = 0;
    for (int hr : heartRateSamples) {
      if (hr > maxHr) maxHr = hr;
    }
    int minHr = 240;
    if (maxHr > 0) {
      graphMaxHeartRate = maxHr;
      Logger.debug(TAG, "Max heart rate is: " + maxHr);

      // Lower the scale maximum in steps of 20 towards the maximum heart rate
      int scaleMax = 240;
      while (scaleMax - maxHr > 20.0) {
        scaleMax = (int) (scaleMax - 20.0);
        if (scaleMax <= 160.0) {
          break;
        }
      }
      graphMaxHeartRate = scaleMax;
      Logger.debug(TAG, "New graph max heart rate is:" + graphMaxHeartRate);
    }
    if(!hrUsesContinuousScale) {
      graphMaxHeartRate = hrZoneLimits[0] < maxHr ? (double) maxHr : hrZoneLimits[0];
    }

    // Only positive samples count toward the minimum, so fill values and zeros are excluded.
    for (int hr : heartRateSamples) {
      if(hr > 0 && hr < minHr) minHr = hr;
    }

    if (!hrUsesContinuousScale) {
      graphMinHeartRate = minHr >= hrZoneLimits[5] ? hrZoneLimits[5] : minHr < 60.0 ? 60.0 : minHr;
      return;
    }
    // If no positive sample exists, the previous minimum is kept.
    if(minHr < 240) {
      graphMinHeartRate = minHr;
      Logger.debug(TAG, "Min heart rate is: " + minHr);

      // Raise the scale minimum in steps of 20 towards the minimum heart rate
      int scaleMin = 60;
      while (minHr - scaleMin > 20.0) {
        scaleMin = (int) (scaleMin + 20.0);
        if (scaleMin >= 100.0) {
          break;
        }
      }
      graphMinHeartRate = scaleMin;
      Logger.debug(TAG, "New graph min heart rate is:" + graphMinHeartRate);
    }
  }

  /**
   * Pool swimming: builds one speed value per second from the first swimming samples' pool
   * metrics. Each length contributes its duration in seconds of one constant speed, computed from
   * the pool length and the length's duration. Pauses longer than 4 s become one -1 per second;
   * shorter ones are added to the next length. Example: previous end 60 s, next start 63 s and a
   * 30 s length give 33 equal values, while a start at 70 s gives 10 values of -1 and then 30.
   * Time after the last length, up to the exercise duration, is filled with -1. Without pool
   * metrics, speedSamples is left as it was.
   */
  private void loadSwimmingSamples()
  {
    if (exerciseStatistics.get(exerciseIndex).hasSwimming())
    {
      ExerciseStatistics.PbSwimmingStatistics swimming = exerciseStatistics.get(exerciseIndex).getSwimming();
      float poolLength;
      if (swimming.hasSwimmingPool())
      {
        poolType = swimming.getSwimmingPool().getSwimmingPoolType().getNumber();
        poolLength = swimming.getSwimmingPool().getPoolLength();
        hasSwimmingPool = true;
      }
      else
      {
        poolLength = 0.0F;
      }
      if (!swimmingSamples.isEmpty())
      {
        List<SwimmingSamples.PbSwimmingPoolMetric> poolMetrics = new ArrayList<>(swimmingSamples.get(0).getPoolMetricList());
        List<Float> speeds = new ArrayList<>();
        float duration = DateTimeUtils.durationToMillis(exercises.get(exerciseIndex).getDuration()) / 1000L;
        if (!poolMetrics.isEmpty())
        {
          int previousEnd = 0;
          for (int i = 0; i < poolMetrics.size(); i++)
          {
            int start = Math.round(DateTimeUtils.durationToMillis(poolMetrics.get(i).getStartOffset()) / 1000L);
            Types.PbDuration lengthDuration = poolMetrics.get(i).getDuration();
            int lengthSeconds = Math.round(DateTimeUtils.durationToMillis(lengthDuration) / 1000L);
            // The gap is measured from the end of the previous length.
            int gap = start - previousEnd;
            // longer pauses between lengths are shown as missing data
            if (gap > 4)
            {
              for (int j = 0; j < gap; j++)
              {
                speeds.add(-1.0F);
              }
              gap = 0;
            }
            for (int j = 0; j < lengthSeconds + gap; j++)
            {
              speeds.add(poolLength / 1000.0F / (FormatUtils.millisToMinutes(DateTimeUtils.durationToMillis(lengthDuration)) / 60.0F));
            }
            previousEnd = start + lengthSeconds;
          }
          float lastEnd = previousEnd;
          if (duration > lastEnd)
          {
            for (int i = 0; i < duration - lastEnd; i++)
            {
              speeds.add(-1.0F);
            }
          }
          maximumPace = 5.0F;
          maximumSpeed = 5.0F;
          speedSamples = FormatUtils.toFloatArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(speeds, getContext(), sampleCache));
        }
      }
      else
      {
        Logger.debug(TAG, "setGraphData: exerciseSwimmingSamplesList = empty ");
      }
    }
  }

  /**
   * Cleans swimming speed samples. Negative values are dropped and zeros before the first movement
   * are kept. A run of zeros after movement is overwritten with the next positive speed when that
   * speed arrives within 10 samples of the run's start and the run has fewer than 10 zeros: 1.2,
   * 0, 0, 1.1 becomes 1.2, 1.1, 1.1, 1.1. Longer runs stay zero. The result is reduced to screen
   * width and the pace scale is set to 5.
   */
  private void loadSwimmingSpeedSamples()
  {
    List<Float> speeds = new ArrayList<>();
    float previousSpeed = 0.0F;
    boolean started = false;
    int zeroCount = 0;
    int zeroStart = 0;
    ExerciseSamples.PbExerciseSamples samples = exerciseSamples.get(exerciseIndex);
    for (int i = 0; i < samples.getSpeedSamplesList().size(); i++)
    {
      float speed = samples.getSpeedSamples(i);
      if (speed == 0.0F)
      {
        if (started)
        {
          zeroCount++;
          if (previousSpeed > 0.0F)
          {
            zeroStart = i;
            zeroCount = 1;
          }
        }
        speeds.add(speed);
      }
      else
      {
        if (!(speed > 0.0F))
        {
          continue;
        }
        started = true;
        speeds.add(speed);
        // short breaks within swimming are filled with the following speed
        int gap = i - zeroStart;
        if (gap > 0 && gap < 10 && zeroCount > 0 && zeroCount < 10)
        {
          for (int j = zeroStart; j < i; j++)
          {
            speeds.set(j, speed);
          }
          zeroCount = 0;
        }
      }
      previousSpeed = speed;
    }
    maximumPace = 5.0F;
    maximumSpeed = 5.0F;
    speedSamples = FormatUtils.toFloatArray(ScreenSampleReducer.INSTANCE.reduceToScreenWidth(speeds, getContext(), sampleCache));
  }

}
