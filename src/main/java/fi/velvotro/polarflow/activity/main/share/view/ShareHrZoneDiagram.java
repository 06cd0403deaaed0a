/*
 * Draws five stacked heart-rate zone bands, zone 5 at the top and zone 1 at the bottom. Each band
 * is a faint tinted background with a solid bar whose length is that zone's share of the total
 * duration, a zone label at the left and its formatted time at the right. The constructor prepares
 * paints and left labels, setDataHolder adds the right labels, and the first onDraw builds
 * backgrounds and bars from the view's size at that moment. Because that build runs once, size and
 * data holder must be in place before the first draw.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;
import fi.velvotro.polarflow.core.utils.DurationFormatter;

import java.util.ArrayList;

public class ShareHrZoneDiagram extends InjectableView {

    /**
     * Only zones with time above zero get a bar, so this may hold fewer than five and its
     * positions do not match zone numbers.
     */
    private final ArrayList<ShapeDrawable> valueBars = new ArrayList<>(5);
    /**
     * Index 0 is the top band and shares its color with the zone 5 bar; index i lines up with
     * index i of rightLabels and leftLabels.
     */
    private final ArrayList<ShapeDrawable> zoneBackgrounds = new ArrayList<>(5);
    /**
     * Dereferenced by setDataHolder, so it must be assigned before that call.
     */
    DurationFormatter formatter;
    /**
     * Set after the first onDraw builds the drawables; nothing here clears it, so later size or
     * data changes do not rebuild them.
     */
    boolean initialized = false;
    private ShareDataHolder dataHolder = null;
    private Paint textPaint;
    private Paint strokePaint;
    private Path path;
    private final ArrayList<String> rightLabels = new ArrayList<>(5);
    private final ArrayList<String> leftLabels = new ArrayList<>(5);

    public ShareHrZoneDiagram(Context context, AttributeSet set) {
        super(context, set);
        initPaints();
    }

    private void createZoneBackgrounds() {
        // Band i starts at height*i/5 and is height/5 tall, so a 500 px view gives bands 0-100,
        // 100-200 and so on up to 400-500.
        for (int i = 0; i < 5; i++) {
            ShapeDrawable rectDraw = new ShapeDrawable(new RectShape());
            rectDraw.setBounds(0,
                    getHeight() * i / 5,
                    getWidth(),
                    getHeight() * i / 5 + getHeight() / 5);

            switch (i) {
                case 0:
                    rectDraw.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099976));
                    // Alpha 77 of 255, about 30% opacity, keeps the band behind the bars faint.
                    rectDraw.getPaint().setAlpha(64 + 13);
                    break;
                case 1:
                    rectDraw.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099975));
                    rectDraw.getPaint().setAlpha(64 + 13);
                    break;
                case 2:
                    rectDraw.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099974));
                    rectDraw.getPaint().setAlpha(64 + 13);
                    break;
                case 3:
                    rectDraw.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099973));
                    rectDraw.getPaint().setAlpha(64 + 13);
                    break;
                case 4:
                    rectDraw.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099972));
                    rectDraw.getPaint().setAlpha(64 + 13);
                    break;
            }

            zoneBackgrounds.add(rectDraw);
        }
    }

    /**
     * Each bar's width is the zone time divided by the total duration, times the view width,
     * truncated; 15 minutes of a 60-minute session on a 400 px view gives 100 px. Bars go from
     * zone 5 to zone 1 in the same rows as the backgrounds. Without a holder no bars are made, and
     * because onDraw builds only once, they stay missing.
     */
    private void createValueBars() {
        if (dataHolder != null) {
            double hrZone1Multiplier = (double) dataHolder.getHeartRateZoneTime(1) / (double) dataHolder.getDurationMillis();
            double hrZone2Multiplier = (double) dataHolder.getHeartRateZoneTime(2) / (double) dataHolder.getDurationMillis();
            double hrZone3Multiplier = (double) dataHolder.getHeartRateZoneTime(3) / (double) dataHolder.getDurationMillis();
            double hrZone4Multiplier = (double) dataHolder.getHeartRateZoneTime(4) / (double) dataHolder.getDurationMillis();
            double hrZone5Multiplier = (double) dataHolder.getHeartRateZoneTime(5) / (double) dataHolder.getDurationMillis();

            // Zones without time get no bar at all.
            if (hrZone5Multiplier > 0) {
                ShapeDrawable valueBar = new ShapeDrawable(new RectShape());
                valueBar.setBounds(0, 0, (int) (hrZone5Multiplier * (getWidth())), getHeight() / 5);
                valueBar.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099976));
                valueBars.add(valueBar);
            }
            if (hrZone4Multiplier > 0) {
                ShapeDrawable valueBar = new ShapeDrawable(new RectShape());
                valueBar.setBounds(0, getHeight() / 5, (int) (hrZone4Multiplier * (getWidth())), getHeight() * 2 / 5);
                valueBar.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099975));
                valueBars.add(valueBar);
            }
            if (hrZone3Multiplier > 0) {
                ShapeDrawable valueBar = new ShapeDrawable(new RectShape());
                valueBar.setBounds(0, getHeight() * 2 / 5, (int) (hrZone3Multiplier * (getWidth())), getHeight() * 3 / 5);
                valueBar.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099974));
                valueBars.add(valueBar);
            }
            if (hrZone2Multiplier > 0) {
                ShapeDrawable valueBar = new ShapeDrawable(new RectShape());
                valueBar.setBounds(0, getHeight() * 3 / 5, (int) (hrZone2Multiplier * (getWidth())), getHeight() * 4 / 5);
                valueBar.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099973));
                valueBars.add(valueBar);
            }
            if (hrZone1Multiplier > 0) {
                ShapeDrawable valueBar = new ShapeDrawable(new RectShape());
                valueBar.setBounds(0, getHeight() * 4 / 5, (int) (hrZone1Multiplier * (getWidth())), getHeight() * 5 / 5);
                valueBar.getPaint().setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131099972));
                valueBars.add(valueBar);
            }
        }
    }

    /**
     * Runs in the constructor so setTextSize can change textPaint at any time after. Left labels
     * are added in the top-to-bottom band order.
     */
    private void initPaints() {
        textPaint = new Paint();
        Typeface tf = Typeface.create("sans-serif", Typeface.NORMAL);

        textPaint.setTypeface(tf);
        // Initial size only; ShareHrDataView overrides it per ratio.
        textPaint.setTextSize(getResources().getDimensionPixelSize(2131166794));
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);

        leftLabels.add(getContext().getResources().getString(2131954339));
        leftLabels.add(getContext().getResources().getString(2131954338));
        leftLabels.add(getContext().getResources().getString(2131954337));
        leftLabels.add(getContext().getResources().getString(2131954336));
        leftLabels.add(getContext().getResources().getString(2131954335));

        path = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), 2131100721));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(2131166560));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Built on the first draw, when getWidth and getHeight hold the laid-out size; in the
        // constructor they would be zero.
        if (!initialized) {
            createZoneBackgrounds();
            createValueBars();
            initialized = true;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Backgrounds first, bars over them, then labels and separators on top.
        for (ShapeDrawable s : zoneBackgrounds) {
            s.draw(canvas);
        }

        for (ShapeDrawable s : valueBars) {
            s.draw(canvas);
        }
        for (int i = 0; i < zoneBackgrounds.size(); i++) {
            ShapeDrawable s = zoneBackgrounds.get(i);
            //add 5dp margin
            int margin = (int) ((metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) * 5f);
            // Skipped in layout preview, where no holder has filled rightLabels.
            if (!isInEditMode()) {
                String raLabel = rightLabels.get(i);
                // The right label ends one margin short of the band's right edge; the baseline
                // sits at the band middle plus a third of the text size, so a band from 100 to 200
                // with 30 px text draws at 160.
                canvas.drawText(raLabel, s.getBounds().right - textPaint.measureText(raLabel) - margin, s.getBounds().top + ((float) s.getBounds().height() / 2f) + (textPaint.getTextSize() / 3f), textPaint);
                canvas.drawText(leftLabels.get(i), s.getBounds().left + margin, s.getBounds().top + ((float) s.getBounds().height() / 2f) + (textPaint.getTextSize() / 3f), textPaint);
            }

            // Separators go between bands only, none under the last; quadTo with its control at
            // the start point draws a straight line along the band's bottom edge.
            if (i < zoneBackgrounds.size() - 1) {
                Rect b = s.getBounds();
                path.reset();
                path.moveTo(b.left, b.bottom);
                path.quadTo(b.left, b.bottom, b.right, b.bottom);
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    /**
     * Adds times from zone 5 down to zone 1 so each label's index matches its band; it does not
     * redraw.
     */
    public void setDataHolder(ShareDataHolder holder) {
        dataHolder = holder;
        rightLabels.add(formatter.formatMillis(dataHolder.getHeartRateZoneTime(5)));
        rightLabels.add(formatter.formatMillis(dataHolder.getHeartRateZoneTime(4)));
        rightLabels.add(formatter.formatMillis(dataHolder.getHeartRateZoneTime(3)));
        rightLabels.add(formatter.formatMillis(dataHolder.getHeartRateZoneTime(2)));
        rightLabels.add(formatter.formatMillis(dataHolder.getHeartRateZoneTime(1)));
    }

    /**
     * Changes only the label paint; the new size shows on the next draw.
     */
    public void setTextSize(float s) {
        textPaint.setTextSize(s);
    }
}
