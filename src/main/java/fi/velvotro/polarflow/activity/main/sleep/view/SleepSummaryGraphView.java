/*
 * Draws a sleep summary chart with one horizontal row per day, for seven days or a whole month,
 * and opens the detailed sleep screen when a row is tapped. setData stores the days and picks the
 * row count. In month mode it also loads, off the main thread, the days of the weeks that cross
 * the month edges, and redraws when they arrive. onDraw then draws the date labels and row
 * backgrounds, the duration or weekly-average column, the time axis, the sleep bars and the dashed
 * average markers, in that order. Every sleep time is mapped onto today's date by computeRange so
 * all rows share one time axis, and noon on today's date decides whether a time belongs to the
 * next day.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import androidx.core.util.Pair;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.activity.main.sleep.SleepStatisticsCalculator;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sleep.DetailedSleepDataExtensionsKt;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

import dagger.hilt.android.EntryPointAccessors;

import timeutil.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.base.AbstractInstant;

public class SleepSummaryGraphView extends ComponentInjectedView {
    /**
     * The noon reference is set to the current date on each draw and is compared with times placed
     * on the current date. The comparison holds only while both dates are the same.
     */
    private static LocalDateTime noonThreshold = new LocalDateTime(LocalDateTime.now().withTime(12, 0, 0, 0));
    /**
     * Value 1 selects the seven-day layout with one duration label per row and start/end labels on
     * the bars; any other value selects the month layout with weekly averages.
     */
    private int mode;
    /**
     * Date shown in the first row; row i shows firstDate plus i days. onDraw draws nothing while
     * this is null, i.e. before setData.
     */
    private LocalDate firstDate;
    private DetailedSleepData[] sleepData;
    /**
     * Week start as a Joda day-of-week number (1 is Monday, 7 is Sunday), compared directly with
     * LocalDate.dayOfWeek().get().
     */
    private int firstDayOfWeek = 1;
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter repository;
    /**
     * True for the month layout: only week-start rows get a date label and averages are computed
     * per week.
     */
    private boolean weekMode;
    /**
     * Set by setData when at least one shown day has a non-null entry; without it only the labels
     * and the average column are drawn.
     */
    private boolean hasSleepData = false;

    /*
     * Sleep data of the days outside the month that belong to the first and the last week of the month,
     * used for the weekly averages.
     */
    private List previousWeekData = new ArrayList<>();
    private List nextWeekData = new ArrayList<>();
    private String hourLabel, minuteLabel;
    /**
     * Row count: 7 in mode 1, otherwise the number of days in firstDate's month.
     */
    private int numberOfDays;
    /**
     * Page 0 uses a clock-time axis spanning computeRange; any other page uses a duration axis
     * from zero up to the longest sleep span.
     */
    private int page;

    /**
     * Hit rectangles of the rows, rebuilt on every draw by drawDayLabels, so index i is the row of
     * firstDate plus i days.
     */
    private final List barBounds = new ArrayList<>();
    /**
     * Row pressed on ACTION_DOWN, or -1 when none is pressed.
     */
    private int selectedIndex = -1;

    private SleepStatisticsCalculator sleepInfo;
    private final SleepGraphDrawer.GraphStyle style = new SleepGraphDrawer.GraphStyle();
    /**
     * Fixed once when the class loads and never refreshed; computeRange uses it as the default
     * start and end of the axis when no day has data.
     */
    private static final DateTime todayStart = DateTime.now().withTimeAtStartOfDay();
    /**
     * Created after initView so the drawer gets the style object with its paints and dimensions
     * already filled in.
     */
    private final SleepGraphDrawer renderer;

    public SleepSummaryGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        renderer = new SleepGraphDrawer(style);
    }

    /**
     * Returns true if there is sleep starting after noon
     */
    private boolean hasSleepAfterNoon() {
        // Sleep starts are converted to the device's current zone before their time of day is
        // taken, unlike the drawing code, which takes the time of day in the value's own zone.
        DateTimeZone dtz = DateTime.now().getZone();
        for (DetailedSleepData sd : sleepData) {
            if (sd == null || !DetailedSleepDataExtensionsKt.isNotEmpty(sd)) {
                continue;
            }

            // Only the time of day is kept, placed on today's date so it can be compared with
            // today's noon. Example: a sleep starting 22:30 yesterday becomes 22:30 today, which
            // is after noon, so the method returns true.
            LocalDateTime sleepStartNoDateOfTodayNow = LocalDateTime.now().withMillisOfDay(
                    DetailedSleepDataExtensionsKt.getSleepStartDateTime(sd).withZone(dtz).getMillisOfDay());
            if (sleepStartNoDateOfTodayNow.isAfter(noonThreshold)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns max sleep span amongst all days
     *
     * @return seconds in max sleep span, max 28h
     */
    private int getLongestSleepSpan() {
        // Starts at -1, so -1 is returned when no shown row has an entry.
        int highValue = -1;

        for (int i = 0; i < numberOfDays; i++) {
            if (i < sleepData.length && sleepData[i] != null) {
                if (sleepData[i].getSleepSpan() > highValue) {
                    highValue = sleepData[i].getSleepSpan();
                }
            }
        }
        // The cap is 28 hours (28 × 3600 = 100800 s); a span of 30 hours is returned as 100800.
        return highValue > 100800 ? 100800 : highValue;
    }

    /**
     * Returns the length of the time axis, from the earliest sleep start to the latest sleep end.
     *
     * @return seconds in max sleep span
     */
    private int getMaximumDuration() {
        // Example: with the earliest start at 22:00 and the latest end moved to 07:00 the next day
        // by computeRange, the result is 9 × 3600 = 32400 seconds. With no data both ends are
        // today's midnight and the result is 0.
        LocalDateTime defEnd = new LocalDateTime(todayStart);
        Pair<LocalDateTime, LocalDateTime> points = computeRange(numberOfDays, sleepData);

        LocalDateTime startTime = points.first != null ? points.first : defEnd;
        LocalDateTime endTime = points.second != null ? points.second : defEnd;

        return Seconds.secondsBetween(startTime, endTime).getSeconds();
    }

    /**
     * Loads the sleep data of the days outside the month that belong to its first and last week
     */
    private void getSleepTimesForWeekAgv() {
        // Joda day-of-week of the month's first day. Example with Monday as week start (1): a
        // month starting on Wednesday (3) passes 3 != 1 and 3 <= 4, so Monday and Tuesday of that
        // week are loaded from the previous month.
        int plusDays = firstDate.dayOfWeek().get();
        LocalDate lastDateOfMonth = firstDate.dayOfMonth().withMaximumValue();
        int lastDateOfLastWeek = lastDateOfMonth.dayOfWeek().get();
        // A first week with four or fewer days in the month (the month starts on the fifth day of
        // the week or later) is not loaded; drawAverages skips that partial week instead.
        if (plusDays != firstDayOfWeek &&
            plusDays <= firstDayOfWeek + 3) {
            loadPreviousWeekAsync(plusDays);
        }

        // Example with Monday as week start: a month ending on Thursday (4) has 4 >= 4 and 4 < 7,
        // so Friday to Sunday of the following month are loaded. A month ending on the seventh day
        // of the week needs nothing.
        if (lastDateOfLastWeek >= firstDayOfWeek + 3 &&
            lastDateOfLastWeek < firstDayOfWeek + 6) {
            loadNextWeekAsync(lastDateOfLastWeek, firstDayOfWeek + 3, lastDateOfMonth);
        }
    }

    private void openSleepDetail(int index) {
        // Only a row whose entry exists and is not empty opens the detail screen; taps on empty
        // rows do nothing.
        if (sleepData != null && index < sleepData.length && sleepData[index] != null
                && DetailedSleepDataExtensionsKt.isNotEmpty(sleepData[index])) {
            Intent intent = new Intent(getContext(), DetailedSleepLauncherActivity.class);
            intent.putExtra("detailed_sleep_date", sleepData[index].getDate().toString());
            // A new task flag lets the activity start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getContext().startActivity(intent);
        }
    }

    /**
     * Draws the text column at the right edge: the sleep span of each day in the seven-day layout,
     * or one average per week plus an average caption in the month layout.
     */
    private void drawAverages(Canvas c) {
        float availableHeight = c.getHeight() - style.barTop - style.barBottom;
        float availableWidth = c.getWidth() - style.startInset - style.endInset;

        float segmentHeight = availableHeight / numberOfDays;
        float segmentLabelWidth = (availableWidth * 0.07f);
        // The column starts a third of a label-column width past the right end of the row area.
        float labelLeft = c.getWidth() - style.startInset - style.endPadding + segmentLabelWidth / 3;

        int vPos = 0;
        float top = style.barTop;
        LocalDate dateToShow = firstDate;

        List listOfAvgDurationsForWeeks = new ArrayList<>();
        if (weekMode && sleepData != null) {
            int counter = 0;
            int avgDailyDurationForTheWeek = 0;

            // Running sums carry across the loops below: previous-month days feed the first week,
            // and following-month days are added to the sums left by the last in-month week.
            int startingfromVpos;
            // Previous week
            for (startingfromVpos = 0; startingfromVpos < previousWeekData.size(); startingfromVpos++) {
                counter++;
                avgDailyDurationForTheWeek += ((DetailedSleepData) previousWeekData.get(startingfromVpos)).getSleepSpan();
            }

            // When the month starts late in the week (after firstDayOfWeek + 3), that partial week
            // is skipped. Example with Monday as week start and a month starting on Saturday (6):
            // daysToAdd = 1 + 7 - 6 = 2, so counting begins at row 2, the first Monday.
            if (firstDate.dayOfWeek().get() > firstDayOfWeek + 3) {
                int daysToAdd = firstDayOfWeek + 7 - firstDate.dayOfWeek().get();
                vPos = daysToAdd;
                dateToShow = dateToShow.plusDays(vPos);
            }

            while (vPos < numberOfDays) {
                if (vPos < sleepData.length) {
                    // Only days with both a positive span and a positive duration count toward the
                    // average; previous- and next-month days are added without this check.
                    if (sleepData[vPos] != null && sleepData[vPos].getSleepSpan() > 0 && sleepData[vPos].getSleepDuration() > 0) {
                        avgDailyDurationForTheWeek += sleepData[vPos].getSleepSpan();
                        counter++;
                    }
                }
                dateToShow = dateToShow.plusDays(1);
                vPos++;
                // A week closes when the next date is a week start. Example: spans 28800, 25200
                // and 27000 give 81000 / 3 = 27000 s, so h1 = 7 and m1 = (27000 - 25200) / 60 =
                // 30, i.e. "7" + hourLabel + "30" + minuteLabel.
                if (dateToShow.dayOfWeek().get() == firstDayOfWeek) {
                    if (counter == 0) {
                        avgDailyDurationForTheWeek = 0;
                    } else {
                        avgDailyDurationForTheWeek /= counter;
                    }
                    int h1 = avgDailyDurationForTheWeek / 3600;
                    int m1 = (avgDailyDurationForTheWeek - (h1 * 3600)) / 60;
                    listOfAvgDurationsForWeeks.add(h1 + hourLabel + m1 + minuteLabel);
                    avgDailyDurationForTheWeek = 0;
                    counter = 0;
                }
            }

            // Next Week
            for (startingfromVpos = 0; startingfromVpos < nextWeekData.size(); startingfromVpos++) {
                counter++;
                avgDailyDurationForTheWeek += ((DetailedSleepData) nextWeekData.get(startingfromVpos)).getSleepSpan();
            }

            // The trailing week is only added when its sum is non-zero; its counter includes any
            // loaded next-month days.
            if (avgDailyDurationForTheWeek != 0) {
                avgDailyDurationForTheWeek /= counter;

                int h1 = avgDailyDurationForTheWeek / 3600;
                int m1 = (avgDailyDurationForTheWeek - (h1 * 3600)) / 60;
                listOfAvgDurationsForWeeks.add(h1 + hourLabel + m1 + minuteLabel);
            }

            // Reset because the averaging loop advanced the date; the drawing loop below walks the
            // rows again from the first day.
            dateToShow = firstDate;
        }

        String zeroText = "0" + hourLabel + "0" + minuteLabel;
        String average = getResources().getString(R.string.sleep_average);
        int j = 0;
        for (int i = 0; i < numberOfDays; i++) {
            // In the month layout only one row per week gets a label: the weekday ((firstDayOfWeek
            // + 2) % 7) + 1, which is the week's fourth day. With Monday (1) that is (3 % 7) + 1 =
            // 4, Thursday; with Sunday (7) it is (9 % 7) + 1 = 3, Wednesday.
            if (weekMode && (dateToShow.dayOfWeek().get() == ((firstDayOfWeek + 2) % 7) + 1) || !weekMode) {
                String formattedText = zeroText;
                if (!weekMode) {
                    if (sleepData != null && i < sleepData.length && sleepData[i] != null) {
                        if (sleepData[i].getSleepSpan() > 0 && sleepData[i].getSleepDuration() > 0) {
                            kotlin.Pair<Integer, Integer> hoursAndMinutes = SleepGraphDrawer.toHoursMinutes(sleepData[i].getSleepSpan());
                            formattedText = (hoursAndMinutes.getFirst() != null ? hoursAndMinutes.getFirst() : 0) + hourLabel + (hoursAndMinutes.getSecond() != null ? hoursAndMinutes.getSecond() : 0) + minuteLabel;
                        }
                    }
                } else {
                    // Averages are taken in order, one per labelled row; a week without a computed
                    // average shows zero hours and minutes.
                    formattedText = j < listOfAvgDurationsForWeeks.size() ? (String) listOfAvgDurationsForWeeks.get(j) : zeroText;
                    j++;
                }

                // Labels of the last days are moved up to stay inside the graph
                int vOffset = (i + 3) > numberOfDays && (weekMode) ? (i + 3) - numberOfDays : 0;
                float hOffset = segmentHeight * vOffset;

                style.borderPaint.getTextBounds(formattedText, 0, formattedText.length(), style.textBounds);
                float centerY = style.textBounds.height();
                float centerX = style.textBounds.exactCenterX();
                c.drawText(formattedText, labelLeft, segmentHeight / 2 + (top - hOffset) - style.textBounds.exactCenterY(), style.borderPaint);

                if (weekMode) {
                    style.textPaint.getTextBounds(average, 0, average.length(), style.textBounds);
                    // The caption is drawn under the value, and its horizontal centre follows the
                    // centre of the value's text bounds, because textPaint is centre-aligned while
                    // borderPaint is left-aligned.
                    c.drawText(average, centerX + labelLeft, (top - hOffset) + segmentHeight + centerY - style.textBounds.exactCenterY(), style.textPaint);
                }
            }
            top += segmentHeight;
            dateToShow = dateToShow.plusDays(1);
        }
    }

    /**
     * Splits the height between the top and bottom insets into equal rows. It draws each row's
     * date label at the left and the background bar from the end of the label column to the right
     * edge. It also records the hit rectangles used for taps, so it must run before the touch
     * handling can find rows.
     */
    private void drawDayLabels(Canvas c) {
        float availableHeight = c.getHeight() - style.barTop - style.barBottom;
        float top = style.barTop;

        float left = style.startInset;
        float availableWidth = c.getWidth() - style.startInset - style.endInset;
        float segmentWidth = availableWidth * 0.07f;
        float right = c.getWidth() - style.endInset - style.endPadding;

        float segmentHeight = availableHeight / numberOfDays;
        float padvary = weekMode ? 0.20f : 0.25f;
        // The bar fills the middle of the row: 20% of the row height is left empty above and below
        // it in the month layout, and 25% in the seven-day layout.
        float padding = segmentHeight * padvary;

        LocalDate dateToShow = firstDate;
        String formattedDate;

        barBounds.clear();

        for (int i = 0; i < numberOfDays; i++) {
            if (!weekMode || dateToShow.dayOfWeek().get() == firstDayOfWeek) { // In weekly view only the first day of each week is labelled
                formattedDate = String.valueOf(style.timeFormatter.formatDate(dateToShow));
                style.borderPaint.getTextBounds(formattedDate, 0, formattedDate.length(), style.textBounds);
                c.drawText(formattedDate, left, segmentHeight / 2 + top - style.textBounds.exactCenterY(), style.borderPaint);
            }
            final float barStart = left + segmentWidth;
            final float barHeightTop = top + padding;
            top += segmentHeight;
            final float barHeightBottom = top - padding;
            c.drawRect(barStart, barHeightTop, right, barHeightBottom, style.axisPaint);

            // The hit rectangle spans the full view width but only the bar's height, so taps in
            // the label columns still select the row.
            barBounds.add(new RectF(0, barHeightTop, c.getWidth(), barHeightBottom));

            dateToShow = dateToShow.plusDays(1);
        }
    }

    /**
     * Draws the horizontal axis line below the rows and its ticks. Page 0 gets clock-hour ticks
     * across computeRange; other pages get hour ticks of sleep duration.
     */
    private void drawTimeAxis(Canvas c) {
        float left = style.startInset;
        float availableWidth = c.getWidth() - style.startInset - style.endInset;
        float segmentWidth = availableWidth * 0.07f;

        left += segmentWidth;
        // Despite its name this is a width: the room the sleep bars are scaled to, so a position
        // is left + fraction × right.
        float right = availableWidth - style.endPadding - segmentWidth;
        float corner = c.getHeight() - style.barBottom + style.labelY;

        c.drawLine(0, corner, c.getWidth(), corner, style.labelPaint);

        if (page == 0) {
            Pair<LocalDateTime, LocalDateTime> range = computeRange(numberOfDays, sleepData);
            List labels = renderer.buildHourLabels(range.first, range.second);
            LocalDateTime defEnd = new LocalDateTime(todayStart);
            LocalDateTime startTs = range.first != null ? range.first : defEnd;
            LocalDateTime endTs = range.second != null ? range.second : defEnd;
            long totalSeconds = Seconds.secondsBetween(startTs, endTs).getSeconds();
            // Returns the label indexes that can show text without overlapping; every tick is
            // drawn, but only those indexes get text.
            List visibleHours = renderer.selectNonOverlapping(labels, totalSeconds, right, false);
            for (int i = 0; i < labels.size(); i++) {
                Pair pair = (Pair) labels.get(i);
                // Each label holds its seconds from the axis start; e.g. 3600 s on a 32400 s axis
                // lands one ninth of the way across.
                float pos = left + (float) ((Long) pair.first) / totalSeconds * right;
                c.drawLine(pos, corner, pos, corner + style.labelSpacing, style.labelPaint);
                if (visibleHours.contains(i)) {
                    String time = (String) pair.second;
                    c.drawText(time, pos, corner + style.density + style.cornerRadius, style.textPaint);
                }
            }
        } else {
            // Duration axis: one tick per whole hour up to the longest span, and a number on every
            // even hour (0, 2, 4, …), with the hour abbreviation drawn at the left edge.
            float maxHours = getLongestSleepSpan() / 3600f;
            String formattedDate = hourLabel;

            c.drawText(formattedDate, style.startInset, corner + style.density + style.cornerRadius, style.textPaint);

            for (int i = 0; i <= (int) maxHours; i++) {
                float pos = left + (float) i / maxHours * right;
                c.drawLine(pos, corner, pos, corner + style.labelSpacing, style.labelPaint);

                if (i % 2 == 0) {
                    formattedDate = Integer.toString(i);
                    c.drawText(formattedDate, pos, corner + style.density + style.cornerRadius, style.textPaint);
                }
            }
        }
    }

    /**
     * Draws one day's bar on the duration axis as stacked pieces starting at the row's left edge,
     * so positions are seconds of sleep, not clock times. With heart-rate data the order is light,
     * deep, REM, then unknown; otherwise a single block of time slept. The interruption time
     * always follows at the end of the time slept.
     */
    private void drawSleepStages(Canvas c, float segmentHeight, float padding, float top, int maxDuration, DetailedSleepData ds) {
        int actualsleepLength = ds.getTimeSleptDuration();
        int actualInterruptionLength = ds.getInterruptionsDuration();
        int wakeStateNumber = SleepanalysisResult.PbSleepWakeState.PB_WAKE.getNumber();

        if (DetailedSleepDataExtensionsKt.isHrSleepSupported(ds)) {
            int deepLength = ds.getDeepSleepDuration();
            int lightLength = ds.getLightSleepDuration();
            int remLength = ds.getRemSleepDuration();
            int unknownLength = ds.getUnknownSleepDuration();
            // Each piece starts where the previous one ended. Example: light 10800, deep 3600 and
            // REM 5400 give ranges 0–10800, 10800–14400 and 14400–19800.
            renderer.drawTimelineSegment(c, 0, lightLength, SleepanalysisResult.PbSleepWakeState.PB_NONREM12.getNumber(), maxDuration,
                top + padding, top + segmentHeight - padding, true);
            renderer.drawTimelineSegment(c, lightLength, deepLength + lightLength, SleepanalysisResult.PbSleepWakeState.PB_NONREM3.getNumber(), maxDuration,
                top + padding, top + segmentHeight - padding, true);
            renderer.drawTimelineSegment(c, deepLength + lightLength, deepLength + lightLength + remLength, SleepanalysisResult.PbSleepWakeState.PB_REM.getNumber(),
                maxDuration, top + padding, top + segmentHeight - padding, true);
            renderer.drawTimelineSegment(c, deepLength + lightLength + remLength, deepLength + lightLength + remLength + unknownLength,
                    SleepanalysisResult.PbSleepWakeState.PB_UNKNOWN.getNumber(), maxDuration, top + padding, top + segmentHeight - padding, true);
        } else {
            renderer.drawTimelineSegment(c, 0, actualsleepLength, SleepanalysisResult.PbSleepWakeState.PB_NONREM3.getNumber(), maxDuration, top + padding,
                    top + segmentHeight - padding, false);
        }

        renderer.drawTimelineSegment(c, actualsleepLength, actualsleepLength + actualInterruptionLength, wakeStateNumber, maxDuration, top + padding,
                top + segmentHeight - padding, DetailedSleepDataExtensionsKt.isHrSleepSupported(ds));
    }

    /**
     * Draws the per-day bars. On page 0 a bar is only drawn in the seven-day layout, placed at its
     * clock position with start and end times; on other pages the stage breakdown is drawn for
     * every layout.
     */
    private void drawSleepSegments(Canvas c) {
        float availableHeight = c.getHeight() - style.barTop - style.barBottom;
        float top = style.barTop;

        float segmentHeight = availableHeight / (float) numberOfDays;
        float padvary = weekMode ? 0.2f : 0.25f;
        float padding = segmentHeight * padvary;
        float availableWidth = c.getWidth() - style.startInset - style.endInset;
        float segmentWidth = availableWidth * 0.07f;
        float left = style.startInset + segmentWidth;
        float right = c.getWidth() - style.endInset - style.endPadding - left;
        // The bar scale matches the axis drawn by drawTimeAxis: seconds across the clock range on
        // page 0, the capped longest span otherwise.
        int maxDuration = page == 0 ? getMaximumDuration() : getLongestSleepSpan();
        LocalDateTime anchorTime = computeRange(numberOfDays, sleepData).first;

        for (int i = 0; i < numberOfDays; i++) {
            if (i < sleepData.length && sleepData[i] != null && DetailedSleepDataExtensionsKt.isNotEmpty(sleepData[i])) {
                DetailedSleepData ds = sleepData[i];
                // The start keeps only its time of day, placed on today, so it can be measured
                // against the anchor that computeRange also placed on today.
                LocalDateTime sleepStartNoDay = LocalDateTime.now().withMillisOfDay(
                        DetailedSleepDataExtensionsKt.getSleepStartDateTime(ds).getMillisOfDay());
                int startPos = secondsSinceAnchor(anchorTime, sleepStartNoDay);

                if (page == 0) {
                    if (mode == 1) {
                        LocalDateTime sleepEndNoDay = LocalDateTime.now().withMillisOfDay(
                                DetailedSleepDataExtensionsKt.getSleepEndDateTime(ds).getMillisOfDay());
                        String formattedStart = style.timeFormatter.formatTime(sleepStartNoDay);
                        String formattedEnd = style.timeFormatter.formatTime(sleepEndNoDay);
                        float startX = left + (float) startPos / (float) maxDuration * right;
                        // The bar ends span seconds after its start; with maxDuration 32400 and
                        // right 900 px, a start at 3600 s and a span of 28800 s run from left +
                        // 100 to left + 900.
                        float endX = left + ((float) startPos + ds.getSleepSpan()) / (float) maxDuration * right;
                        float labelY = top + padding * 0.7f;

                        renderer.drawLabels(c, formattedStart, formattedEnd, startX, labelY, endX, labelY);
                        c.drawRect(startX, top + padding, endX, top + segmentHeight - padding, style.segmentPaints[6]);
                    }
                } else {
                    drawSleepStages(c, segmentHeight, padding, top, maxDuration, ds);
                }
            }
            top += segmentHeight;
        }
    }

    /**
     * Draws dashed vertical lines with a caption for the averages. Page 0 gets one line at the
     * average sleep start and one at the average sleep end. Other pages get a single line at the
     * average span length. Nothing is drawn when computeRange has no ends.
     */
    private void drawSleepMarkers(Canvas c) {
        Pair<LocalDateTime, LocalDateTime> range = computeRange(numberOfDays, sleepData);
        LocalDateTime firstPoint = range.first;
        LocalDateTime lastPoint = range.second;

        if (firstPoint == null || lastPoint == null) {
            return;
        }

        float left = style.startInset;
        float availableWidth = c.getWidth() - style.startInset - style.endInset;
        float segmentWidth = availableWidth * 0.07f;
        left += segmentWidth;

        float right = c.getWidth() - style.endInset - style.endPadding;
        right -= left;

        float corner = c.getHeight() - style.barBottom + style.labelY;
        float top = style.cornerRadius * 2.0f;
        int maxDuration = page == 0 ? getMaximumDuration() : getLongestSleepSpan();

        Path path = new Path();

        String sleepLabel = getResources().getString(R.string.sleep).toUpperCase(Locale.getDefault());
        style.textPaint.getTextBounds(sleepLabel, 0, sleepLabel.length(), style.textBounds);
        // The captions sit near the top, lowered by half the caption text's height.
        float avgHeight = style.cornerRadius - style.textBounds.exactCenterY() / 2.0f;


        float pixelStartTime = 0;
        float pixelEndTime = 0;
        if (page == 0) {
            LocalDateTime firstTimeOfTheMonth = firstPoint;
            LocalDateTime rawStart = sleepInfo.getAverageSleepStart().toLocalDateTime();
            LocalDateTime rawEnd = sleepInfo.getAverageSleepEnd().toLocalDateTime();

            int averageSleepStart;
            // An average start before noon is counted on the next day when the axis starts after
            // noon, or when the axis starts before noon but some sleep starts after noon;
            // otherwise it is measured on the same day.
            if (rawStart.isBefore(noonThreshold) && hasSleepAfterNoon() && firstTimeOfTheMonth.isBefore(noonThreshold)) {
                averageSleepStart = Seconds.secondsBetween(firstTimeOfTheMonth, rawStart.plusDays(1)).getSeconds();
            } else if (rawStart.isBefore(noonThreshold) && firstTimeOfTheMonth.isAfter(noonThreshold)) {
                averageSleepStart = Seconds.secondsBetween(firstTimeOfTheMonth, rawStart.plusDays(1)).getSeconds();
            } else {
                averageSleepStart = Seconds.secondsBetween(firstTimeOfTheMonth, rawStart).getSeconds();
            }

            int averageSleepEnd;
            // An end earlier than the axis start belongs to the next day. Example: axis start
            // 22:00, average end 06:45 → next day, 8 h 45 min = 31500 s; an average start of 23:15
            // gives 4500 s.
            if (rawEnd.isBefore(firstTimeOfTheMonth)) {
                averageSleepEnd = Seconds.secondsBetween(firstTimeOfTheMonth, rawEnd.plusDays(1)).getSeconds();
            } else {
                averageSleepEnd = Seconds.secondsBetween(firstTimeOfTheMonth, rawEnd).getSeconds();
            }

            pixelEndTime = (float) averageSleepEnd / maxDuration * right;
            pixelStartTime = (float) averageSleepStart / maxDuration * right;

            path.moveTo(left + pixelStartTime, top);
            path.lineTo(left + pixelStartTime, corner);
            c.drawPath(path, style.shadowPaint);
            c.drawText(sleepLabel, left + pixelStartTime, avgHeight, style.textPaint);
        } else {
            pixelEndTime = (float) sleepInfo.getAverageSleepSpan() / maxDuration * right;
        }
        // The path is reused for the end marker, so it must be reset to avoid redrawing the start
        // line.
        path.reset();
        path.moveTo(left + pixelEndTime, top);
        path.lineTo(left + pixelEndTime, corner);
        c.drawPath(path, style.shadowPaint);
        c.drawText(sleepLabel, left + pixelEndTime, avgHeight, style.textPaint);
    }

    /*
     * Seconds from the axis start to the sleep start. A sleep start before noon is counted on the next day
     * when the axis starts after noon, or when some sleep starts after noon and the start is not the axis start.
     */
    private int secondsSinceAnchor(LocalDateTime anchorTime, LocalDateTime sleepStart) {
        // True when the start coincides with the axis start, meaning this day set the start of the
        // range.
        boolean isFirstDayEmpty = Seconds.secondsBetween(anchorTime, sleepStart).getSeconds() == 0;

        if (sleepStart.isBefore(noonThreshold)) {
            if (anchorTime.isAfter(noonThreshold)) {
                // Example: anchor 21:00 and a start at 01:00 → the start moves to 01:00 the next
                // day, 4 h = 14400 s from the anchor.
                return Seconds.secondsBetween(anchorTime, sleepStart.plusDays(1)).getSeconds();
            } else if (hasSleepAfterNoon() && !isFirstDayEmpty) {
                return Seconds.secondsBetween(anchorTime, sleepStart.plusDays(1)).getSeconds();
            } else {
                return Seconds.secondsBetween(anchorTime, sleepStart).getSeconds();
            }
        } else {
            return Seconds.secondsBetween(anchorTime, sleepStart).getSeconds();
        }
    }

    /*
     * Compute the earliest sleep start and the latest sleep end within the data set as times of today.
     * The end moves to the next day when it is less than four hours after the start, and is shifted by the
     * difference between the largest UTC offset of the data and the current offset at that end.
     */
    static Pair<LocalDateTime, LocalDateTime> computeRange(int numberOfDays, DetailedSleepData[] sleepData) {
        // All returned times are on today's date. With no non-empty day both stay at today's
        // midnight, so the range is zero seconds long.
        LocalDateTime reference = LocalDateTime.now();
        LocalDateTime first = new LocalDateTime(todayStart);
        LocalDateTime last = new LocalDateTime(todayStart);
        int maxOffset = maxUtcOffset(sleepData);
        int shilftMs = 0;
        int startSeconds = 0;
        int endSeconds = 0;

        for (int i = 0; i < numberOfDays; i++) {
            if (i < sleepData.length && sleepData[i] != null && DetailedSleepDataExtensionsKt.isNotEmpty(sleepData[i])) {
                AbstractDateTime startDateTime = DetailedSleepDataExtensionsKt.getSleepStartDateTime(sleepData[i]);
                DateTime baseDate = sleepData[i].getDate().toDateTimeAtStartOfDay();
                LocalDateTime startNoDate = reference.withMillisOfDay(startDateTime.getMillisOfDay());
                // Seconds from the start of the entry's own date; this is negative when the sleep
                // began the evening before, so an evening start counts as earlier than one after
                // midnight.
                int startDateSeconds = Seconds.secondsBetween(baseDate, startDateTime).getSeconds();
                // A value of zero is treated as not yet set, and the first non-empty day always
                // takes the slot.
                if (startSeconds == 0 || startDateSeconds < startSeconds) {
                    startSeconds = startDateSeconds;
                    first = startNoDate;
                }

                AbstractDateTime endDateTime = DetailedSleepDataExtensionsKt.getSleepEndDateTime(sleepData[i]);
                LocalDateTime endNoDate = reference.withMillisOfDay(endDateTime.getMillisOfDay());
                int endDateSeconds = Seconds.secondsBetween(baseDate, endDateTime).getSeconds();
                if (endSeconds == 0 || endDateSeconds > endSeconds) {
                    endSeconds = endDateSeconds;
                    // The offset shift is recorded for the entry holding the latest end, and is
                    // applied to the end once after the loop.
                    shilftMs = maxOffset - DateTime.now().getZone().getOffset(endDateTime);
                    last = endNoDate;
                }
            }
        }

        // The end moves to the next day when it is before the start or less than four hours after
        // it. Examples: start 22:30 and end 06:30 → the end is before the start, so it moves;
        // start 08:00 and end 11:00 → 11:00 − 4 h = 07:00, which is before 08:00, so it moves too.
        if (last.isBefore(first) || last.minusHours(4).isBefore(first)) {
            last = last.plusDays(1);
        }
        last = last.plusMillis(shilftMs);

        return Pair.create(first, last);
    }

    private static int maxUtcOffset(DetailedSleepData[] sleepData) {
        // Starts at zero, so when every offset is negative (zones west of UTC) the result is 0.
        int maxOffset = 0;

        // Walks the whole array, not just the shown rows; each end's offset comes from the zone
        // the end time carries.
        for (DetailedSleepData sd : sleepData) {
            if (sd == null || !DetailedSleepDataExtensionsKt.isNotEmpty(sd)) {
                continue;
            }

            AbstractInstant endDateTime = DetailedSleepDataExtensionsKt.getSleepEndDateTime(sd);
            DateTimeZone endDateTimezone = endDateTime.getZone();
            int offset = endDateTimezone.getOffset(endDateTime);
            if (offset > maxOffset) {
                maxOffset = offset;
            }
        }

        return maxOffset;
    }

    private void initView() {
        // Clears the skip-draw flag so onDraw runs for this view. initResources must run before
        // initPaints, because the stroke widths and dash lengths are derived from minSegmentWidth.
        setWillNotDraw(false);

        initResources();
        initPaints();
    }

    private void initPaints() {
        Resources resources = getResources();

        style.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        style.textPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.timelineScaleColorParci));
        style.textPaint.setTextSize(resources.getDimension(R.dimen.sleep_scale_label_textsize));
        style.textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        style.textPaint.setTextAlign(Paint.Align.CENTER);

        style.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        style.borderPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.timelineScaleColor));
        style.borderPaint.setTextSize(resources.getDimension(R.dimen.sleep_scale_label_textsize));
        style.borderPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        style.borderPaint.setTextAlign(Paint.Align.LEFT);

        style.axisPaint = new Paint();
        style.axisPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.sleepTimelineBackground));

        style.highlightPaint = new Paint();
        style.highlightPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.scaleBackgroundColor));

        style.tickPaint = new Paint();
        style.tickPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.scaleBackgroundColor));
        style.tickPaint.setStrokeWidth(style.minSegmentWidth * 1.2f);
        style.tickPaint.setStyle(Paint.Style.STROKE);

        style.labelPaint = new Paint();
        style.labelPaint.setStrokeWidth(style.minSegmentWidth * 1.2f);
        style.labelPaint.setStyle(Paint.Style.STROKE);
        style.labelPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_timeline_scale));

        style.cursorPaint = new Paint();
        style.cursorPaint.setStrokeWidth(style.minSegmentWidth * 1.2f);
        style.cursorPaint.setStyle(Paint.Style.STROKE);
        style.cursorPaint.setColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.sleepTimelineSmallLabel));

        style.backgroundPaint = new Paint();
        style.backgroundPaint.setAntiAlias(true);
        style.backgroundPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_background));

        style.shadowPaint = new Paint();
        style.shadowPaint.setStrokeWidth(style.minSegmentWidth * 1.2f);
        style.shadowPaint.setStyle(Paint.Style.STROKE);
        style.shadowPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_timeline_axis));
        // Dashes of three minimum segment widths are separated by gaps of two, used for the
        // average markers.
        style.shadowPaint.setPathEffect(new DashPathEffect(new float[]{style.minSegmentWidth * 3, style.minSegmentWidth * 2}, 0.0f));

        // Segment paint array of seven entries; drawSleepSegments uses index 6 for the plain bars
        // of the seven-day layout.
        Paint[] sleepPaints = new Paint[7];
        sleepPaints[0] = new Paint();
        sleepPaints[0].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_nsr));
        sleepPaints[1] = new Paint();
        sleepPaints[1].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_rem));
        sleepPaints[2] = new Paint();
        sleepPaints[2].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_sleep));
        sleepPaints[3] = new Paint();
        sleepPaints[3].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_wake));
        sleepPaints[4] = new Paint();
        sleepPaints[4].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_interruption));
        sleepPaints[5] = new Paint();
        sleepPaints[5].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_unknown));
        sleepPaints[6] = new Paint();
        sleepPaints[6].setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sleep_sleep_no_hr));

        style.segmentPaints = sleepPaints;
    }

    private void initResources() {
        // The date and time formatter comes from the application's Hilt entry point, so the
        // context must belong to an application that provides AppComponent.
        style.timeFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).dateFormatter();
        style.minSegmentWidth = getResources().getDimension(R.dimen.sleep_graph_min_segment_width);
        style.startInset = getResources().getDimension(R.dimen.scale_inset);
        style.endInset = getResources().getDimension(R.dimen.scale_inset);
        style.barTop = getResources().getDimension(R.dimen.scale_inset);
        style.barBottom = getResources().getDimension(R.dimen.scale_inset_small);
        style.labelY = getResources().getDimension(R.dimen.scale_inset_smaller);
        style.textPadding = getResources().getDimension(R.dimen.sleep_graph_smallest_padding);
        style.endPadding = getResources().getDimension(R.dimen.sleep_graph_small_padding);
        style.labelSpacing = getResources().getDimension(R.dimen.sleep_graph_big_padding);
        style.density = getResources().getDimension(R.dimen.sleep_graph_normal_padding);
        style.labelWidth = getResources().getDimension(R.dimen.sleep_graph_label_width);
        style.cornerRadius = getResources().getDimension(R.dimen.sleep_graph_small_padding_2);

        style.textBounds = new Rect();

        hourLabel = getResources().getString(R.string.hour_abbreviation);
        minuteLabel = getResources().getString(R.string.minute_abbreviation);
    }

    private List fetchNextWeek(LocalDate date, int middleDayOfWeek, int lastDateOfLastWeek) {
        LocalDate plus = date.plusDays(1);
        // The range starts the day after the last day of the month and ends (middleDayOfWeek + 3)
        // − lastDateOfLastWeek days after it. Example with Monday as week start and a Thursday
        // month end: 7 − 4 = 3, which reaches Sunday.
        LocalDate plus2 = date.plusDays(((middleDayOfWeek + 3) - lastDateOfLastWeek));
        List dailySleepData = repository.getDetailedSleepDataInRange(plus, plus2);
        return dailySleepData;
    }

    private void setNextWeekData(List list) {
        nextWeekData = list;
        // Redraws so drawAverages includes the newly loaded days in the last week's average.
        invalidate();
    }

    private List fetchPreviousWeek(int plusDays) {
        // Covers the plusDays − 1 days just before the month. Example: a month starting on
        // Wednesday (3) gives firstDate minus 2 through firstDate minus 1, Monday and Tuesday.
        LocalDate plus = firstDate.minusDays(plusDays - 1);
        LocalDate plus2 = firstDate.minusDays(1);
        List sleepData = repository.getDetailedSleepDataInRange(plus, plus2);
        return sleepData;
    }

    private void setPreviousWeekData(List list) {
        previousWeekData = list;
        invalidate();
    }

    /**
     * Runs the repository query on the IO scheduler and stores the result on the main thread,
     * where the drawing code reads the list.
     */
    private void loadNextWeekAsync(int lastDateOfLastWeek, int middleDayOfWeek, LocalDate lastDateOfMonth) {
        Single.fromCallable(() -> {
            return this.fetchNextWeek(lastDateOfMonth, middleDayOfWeek, lastDateOfLastWeek);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            this.setNextWeekData(result);
        });
    }

    private void loadPreviousWeekAsync(int plusDays) {
        Single.fromCallable(() -> {
            return this.fetchPreviousWeek(plusDays);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            this.setPreviousWeekData(result);
        });
    }

    /**
     * Replaces all chart inputs and clears neighbour-week data left by an earlier call. It sets
     * the row count and layout from mode, then decides whether sleep drawing is needed. Afterwards
     * it asks for a redraw and, in the month layout with data, starts loading the neighbouring
     * weeks.
     */
    public void setData(DetailedSleepData[] sleepData, int mode, int page, LocalDate firstDate, int firstDayOfWeek, SleepStatisticsCalculator sleepInfo) {
        this.sleepData = sleepData;
        this.mode = mode;
        this.page = page;
        this.firstDate = firstDate;
        this.firstDayOfWeek = firstDayOfWeek;
        this.sleepInfo = sleepInfo;

        if (mode == 1) {
            this.numberOfDays = 7;
            this.weekMode = false;
        } else {
            // Month layout: e.g. a firstDate in February of a leap year gives 29 rows.
            this.numberOfDays = firstDate.dayOfMonth().getMaximumValue();
            this.weekMode = true;
        }

        hasSleepData = false;
        previousWeekData = new ArrayList<>();
        nextWeekData = new ArrayList<>();
        if (sleepData != null && sleepData.length > 0) {
            for (int i = 0; i < numberOfDays; i++) {
                // Only non-null entries within the shown rows count; an entry that is present but
                // empty still sets the flag.
                if (i < sleepData.length && sleepData[i] != null) {
                    // The flag is set when any shown day of this call has data.
                    hasSleepData = true;
                    break;
                }
            }
        }

        Logger.info("SleepSummaryGraphView", "SleepSummaryGraph created, mode: " + mode + " page: " + this.page + " firstDate: " + this.firstDate + " mNumberOfDays: " + numberOfDays);


        // In week mode with data, the loaders of the neighbouring weeks call invalidate again
        // once their data arrives.
        if (weekMode && hasSleepData){
            getSleepTimesForWeekAgv(); // Load data of the weeks crossing the month boundaries
            invalidate();
        }else{
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (firstDate == null) {
            return;
        }
        // Refreshed on every draw so that the noon comparisons use today's date even if the view
        // outlives the day it was created on.
        noonThreshold = LocalDateTime.now().withTime(12, 0, 0, 0);

        // Axis 1: Draw the background and dates
        drawDayLabels(c);

        // Row backgrounds come first, so the labels, bars and markers drawn afterwards paint over
        // them.
        drawAverages(c);

        if (hasSleepData) {
            // Axis 2: Draw time axis
            drawTimeAxis(c);

            // Draw the sleep segments
            drawSleepSegments(c);

            // Draw the markers
            drawSleepMarkers(c);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // A tap opens a day only if the finger goes down and comes up inside the same row's hit
        // rectangle.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < barBounds.size(); i++) {
                    RectF rect = (RectF) barBounds.get(i);
                    if (rect.contains(event.getX(), event.getY())) {
                        selectedIndex = i;
                        // Returning true on ACTION_DOWN keeps the following events of the gesture
                        // coming to this view.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedIndex >= 0 && selectedIndex < barBounds.size()) {
                    RectF rect = (RectF) barBounds.get(selectedIndex);
                    if (rect.contains(event.getX(), event.getY())) {
                        openSleepDetail(selectedIndex);
                    }
                }
                // Cleared on every release, whether the detail screen opened or not.
                selectedIndex = -1;
                break;
        }
        return super.onTouchEvent(event);
    }
}
