/*
 * Draws a circular balance dial: coloured zone bands, tick marks, scale labels, a needle with a
 * round head, a tilting beam that carries two icons, and a round value display near the bottom.
 * The constructor reads the unit preference once and builds the paints, label strings and bitmaps.
 * onSizeChanged derives all geometry from the view width, then replays updateNeedle and
 * updateBalanceAngle with the last stored inputs. Callers push data through setGoalStatus,
 * updateValueDisplay, updateNeedle and updateBalanceAngle; these rebuild paths, strings, paint
 * colours or text sizes, and onDraw paints that prepared state back to front. The needle and the
 * beam both use angleForWeight, so they share one angle scale.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

/**
 * Lays out a square dial whose side equals the view width, with a strip of width/32 below it (see
 * onMeasure and onSizeChanged); every radius and text size is derived from that width.
 */
public class BalanceScaleImageView extends AppCompatImageView {
    /**
     * Given in dp and multiplied by density in onSizeChanged: at density 3 it becomes a 60 px
     * margin around the dial, and the needle head is drawn inside this margin.
     */
    private final float defaultPadding = 20;

    private Paint strokePaintThin;
    private Paint strokePaintThick;
    private Paint titlePaint;
    private Paint statusPaint;
    private Paint unitTextSizePaint;
    private Paint unitPaint;
    private Paint scaleLabelPaint;
    private Paint weightPaint;
    private Paint zoneRedPaint;
    private Paint zoneYellowPaint;
    private Paint zoneGreenPaint;
    private Paint zoneBluePaint;
    private Paint zoneGrayPaint;
    private Paint needleLinePaint;
    private Paint needleCirclePaint;
    private Paint needleFillPaint;
    private Paint needleStrokePaint;
    private Paint centerTextPaint;
    private Paint signTextPaint;
    private Paint valuePaint;

    private Bitmap leftIcon;
    private Bitmap rightIcon;
    private Bitmap centerIcon;
    private Bitmap pinIcon;

    /**
     * After layout this holds one sixth of the padded inner width. It is used as the thickness of
     * the coloured band (rect3 is rect2 inset by it) and as the unit for text sizes; the value 100
     * applies only before the first onSizeChanged.
     */
    private float arcRadius = 100;
    /**
     * A quarter of the difference between the outer and inner rectangle heights, which is half the
     * band thickness (for example (960 - 640) / 4 = 80 when arcRadius is 160). Titles are pushed
     * outward by this amount so they sit in the middle of the band.
     */
    private float labelOffset = 0;

    /**
     * Dial centre, set in onSizeChanged to (w/2, (h - w/32)/2). Every path builder reads it, so
     * the builders must run after it is set.
     */
    private final PointF center = new PointF();

    private final Rect textBounds = new Rect();
    private final Path infoBandLeftArc = new Path();
    private final Path infoBandMiddleArc = new Path();
    private final Path infoBandRightArc = new Path();
    private final Path goalBandArc = new Path();
    private final Path arcP13 = new Path();
    private final Path shortTickPath = new Path();
    private final Path valueBaselinePath = new Path();
    private final Path needleCircleInnerPath = new Path();
    private final Path needleCircleOuterPath = new Path();
    private final Path valueUpperLinePath = new Path();
    private final Path valueTextPath = new Path();
    private final Path unitTextPath = new Path();
    private final Path statusTopArc = new Path();
    private final Path statusBottomArc = new Path();
    /**
     * Width limit for one status line. onSizeChanged sets it to w / 2.75 (for example 1080 gives
     * 392); the 100 applies only before layout.
     */
    private int maxTextWidth = 100;
    private final Path unitLabelPath = new Path();
    private final Path unitLabelSuffixPath = new Path();
    private final Path weightTitlePath = new Path();
    /**
     * arcP15a through arcP12 are eight annular sectors built in onSizeChanged. Together they cover
     * the whole ring from 54 to 414 degrees, and onDraw fills each with a zone paint.
     */
    private final Path arcP15a = new Path();
    private final Path arcP15b = new Path();
    private final Path arcP16a = new Path();
    private final Path arcP16b = new Path();
    private final Path arcP16c = new Path();
    private final Path arcP16d = new Path();
    private final Path arcP16e = new Path();
    private final Path arcP12 = new Path();
    /**
     * Radial baselines for the eleven scale labels, at 135 down to 45 degrees in 9-degree steps in
     * the sin/cos convention of createRadialPath.
     */
    private final Path scaleTickPath1 = new Path();
    private final Path scaleTickPath2 = new Path();
    private final Path scaleTickPath3 = new Path();
    private final Path scaleTickPath4 = new Path();
    private final Path scaleTickPath5 = new Path();
    private final Path scaleTickPath6 = new Path();
    private final Path scaleTickPath7 = new Path();
    private final Path scaleTickPath8 = new Path();
    private final Path scaleTickPath9 = new Path();
    private final Path scaleTickPath10 = new Path();
    private final Path scaleTickPath11 = new Path();
    /**
     * Built once in the constructor and paired in onDraw with the scaleTickPath of the same
     * position. Each number is the weight that angleForWeight maps to that path's angle; for
     * example the 1.5 in scaleLabelUpper3 maps to 117.
     */
    private String scaleLabelUpper4 = "";
    private String scaleLabelUpper2 = "";
    private String scaleLabelUpper3 = "";
    private String scaleLabelUpper1 = "";
    private String scaleLabelUpperHalf = "";
    private String scaleLabelCenter = "";
    private String scaleLabelLowerHalf = "";
    private String scaleLabelLower1 = "";
    private String scaleLabelLower3Half = "";
    private String scaleLabelLower2 = "";
    private String scaleLabelLower4 = "";
    private String valueText = "";
    private String signText = "";
    /**
     * statusText holds the full string. The two line fields are filled only when fitStatusText has
     * to wrap it, and onDraw uses the two-line layout only when both lines are non-empty.
     */
    private String statusText = "";
    private String statusLineTop = "";
    private String statusLineBottom = "";


    /**
     * These hold w and h - w/32. updateBalanceAngle uses arcHeight/2 for the x radius and
     * viewWidth/2 for the y radius of the needle end.
     */
    private int viewWidth;
    private int arcHeight;
    private String unitLabel = "";
    private String unitLabelSuffix = "";
    /**
     * Width of a digit template ("00.0" or "000.0") rather than of the real value, so the sign
     * position only changes when the digit count changes.
     */
    private int valueTextWidth = 0;
    /**
     * Raw caller inputs, stored before any pound conversion, so that onSizeChanged can replay them
     * without converting twice.
     */
    private double displayedAngle = 0;
    private double displayedWeight = 0;
    /**
     * Read once in the constructor. It selects pound conversion, the label set and the unit
     * strings, and it doubles the thresholds from 2 to 4.
     */
    private boolean useImperialUnits = false;

    /**
     * Rebuilt by updateNeedle and read by onDraw; pinMatrix places rightIcon, not pinIcon.
     */
    private final Matrix pinMatrix = new Matrix();
    private final Matrix leftIconMatrix = new Matrix();
    private final Matrix centerIconMatrix = new Matrix();
    /**
     * Rebuilt by updateBalanceAngle whenever the angle or the layout changes.
     */
    private final Path balanceNeedleLinePath = new Path();
    private final Path balanceNeedleCirclePath = new Path();
    private final Path arcP21ValueText = new Path();

    /**
     * updateValueDisplay picks one of these four for the needle fill and stroke; badColor applies
     * until that method runs.
     */
    private int badColor = 0;
    private int neutralColor = 0;
    private int goodColor = 0;
    private int disabledColor = 0;

    public BalanceScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view is not injected itself, so it fetches the preferences observer through a Hilt
        // entry point on the application context. The unit flag is captured once, and a later
        // preference change does not reach this instance.
        UserPreferencesObserver mUserPreferencesObserver =
                dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.context, UserPreferencesProvider.class)
                        .getUserPreferencesObserver();
        useImperialUnits = mUserPreferencesObserver.latest().getUseImperialUnits();

        DisplayMetrics metrics = new DisplayMetrics();
        strokePaintThin = BalanceUtils.createPaint(Paint.Style.STROKE, Color.BLACK);
        strokePaintThin.setStrokeWidth(2);

        strokePaintThick = BalanceUtils.createPaint(Paint.Style.STROKE, Color.BLACK);
        strokePaintThick.setStrokeWidth((2 * metrics.density));

        titlePaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        titlePaint.setTextAlign(Align.CENTER);

        statusPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        statusPaint.setTextAlign(Align.CENTER);

        unitTextSizePaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        unitTextSizePaint.setTextAlign(Align.CENTER);

        unitPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        unitPaint.setTextAlign(Align.CENTER);

        scaleLabelPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, Color.WHITE);
        scaleLabelPaint.setTextAlign(Align.CENTER);

        weightPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, Color.WHITE);
        weightPaint.setTextAlign(Align.CENTER);
        weightPaint.setTextSize(20);

        // Zone and needle paints take their colours from app colour resources; onDraw pairs each
        // zone paint with one sector path.
        zoneRedPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099747));
        zoneYellowPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099749));
        zoneGreenPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099746));
        zoneBluePaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099748));
        zoneGrayPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099746));
        needleLinePaint = BalanceUtils.createPaint(Style.STROKE, ContextCompat.getColor(context,
                2131099744));
        needleLinePaint.setStrokeWidth(4);
        needleCirclePaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, ContextCompat.getColor(context,
                2131099744));

        badColor = ContextCompat.getColor(context, 2131099746);
        neutralColor = ContextCompat.getColor(context, 2131099749);
        goodColor = ContextCompat.getColor(context, 2131099747);
        disabledColor = ContextCompat.getColor(context, 2131099745);
        needleFillPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, badColor);
        needleStrokePaint = BalanceUtils.createPaint(Style.STROKE, badColor);
        // The stroke is 4 dp wide using the resources' real density; onDraw strokes
        // needleCircleOuterPath with it under the filled inner circle.
        needleStrokePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        centerTextPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, Color.BLACK);
        centerTextPaint.setTextAlign(Align.CENTER);

        signTextPaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, Color.WHITE);
        signTextPaint.setTextAlign(Align.CENTER);
        valuePaint = BalanceUtils.createPaint(Style.FILL_AND_STROKE, Color.WHITE);
        valuePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        valuePaint.setTextAlign(Align.CENTER);

        // The imperial labels are the metric numbers doubled (8, 4, 3, 2, 1 against 4, 2, 1.5, 1,
        // 0.5), matching the doubled scale and scaleRange in angleForWeight, so each label keeps
        // its angle. Positive labels take one prefix resource and negative labels another; the
        // centre label has only a leading space.
        if(useImperialUnits) {
            scaleLabelUpper4 = String.format("%s %.1f", getResources().getString(2131951910), 8.0);
            scaleLabelUpper2 = String.format("%s %.1f", getResources().getString(2131951910), 4.0);
            scaleLabelUpper3 = String.format("%s %.1f", getResources().getString(2131951910), 3.0);
            scaleLabelUpper1 = String.format("%s %.1f", getResources().getString(2131951910), 2.0);
            scaleLabelUpperHalf = String.format("%s %.1f", getResources().getString(2131951910), 1.0);
            scaleLabelCenter = String.format(" %.1f", 0.0);
            scaleLabelLowerHalf = String.format("%s %.1f", getResources().getString(2131951877),
                    1.0);
            scaleLabelLower1 = String.format("%s %.1f", getResources().getString(2131951877),
                    2.0);
            scaleLabelLower3Half = String.format("%s %.1f", getResources().getString(2131951877),
                    3.0);
            scaleLabelLower2 = String.format("%s %.1f", getResources().getString(2131951877),
                    4.0);
            scaleLabelLower4 = String.format("%s %.1f", getResources().getString(2131951877),
                    8.0);
        } else {
            scaleLabelUpper4 = String.format("%s %.1f", getResources().getString(2131951910), 4.0);
            scaleLabelUpper2 = String.format("%s %.1f", getResources().getString(2131951910), 2.0);
            scaleLabelUpper3 = String.format("%s %.1f", getResources().getString(2131951910), 1.5);
            scaleLabelUpper1 = String.format("%s %.1f", getResources().getString(2131951910), 1.0);
            scaleLabelUpperHalf = String.format("%s %.1f", getResources().getString(2131951910), 0.5);
            scaleLabelCenter = String.format(" %.1f", 0.0);
            scaleLabelLowerHalf = String.format("%s %.1f", getResources().getString(2131951877),
                    0.5);
            scaleLabelLower1 = String.format("%s %.1f", getResources().getString(2131951877),
                    1.0);
            scaleLabelLower3Half = String.format("%s %.1f", getResources().getString(2131951877),
                    1.5);
            scaleLabelLower2 = String.format("%s %.1f", getResources().getString(2131951877),
                    2.0);
            scaleLabelLower4 = String.format("%s %.1f", getResources().getString(2131951877),
                    4.0);
        }
        // Decoded at resource size. onSizeChanged replaces leftIcon, rightIcon and centerIcon with
        // scaled copies; pinIcon stays at its decoded size.
        leftIcon = BitmapFactory.decodeResource(getResources(), 2131232046);
        rightIcon = BitmapFactory.decodeResource(getResources(), 2131232044);
        centerIcon = BitmapFactory.decodeResource(getResources(), 2131232047);
        pinIcon = BitmapFactory.decodeResource(getResources(), 2131232045);
        // onSizeChanged may split this into unitLabel and unitLabelSuffix when it is too wide.
        unitLabel = getResources().getString(2131951788);
    }

    /**
     * Measures the text into the shared Rect, overwriting whatever the caller measured before. The
     * vertical offset -exactCenterY centres the glyphs on the path instead of resting them on it:
     * bounds from -30 to 0 give exactCenterY -15, which shifts the text 15 px down.
     */
    private void drawTextOnArc(Path path,
                               String text,
                               Paint paint,
                               Canvas canvas,
                               Rect textBounds)
    {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawTextOnPath(text, path, 0, -textBounds.exactCenterY(), paint);
    }

    /**
     * Returns a text size: arcRadius divided by a factor that grows with label length. The factor
     * is 3 under 10 characters, 4 for 10 to 15, 4.5 for 16 to 20, 5.5 for 21 to 25 and 6.5 above
     * that. For example, with arcRadius 160 and an 18-character title the size is 160 / 4.5, about
     * 35.6 px.
     */
    private float computeLabelRadius(int labelLen) {
        float factor = 3;
        if (labelLen > 0)
            if (labelLen > 25)
                factor = (float)6.5;
            else if (labelLen > 20)
                factor = (float)5.5;
            else if (labelLen > 15)
                factor = (float)4.5;
            else if (labelLen >= 10)
                factor = (float)4;

        return arcRadius / factor;
    }

    // Maps a weight difference to a needle angle; zero is at 90 degrees.
    private double angleForWeight(double weightVal) {
        // Within plus or minus scale the map is linear, 36 degrees across scale units: 18 per kg,
        // or 9 per pound in imperial mode. The result uses the sin-for-x, cos-for-y convention of
        // createRadialPath, so 90 points right and larger angles rise toward the top.
        double scale = (double)2;
        double scaleRange = (double)4;
        if (useImperialUnits) {
            scale = (double)4;
            scaleRange = (double)8;
        }

        // Beyond plus or minus scale the slope falls to 18 degrees per scaleRange units,
        // compressing the tail. In metric mode +3 gives 126 + 18/4 = 130.5, +4 gives 135 (the
        // outermost label), and the clamped needle input 4.5 gives 137.25.
        if (weightVal >= scale) {
            return ((90 + (36 + (((weightVal - scale) * (double)18) / scaleRange))));
        } else if (weightVal <= -scale) {
            return ((90 - (36 + (((-weightVal - scale) * (double)18) / scaleRange))));
        } else {
            return (90 + ((weightVal * 36) / scale));
        }
    }

    /**
     * Builds one closed annular sector: an arc along the first rectangle from startGoal sweeping
     * arcLen, then back along the second rectangle the opposite way. arcTo joins each piece with a
     * straight line. Callers pass the outer rectangle as innerrect. The computed point lies at the
     * given radius at Android arc angle startGoal + arcLen (0 at three o'clock, clockwise); for a
     * square rectangle of that half-width, this is where the first arc ends.
     */
    private void createWeightScaleArcFromGoal(float startGoal, float arcLen, float radius, Path path, RectF innerrect,
                                              RectF outerRect)
    {
        path.reset();
        double xi = (center.x +
                (radius *
                        Math.sin(Math.toRadians(90.0 - (startGoal + arcLen)))));
        double yi = (center.y +
                (radius * Math.cos(Math.toRadians(90.0 - (arcLen + startGoal)))));
        float p1x = Double.valueOf(xi).floatValue();
        float p1y = Double.valueOf(yi).floatValue();
        path.arcTo(innerrect, startGoal, arcLen);
        path.lineTo(p1x, p1y);
        path.arcTo(outerRect, startGoal + arcLen, -arcLen);
        path.close();
    }

    /**
     * Appends to the path without resetting it: one segment along the ray at the given Android arc
     * angle, from radius sr to radius r. Because sin(90 - a) equals cos a, the angles match
     * arcTo's, so 0 points right of the centre.
     */
    private void addTickPath(PointF center, Path path, float sr, float r, float angle) {
        double startp1x = (center.x + sr * Math.sin(Math.toRadians(90 - angle)));
        double startp1y = (center.y + sr * Math.cos(Math.toRadians(90 - angle)));
        path.moveTo(Double.valueOf(startp1x).floatValue(), Double.valueOf(startp1y).floatValue());
        double endp1x = (center.x + r * Math.sin(Math.toRadians(90 - angle)));
        double endp1y = (center.y + r * Math.cos(Math.toRadians(90 - angle)));
        path.lineTo(Double.valueOf(endp1x).floatValue(), Double.valueOf(endp1y).floatValue());
    }

    /**
     * Major ticks every 9 degrees on two mirrored fans: 315 to 45 through 0 on the right, and 135
     * to 225 through 180 on the left. Each tick starts at the band's inner edge (radius -
     * arcRadius) and runs inward. Ticks at 333, 351, 9 and 27 and their left mirrors end 4 dp
     * inside; the rest end 8 dp inside. With baseRadius 480, arcRadius 160 and density 3, ticks
     * run from 320 px to 296 px or 308 px.
     */
    private void buildLongTickPath(PointF center, float radius, Path arcP13) {
        arcP13.reset();
        float tickLen = 8;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float short_r = ((radius - arcRadius) - (tickLen * metrics.density));
        float long_r = ((radius - arcRadius) - (4 * metrics.density));
        float r = (radius - arcRadius);
        addTickPath(center, arcP13, r, short_r, 315);
        addTickPath(center, arcP13, r, short_r, 324);
        addTickPath(center, arcP13, r, long_r, 333);
        addTickPath(center, arcP13, r, short_r, 342);
        addTickPath(center, arcP13, r, long_r, 351);
        addTickPath(center, arcP13, r, short_r, 0);
        addTickPath(center, arcP13, r, long_r, 9);
        addTickPath(center, arcP13, r, short_r, 18);
        addTickPath(center, arcP13, r, long_r, 27);
        addTickPath(center, arcP13, r, short_r, 36);
        addTickPath(center, arcP13, r, short_r, 45);
        addTickPath(center, arcP13, r, short_r, 225);
        addTickPath(center, arcP13, r, short_r, 216);
        addTickPath(center, arcP13, r, long_r, 207);
        addTickPath(center, arcP13, r, short_r, 198);
        addTickPath(center, arcP13, r, long_r, 189);
        addTickPath(center, arcP13, r, short_r, 180);
        addTickPath(center, arcP13, r, long_r, 171);
        addTickPath(center, arcP13, r, short_r, 162);
        addTickPath(center, arcP13, r, long_r, 153);
        addTickPath(center, arcP13, r, short_r, 144);
        addTickPath(center, arcP13, r, short_r, 135);
        arcP13.close();
    }

    /**
     * 32 minor ticks, 2 dp long, on the right side only. Four fall in each 9-degree gap (for
     * example 1.5, 3.5, 5.5 and 7.5 between 0 and 9), covering 0 to 36 and 324 to 360.
     */
    private void buildShortTickPath(PointF center, float radius, Path shortTickPath) {
        shortTickPath.reset();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        float short_r = ((radius - arcRadius) - (2 * metrics.density));
        float r = (radius - arcRadius);
        addTickPath(center, shortTickPath, r, short_r, (float) 1.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 3.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 5.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 7.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 10.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 12.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 14.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 16.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 19.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 21.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 23.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 25.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 28.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 30.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 32.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 34.5);

        addTickPath(center, shortTickPath, r, short_r, (float) 358.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 356.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 354.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 352.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 349.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 347.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 345.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 343.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 340.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 338.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 336.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 334.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 331.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 329.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 327.5);
        addTickPath(center, shortTickPath, r, short_r, (float) 325.5);

        shortTickPath.close();
    }

    /**
     * Resets the path and draws a line from radius sr to radius along the angle, using x = sin and
     * y = cos: 0 points down, 90 right and 180 up, which equals Android arc angle 90 - angle. For
     * example 144 maps to 306, the boundary between the top blue sector and the red sector.
     * Callers pass 2 * arcRadius to baseRadius, which spans the band.
     */
    private void createRadialPath(double angle, PointF center, float sr, float radius, Path path) {
        path.reset();
        double startp1x = (center.x + sr * Math.sin(Math.toRadians(angle)));
        double startp1y = (center.y + sr * Math.cos(Math.toRadians(angle)));
        path.moveTo(Double.valueOf(startp1x).floatValue(), Double.valueOf(startp1y).floatValue());
        double endp1x = (center.x + radius * Math.sin(Math.toRadians(angle)));
        double endp1y = (center.y + radius * Math.cos(Math.toRadians(angle)));
        path.lineTo(Double.valueOf(endp1x).floatValue(), Double.valueOf(endp1y).floatValue());
    }

    // Splits the status text into two lines and shrinks it until it fits maxTextWidth.
    private void fitStatusText() {
        // Both lines are cleared first, so text that fits leaves them empty and onDraw falls back
        // to one line. The size restarts from the title size on every call, so an earlier shrink
        // does not carry over.
        statusLineTop = statusLineBottom = "";
        statusPaint.setTextSize(titlePaint.getTextSize());
        statusPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
        // Wrapping starts only when the full text is wider than the limit, for example 392 px on a
        // 1080 px view.
        if (textBounds.width() > maxTextWidth) {
                do {
                    // The split is redone on every pass because each pass lowers the text size,
                    // which can move the greedy break.
                    String[] words = statusText.split(" ");
                    if (words.length == 2) {
                        statusLineTop = words[0];
                        statusLineBottom = words[1];
                    } else {
                        statusLineTop = statusLineBottom = "";
                        String tmp = "";

                        // Greedy split: tmp accumulates every word with single spaces. Once a
                        // prefix reaches the limit, every later word goes to the bottom line,
                        // however short. A one-word text lands wholly in the bottom line, leaving
                        // the top empty.
                        for (int i = 0; i < words.length; i++) {
                            tmp += words[i];
                            statusPaint.getTextBounds(tmp, 0, tmp.length(), textBounds);
                            if (textBounds.width() < maxTextWidth) {
                                if (statusLineTop.length() > 0)
                                    statusLineTop += " ";
                                statusLineTop += words[i];
                            } else {
                                statusLineBottom += words[i];
                                if ((i + 1) < words.length)
                                    statusLineBottom += " ";
                            }
                            tmp += " ";
                        }
                    }
                    // Only the bottom line's width ends the loop. Each pass that finds it too wide
                    // lowers the size by 2 px and splits again.
                    statusPaint.getTextBounds(statusLineBottom, 0, statusLineBottom.length(), textBounds);
                    if (textBounds.width() > maxTextWidth)
                        statusPaint.setTextSize(statusPaint.getTextSize() - 2);
                } while (textBounds.width() > maxTextWidth);
        }
    }

    public void setGoalStatus(BalanceUtils.WeightGoalStatus goalStatus, boolean active) {
        // Gaining and losing statuses show text only while active; LOSING_TOO_FAST and BALANCE
        // show text regardless of active, and other values leave the text empty.
        statusText = "";
        switch (goalStatus) {
            case WEIGHT_GOAL_STATUS_GAINING:
                if (active)
                    statusText = getResources().getString(2131952001).toUpperCase();
                break;
            case WEIGHT_GOAL_STATUS_LOSING:
                if (active)
                    statusText = getResources().getString(2131952000).toUpperCase();
                break;
            case WEIGHT_GOAL_STATUS_LOSING_NOT_ON_GOAL:
                if (active)
                    statusText = getResources().getString(2131952001)
                            .toUpperCase();
                break;
            case WEIGHT_GOAL_STATUS_LOSING_TOO_FAST:
                statusText = getResources().getString(2131952006).toUpperCase();
                break;
            case WEIGHT_GOAL_STATUS_BALANCE:
                statusText = getResources().getString(2131952008).toUpperCase();
                break;
            default:
                break;
        }
        // onDraw reads the split lines, so they are refitted here. Before layout maxTextWidth is
        // still 100; onSizeChanged refits with the real width.
        fitStatusText();
    }

    public void updateValueDisplay(double value, boolean active) {
        // The value arrives in kg and is converted to pounds in imperial mode, where the threshold
        // doubles to 4. In metric mode 2.5 gives goodColor, 1.0 gives neutralColor, and 0 or below
        // gives badColor. Inactive overrides the colour but not the text.
        double limitFatGain = 2;

        if (useImperialUnits) {
            value = BalanceUtils.kgToPounds(value);
            limitFatGain = 4;
        }

        if (!active) {
            needleFillPaint.setColor(disabledColor);
            needleStrokePaint.setColor(disabledColor);
        } else if (value >= limitFatGain) {
            needleFillPaint.setColor(goodColor);
            needleStrokePaint.setColor(goodColor);
        } else if (value > 0) {
            needleFillPaint.setColor(neutralColor);
            needleStrokePaint.setColor(neutralColor);
        } else {
            needleFillPaint.setColor(badColor);
            needleStrokePaint.setColor(badColor);
        }

        // Positive values get the prefix used on positive scale labels, and zero gets a single
        // sign character. Negative values show their magnitude with the negative prefix, so -1.24
        // shows as "1.2".
        if (value >= limitFatGain) {
            signText = getResources().getString(2131951910);
            valueText = String.format("%.1f", value);
        } else if (value > 0) {
            signText = getResources().getString(2131951910);
            valueText = String.format("%.1f", value);
        } else if (value == 0) {
            signText = String.format("%c", (char) 177);
            valueText = String.format("%.1f", value);
        } else {
            if (value < 0)
                valueText = String.format("%.1f", value * (-1));
            signText = getResources().getString(2131951877);
        }

        // valueText is longer than 3 characters once there are two integer digits: "12.3" measures
        // "000.0", while "5.2" measures "00.0".
        String tmpS = "00.0";
        if (valueText.length() > 3)
            tmpS = "000.0";
        valuePaint.getTextBounds(tmpS, 0, tmpS.length(), textBounds);
        valueTextWidth = textBounds.width();
    }


    /**
     * Stores the raw weight, then converts it and maps it to an angle. leftIconOfset is half the
     * width minus arcRadius minus half an icon, for example 540 - 160 - 60 = 320. unitLabelPath
     * runs from the centre outward along the angle; weightTitlePath runs from the opposite end
     * into the centre, so the two labels read along the beam on either side.
     */
    public void updateNeedle(double weightValue) {
        displayedWeight = weightValue;
        if (useImperialUnits)
            weightValue = BalanceUtils.kgToPounds(weightValue);
        double angle = angleForWeight(weightValue);

        unitLabelPath.reset();
        unitLabelSuffixPath.reset();
        weightTitlePath.reset();

        unitLabelPath.moveTo(center.x, center.y);

        weightPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);

        // Moving by the angle plus 90 gives a direction perpendicular to the beam, so
        // unitLabelSuffixPath runs parallel to unitLabelPath. It is shifted sideways by the height
        // of statusText measured with weightPaint.
        double end2x = (center.x -
                (double)textBounds.height() * Math.sin(Math.toRadians(90 + angle)));
        double end2y = (center.y -
                (double)textBounds.height() * Math.cos(Math.toRadians(90 + angle)));
        float p1x = Double.valueOf(end2x).floatValue();
        float p1y = Double.valueOf(end2y).floatValue();

        unitLabelSuffixPath.moveTo(p1x, p1y);
        float leftIconOfset = getWidth()/2 - arcRadius - leftIcon.getWidth()/2;
        double rightIconStartX = center.x -
                Math.sin(Math.toRadians(angle)) * (double)leftIconOfset;
        double rightIconStartY = center.y -
                Math.cos(Math.toRadians(angle)) * (double)leftIconOfset;
        float rightIconPosx = Double.valueOf(rightIconStartX).floatValue();
        float rightIconPosy = Double.valueOf(rightIconStartY).floatValue();
        weightTitlePath.moveTo(rightIconPosx, rightIconPosy);
        weightTitlePath.lineTo(center.x, center.y);

        double end4x = (center.x +
                Math.sin(Math.toRadians(angle)) * (double)leftIconOfset);
        double end4y = (center.y +
                Math.cos(Math.toRadians(angle)) * (double)leftIconOfset);
        float p3x = Double.valueOf(end4x).floatValue();
        float p3y = Double.valueOf(end4y).floatValue();
        unitLabelPath.lineTo(p3x, p3y);

        double end5x = (p1x +
                Math.sin(Math.toRadians(angle)) * (double)leftIconOfset);
        double end5y = (p1y +
                Math.cos(Math.toRadians(angle)) * (double)leftIconOfset);
        float p4x = Double.valueOf(end5x).floatValue();
        float p4y = Double.valueOf(end5y).floatValue();
        unitLabelSuffixPath.lineTo(p4x, p4y);
        fitStatusText();

        // Each icon first gets its bottom centre 10 px above the origin, is then rotated by 90 -
        // angle, and is finally moved to a point half of leftIconOfset along the beam. The icons
        // therefore stand on the beam and tilt with it: at weight 0 the angle is 90 and the
        // rotation 0; at +2 kg the angle is 126 and the rotation -36, so the right end rises.
        float statusOfset = leftIconOfset / 2.0f;
        double end6x = (center.x -
                (double)statusOfset * Math.sin(Math.toRadians(angle)));
        double end6y = (center.y -
                (double)statusOfset * Math.cos(Math.toRadians(angle)));
        float p5x = Double.valueOf(end6x).floatValue();
        float p5y = Double.valueOf(end6y).floatValue();
        float angleF = Double.valueOf(angle).floatValue();
        leftIconMatrix.reset();
        leftIconMatrix.postTranslate(-leftIcon.getWidth() / 2, -(leftIcon.getHeight()+10));
        leftIconMatrix.postRotate(Double.valueOf(90).floatValue() - angleF);
        leftIconMatrix.postTranslate(p5x, p5y);

        double end7x = (center.x +
                (statusOfset * Math.sin(Math.toRadians(angle))));
        double end7y = (center.y +
                (statusOfset * Math.cos(Math.toRadians(angle))));
        float p6x = Double.valueOf(end7x).floatValue();
        float p6y = Double.valueOf(end7y).floatValue();
        pinMatrix.reset();
        pinMatrix.postTranslate(-rightIcon.getWidth() / 2, -(rightIcon.getHeight() + 10));
        pinMatrix.postRotate(Double.valueOf(90).floatValue() - angleF);
        pinMatrix.postTranslate(p6x, p6y);
        // The centre bar bitmap is centred on the dial centre and rotated by the same amount,
        // which draws the beam itself.
        centerIconMatrix.reset();
        centerIconMatrix.postTranslate(-centerIcon.getWidth() / 2, -centerIcon.getHeight()/2);
        centerIconMatrix.postRotate(Double.valueOf(90).floatValue() - angleF);
        centerIconMatrix.postTranslate(center.x, center.y);
    }

    public void updateBalanceAngle(double angle) {
        // NaN becomes 0 before it is stored, so a replay from onSizeChanged sees 0 as well.
        if (Double.isNaN(angle))
            angle = 0;
        displayedAngle = angle;
        // The imperial input is converted to pounds, clamped to plus or minus 10 lb by a round
        // trip through kg, and converted again; 10 lb maps to 139.5 degrees. Metric values beyond
        // plus or minus 4 are pinned at plus or minus 4.5, giving 137.25 or 42.75 degrees, just
        // past the outermost labels at 135 and 45.
        if (useImperialUnits) {
            double pounds = BalanceUtils.kgToPounds(angle);
            if(pounds > 10) {
                angle = BalanceUtils.poundsToKg((double) 10);
            } else if(pounds < -10) {
                angle = BalanceUtils.poundsToKg((double) -10);
            }
            angle = BalanceUtils.kgToPounds(angle);
        } else {
            if(angle > 4)
                angle = 4.5;
            else if(angle < -4)
                angle = -4.5;
        }

        double angleAmount = angleForWeight(angle);

        balanceNeedleLinePath.reset();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // needleRadius is 10 dp. The line runs from the band's inner edge (2 * arcRadius) to the
        // head centre at half the view size minus needleRadius. With w 1080 and density 3 the head
        // centre sits at 510 px with radius 30 px, so the head spans 480 to 540 px: the padding
        // ring just outside the band.
        float needleFactor = (20 * metrics.density);
        float needleRadius = needleFactor / 2;

        double xi = (center.x +
                (float)(arcRadius * 2.0) * Math.sin(Math.toRadians(angleAmount)));
        double yi = (center.y +
                (float)(arcRadius * 2.0) * Math.cos(Math.toRadians(angleAmount)));
        float p1x = Double.valueOf(xi).floatValue();
        float p1y = Double.valueOf(yi).floatValue();
        balanceNeedleLinePath.moveTo(p1x, p1y);

        double end2x = (center.x +
                ((arcHeight / 2) - needleRadius) * Math.sin(Math.toRadians(angleAmount)));
        double end2y = (center.y +
                ((viewWidth / 2) - needleRadius) * Math.cos(Math.toRadians(angleAmount)));
        float p1x2 = Double.valueOf(end2x).floatValue();
        float p1y2 = Double.valueOf(end2y).floatValue();
        balanceNeedleLinePath.lineTo(p1x2, p1y2);

        balanceNeedleCirclePath.reset();
        double end3x = ((center.x +
                ((arcHeight / 2) - needleRadius) * Math.sin(Math.toRadians(angleAmount))));
        double end3y = ((center.y +
                ((viewWidth / 2) - needleRadius) * Math.cos(Math.toRadians(angleAmount))));
        float p2x3 = Double.valueOf(end3x).floatValue();
        float p2y3 = Double.valueOf(end3y).floatValue();
        balanceNeedleCirclePath.addCircle(p2x3, p2y3, needleRadius, Path.Direction.CW);

        float textSize = 40;
        textSize *= metrics.density;
        centerTextPaint.setTextSize(textSize);
        // Starts at 40 dp and steps down 2 px until the string fits the head's diameter. The paint
        // keeps the last size it was set to, which is the size that fit; the decrement that
        // follows the measurement is not applied. The loop always runs at least once.
        do {
            centerTextPaint.setTextSize(textSize);
            centerTextPaint.getTextBounds(getResources().getString(2131951955), 0,
                    getResources().getString(2131951955).length(), textBounds);

            textSize -= 2;
        } while (textBounds.width() > (needleRadius*2));

        // The text anchor sits 6 degrees lower on the same radius as the head. The baseline is a
        // horizontal segment twice the text width, centred on that point, and centre alignment
        // places the string on the point.
        double arcP16bx = center.x +
                ((arcHeight / 2) - needleRadius) *
                Math.sin(Math.toRadians(angleAmount - 6));
        double arcP16by = center.y +
                ((viewWidth / 2) - needleRadius) *
                        Math.cos(Math.toRadians(angleAmount - 6));
        float arcP16bxf = Double.valueOf(arcP16bx).floatValue();
        float arcP16byf = Double.valueOf(arcP16by).floatValue();
        arcP21ValueText.reset();
        arcP21ValueText.moveTo((arcP16bxf - textBounds.width()), arcP16byf);
        arcP21ValueText.lineTo((arcP16bxf + textBounds.width()), arcP16byf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Later layers cover earlier ones: zones, ticks, band texts, needle, labels, value
        // display, then the beam bitmaps on top.
        super.onDraw(canvas);

        // Draw background
        canvas.drawPath(arcP15a, zoneBluePaint);
        // Each zone path pairs with one paint, and the eight sectors together fill the whole ring.
        canvas.drawPath(arcP15b, zoneRedPaint);
        canvas.drawPath(arcP16a, zoneYellowPaint);
        canvas.drawPath(arcP16b, zoneGreenPaint);
        canvas.drawPath(arcP16c, zoneBluePaint);
        canvas.drawPath(arcP16d, zoneRedPaint);
        canvas.drawPath(arcP16e, zoneYellowPaint);
        canvas.drawPath(arcP12, zoneGrayPaint);

        // Draw ticks
        canvas.drawPath(arcP13, strokePaintThin);
        canvas.drawPath(shortTickPath, strokePaintThick);

        // Info band titles
        titlePaint.getTextBounds(getResources().getString(2131951843),
                0, getResources().getString(2131951843).length(), textBounds);
        // The offset -(exactCenterY + labelOffset) centres the title on the inner-edge arc and
        // then moves it outward by labelOffset (a negative offset points away from the centre on
        // these clockwise arcs). Since labelOffset is half the band thickness, the text lands
        // mid-band.
        canvas.drawTextOnPath(getResources().getString(2131951843).toUpperCase(),
                infoBandLeftArc, 0, -(textBounds.exactCenterY()+labelOffset), titlePaint);

        titlePaint.getTextBounds(getResources().getString(2131951868),
                0, getResources().getString(2131951868).length(), textBounds);
        canvas.drawTextOnPath(getResources().getString(2131951868).toUpperCase(),
                infoBandMiddleArc, 0, -(textBounds.exactCenterY()+labelOffset), titlePaint);

        // Two-line layout: the top line sits on the outer-edge arc and is pushed inward by its
        // height plus labelOffset/8; the bottom line sits on the inner-edge arc and is pushed
        // outward. Both arcs cover the top sector from 234 to 306 degrees.
        if (statusLineTop.length() > 0 && statusLineBottom.length() > 0) {
            statusPaint.getTextBounds(statusLineTop, 0, statusLineTop.length(), textBounds);
            canvas.drawTextOnPath(statusLineTop, statusTopArc, 0,
                    -textBounds.exactCenterY() + textBounds.height() + (labelOffset / 8), statusPaint);

            statusPaint.getTextBounds(statusLineBottom, 0, statusLineBottom.length(), textBounds);
            canvas.drawTextOnPath(statusLineBottom, statusBottomArc, 0,
                    -textBounds.exactCenterY() - textBounds.height() - (labelOffset / 8), statusPaint);
        } else if (statusText.length() > 0) {
            titlePaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
            canvas.drawTextOnPath(statusText, infoBandRightArc, 0,
                    -(textBounds.exactCenterY() + labelOffset), titlePaint);
        }

        // The unit string runs along goalBandArc, the radial line at the top end of the scale
        // range, offset by one text height.
        if (useImperialUnits) {
            unitPaint.getTextBounds(getResources().getString(2131951866),
                    0, getResources().getString(2131951866).length(), textBounds);
            canvas.drawTextOnPath(getResources().getString(2131951866),
                    goalBandArc, 0, textBounds.height(), unitPaint);
        } else {
            unitPaint.getTextBounds(getResources().getString(2131951864),
                    0, getResources().getString(2131951864).length(), textBounds);
            canvas.drawTextOnPath(getResources().getString(2131951864),
                    goalBandArc, 0, textBounds.height(), unitPaint);
        }

        // Draw the balance needle
        canvas.drawPath(balanceNeedleLinePath, needleLinePaint);
        canvas.drawPath(balanceNeedleCirclePath, needleCirclePaint);

        // Draw labels
        centerTextPaint.getTextBounds(getResources().getString(2131951955), 0,
                getResources().getString(2131951955).length(), textBounds);
        // drawTextOnArc measures each label again with scaleLabelPaint, because the shared Rect is
        // overwritten on every call.
        drawTextOnArc(scaleTickPath1, scaleLabelUpper4, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath2, scaleLabelUpper2, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath3, scaleLabelUpper3, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath4, scaleLabelUpper1, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath5, scaleLabelUpperHalf, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath6, scaleLabelCenter, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath7, scaleLabelLowerHalf, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath8, scaleLabelLower1, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath9, scaleLabelLower3Half, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath10, scaleLabelLower2, scaleLabelPaint, canvas, textBounds);
        drawTextOnArc(scaleTickPath11, scaleLabelLower4, scaleLabelPaint, canvas, textBounds);

        // The string fitted in updateBalanceAngle is drawn on the short horizontal segment beside
        // the needle head.
        canvas.drawTextOnPath(getResources().getString(2131951955), arcP21ValueText, 0,
                -textBounds.exactCenterY(), centerTextPaint);

        // Centred horizontally on the dial centre, with its top a quarter of its height above the
        // centre.
        canvas.drawBitmap(pinIcon, center.x - (pinIcon.getWidth() / 2),
                center.y - (pinIcon.getHeight() / 4), null);

        // Draw center circle with border
        canvas.drawPath(needleCircleOuterPath, needleStrokePaint);
        // The stroked outer circle is drawn first, and the filled inner circle covers its inside.
        canvas.drawPath(needleCircleInnerPath, needleFillPaint);

        // Value text
        valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
        // The sign drawn next reuses these bounds and moves left by half of valueTextWidth, so it
        // sits to the left of the number's template.
        canvas.drawTextOnPath(valueText, valueTextPath, 0, -textBounds.exactCenterY(), valuePaint);

        // Sign text
        canvas.drawTextOnPath(signText, valueTextPath, -(valueTextWidth/2), -textBounds.exactCenterY(), valuePaint);

        // The unit string goes on unitTextPath, half an arcRadius below the value baseline.
        if (useImperialUnits) {
            drawTextOnArc(unitTextPath, getResources().getString(2131951866), signTextPaint, canvas, textBounds);
        } else {
            drawTextOnArc(unitTextPath, getResources().getString(2131951864), signTextPaint, canvas, textBounds);
        }

        // The weight title rides on weightTitlePath, from the far end of the beam into the centre,
        // one text height plus 10 px below the path.
        weightPaint.getTextBounds(getResources().getString(2131951837),
                0, getResources().getString(2131951837).length(), textBounds);
        canvas.drawTextOnPath(getResources().getString(2131951837), weightTitlePath, 0,
                textBounds.height() + 10, weightPaint);

        weightPaint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
        canvas.drawTextOnPath(unitLabel, unitLabelPath, 0,
                textBounds.height() + 10, weightPaint);

        // The suffix exists only when onSizeChanged split the label; it is drawn three text
        // heights off its parallel path.
        if (unitLabelSuffix.length() > 0) {
            weightPaint.getTextBounds(unitLabelSuffix, 0, unitLabelSuffix.length(), textBounds);
            canvas.drawTextOnPath(unitLabelSuffix, unitLabelSuffixPath, 0, textBounds.height() * 3, weightPaint);
        }

        // Drawn last, so the icons and the beam are on top; the matrices come from updateNeedle.
        canvas.drawBitmap(leftIcon, leftIconMatrix, null);
        canvas.drawBitmap(rightIcon, pinMatrix, null);
        canvas.drawBitmap(centerIcon, centerIconMatrix, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width + width / 32);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Subtracting the strip recovers the square side: 1113 - 33 = 1080. At density 3 the
        // padding is 60, the inner width 960, arcRadius 160 and baseRadius 480.
        int scaleHeight = h - w / 32;
        viewWidth = w;
        arcHeight = scaleHeight;
        center.set(w / 2, scaleHeight / 2);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float padding = (defaultPadding * metrics.density);
        RectF innerRectF = new RectF(0, 0, w, scaleHeight);

        innerRectF.inset(padding, padding);
        arcRadius = innerRectF.width() / 6;
        float baseRadius = innerRectF.width() / 2;
        infoBandLeftArc.reset();
        infoBandMiddleArc.reset();
        infoBandRightArc.reset();

        String titleText1 = getResources().getString(2131951843);
        String titleText2 = getResources().getString(2131951868);
        int titleLen = titleText1.length();
        int tmp = titleText2.length();
        if (tmp > titleLen) titleLen = tmp;

        // Title size follows the longer of the two titles, so both are drawn at one size.
        titlePaint.setTextSize(computeLabelRadius(titleLen));
        // These texts are arcRadius / 3.5, about 45.7 px in the example.
        scaleLabelPaint.setTextSize(arcRadius / 3.5f);
        weightPaint.setTextSize(arcRadius / 3.5f);
        unitTextSizePaint.setTextSize(arcRadius / 3.5f);

        // Outer edge of the scale
        RectF rect2 = new RectF(innerRectF.left, innerRectF.top, innerRectF.right, innerRectF.bottom);

        // Inner edge of the scale
        RectF rect3 = new RectF(innerRectF.left, innerRectF.top, innerRectF.right, innerRectF.bottom);

        // rect3 is the band's inner edge, arcRadius inside rect2.
        rect3.inset(arcRadius, arcRadius);
        unitPaint.setTextSize(40);

        String unitText = getResources().getString(2131951864);
        if (useImperialUnits) {
            unitText = getResources().getString(2131951866);
        }
        unitPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        // Shrinks from 40 px in 2 px steps until the unit text is no wider than three quarters of
        // arcRadius (120 px in the example); if it already fits, the loop does not run.
        float textsize = 40;
        float wantedTextSize = (arcRadius / 4) * 3;
        while (textBounds.width() > wantedTextSize) {
            textsize -= 2;
            unitPaint.setTextSize(textsize);
            unitPaint.getTextBounds(unitText, 0, unitText.length(), textBounds);
        }

        labelOffset = (rect2.height() - rect3.height()) / 4;

        needleCircleOuterPath.reset();

        // Both circles are centred at h - w/6 - 4 dp. The outer radius is w/6 + 2 dp and the inner
        // radius w/6 - 4 dp: with w 1080, h 1113 and density 3, the centre y is 921, the outer
        // radius 186 and the inner radius 168.
        float tmpRadius = (w / 6);
        tmpRadius = (h - tmpRadius) - (4 * getResources().getDisplayMetrics().density);
        float radius = (w / 6) + (4 * getResources().getDisplayMetrics().density / 2);
        float radius2 = (w / 6);

        needleCircleOuterPath.addCircle(w / 2, tmpRadius, radius, Path.Direction.CW);
        needleCircleOuterPath.close();
        needleCircleInnerPath.reset();
        needleCircleInnerPath.addCircle(w / 2, (h - radius2) - (4 * getResources().getDisplayMetrics().density),
                radius2 - (4 * getResources().getDisplayMetrics().density), Path.Direction.CW);
        needleCircleInnerPath.close();
        valueText = String.format("%.1f", 0.0);
        valuePaint.setTextSize((arcRadius / 1.5f));
        // The value baseline is at h - w/6 - 8 (925 in the example); the upper line is arcRadius/2
        // above it (845) and the unit line arcRadius/2 below it (1005).
        float valueoffset = (h - radius2) - 8;
        valueTextPath.reset();
        valueTextPath.moveTo(0, valueoffset);
        valueTextPath.lineTo(w, valueoffset);

        valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);

        valueoffset -= (arcRadius / 2);
        signTextPaint.setTextSize((arcRadius / 4));
        valueUpperLinePath.reset();
        valueUpperLinePath.moveTo(0, valueoffset);
        valueUpperLinePath.lineTo(w, valueoffset);
        valueoffset = ((h - radius2) - 8) + (arcRadius / 2);
        unitTextPath.reset();
        unitTextPath.moveTo(0, valueoffset);
        unitTextPath.lineTo(w, valueoffset);

        valueBaselinePath.reset();
        valueBaselinePath.moveTo(0, ((h - radius2) - 8));
        valueBaselinePath.lineTo(w, ((h - radius2) - 8));

        rect3 = new RectF(innerRectF.left, innerRectF.top, innerRectF.right, innerRectF.bottom);
        rect3.inset(arcRadius, arcRadius);
        // Android arc angles start at three o'clock and run clockwise, so 270 is straight up. The
        // titles use the lower-left (126 to 180) and upper-left (180 to 234) parts of the inner
        // edge, and the status uses the top (234 to 306).
        infoBandLeftArc.addArc(rect3, 126, 54);
        infoBandMiddleArc.addArc(rect3, 180, 54);
        infoBandRightArc.addArc(rect3, 234, 72);
        statusTopArc.addArc(rect2, 234, 72);
        statusBottomArc.addArc(rect3, 234, 72);
        // Sector bounds: 54-126, 126-144, 144-180, 180-234, 234-306, 306-324, 324-360 and 360-414.
        // Each starts where the previous one ends.
        createWeightScaleArcFromGoal(54, 72, baseRadius, arcP15a, rect2, rect3);
        createWeightScaleArcFromGoal(126, 18, baseRadius, arcP15b, rect2, rect3);
        createWeightScaleArcFromGoal(144, 36, baseRadius, arcP16a, rect2, rect3);
        createWeightScaleArcFromGoal(180, 54, baseRadius, arcP16b, rect2, rect3);
        createWeightScaleArcFromGoal(234, 72, baseRadius, arcP16c, rect2, rect3);
        createWeightScaleArcFromGoal(306, 18, baseRadius, arcP16d, rect2, rect3);
        createWeightScaleArcFromGoal(324, 36, baseRadius, arcP16e, rect2, rect3);
        createWeightScaleArcFromGoal(360, 54, baseRadius, arcP12, rect2, rect3);

        // goalBandArc marks the top of the scale (Android 306), and the eleven label lines follow
        // the scale from 135 to 45.
        createRadialPath(144, center, (arcRadius * 2), baseRadius, goalBandArc);
        createRadialPath(135, center, (arcRadius * 2), baseRadius, scaleTickPath1);
        createRadialPath(126, center, (arcRadius * 2), baseRadius, scaleTickPath2);
        createRadialPath(117, center, (arcRadius * 2), baseRadius, scaleTickPath3);
        createRadialPath(108, center, (arcRadius * 2), baseRadius, scaleTickPath4);
        createRadialPath(99, center, (arcRadius * 2), baseRadius, scaleTickPath5);
        createRadialPath(90, center, (arcRadius * 2), baseRadius, scaleTickPath6);
        createRadialPath(81, center, (arcRadius * 2), baseRadius, scaleTickPath7);
        createRadialPath(72, center, (arcRadius * 2), baseRadius, scaleTickPath8);
        createRadialPath(63, center, (arcRadius * 2), baseRadius, scaleTickPath9);
        createRadialPath(54, center, (arcRadius * 2), baseRadius, scaleTickPath10);
        createRadialPath(45, center, (arcRadius * 2), baseRadius, scaleTickPath11);
        // Both tick builders read arcRadius and the centre, so they must run after those are set
        // above.
        buildLongTickPath(center, baseRadius, arcP13);
        buildShortTickPath(center, baseRadius, shortTickPath);

        // Icon width is an eighth of the inner width (120 px in the example). centerIcon becomes a
        // bar rect3's width minus 16 dp wide and 10 dp tall: 640 - 48 = 592 by 30 in the example.
        int iconWidth = Math.round(innerRectF.width()) / 8;
        float ratio = leftIcon.getHeight() / leftIcon.getWidth();
        float scaledIconHeight = ratio * iconWidth;
        leftIcon = Bitmap.createScaledBitmap(leftIcon, iconWidth,
                Math.round(scaledIconHeight), false);
        rightIcon = Bitmap.createScaledBitmap(rightIcon, iconWidth,
                Math.round(scaledIconHeight), false);
        centerIcon = Bitmap.createScaledBitmap(centerIcon, Math.round(rect3.width() - 16 * metrics.density), Math.round(10 * metrics.density), false);

        weightPaint.getTextBounds(unitLabel, 0, unitLabel.length(), textBounds);
        // The label is split only when wider than half an arcRadius (80 px in the example) and
        // made of exactly two words.
        if (textBounds.width() > arcRadius / 2.0f) {
            String[] words = unitLabel.split(" ");
            if (words.length == 2) {
                unitLabel = words[0];
                unitLabelSuffix = words[1];
            }
        }

        // The status is refitted with the real width now that it is known.
        maxTextWidth = (int)((float)w / 2.75f);
        fitStatusText();

        // Needle, beam and icon positions depend on the centre, arcRadius and the scaled leftIcon
        // width, so this replay must stay after all of them.
        updateNeedle(displayedWeight);
        updateBalanceAngle(displayedAngle);
    }

    /**
     * The constructor looks this up through EntryPointAccessors.fromApplication to get the
     * preferences observer.
     */
    public interface UserPreferencesProvider {
        UserPreferencesObserver getUserPreferencesObserver();
    }
}
