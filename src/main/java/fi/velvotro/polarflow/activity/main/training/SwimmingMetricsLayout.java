/*
 * Displays per-style swimming results for one exercise: up to four style rows, each showing a
 * style's distance, plus a circle progress view and a statistics block for the selected style.
 * setStatistics stores the swimming data and picks yard or metre units from the pool type. It then
 * hands the data to the circle view and takes back its ordered map of style labels to distances.
 * populateStyleRows fills the rows from that map and updateStatistics rebuilds the detail block.
 * The selection lives in selectedStyle, where 100 means none; clicks on a row or on the circle go
 * through toggleStyle, which restyles rows and refreshes the statistics.
 */
package fi.velvotro.polarflow.activity.main.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.SwimmingCircleProgressView;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.Types;

import app.units.UnitConverter;

import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SwimmingMetricsLayout extends LinearLayout {
    private SwimmingStyleRow firstStyleRow;
    private SwimmingStyleRow secondStyleRow;
    private SwimmingStyleRow thirdStyleRow;
    private SwimmingStyleRow fourthStyleRow;
    private SwimmingStatisticsRows statisticsRows;
    private SwimmingCircleProgressView circleProgressView;
    private String distanceUnit;
    private String paceUnit;
    /**
     * Style label to Integer distance, in the order given by the circle view; keys become row
     * titles and are later matched against the circle view's style labels.
     */
    private LinkedHashMap sortedSwimmingMap = new LinkedHashMap<>();
    /**
     * The four rows in display order; position i here is the same style index used by getStyleRow
     * and by the row click listeners.
     */
    private List styleRows = new ArrayList<>();
    /**
     * Null until setStatistics succeeds; updateStatistics reads it whenever a style is selected.
     */
    private ExerciseStatistics.PbSwimmingStatistics swimmingStatistics = null;
    /**
     * Numeric pool type from the statistics; 1 selects yards for units and conversions, and any
     * other value means metres.
     */
    private int poolType = 0;
    // 100 means that no swimming style is selected
    private int selectedStyle = 100;

    /**
     * A circle click toggles whatever style the circle view reports as selected, and is ignored
     * when it shows one style or none.
     */
    private View.OnClickListener circleClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (SwimmingMetricsLayout.this.circleProgressView.getNumberOfSwimmingStyles() > 1) {
                SwimmingMetricsLayout swimmingMetricsLayout = SwimmingMetricsLayout.this;
                swimmingMetricsLayout.toggleStyle(swimmingMetricsLayout.circleProgressView.getSelected());
            }
        }
    };

    /**
     * Unlike the circle listener, a row click also moves the circle's selection to this row's
     * style and animates it there.
     */
    private class SwimmingStyleClickListener implements View.OnClickListener {
        private final int styleIndex;

        private SwimmingStyleClickListener(int styleIndex2) {
            this.styleIndex = styleIndex2;
        }

        public void onClick(View v) {
            if (SwimmingMetricsLayout.this.circleProgressView.getNumberOfSwimmingStyles() > 1) {
                SwimmingMetricsLayout.this.toggleStyle(this.styleIndex);
                SwimmingMetricsLayout.this.circleProgressView.setSelected(this.styleIndex);
                SwimmingMetricsLayout.this.circleProgressView.animateToSelected();
            }
        }
    }

    /**
     * Holds the views of one style row; index holds the drawable resource id passed by initViews,
     * not a position, and is applied as the row's highlight and selected background.
     */
    private static class SwimmingStyleRow {
        private final int index;
        private final View rootView;
        private final View highlightView;
        private final TextView titleView;
        private final TextView valueView;

        private SwimmingStyleRow(View rootView2, OnClickListener listener, int index2) {
            this.rootView = rootView2;
            this.index = index2;
            this.highlightView = rootView2.findViewById(R.id.swimming_style_driver);
            this.titleView = (TextView) rootView2.findViewById(R.id.swimming_style_title);
            this.valueView = (TextView) rootView2.findViewById(R.id.swimming_style_value);
            // The whole row is the click target.
            rootView2.setOnClickListener(listener);
            this.highlightView.setBackgroundResource(index2);
        }

        static View getRootView(SwimmingStyleRow row) {
            return row.rootView;
        }

        static View getHighlightView(SwimmingStyleRow row) {
            return row.highlightView;
        }

        static TextView getTitleView(SwimmingStyleRow row) {
            return row.titleView;
        }

        static TextView getValueView(SwimmingStyleRow row) {
            return row.valueView;
        }

        /**
         * Returns the drawable id stored in index, which setSelectedView and setUnSelectedView
         * apply as backgrounds.
         */
        static int getStyleIndex(SwimmingStyleRow row) {
            return row.index;
        }
    }

    private static class SwimmingStatisticRow {
        private final View rowView;
        private final TextView titleView;
        private final TextView valueView;

        private SwimmingStatisticRow(View rowView2) {
            this.rowView = rowView2;
            this.titleView = (TextView) rowView2.findViewById(R.id.swimming_statistic_title);
            this.valueView = (TextView) rowView2.findViewById(R.id.swimming_statistic_value);
        }

        static View getRowView(SwimmingStatisticRow row) {
            return row.rowView;
        }

        static TextView getTitleView(SwimmingStatisticRow row) {
            return row.titleView;
        }

        static TextView getValueView(SwimmingStatisticRow row) {
            return row.valueView;
        }
    }

    /**
     * Wraps the seven statistic rows of the separately inflated statistics layout; list index i
     * holds swimming_statistics_row_(i+1).
     */
    private static class SwimmingStatisticsRows {
        private final View container;
        private List statisticRows;

        private SwimmingStatisticsRows(View container2) {
            this.statisticRows = new ArrayList();
            this.container = container2;
            View rowZero = container2.findViewById(R.id.swimming_statistics_row_1);
            // Rows at list indices 0, 2, 4 and 6 get colour -1, which is 0xFFFFFFFF as an ARGB int
            // (opaque white), giving alternating stripes.
            rowZero.setBackgroundColor(-1);
            this.statisticRows.add(new SwimmingStatisticRow(rowZero));
            View rowOne = container2.findViewById(R.id.swimming_statistics_row_2);
            this.statisticRows.add(new SwimmingStatisticRow(rowOne));
            View rowTwo = container2.findViewById(R.id.swimming_statistics_row_3);
            rowTwo.setBackgroundColor(-1);
            this.statisticRows.add(new SwimmingStatisticRow(rowTwo));
            View rowThree = container2.findViewById(R.id.swimming_statistics_row_4);
            this.statisticRows.add(new SwimmingStatisticRow(rowThree));
            View rowFour = container2.findViewById(R.id.swimming_statistics_row_5);
            rowFour.setBackgroundColor(-1);
            this.statisticRows.add(new SwimmingStatisticRow(rowFour));
            View rowFive = container2.findViewById(R.id.swimming_statistics_row_6);
            this.statisticRows.add(new SwimmingStatisticRow(rowFive));
            View rowSix = container2.findViewById(R.id.swimming_statistics_row_7);
            rowSix.setBackgroundColor(-1);
            this.statisticRows.add(new SwimmingStatisticRow(rowSix));
        }

        static View getContainer(SwimmingStatisticsRows rows) {
            return rows.container;
        }

        /**
         * Rows before firstVisibleRowIndex are left alone; setRowText is what makes rows visible
         * again.
         */
        static void hideTrailingRows(SwimmingStatisticsRows rows, int firstVisibleRowIndex) {
            rows.hideRowsFrom(firstVisibleRowIndex);
        }

        static void setRow(SwimmingStatisticsRows rows, int rowIndex, String title, String value) {
            rows.setRowText(rowIndex, title, value);
        }

        private void hideRowsFrom(int firstRowIndex) {
            for (int i = firstRowIndex; i < this.statisticRows.size(); i++) {
                // 8 is View.GONE, so hidden rows take no space in the block.
                SwimmingStatisticRow.getRowView((SwimmingStatisticRow) this.statisticRows.get(i)).setVisibility(8);
            }
        }

        private void setRowText(int rowIndex, String title, String value) {
            // Indices past the seventh row are ignored without error.
            if (rowIndex < this.statisticRows.size()) {
                SwimmingStatisticRow row = (SwimmingStatisticRow) this.statisticRows.get(rowIndex);
                SwimmingStatisticRow.getTitleView(row).setText(title);
                SwimmingStatisticRow.getValueView(row).setText(value);
                // 0 is View.VISIBLE; a row hidden by an earlier update is shown again when it is
                // filled.
                SwimmingStatisticRow.getRowView(row).setVisibility(0);
            }
        }
    }

    /**
     * The views are built at construction, so the style rows and circle exist before setStatistics
     * is first called.
     */
    public SwimmingMetricsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Deselects the current row first, then either clears the selection when the same style is
     * tapped again or selects the new one, and always refreshes the statistics. Example: with
     * selectedStyle 1, tapping 1 unstyles row 1, sets selectedStyle to 100 and hides the block;
     * tapping 2 instead unstyles row 1, styles row 2 and sets selectedStyle to 2.
     */
    private void toggleStyle(int index) {
        SwimmingStyleRow styleRow = getStyleRow(index);
        int i2 = this.selectedStyle;
        if (i2 != 100) {
            setUnSelectedView(getStyleRow(i2));
        }
        int i3 = this.selectedStyle;
        if (i3 == index && i3 != 100) {
            this.selectedStyle = 100;
        } else {
            setSelectedView(styleRow);
            this.selectedStyle = index;
        }
        updateStatistics();
    }

    /**
     * Maps 0 to 3 onto the four rows; any other value, including 100, returns the first row, so
     * callers that pass selectedStyle check for 100 first.
     */
    private SwimmingStyleRow getStyleRow(int styleIndex) {
        if (styleIndex == 0) {
            return this.firstStyleRow;
        }
        if (styleIndex == 1) {
            return this.secondStyleRow;
        }
        if (styleIndex == 2) {
            return this.thirdStyleRow;
        }
        if (styleIndex != 3) {
            return this.firstStyleRow;
        }
        return this.fourthStyleRow;
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // The style rows are inflated into this layout itself, so findViewById below can find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_swimming_metrics, this, true);
        // Each row gets a listener bound to its position 0 to 3 and a distinct drawable id used
        // for its highlight.
        this.firstStyleRow = new SwimmingStyleRow(findViewById(R.id.swimming_style_row_1), new SwimmingStyleClickListener(0), R.drawable.ic_swimming_first);
        this.secondStyleRow = new SwimmingStyleRow(findViewById(R.id.swimming_style_row_2), new SwimmingStyleClickListener(1), R.drawable.ic_swimming_second);
        this.thirdStyleRow = new SwimmingStyleRow(findViewById(R.id.swimming_style_row_3), new SwimmingStyleClickListener(2), R.drawable.ic_swimming_third);
        this.fourthStyleRow = new SwimmingStyleRow(findViewById(R.id.swimming_style_row_4), new SwimmingStyleClickListener(3), R.drawable.ic_swimming_fourth);
        this.styleRows.add(this.firstStyleRow);
        this.styleRows.add(this.secondStyleRow);
        this.styleRows.add(this.thirdStyleRow);
        this.styleRows.add(this.fourthStyleRow);
        // Inflated with attachToRoot false, so the statistics block is not a child yet;
        // updateStatistics inserts it under the selected row when needed.
        this.statisticsRows = new SwimmingStatisticsRows(LayoutInflater.from(getContext()).inflate(R.layout.layout_swimming_statistics, this, false));
        this.circleProgressView = (SwimmingCircleProgressView) findViewById(R.id.icon_exercise_detail_pb_swimming);
        this.circleProgressView.setOnClickListener(this.circleClickListener);
    }

    /**
     * Detaches the statistics block, and if a style is selected and its statistics exist, fills
     * the rows in order and reinserts the block directly below the selected row. Otherwise the
     * block stays detached and is set GONE.
     */
    private void updateStatistics() {
        // Removing first lets the block move to the position under a different row on each update.
        removeView(SwimmingStatisticsRows.getContainer(this.statisticsRows));
        int rowIndex = 0;
        int statisticsVisibility = 8;
        if (this.selectedStyle != 100) {
            SwimmingStyleRow styleRow = getStyleRow(this.selectedStyle);
            // The style is identified by the selected row's title text, compared with the circle
            // view's four style labels; a title matching none of them, or a style without
            // statistics, leaves swimmingStyleStatistics null.
            String styleString = SwimmingStyleRow.getTitleView(styleRow).getText().toString();
            Logger.debug("SwimmingMetricsLayout", "Update statistics for " + styleString);
            ExerciseStatistics.PbSwimmingStyleStatistics swimmingStyleStatistics = null;
            if (styleString.equals(this.circleProgressView.breaststrokeLabel)) {
                if (this.swimmingStatistics.hasBreaststrokeStatistics()) {
                    swimmingStyleStatistics = this.swimmingStatistics.getBreaststrokeStatistics();
                }
            } else if (styleString.equals(this.circleProgressView.freestyleLabel)) {
                if (this.swimmingStatistics.hasFreestyleStatistics()) {
                    swimmingStyleStatistics = this.swimmingStatistics.getFreestyleStatistics();
                }
            } else if (styleString.equals(this.circleProgressView.butterflyLabel)) {
                if (this.swimmingStatistics.hasButterflyStatistics()) {
                    swimmingStyleStatistics = this.swimmingStatistics.getButterflyStatistics();
                }
            } else if (styleString.equals(this.circleProgressView.backstrokeLabel) && this.swimmingStatistics.hasBackstrokeStatistics()) {
                swimmingStyleStatistics = this.swimmingStatistics.getBackstrokeStatistics();
            }
            if (swimmingStyleStatistics != null) {
                Context context = getContext();
                String unit = context.getString(R.string.bpm);
                Types.PbDuration styleDuration = swimmingStyleStatistics.getSwimmingTimeTotal();
                Types.PbDuration stylePace = swimmingStyleStatistics.getPoolTimeMin();
                int styleStrokeCount = swimmingStyleStatistics.getStrokeCount();
                float poolLength = this.swimmingStatistics.getSwimmingPool().getPoolLength();
                float styleDistance = swimmingStyleStatistics.getDistance();
                int rowIndex2 = 0;
                // The rate comes from the stroke count and the style's total duration in
                // milliseconds, before any yard conversion.
                float styleStrokeRate = FormatUtils.calculateRate(styleStrokeCount, DateTimeUtils.durationToMillis(styleDuration));
                // Yard pool: convert metres to yards
                if (this.poolType == 1) {
                    // Example: a 50 m distance gives 50 / 0.9144 = 54.68, rounded to 55 yards; a
                    // 25 m pool gives 27.34, which the next step rounds to 27.
                    styleDistance = Math.round(styleDistance / 0.9144);
                    poolLength = (float) (poolLength / 0.9144);
                }
                // Pool length is rounded for both units, so the same whole number feeds the stroke
                // ratio and the pool pace.
                float poolLength2 = Math.round(poolLength);
                // The stroke count, rounded pool length and distance feed the value shown in the
                // strokes-at-pool row.
                int styleSwolf = (int) FormatUtils.computeRoundedRatio(styleStrokeCount, poolLength2, styleDistance);
                // The heart-rate rows are optional, so later rows shift up: with both present the
                // pace rows start at index 2, and with neither they start at 0.
                if (swimmingStyleStatistics.hasAverageHeartrate()) {
                    SwimmingStatisticsRows.setRow(this.statisticsRows, 0, context.getString(R.string.swimming_average_heart_rate), Integer.toString(swimmingStyleStatistics.getAverageHeartrate()) + unit);
                    rowIndex2 = 0 + 1;
                }
                if (swimmingStyleStatistics.hasMaximumHeartrate()) {
                    SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2, context.getString(R.string.swimming_max_heart_rate), Integer.toString(swimmingStyleStatistics.getMaximumHeartrate()) + unit);
                    rowIndex2++;
                }
                // Five rows always follow the optional ones; with both heart rates present they
                // fill indices 2 to 6, using all seven rows.
                SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2, context.getString(R.string.swimming_distance_pace), FormatUtils.formatDurationPerUnit(styleDuration, styleDistance) + this.paceUnit);
                // Pool pace uses the minimum pool time over the rounded pool length.
                SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2 + 1, context.getString(R.string.swimming_pace), FormatUtils.formatDurationPerUnit(stylePace, poolLength2) + this.paceUnit);
                // Locale.ROOT with %.1f always prints a dot as the decimal separator, for example
                // 23.456 becomes 23.5.
                SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2 + 2, context.getString(R.string.swimming_stroke_distance), String.format(Locale.ROOT, "%.1f", new Object[]{Float.valueOf(styleStrokeRate)}));
                SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2 + 3, context.getString(R.string.swimming_strokes_at_pool), Integer.toString(styleSwolf));
                String string = context.getString(R.string.swimming_swolf);
                Locale locale = Locale.US;
                // The label is upper-cased with Locale.US so the result does not change with the
                // device locale; the average SWOLF is rounded to the nearest int.
                SwimmingStatisticsRows.setRow(this.statisticsRows, rowIndex2 + 4, string.toUpperCase(locale), Integer.toString(Math.round(swimmingStyleStatistics.getAverageSwolf())));
                // Inserted right after the selected row's root view, so the block appears beneath
                // that row.
                addView(SwimmingStatisticsRows.getContainer(this.statisticsRows), indexOfChild(SwimmingStyleRow.getRootView(styleRow)) + 1);
                // Rows from this index on are hidden; for example, with no heart rates rowIndex is
                // 5, which hides indices 5 and 6.
                rowIndex = rowIndex2 + 5;
                statisticsVisibility = 0;
            }
            // Also reached when no statistics matched, with rowIndex still 0, which hides every
            // row.
            SwimmingStatisticsRows.hideTrailingRows(this.statisticsRows, rowIndex);
        }
        // 0 (VISIBLE) only when the block was filled; otherwise 8 (GONE), including when no style
        // is selected.
        SwimmingStatisticsRows.getContainer(this.statisticsRows).setVisibility(statisticsVisibility);
    }

    /**
     * Writes the map entries into the rows in iteration order, with the style label as title and
     * the distance plus unit as value. Entries past the fourth are skipped and unused rows are
     * hidden. Every shown row is reset to unselected before the current selection, if any, is
     * restyled.
     */
    private void populateStyleRows() {
        LinkedHashMap linkedHashMap = this.sortedSwimmingMap;
        // With a null map the rows keep their previous contents.
        if (linkedHashMap != null) {
            int styleIndex = 0;
            for (Map.Entry styleDistance : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                if (styleIndex < this.styleRows.size()) {
                    SwimmingStyleRow styleRow = (SwimmingStyleRow) this.styleRows.get(styleIndex);
                    StringBuilder distanceString = new StringBuilder();
                    // In a yard pool the Integer distance goes through UnitConverter.formatYards;
                    // otherwise it is printed as is, and distanceUnit follows after a space.
                    distanceString.append(this.poolType == 1 ? UnitConverter.formatYards(((Integer) styleDistance.getValue()).intValue()) : ((Integer) styleDistance.getValue()).toString());
                    distanceString.append(" ");
                    distanceString.append(this.distanceUnit);
                    SwimmingStyleRow.getTitleView(styleRow).setText((CharSequence) styleDistance.getKey());
                    SwimmingStyleRow.getValueView(styleRow).setText(distanceString.toString());
                    SwimmingStyleRow.getRootView(styleRow).setVisibility(0);
                    setUnSelectedView((SwimmingStyleRow) this.styleRows.get(styleIndex));
                }
                styleIndex++;
            }
            while (styleIndex < this.styleRows.size()) {
                SwimmingStyleRow.getRootView((SwimmingStyleRow) this.styleRows.get(styleIndex)).setVisibility(8);
                styleIndex++;
            }
            int i = this.selectedStyle;
            if (i != 100) {
                setSelectedView(getStyleRow(i));
            }
        }
    }

    /**
     * A selected row takes its drawable as the full row background and the workoutDataContent
     * theme colour for its text.
     */
    private void setSelectedView(SwimmingStyleRow item) {
        int color = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.workoutDataContent);
        SwimmingStyleRow.getRootView(item).setBackgroundResource(SwimmingStyleRow.getStyleIndex(item));
        SwimmingStyleRow.getTitleView(item).setTextColor(color);
        SwimmingStyleRow.getValueView(item).setTextColor(color);
    }

    /**
     * Reverses setSelectedView: a plain theme colour for the row, the drawable only on the
     * highlight view, and the transparent-background text colour.
     */
    private void setUnSelectedView(SwimmingStyleRow item) {
        int textColor = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.workoutDataContentTransparentBG);
        SwimmingStyleRow.getRootView(item).setBackgroundColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.progressButtonBG));
        SwimmingStyleRow.getHighlightView(item).setBackgroundResource(SwimmingStyleRow.getStyleIndex(item));
        SwimmingStyleRow.getTitleView(item).setTextColor(textColor);
        SwimmingStyleRow.getValueView(item).setTextColor(textColor);
    }

    /**
     * Returns false and changes nothing when the statistics are null or have no swimming part or
     * no pool; otherwise refreshes the whole view and returns true.
     */
    public boolean setStatistics(ExerciseStatistics.PbExerciseStatistics statistics) {
        if (statistics == null || !statistics.hasSwimming()) {
            return false;
        }
        ExerciseStatistics.PbSwimmingStatistics pbSwimmingStatistics = statistics.getSwimming();
        if (!pbSwimmingStatistics.hasSwimmingPool()) {
            return false;
        }
        // The selection survives only when equal swimming statistics are set again; different data
        // clears it.
        if (!pbSwimmingStatistics.equals(this.swimmingStatistics)) {
            this.selectedStyle = 100;
        }
        this.swimmingStatistics = pbSwimmingStatistics;
        // getNumber gives the pool type enum's numeric value; 1 is treated as a yard pool
        // throughout the class.
        this.poolType = pbSwimmingStatistics.getSwimmingPool().getSwimmingPoolType().getNumber();
        this.distanceUnit = this.poolType == 1 ? getResources().getString(R.string.utils_distance_yard_abbr) : getResources().getString(R.string.utils_distance_m_abbr);
        this.paceUnit = this.poolType == 1 ? getResources().getString(R.string.utils_pace_min_per_yard) : getResources().getString(R.string.utils_pace_min_per_m);
        this.circleProgressView.setSwimmingData(this.swimmingStatistics);
        // The sorted map and the style count are read only after the circle view has received the
        // new data.
        this.sortedSwimmingMap = this.circleProgressView.getSortedSwimmingMap();
        if (this.circleProgressView.getNumberOfSwimmingStyles() == 1) {
            // With exactly one style the click listeners never toggle, so that style is selected
            // up front to show its statistics at once.
            this.selectedStyle = 0;
        }
        populateStyleRows();
        updateStatistics();
        return true;
    }
}
