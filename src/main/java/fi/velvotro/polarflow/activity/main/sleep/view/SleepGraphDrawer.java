/*
 * Draws parts of a sleep graph on an Android Canvas using the paints and dimensions held in one
 * GraphStyle: state-coloured bars, sleep/wake segments, a background, start/end labels and
 * timeline strips. Horizontal positions are epoch / epochCount times a usable width, and vertical
 * layout splits the canvas height into fifths, with wake in the top two and sleep in the lower
 * three. buildHourLabels makes (seconds offset, formatted hour) pairs, and selectNonOverlapping
 * picks indices of those pairs whose centred text fits without overlap. Text measuring reuses the
 * shared style.textBounds, and drawLabels changes the textPaint alignment.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import kotlin.Pair;
import timeutil.DateFormatter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeState;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * Every draw call reads its paints and dimensions from the single style passed at construction.
 */
public class SleepGraphDrawer {
    private GraphStyle style;

    SleepGraphDrawer(GraphStyle style) {
        this.style = style;
    }

    /**
     * segmentPaints is indexed by stateToIndex results 0 to 5, and drawStateSegment and
     * drawBackground also use 6, 7 and 8, so the array needs at least nine entries.
     */
    static class GraphStyle {
        float density;
        Paint[] segmentPaints;

        Paint textPaint;
        Paint labelPaint;
        Paint tickPaint;
        Paint highlightPaint;
        Paint axisPaint;
        Paint cursorPaint;
        Paint backgroundPaint;
        Paint selectionPaint;
        Paint shadowPaint;

        Paint borderPaint;

        /**
         * Formats each hour label in buildHourLabels.
         */
        DateFormatter timeFormatter;

        // dims
        float cornerRadius;
        float minSegmentWidth;
        float textPadding;
        float labelWidth;
        float labelSpacing;
        float sideMargin;
        float startInset;
        float endInset;
        float endPadding;
        float barTop;
        float barBottom;
        float labelY;

        /**
         * Scratch rectangle overwritten by every getTextBounds call in this class.
         */
        Rect textBounds;
    }

    /**
     * Splits seconds into whole hours and minutes rounded to the nearest minute, e.g. 5430 s gives
     * 1 h and 2030 s, and 2030 / 60 = 33.8 rounds to 34.
     */
    public static Pair<Integer, Integer> toHoursMinutes(int sec) {
        int hour = sec / 3600;
        int minutes = sec - (hour * 3600);

        minutes = Math.round(minutes / 60.0f);
        // Rounding can reach 60, e.g. 3599 s gives 0 h and 59.98 min, which rounds to 60 and is
        // carried into 1 h 0 min.
        if (minutes == 60) {
            hour = hour + 1;
            minutes = 0;
        }

        return new Pair<>(hour, minutes);
    }

    // Maps a sleep state to an index into segmentPaints
    private int stateToIndex(int sleepState, boolean showDeepSleep) {
        // Wake is always 0. With deep sleep hidden, NONREM3 falls to 4, the same index as
        // unrecognised states, and UNKNOWN maps to 5.
        if (SleepanalysisResult.PbSleepWakeState.PB_WAKE.getNumber() == sleepState) {
            return 0;
        } else if (!showDeepSleep && SleepanalysisResult.PbSleepWakeState.PB_NONREM3.getNumber() == sleepState) {
            return 4;
        } else if (SleepanalysisResult.PbSleepWakeState.PB_REM.getNumber() == sleepState) {
            return 1;
        } else if (SleepanalysisResult.PbSleepWakeState.PB_NONREM12.getNumber() == sleepState) {
            return 2;
        } else if (SleepanalysisResult.PbSleepWakeState.PB_NONREM3.getNumber() == sleepState) {
            return 3;
        } else if (SleepanalysisResult.PbSleepWakeState.PB_UNKNOWN.getNumber() == sleepState) {
            return 5;
        } else {
            return 4;
        }
    }

    /**
     * Fills from two fifths of the height down to the bottom, between the side margins, e.g. for a
     * height of 500 it fills 200 to 500.
     */
    void drawBackground(Canvas canvas) {
        float top = canvas.getHeight() / 5f * 2;
        float bottom = top + canvas.getHeight() / 5f * 3;
        float start = style.sideMargin;
        float end = canvas.getWidth() - style.sideMargin;

        canvas.drawRect(start, top, end, bottom, style.segmentPaints[8]);
    }

    void drawSleepBar(Canvas canvas, long startEpoch, long endEpoch, int segmentState, boolean showDeepSleep, long epochCount, int nextSegmentState) {
        // Skips a segment only when both ends are negative or when it starts after the last epoch;
        // partly visible segments are clamped below.
        if ((startEpoch < 0 && endEpoch < 0) || startEpoch > epochCount) {
            return;
        }
        boolean mustDrawStrip = false;
        int index = stateToIndex(segmentState, showDeepSleep);
        int nextIndex = stateToIndex(nextSegmentState, showDeepSleep);

        startEpoch = startEpoch >= 0L ? startEpoch : 0L;
        endEpoch = endEpoch > epochCount ? epochCount : endEpoch;

        // The usable width excludes a side margin on each side, so x values are computed from 0
        // and shifted by sideMargin when drawn.
        float margins = style.sideMargin + style.sideMargin;
        float actualViewWidth = canvas.getWidth() - margins;
        float actualViewHeight = canvas.getHeight();
        // Example: epochCount 1000, usable width 800, startEpoch 250 gives x = 200, drawn at 200 +
        // sideMargin.
        float start = (startEpoch / (float) epochCount) * actualViewWidth;
        float end = (endEpoch / (float) epochCount) * actualViewWidth;

        // Wake is drawn in the top two fifths.
        if (index == 0) {
            float actualWakeHeight = actualViewHeight / 5f * 2f;
            float top = 0;
            // A wake run shorter than 90 epochs is drawn at half height, and when deep sleep is
            // shown a sleep strip in the next segment's colour is drawn below it as well.
            if (endEpoch - startEpoch < 90) {
                mustDrawStrip = showDeepSleep;
                top = actualWakeHeight * 0.5f;
            }
            // Keeps a wake bar at least 1 px wide without letting it start left of 0.
            if (end - start < 1) {
                start = end - 1;
                if (start < 0) {
                    start = 0;
                }
            }
            canvas.drawRect(start + style.sideMargin, top, end + style.sideMargin, actualWakeHeight, style.segmentPaints[index]);
        }
        // Sleep bars start at two fifths of the height and grow down by one fifth per index,
        // capped at three, with index 5 drawn as two: REM 1, light 2, deep 3, and index 4 full
        // height. With deep sleep hidden, every sleep state uses paint 4 at three fifths.
        if (index > 0 || mustDrawStrip) {
            if (!showDeepSleep) {
                index = 4;
            } else if (mustDrawStrip) {
                index = nextIndex;
            }
            Paint paint = style.segmentPaints[index];
            float maxStateHeight = actualViewHeight / 5f;
            float barHeight = maxStateHeight * Math.min(3, index == 5 ? 2 : index);
            float top = actualViewHeight / 5f * 2f;
            canvas.drawRect(start + style.sideMargin, top, end + style.sideMargin, top + barHeight, paint);
        }
    }

    /**
     * Draws portion of the bar graph with corresponding state.
     *
     * @param startEpoch First epoch of the state
     * @param endEpoch   Last epoch of the state
     * @param state      The represented state
     */
    void drawStateSegment(Canvas canvas, long startEpoch, long endEpoch, long epochCount, SleepWakeState state) {
        float margins = style.sideMargin + style.sideMargin;
        float actualViewWidth = canvas.getWidth() - margins;
        float actualViewHeight = canvas.getHeight();
        float start = (startEpoch / (float) epochCount) * actualViewWidth;
        float end = (endEpoch / (float) epochCount) * actualViewWidth;

        // Wake uses paint 6 in the top two fifths, SLEEP uses paint 7 in the lower three, and any
        // other state uses paint 8, the same paint as the background.
        if (state == SleepWakeState.WAKE) {
            float top = 0;
            float bottom = (actualViewHeight / 5f * 2);
            canvas.drawRect(start + style.sideMargin, top, end + style.sideMargin, bottom, style.segmentPaints[6]);
        } else {
            float top = actualViewHeight / 5f * 2;
            float bottom = top + (actualViewHeight / 5f * 3);
            if (state == SleepWakeState.SLEEP) {
                canvas.drawRect(start + style.sideMargin, top, end + style.sideMargin, bottom, style.segmentPaints[7]);
            } else {
                canvas.drawRect(start + style.sideMargin, top, end + style.sideMargin, bottom, style.segmentPaints[8]);
            }
        }
    }

    void drawLabels(Canvas canvas, String startLabel, String endLabel, float startX, float startY, float endX, float endY) {
        // The left limit is startInset plus 7% of the width between the insets, the same left edge
        // drawTimelineSegment uses.
        float minStartX = (canvas.getWidth() - style.startInset - style.endInset) * 0.07f + style.startInset;
        float maxEndX = canvas.getWidth() - style.endInset - style.endPadding;

        style.textPaint.getTextBounds(startLabel, 0, startLabel.length(), style.textBounds);
        int startWidth = style.textBounds.right - style.textBounds.left;
        style.textPaint.getTextBounds(endLabel, 0, endLabel.length(), style.textBounds);
        int endWidth = style.textBounds.right - style.textBounds.left;

        // This is the gap between the right edge of the left-aligned start label and the left edge
        // of the right-aligned end label.
        float availableWidth = endX - endWidth - (startX + startWidth);

        if (availableWidth < (style.textPadding * 2)) {
            // The labels are pushed apart by |gap| + 2 * textPadding in total, e.g. padding 8 and
            // gap -10 give 26, 13 per side, leaving a gap of 16.
            float offsetUnclamped = Math.abs(availableWidth) + (style.textPadding * 2);
            float offset = offsetUnclamped / 2f;

            float newStartXUnclamped = startX - offset;
            // If the start label would pass the left limit, the whole shift moves the end label;
            // else if the end label would pass the right limit, the whole shift moves the start
            // label; otherwise it is split evenly.
            if (newStartXUnclamped < minStartX) {
                endX += offset * 2;
            } else {
                float newEndXUnclamped = (endX + offset);
                if (newEndXUnclamped > maxEndX) {
                    startX -= offset * 2;
                } else {
                    endX = newEndXUnclamped;
                    startX = newStartXUnclamped;
                }
            }
        }

        style.textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(startLabel, startX, startY, style.textPaint);
        style.textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endLabel, endX, endY, style.textPaint);
        // The alignment is changed on the shared paint, so it is left at CENTER afterwards.
        style.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    void drawTimelineSegment(Canvas canvas, long startEpoch, long endEpoch, int segmentState, long epochCount, float top, float bottom, boolean showDeepSleep) {
        int index = stateToIndex(segmentState, showDeepSleep);

        startEpoch = startEpoch >= 0L ? startEpoch : 0L;
        endEpoch = endEpoch > epochCount ? epochCount : endEpoch;

        float start = canvas.getWidth() - style.endInset;
        // The timeline's left edge is startInset plus 7% of the span to the end inset, e.g. width
        // 1000, startInset 20, endInset 30, endPadding 10 give 20 + 950 * 0.07 = 86.5, and the
        // width up to 960 is 873.5.
        start = style.startInset + (start - style.startInset) * 0.07f;
        float maxActualViewWidth = canvas.getWidth() - style.endInset - style.endPadding;
        float actualViewWidth = maxActualViewWidth - start;
        float startX = (startEpoch / (float) epochCount) * actualViewWidth;
        float endX = (endEpoch / (float) epochCount) * actualViewWidth;

        // Only wake segments are widened to at least 1 px.
        if (endX - startX < 1 && index == 0) {
            startX = endX - 1;
            if (startX < 0) {
                startX = 0;
            }
        }
        canvas.drawRect(start + startX, top, start + endX, bottom, style.segmentPaints[index]);
    }

    // Builds (seconds from start, formatted time) pairs for each full hour in the range
    List buildHourLabels(LocalDateTime sdt, LocalDateTime edt) {
        List<Pair> hasLabelSet = new ArrayList<>();

        // Both ends are moved onto today's date with their time of day kept, so the duration
        // depends only on clock times plus the day added below.
        LocalDateTime startDate = LocalDateTime.now().withMillisOfDay(sdt.getMillisOfDay());
        LocalDateTime endDate = LocalDateTime.now().withMillisOfDay(edt.getMillisOfDay());

        // One day is added when the end clock time is earlier than the start, i.e. the night
        // crosses midnight, or when edt is more than a day after sdt.
        if (endDate.isBefore(startDate) || edt.minusDays(1).isAfter(sdt)) {
            endDate = endDate.plusDays(1);
        }

        long fullDuration = endDate.toDateTime().getMillis() - startDate.toDateTime().getMillis();
        fullDuration /= 1000L;

        long timeValue;
        int timeLabel;
        // When sdt is not on the hour, the first label is the next full hour at an offset in
        // seconds, e.g. 23:40 gives timeValue 1200 and hour 24, wrapped to 0; otherwise the first
        // label is at offset 0.
        if (!sdt.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).equals(sdt.withMillisOfSecond(0))) {
            LocalDateTime oneHourInTwoLater = sdt.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0);
            LocalDateTime current = sdt;
            timeValue = (oneHourInTwoLater.toDateTime().getMillis() - current.toDateTime().getMillis()) / 1000L;
            timeLabel = current.getHourOfDay() + 1;
            if (timeLabel == 24) {
                timeLabel = 0;
            }
        } else {
            timeValue = 0;
            timeLabel = sdt.getHourOfDay();
        }
        // Full hours in the range, plus one when the leftover reaches the first offset, e.g. 23:40
        // to 07:10 is 27000 s: 7 hours with 1800 ≥ 1200 left over, so 8 labels from 00:00 to
        // 07:00.
        int hoursCount = (int) (fullDuration / 3600L);
        if (fullDuration - (hoursCount * 3600) >= timeValue) {
            hoursCount++;
        }
        DateTime firstFullHour = sdt.toDateTime().withTimeAtStartOfDay().plusHours(timeLabel).withMinuteOfHour(0).withSecondOfMinute(0);

        DateTime currentTime = firstFullHour;
        // Each label moves its offset by 3600 s and its clock time by one hour;
        // selectNonOverlapping divides these offsets by epochCount, so both must use the same
        // unit.
        for (int i = 0; i < hoursCount; ++i) {
            String timeString = style.timeFormatter.format(currentTime);
            hasLabelSet.add(new Pair<>(timeValue, timeString));
            timeValue += 3600L;
            currentTime = currentTime.plusHours(1);
        }

        return hasLabelSet;
    }

    /**
     * Returns label indices, not labels. Each label's text is centred on its x position.
     */
    List selectNonOverlapping(List labels, long epochCount, float viewWidth, boolean showFirstLastTimeLabels) {
        List<Integer> selected = new ArrayList<>();

        int startIndex = 0;
        // Starts at the first label whose padded left edge is not left of 0; if none qualifies,
        // startIndex stays 0.
        if (showFirstLastTimeLabels) {
            // Start from the first label that is not clipped on the left
            for (int i = 0; i < labels.size(); ++i) {
                float start = (float) (long) ((Pair) labels.get(i)).getFirst() / (float) epochCount * viewWidth;
                style.textPaint.getTextBounds((String) ((Pair) labels.get(i)).getSecond(), 0, ((String) ((Pair) labels.get(i)).getSecond()).length(), style.textBounds);
                style.textBounds.offset(-(style.textBounds.width() / 2), 0);
                if (!((start + style.textBounds.left - style.textPadding) < 0)) {
                    startIndex = i;
                    break;
                }
            }
        }

        // Tries steps 1, 2, 3 and so on. With a step that fails before the last label, the
        // selection is cleared and retried with the next step. E.g. text 60 px wide, labels 50 px
        // apart, padding 8: step 1 fails at the second label (42 < 60), and step 2 takes the third
        // label (92 ≥ 60).
        int skip = 1;
        boolean done;
        do {
            selected.clear();
            // The first label is compared against this far-left value, so it can fail only on the
            // right bound.
            float lastRight = -1000;
            done = true;
            for (int i = startIndex; i < labels.size(); i += skip) {
                float start = (float) (long) ((Pair) labels.get(i)).getFirst() / (float) epochCount * viewWidth;
                style.textPaint.getTextBounds((String) ((Pair) labels.get(i)).getSecond(), 0, ((String) ((Pair) labels.get(i)).getSecond()).length(), style.textBounds);
                style.textBounds.offset(-(style.textBounds.width() / 2), 0);
                // A label also fails when its padded right edge passes viewWidth; endPadding is
                // added to the limit only when the first/last flag is off.
                if ((start + style.textBounds.left - style.textPadding) < lastRight || (start + style.textBounds.right + style.textPadding) > (showFirstLastTimeLabels ? viewWidth : viewWidth + style.endPadding)) {
                    // doesn't fit: retry with a larger step unless this is the last label or no larger step remains
                    if (i != labels.size() - 1 && skip < labels.size()) {
                        done = false;
                    }
                    break;
                } else {
                    selected.add(i);
                    lastRight = style.textBounds.right + start;
                }
            }
            skip++;
        } while (!done);

        return selected;
    }
}
