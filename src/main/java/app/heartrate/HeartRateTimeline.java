/*
 * Builds one day's heart-rate timeline, indexed by second of the day (0 to 86399), from automatic
 * samples and exercise recordings, and answers point queries over it. Automatic samples become
 * HrSession blocks holding one byte per second. Exercise recordings are resampled to one value per
 * second, placed in the day through TimeOffset, and also become sessions. Each source is first
 * merged on its own by mergeAdjacent. mergeOverlaps then lets exercise samples overwrite the
 * automatic samples they overlap, and sessions with no positive sample are dropped. The find
 * methods read the resulting mSessions list, ordered by start second, and return SamplePoint
 * results whose index -1 means nothing was found.
 */
package app.heartrate;

import app.units.HeartRateZones;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticHeartRateSamples;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions;
import fi.velvotro.polarflow.models.trainingsession.ExerciseHeartRateArray;
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class HeartRateTimeline {
    /**
     * Holds HrSession objects sorted by start second. It is filled once in the constructor and is
     * empty when no automatic sessions exist, even if exercise data was given.
     */
    private final List mSessions = new ArrayList();

    /**
     * Query result pairing a second of the day with a heart-rate value. A freshly created point
     * keeps index -1 and value 0, and callers test these to detect "no point found".
     */
    public static class SamplePoint {
        private int mIndex = -1;
        private int mValue = 0;

        /**
         * The static accessors let the enclosing class read and write a point's fields while
         * building query results.
         */
        static int indexOf(SamplePoint point) {
            return point.mIndex;
        }

        static int pointValue(SamplePoint point) {
            return point.mValue;
        }

        static void setIndex(SamplePoint point, int index) {
            point.mIndex = index;
        }

        static void setValue(SamplePoint point, int value) {
            point.mValue = value;
        }

        public int getIndex() {
            return this.mIndex;
        }

        public int getValue() {
            return this.mValue;
        }

        /** The index is the second of the day the sample was taken at; -1 when there is none. */
        public int getSecondOfDay() {
            return this.mIndex;
        }
    }

    /**
     * A run of consecutive per-second samples starting at mStartIndex. The natural order is by
     * start second only, which Collections.sort relies on in mergeAdjacent and mergeOverlaps.
     */
    public static class HrSession implements Comparable {
        private final int mStartIndex;
        /**
         * One byte per second; values are read back unsigned through sampleAt, so stored bytes
         * cover 0 to 255 and 0 means no usable sample.
         */
        private final byte[] mSamples;

        private HrSession(int startIndex, byte[] samples) {
            this.mStartIndex = startIndex;
            this.mSamples = samples;
        }

        /**
         * Clips the samples so the session ends by second 86399. For example, a start of 86000
         * with 600 samples gives 86600 > 86400, so the count drops by 200 to 400 and the last
         * index is 86399.
         */
        private HrSession(AutomaticHeartRateSamples hrSamples) {
            int samplesCount;
            this.mStartIndex = hrSamples.getSecondsFromMidnight();
            samplesCount = hrSamples.getHeartRateList().size();
            if(this.mStartIndex + samplesCount > 86400) {
                samplesCount -= (this.mStartIndex + samplesCount) - 86400;
                Logger.error("HeartRateArray", "Samples continues to next day! Limit to " + samplesCount + " samples.");
            }

            this.mSamples = new byte[samplesCount];
            List hrList = hrSamples.getHeartRateList();
            for(int i = 0; i < samplesCount; ++i) {
                int hr = ((Integer)hrList.get(i)).intValue();
                // Values that fail the plausibility check are stored as 0 so that later merges and
                // queries treat them as gaps.
                this.mSamples[i] = (byte)(HeartRateZones.isPlausibleHeartRate(hr)?hr:0);
            }

        }

        /**
         * Used for resampled exercise data; the list must hold Byte objects already reduced to
         * storable values.
         */
        private HrSession(int startIndex, List samples) {
            this.mStartIndex = startIndex;
            this.mSamples = new byte[samples.size()];

            for(int i = 0; i < samples.size(); ++i) {
                this.mSamples[i] = ((Byte)samples.get(i)).byteValue();
            }

        }

        @Override
        public int compareTo(Object o) {
            return this.compareStart((HrSession)o);
        }

        public int compareStart(HrSession other) {
            return Integer.compare(this.mStartIndex, other.mStartIndex);
        }

        /**
         * Masking with 255 undoes the signed byte conversion, so a stored (byte)200 reads as 200.
         * Any index outside the array reads as 0 instead of throwing.
         */
        public int sampleAt(int index) {
            return index >= 0 && index < this.mSamples.length?this.mSamples[index] & 255:0;
        }

        public int sampleCount() {
            return this.mSamples.length;
        }

        public int getStartIndex() {
            return this.mStartIndex;
        }

        @Override
        public String toString() {
            return "HrSession{mStartIndex=" + this.mStartIndex + ", mSamples=" + Arrays.toString(this.mSamples) + "}";
        }

        /**
         * Inclusive last second: a session starting at 100 with 100 samples ends at 199.
         */
        private int endIndex() {
            return this.mStartIndex + this.mSamples.length - 1;
        }

        /**
         * For a second at or before the start, it returns the first positive sample. For a second
         * at or after the end, it returns the last positive sample. If every sample is zero in
         * these cases, the point keeps index -1.
         */
        private SamplePoint findPointAt(int p) {
            SamplePoint point = new SamplePoint();
            int index;
            int value;
            if(p <= this.mStartIndex) {
                for(index = 0; index < this.mSamples.length; ++index) {
                    value = this.sampleAt(index);
                    if(value > 0) {
                        SamplePoint.setIndex(point,this.mStartIndex + index);
                        SamplePoint.setValue(point, value);
                        return point;
                    }
                }
            } else if(p >= this.endIndex()) {
                for(index = this.mSamples.length - 1; index >= 0; --index) {
                    value = this.sampleAt(index);
                    if(value > 0) {
                        SamplePoint.setIndex(point, this.mStartIndex + index);
                        SamplePoint.setValue(point, value);
                        return point;
                    }
                }
            } else {
                int i = p - this.mStartIndex;
                // The result is used as an index into mSamples, with -1 meaning no match; in that
                // case the point gets value 0.
                index = MathUtils.findNearestZeroIndex(this.mSamples, i);
                if(index != -1) {
                    value = this.sampleAt(index);
                    SamplePoint.setIndex(point,this.mStartIndex + index);
                    SamplePoint.setValue(point, value);
                } else {
                    SamplePoint.setIndex(point, i);
                    SamplePoint.setValue(point, 0);
                }
            }

            return point;
        }

        /**
         * Distance in seconds to the inclusive span, 0 when inside. With start 100 and end 199, p
         * = 90 gives 10 and p = 210 gives 11.
         */
        private int distanceTo(int p) {
            int end = this.endIndex();
            if(p >= this.mStartIndex && p <= end) {
                return 0;
            }

            if(p < this.mStartIndex) {
                return this.mStartIndex - p;
            }

            return p - end;
        }

        static int startIndexOf(HrSession s) {
            return s.mStartIndex;
        }

        static int endIndexOf(HrSession s) {
            return s.endIndex();
        }

        static int distanceOf(HrSession session, int point) {
            return session.distanceTo(point);
        }

        static SamplePoint findPoint(HrSession s, int point) {
            return s.findPointAt(point);
        }

        static byte[] samplesOf(HrSession s) {
            return s.mSamples;
        }
    }

    /**
     * Converts an exercise start time into an offset within the day being built. resolve() must be
     * called before the getters or isValid() mean anything, because valid stays false until then.
     */
    static class TimeOffset {
        private final DateTime time;
        private final LocalDate day;
        private final LocalDate recordingDate;
        private int secondsOffset;
        private long millisOffset;
        private boolean valid;

        long getMillisOffset() {
            return this.millisOffset;
        }

        int getSecondsOffset() {
            return this.secondsOffset;
        }

        TimeOffset(DateTime time, LocalDate day, LocalDate rDate) {
            this.time = time;
            this.day = day;
            this.recordingDate = rDate;
        }

        TimeOffset resolve() {
            // On the same day, the offset is simply the time of day in seconds and in
            // milliseconds.
            if(this.recordingDate.isEqual(this.day)) {
                this.secondsOffset = this.time.getSecondOfDay();
                this.millisOffset = (long)this.time.getMillisOfDay();
            } else {
                // A recording that starts after the requested day cannot contribute to it and is
                // marked invalid.
                if(!this.recordingDate.isBefore(this.day)) {
                    this.valid = false;
                    return this;
                }

                // Recording started on an earlier day: offset is negative relative to the start of this day
                Days daysLapsed = Days.daysBetween(this.recordingDate, this.day);
                this.secondsOffset = 0;
                // For example, a start at 23:00 the day before gives a millisOfDay of 82800000 and
                // daysLapsed 1, so the offset is -(86400000 - 82800000) = -3600000 ms. The session
                // then begins at second 0 with the first hour skipped.
                this.millisOffset = -(86400000L - (long)this.time.getMillisOfDay() + 86400000L * (long)(daysLapsed.getDays() - 1));
            }

            this.valid = true;
            return this;
        }

        boolean isValid() {
            return this.valid;
        }
    }


    /**
     * Runs the whole pipeline once. Exercise sessions are merged only after at least one automatic
     * session exists, so exercise data alone leaves the timeline empty.
     */
    public HeartRateTimeline(LocalDate day, AutomaticSampleSessions samples, List exerciseSamples) {
        if(samples != null) {
            List automaticHrSessions = this.buildSessions(samples);
            if(automaticHrSessions.size() != 0) {
                List exerciseHrSessions = collectExerciseSessions(exerciseSamples, day);
                List allSessions = this.mergeOverlaps(automaticHrSessions, exerciseHrSessions);
                Iterator iterator = allSessions.iterator();
                HrSession session;

                // Drop sessions that contain no positive samples
                nextSession:
                while(iterator.hasNext()) {
                    session = (HrSession)iterator.next();
                    byte[] samplesOfSession = HrSession.samplesOf(session);

                    // Reading through sampleAt checks the unsigned values; any positive one keeps
                    // the session.
                    for(int i = 0; i < samplesOfSession.length; ++i) {
                        int samp = session.sampleAt(i);
                        if(samp > 0) {
                            continue nextSession;
                        }
                    }

                    iterator.remove();
                }

                this.mSessions.addAll(allSessions);
            }
        }
    }

    /**
     * Skips entries with empty heart-rate lists, then merges sessions whose spans share a second.
     */
    private List buildSessions(AutomaticSampleSessions samples) {
        if(samples == null) {
            return new ArrayList();
        } else {
            List sessions = new ArrayList();
            Iterator iterator = samples.getHeartRateSamples().iterator();

            while(iterator.hasNext()) {
                AutomaticHeartRateSamples s = (AutomaticHeartRateSamples)iterator.next();
                if(!s.getHeartRateList().isEmpty()) {
                    sessions.add(new HrSession(s));
                }
            }

            return mergeAdjacent(sessions);
        }
    }

    /**
     * Turns each valid exercise array into a per-second session on the given day. Exercises with
     * invalid data or starting after the day are logged and skipped.
     */
    static List collectExerciseSessions(List exerciseHrData, LocalDate date) {
        List sessions = new ArrayList();
        if(exerciseHrData != null && !exerciseHrData.isEmpty()) {
            Iterator dataIterator = exerciseHrData.iterator();

            while(dataIterator.hasNext()) {
                TrainingSessionHeartRateData sessionData = (TrainingSessionHeartRateData)dataIterator.next();
                Iterator exerciseIterator = sessionData.getExerciseHeartRateData().iterator();

                while(exerciseIterator.hasNext()) {
                    ExerciseHeartRateArray exercise = (ExerciseHeartRateArray)exerciseIterator.next();
                    if(!exercise.isValid()) {
                        Logger.info("HeartRateArray", "invalid samples! " + exercise);
                    } else {
                        List hrData = exercise.getHeartRateSamples();
                        LocalDate startDay = new LocalDate(exercise.getStartDateTime());
                        TimeOffset startOffset = (new HeartRateTimeline.TimeOffset(exercise.getStartDateTime(), date, startDay)).resolve();
                        if(!startOffset.isValid()) {
                            Logger.info("HeartRateArray", "invalid time! " + exercise);
                        } else {
                            int startSeconds = startOffset.getSecondsOffset();
                            long startMillis = startOffset.getMillisOffset();
                            long millisBetweenSamples = exercise.getRecordingIntervalMillis();
                            List s = new ArrayList();
                            // Starts negative for recordings that began on an earlier day. The
                            // loop below advances sampleIndex alongside it, so the samples before
                            // midnight are consumed without being stored.
                            int currentSecond = (int)(startMillis / 1000L);
                            boolean hasContent = false;
                            // The loop is capped both by this count and by the end of the day, so
                            // a recording that runs past midnight is cut at second 86399.
                            int samplesCountTotal = expectedSampleCount(hrData, millisBetweenSamples);

                            // Resample to one value per second, skipping seconds before this day
                            for(int sampleIndex = 0; sampleIndex < samplesCountTotal && currentSecond < 86400; ++sampleIndex, ++currentSecond) {
                                if(currentSecond >= 0) {
                                    Integer sampleObj = sampleAt(hrData, millisBetweenSamples, sampleIndex);
                                    int sample = sampleObj.intValue();
                                    // Implausible values become 0, but any positive raw value
                                    // still marks the session as having content. Sessions that end
                                    // up with only zero bytes are removed later by the
                                    // constructor.
                                    byte sampleValue = HeartRateZones.isPlausibleHeartRate(sample)?sampleObj.byteValue():0;
                                    if(sample > 0) {
                                        hasContent = true;
                                    }

                                    s.add(Byte.valueOf(sampleValue));
                                }
                            }

                            if(hasContent) {
                                sessions.add(new HrSession(startSeconds, s));
                            }
                        }
                    }
                }
            }

            sessions = mergeAdjacent(sessions);
        }

        return sessions;
    }

    /**
     * Duration in whole seconds, rounded up. For example, 10 samples at 500 ms give 5, and 10
     * samples at 2000 ms give 20.
     */
    private static int expectedSampleCount(List samples, long millisBetweenSamples) {
        return (int)Math.ceil((double)((long)samples.size() * millisBetweenSamples) / 1000.0D);
    }

    /**
     * Maps a per-second index to a recorded sample. At 2000 ms intervals, second 5 reads sample
     * 5*1000/2000 = 2. At 500 ms, second 3 reads sample ceil(1500/1000) = 2. Positions past the
     * data read as 0.
     */
    static Integer sampleAt(List samples, long millisBetweenSamples, int sampleIndex) {
        if(sampleIndex == 0) {
            return (Integer)samples.get(0);
        } else if(millisBetweenSamples == 1000L && sampleIndex < samples.size()) {
            return (Integer)samples.get(sampleIndex);
        } else {
            int index;
            if(millisBetweenSamples >= 1000L) {
                index = (int)(sampleIndex * 1000 / millisBetweenSamples);
            } else {
                index = (int)Math.ceil((double)((long)sampleIndex * millisBetweenSamples) / 1000.0D);
            }

            return index >= samples.size()?Integer.valueOf(0):(Integer)samples.get(index);
        }
    }

    /**
     * Sorts the given list in place and then folds each run of sessions whose start is at or
     * before the running end into one session. Spans [0,9] and [9,20] combine, while [0,9] and
     * [10,20] stay separate. A list of zero or one element is returned unchanged and unsorted.
     */
    private static List mergeAdjacent(List input) {
        if(input.size() <= 1) {
            return input;
        } else {
            Collections.sort(input);
            List result = new ArrayList();
            List seen = new ArrayList();
            int start = 0;
            int end = 0;

            for(int i = 0; i < input.size(); ++i) {
                HrSession s = (HrSession)input.get(i);
                if(i == 0) {
                    start = HrSession.startIndexOf(s);
                    end = HrSession.endIndexOf(s);
                    seen.add(s);
                } else if(HrSession.startIndexOf(s) <= end) {
                    int localEnd = HrSession.endIndexOf(s);
                    end = end > localEnd?end:localEnd;
                    seen.add(s);
                } else {
                    result.add(combineSessions(seen, start, end));
                    seen.clear();
                    end = HrSession.endIndexOf(s);
                    start = HrSession.startIndexOf(s);
                    seen.add(s);
                }
            }

            if(seen.size() > 0) {
                result.add(combineSessions(seen, start, end));
            }

            return result;
        }
    }

    // Exercise samples take precedence over overlapping automatic samples
    private List mergeOverlaps(List automatic, List exercise) {
        List result = new ArrayList();
        List seen = new ArrayList();
        Iterator exerciseIterator = exercise.iterator();

        while(exerciseIterator.hasNext()) {
            HrSession es = (HrSession)exerciseIterator.next();
            int start = HrSession.startIndexOf(es);
            int end = HrSession.endIndexOf(es);
            Iterator automaticIterator = automatic.iterator();

            while(automaticIterator.hasNext()) {
                HrSession session = (HrSession)automaticIterator.next();
                if(this.sessionsOverlap(es, session)) {
                    seen.add(session);
                    if(HrSession.startIndexOf(session) < start) {
                        start = HrSession.startIndexOf(session);
                    }

                    if(HrSession.endIndexOf(session) > end) {
                        end = HrSession.endIndexOf(session);
                    }
                }
            }

            result.add(this.overwriteSession(es, seen, start, end));
            automatic.removeAll(seen);
            seen.clear();
        }

        // Automatic sessions that no exercise session touched are kept as they are, and the final
        // sort restores start order for the find methods.
        result.addAll(automatic);
        Collections.sort(result);
        return result;
    }

    /**
     * Builds one session covering start to end where each second holds the largest value any input
     * gives it. Seconds that no input covers stay 0. A single input that already spans exactly
     * start to end is returned as the same object rather than copied.
     */
    private static HrSession combineSessions(List sessions, int start, int end) {
        if(sessions.size() == 1) {
            HrSession first = (HrSession)sessions.get(0);
            if(HrSession.startIndexOf(first) == start && HrSession.endIndexOf(first) == end) {
                return (HrSession)sessions.get(0);
            }
        }

        int samplesCount = end - start + 1;
        byte[] samples = new byte[samplesCount];
        Iterator iterator = sessions.iterator();

        while(iterator.hasNext()) {
            HrSession s = (HrSession)iterator.next();

            for(int i = 0; i < HrSession.samplesOf(s).length; ++i) {
                int value = s.sampleAt(i);
                int index = HrSession.startIndexOf(s) - start + i;
                if(index >= 0 && index < samplesCount && value > (samples[index] & 255)) {
                    samples[index] = (byte)value;
                }
            }
        }

        return new HrSession(start, samples);
    }

    /**
     * The result comes from combineSessions, so writing into its array never changes the dominant
     * session. When no session was absorbed, the dominant session itself is returned.
     */
    private HrSession overwriteSession(HrSession dominant, List passive, int start, int end) {
        if(passive.size() == 0) {
            return dominant;
        } else {
            HrSession result = combineSessions(passive, start, end);

            for(int i = 0; i < HrSession.samplesOf(dominant).length; ++i) {
                int val = dominant.sampleAt(i);
                int index = HrSession.startIndexOf(dominant) - start + i;
                if(index >= 0 && index < HrSession.samplesOf(result).length) {
                    HrSession.samplesOf(result)[index] = (byte)val;
                }
            }

            return result;
        }
    }

    /**
     * Inclusive interval intersection, covered by four cases: A inside B, B inside A, A's end
     * inside B, or B's end inside A. For example, [0,9] and [9,20] overlap, but [0,9] and [10,20]
     * do not.
     */
    private boolean overlaps(int startA, int endA, int startB, int endB) {
        return startA >= startB && endA <= endB || startB >= startA && endB <= endA || endA <= endB && endA >= startB || endB <= endA && endB >= startA;
    }

    private boolean sessionsOverlap(HrSession a, HrSession b) {
        return this.overlaps(HrSession.startIndexOf(a), HrSession.endIndexOf(a), HrSession.startIndexOf(b), HrSession.endIndexOf(b));
    }

    /**
     * Looks only at the first session by start. Because the constructor drops sessions without
     * positive samples, a non-empty timeline always yields a point here.
     */
    SamplePoint findFirstPoint() {
        SamplePoint point = new SamplePoint();
        if(this.mSessions.size() == 0) {
            return point;
        } else {
            HrSession first = (HrSession)this.mSessions.get(0);

            for(int i = 0; i < HrSession.samplesOf(first).length; ++i) {
                int val = first.sampleAt(i);
                if(val > 0) {
                    SamplePoint.setIndex(point,HrSession.startIndexOf(first) + i);
                    SamplePoint.setValue(point, val);
                    break;
                }
            }

            return point;
        }
    }

    /**
     * Mirror of findFirstPoint: it scans the last session backwards for its final positive sample.
     */
    SamplePoint findLastPoint() {
        SamplePoint point = new SamplePoint();
        if(this.mSessions.size() == 0) {
            return point;
        } else {
            HrSession last = (HrSession)this.mSessions.get(this.mSessions.size() - 1);

            for(int i = HrSession.samplesOf(last).length - 1; i >= 0; --i) {
                int val = last.sampleAt(i);
                if(val > 0) {
                    SamplePoint.setIndex(point,HrSession.startIndexOf(last) + i);
                    SamplePoint.setValue(point, val);
                    break;
                }
            }

            return point;
        }
    }

    // Lowest positive sample within [start, end]
    public SamplePoint findMinInRange(int start, int end) {
        SamplePoint point = new SamplePoint();
        // Requires start < end and end > 0; otherwise the empty point is returned.
        if(start < end && end > 0) {
            Iterator iterator = this.mSessions.iterator();

            nextSession:
            while(iterator.hasNext()) {
                HrSession session = (HrSession)iterator.next();
                int sessionStart = session.getStartIndex();
                int sessionEnd = HrSession.endIndexOf(session);
                int indexFrom = -1;
                int indexTo = -1;
                if(this.overlaps(start, end, sessionStart, sessionEnd)) {
                    // With a session from 100 to 199 and a range of 150 to 180, indexFrom is 50
                    // and indexTo is 100 - 19 = 81, so seconds 150 to 180 are scanned.
                    indexFrom = sessionStart >= start?0:start - sessionStart;
                    // indexTo is exclusive in the loop. When the session runs past end, it stops
                    // just after end, so end itself is included.
                    indexTo = sessionEnd <= end?session.sampleCount():session.sampleCount() - (sessionEnd - end);
                }

                if(indexTo >= 0) {
                    int index = indexFrom;

                    while(true) {
                        if(index >= indexTo) {
                            continue nextSession;
                        }

                        int sample = session.sampleAt(index);
                        // An index below 0 means nothing has been found yet, so the first positive
                        // sample is always taken. The strict comparison keeps the earliest of
                        // equal minima.
                        if(sample > 0 && (SamplePoint.pointValue(point) > sample || SamplePoint.indexOf(point) < 0)) {
                            SamplePoint.setIndex(point, sessionStart + index);
                            SamplePoint.setValue(point, sample);
                        }

                        ++index;
                    }
                }
            }
        }

        return point;
    }

    // Highest positive sample within [start, end]; the earliest one when several are equal
    public SamplePoint findMaxInRange(int start, int end) {
        SamplePoint point = new SamplePoint();
        if(start < end && end > 0) {
            for(Iterator iterator = this.mSessions.iterator(); iterator.hasNext(); ) {
                HrSession session = (HrSession)iterator.next();
                int sessionStart = session.getStartIndex();
                int sessionEnd = HrSession.endIndexOf(session);
                if(!this.overlaps(start, end, sessionStart, sessionEnd)) {
                    continue;
                }
                int indexFrom = sessionStart >= start?0:start - sessionStart;
                int indexTo = sessionEnd <= end?session.sampleCount():session.sampleCount() - (sessionEnd - end);
                for(int index = indexFrom; index < indexTo; ++index) {
                    int sample = session.sampleAt(index);
                    // The empty point's value of 0 lets any positive sample win the first
                    // comparison. The strict < keeps the earliest of equal maxima, matching the
                    // note above.
                    if(sample > 0 && SamplePoint.pointValue(point) < sample) {
                        SamplePoint.setIndex(point, sessionStart + index);
                        SamplePoint.setValue(point, sample);
                    }
                }
            }
        }

        return point;
    }

    /**
     * If the second lies inside a session, that session's own point is returned. Otherwise the
     * search tracks the closest session starting after the second and the closest one ending
     * before it.
     */
    SamplePoint findNearestPoint(int currentSample) {
        HrSession nearestStartSession = null;
        int nearestStartDistance = Integer.MAX_VALUE;
        int nearestEndDistance = Integer.MAX_VALUE;
        HrSession nearestEndSession = null;

        for(Iterator iterator = this.mSessions.iterator(); iterator.hasNext(); ) {
            HrSession session = (HrSession)iterator.next();
            int d = HrSession.distanceOf(session, currentSample);
            if(d == 0) {
                return HrSession.findPoint(session, currentSample);
            }

            if(session.getStartIndex() > currentSample && d < nearestStartDistance) {
                nearestStartSession = session;
                nearestStartDistance = d;
                continue;
            }

            if(HrSession.endIndexOf(session) >= currentSample || d >= nearestEndDistance) {
                continue;
            }

            nearestEndSession = session;
            nearestEndDistance = d;
        }

        // Because currentSample lies outside these sessions, findPoint returns the next session's
        // first positive sample and the previous session's last positive sample. A missing side
        // stays an empty point with index -1.
        SamplePoint nextPoint = nearestStartSession == null?new SamplePoint():HrSession.findPoint(nearestStartSession, currentSample);
        SamplePoint previousPoint = nearestEndSession == null?new SamplePoint():HrSession.findPoint(nearestEndSession, currentSample);
        // Prefer the point that has a value; if both or neither have one, take the closer (previous on a tie)
        return SamplePoint.pointValue(nextPoint) <= 0 && SamplePoint.pointValue(previousPoint) > 0
                || (SamplePoint.pointValue(previousPoint) > 0 || SamplePoint.pointValue(nextPoint) <= 0)
                && Math.abs(SamplePoint.indexOf(nextPoint) - currentSample) >= Math.abs(SamplePoint.indexOf(previousPoint) - currentSample)
                ? previousPoint : nextPoint;
    }

    public boolean hasSessions() {
        return this.mSessions.size() > 0;
    }

    /**
     * Returns the live internal list rather than a copy, so changes made by a caller alter this
     * timeline.
     */
    public List getSessions() {
        return this.mSessions;
    }
}
