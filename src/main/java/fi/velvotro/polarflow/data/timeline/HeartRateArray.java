/*
 * Builds one day's heart rate timeline indexed by second of day (0 to 86399) and answers lookups
 * on it. Automatic samples become sessions, and overlapping ones are combined by taking the larger
 * value for each second. Exercise samples are shifted onto the same second grid, and exercises
 * that began on an earlier date are clipped at midnight. Each exercise session then replaces the
 * values of any automatic sessions it overlaps. Sessions holding only zeros are dropped. The
 * sorted result is read by the first, last, nearest and minimum sample queries, where a zero
 * always means no reading.
 */
package fi.velvotro.polarflow.data.timeline;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession.exercise.Exercise;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.SampleSearch;
import fi.velvotro.polarflow.util.SampleTimeUtils;
import fi.velvotro.polarflow.util.heartrate.HeartRateRange;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class HeartRateArray {
    private static final String TAG = "HeartRateArray";

    /**
     * Filled only by the constructor: sorted by start second, and no session in it is all zeros.
     */
    private final List<HrSession> mHrSessions = new ArrayList<>();

    /**
     * heartRatePath must be an ISO date string, because LocalDate.parse reads it as the day of
     * this array. Without automatic samples nothing is stored, so exercise samples alone never
     * produce data.
     */
    HeartRateArray(String heartRatePath,
                   AutomaticSamples.PbAutomaticSampleSessions automaticHrSamples,
                   List<TrainingSession> trainingSessions) {
        if (automaticHrSamples == null) {
            return; // no data
        }
        List<HrSession> automaticSessions = getHrSessionsFromAutomaticSamples(automaticHrSamples);
        if (automaticSessions.size() == 0) {
            return; // no data
        }
        // Exercise sessions are built only after automatic data is known to exist.
        List<HrSession> trainingHrSessions = getHrSessionsFromTrainingSessions(trainingSessions, heartRatePath);

        // Exercise sessions that overlap no automatic session are kept on their own.
        List<HrSession> mergedSessions = mergeSessions(automaticSessions, trainingHrSessions);

        // remove sessions which have only zero samples
        Iterator<HeartRateArray.HrSession> sessionIterator = mergedSessions.iterator();
        // Removing sessions that hold only zeros lets getFirstSample and getLastSample count on
        // finding a non-zero value in the outer sessions.
        while (sessionIterator.hasNext()) {
            HeartRateArray.HrSession hrSession = sessionIterator.next();
            boolean nonZeroSample = false;
            for (int i = 0; i < hrSession.mSamples.length; i++) {
                int currentValue = hrSession.getHr(i);
                if (currentValue > 0) {
                    nonZeroSample = true;
                    break;
                }
            }
            if (!nonZeroSample) {
                sessionIterator.remove();
            }
        }


        mHrSessions.addAll(mergedSessions);
    }

    /**
     * Each day's block of automatic samples becomes one session, and the blocks are then combined
     * wherever their seconds overlap.
     */
    private List<HrSession> getHrSessionsFromAutomaticSamples(AutomaticSamples.PbAutomaticSampleSessions automaticHrSamples) {
        if (automaticHrSamples == null) {
            return new ArrayList<>();
        }

        List<HeartRateArray.HrSession> hrSessions = new ArrayList<>();
        for (AutomaticSamples.PbAutomaticHeartRateSamples hrSamplesFromDay : automaticHrSamples.getSamplesList()) {
            if (hrSamplesFromDay.getHeartRateCount() == 0) {
                continue; // should not happen
            }
            hrSessions.add(new HeartRateArray.HrSession(hrSamplesFromDay));
        }

        // merge overlapping sessions
        hrSessions = mergeSessions(hrSessions);
        return hrSessions;

    }

    /**
     * For each exercise that has both a base proto and a samples proto with data, the samples are
     * stretched to one value per second and placed on this array's day. Exercises that started on
     * a later date are skipped, and an exercise with no positive sample adds no session.
     */
    static List<HrSession> getHrSessionsFromTrainingSessions(List<TrainingSession> sessionList, String heartRatePath) {
        List<HrSession> trainingHrSessions = new ArrayList<>();
        if (sessionList == null) {
            return trainingHrSessions;
        }
        for (TrainingSession trainingSession : sessionList) {
            List<Exercise> exercises = trainingSession.getExercises();
            for (Exercise exercise : exercises) {
                ProtoEntity baseEntity = exercise.getBaseProto();
                ProtoEntity samplesEntity = exercise.getSamplesProto();
                if (baseEntity == null || samplesEntity == null) {
                    continue;
                }
                if (!baseEntity.hasData() || !samplesEntity.hasData()) {
                    continue;
                }
                Training.PbExerciseBase exerciseBase = (Training.PbExerciseBase) baseEntity.getProto();
                Types.PbLocalDateTime start = exerciseBase.getStart();

                ExerciseSamples.PbExerciseSamples exerciseSamples =
                        (ExerciseSamples.PbExerciseSamples) samplesEntity.getProto();
                if (exerciseSamples == null) {
                    continue;
                }
                if (exerciseSamples.getHeartRateSamplesCount() == 0) {
                    continue; // should not happen
                }

                List<Integer> sessionSamples = exerciseSamples.getHeartRateSamplesList();
                // The date is parsed again for every exercise. It is compared with the exercise's
                // own start date.
                LocalDate trainingHrArrayDate = LocalDate.parse(heartRatePath);
                LocalDate trainingStartDate = new LocalDate(start.getDate().getYear(), start.getDate().getMonth(),
                        start.getDate().getDay());
                // The result must come from invoke(). Before that call the start values are zero
                // and the start is marked invalid.
                StartTime startTime = new StartTime(start, trainingHrArrayDate, trainingStartDate).invoke();
                if (!startTime.isValid()) {
                    continue; // skip exercises which start after the day of the hr array
                }
                int startSecond = startTime.getStartSecond();
                long startMillis = startTime.getStartMillis();

                Types.PbDuration recordingInterval = exerciseSamples.getRecordingInterval();
                // A one-second interval is assumed until the samples state their own recording
                // interval.
                long recordingIntervalMillis = 1000; // 1-sec samples
                if (recordingInterval != null) {
                    recordingIntervalMillis = SampleTimeUtils.getMillis(recordingInterval);
                }
                List<Byte> scaledHrSamples = new ArrayList<>();
                // This is negative when the exercise began on an earlier date. For example, a
                // start at 23:00 the day before gives -3600.
                int currentSecond = (int) (startMillis / 1000);
                // Counts every second the exercise covers, including seconds before midnight, so
                // that the sample index stays tied to elapsed time.
                int secondCount = getSecondCountFromSamples(sessionSamples, recordingIntervalMillis);
                int currentSampleIndex = 0;
                boolean nonZeroSampleExists = false;
                while (currentSampleIndex < secondCount) {
                    // Samples past the end of this day are dropped.
                    if (currentSecond >= 86400L) {
                        break;
                    }
                    // Seconds that belong to the previous day move the sample index forward
                    // without storing anything, so the first stored value lands on second 0.
                    if (currentSecond < 0) {
                        currentSecond++;
                        currentSampleIndex++;
                        continue;
                    }
                    // Values that HeartRateRange rejects are stored as 0. The byte cast keeps
                    // values up to 255, which getHr reads back unsigned.
                    int currentValue = getValueForSecond(sessionSamples, recordingIntervalMillis, currentSampleIndex);
                    scaledHrSamples.add(
                            (byte) (HeartRateRange.isValid(currentValue) ? currentValue : 0));
                    if (currentValue > 0) {
                        nonZeroSampleExists = true;
                    }
                    currentSecond++;
                    currentSampleIndex++;
                }
                if (nonZeroSampleExists) { // if at least one non-zero sample exist, add session, otherwise ignore
                    // startSecond is 0 for exercises from an earlier date, which matches the first
                    // stored sample after midnight.
                    trainingHrSessions.add(new HeartRateArray.HrSession(startSecond, scaledHrSamples));
                }
            }
        }
        // Overlapping exercises are combined by taking the larger value for each second, the same
        // way automatic blocks are.
        trainingHrSessions = mergeSessions(trainingHrSessions);
        return trainingHrSessions;
    }

    /**
     * The sample count is multiplied by the long interval, so the product does not overflow int.
     * For example, 7 samples at 1500 ms give 10500 / 1000.0 = 10.5, which rounds up to 11 seconds.
     */
    private static int getSecondCountFromSamples(List<Integer> samples, long sampleLengthMillis) {
        return (int) Math.ceil(samples.size() * sampleLengthMillis / 1000.0);
    }

    /**
     * Maps a second offset from the exercise start to a sample. Offset 0 and one-second recordings
     * index the list directly. A second past the last sample returns 0.
     */
    static Integer getValueForSecond(List<Integer> samples, long sampleLengthMillis, int currentSecond) {
        if (currentSecond == 0) { // the first second always uses the first sample
            return samples.get(0);
        } else if (sampleLengthMillis == 1000 && currentSecond < samples.size()) {
            return samples.get(currentSecond);
        }

        int currentSampleIndex;
        if (sampleLengthMillis >= 1000) {
            // Integer division picks the sample that covers this second. For example, with 5000 ms
            // samples, second 7 gives 7000 / 5000 = index 1.
            currentSampleIndex = (int) (currentSecond * 1000 / sampleLengthMillis);
        } else {
            currentSampleIndex = (int) Math.ceil(currentSecond * sampleLengthMillis / 1000.0);
        }

        if (currentSampleIndex >= samples.size()) {
            return 0;
        }
        return samples.get(currentSampleIndex);
    }

    /**
     * For each exercise session, every automatic session overlapping it is gathered, and the
     * covered range is widened to span them all. Those automatic sessions are replaced by one
     * merged session in which the exercise values win. This changes the automaticHrSessions list
     * passed in.
     */
    private List<HrSession> mergeSessions(List<HrSession> automaticHrSessions, List<HrSession> trainingHrSessions) {
        List<HrSession> mergedSessions = new ArrayList<>();
        List<HrSession> overlappingSessions = new ArrayList<>();

        for (HrSession trainingSession : trainingHrSessions) {
            int startIndex = trainingSession.mStartIndex;
            int endIndex = trainingSession.getEndIndex();

            for (HrSession automaticSession : automaticHrSessions) {
                // An automatic session can only be taken once. After the first exercise claims it,
                // later exercises no longer see it.
                if (sessionsOverlap(trainingSession, automaticSession)) {
                    overlappingSessions.add(automaticSession);

                    // choose smaller start
                    if (automaticSession.getStartIndex() < startIndex) {
                        startIndex = automaticSession.getStartIndex();
                    }
                    // calculate bigger end
                    if (automaticSession.getEndIndex() > endIndex) {
                        endIndex = automaticSession.getEndIndex();
                    }
                }
            }
            // Receives the widened range, so that automatic seconds outside the exercise are kept.
            HrSession mergedSession = mergeSessions(trainingSession, overlappingSessions, startIndex, endIndex);
            mergedSessions.add(mergedSession);

            // remove merged automatic sessions, the rest are added later
            automaticHrSessions.removeAll(overlappingSessions);
            overlappingSessions.clear();
        }
        List<HrSession> leftOverAutomaticSessions = automaticHrSessions;
        mergedSessions.addAll(leftOverAutomaticSessions);

        // Sorting by start second sets the order that getFirstSample, getLastSample and
        // getMinNonZeroSample rely on.
        Collections.sort(mergedSessions);
        return mergedSessions;
    }

    private boolean sessionsOverlap(HrSession sessionOne, HrSession sessionTwo) {
        return sessionsOverlap(sessionOne.getStartIndex(), sessionOne.getEndIndex(), sessionTwo.getStartIndex(), sessionTwo.getEndIndex());
    }

    /**
     * The first session has the lowest start second, so its first positive value is the earliest
     * reading of the day. An empty array returns index -1 and value 0.
     */
    HrSample getFirstSample() {
        HrSample result = new HrSample();
        if (mHrSessions.size() == 0) {
            return result;
        }

        HrSession firstSession = mHrSessions.get(0);
        for (int i = 0; i < firstSession.mSamples.length; i++) {
            int currentValue = firstSession.getHr(i);
            if (currentValue > 0) {
                result.mIndex = firstSession.mStartIndex + i;
                result.mValue = currentValue;
                return result;
            }
        }
        return result; // should not go here
    }

    /**
     * A session that contains the second answers on its own. Otherwise the nearest session ending
     * before it and the nearest session starting after it each offer their closest reading, and
     * the closer one is chosen.
     */
    HrSample getHrSample(int seconds) {
        HrSession nearestLeft = null;
        int leftDistance = Integer.MAX_VALUE;
        HrSession nearestRight = null;
        int rightDistance = Integer.MAX_VALUE;
        for (HrSession session : mHrSessions) {
            int distance = session.getDistanceToIndex(seconds);
            if (distance == 0) {
                return session.getClosestValue(seconds);
            }

            // Distances are measured to session edges, not to readings, so the session picked on
            // each side is the one with the smallest gap.
            if (session.getEndIndex() < seconds && distance < leftDistance) {
                nearestLeft = session;
                leftDistance = distance;
            } else if (session.getStartIndex() > seconds && distance < rightDistance) {
                nearestRight = session;
                rightDistance = distance;
            }
        }

        // A missing side becomes an empty sample with index -1 and value 0.
        HrSample nearestLeftValue = nearestLeft == null ? new HrSample() : nearestLeft.getClosestValue(seconds);
        HrSample nearestRightValue = nearestRight == null ? new HrSample() : nearestRight.getClosestValue(seconds);

        // check preferred order and if those have actual values

        // if only right has a value, take right
        if (nearestLeftValue.mValue <= 0 && nearestRightValue.mValue > 0) {
            return nearestRightValue;
        } else if (nearestRightValue.mValue > 0 || nearestLeftValue.mValue <= 0) {
            // if right is more than zero or left is zero, do distance check
            if (Math.abs(nearestLeftValue.mIndex - seconds) >= Math.abs(nearestRightValue.mIndex - seconds)) {
                return nearestRightValue;
            }
        }

        return nearestLeftValue; // nearestToLeft
    }

    /**
     * Takes the last positive value of the session with the largest start second. Because the list
     * is sorted only by start, that session is not checked against the others for the latest end.
     */
    HrSample getLastSample() {
        HrSample result = new HrSample();
        if (mHrSessions.size() == 0) {
            return result;
        }

        HrSession lastSession = mHrSessions.get(mHrSessions.size() - 1);
        for (int i = lastSession.mSamples.length - 1; i >= 0; i--) {
            int currentValue = lastSession.getHr(i);
            if (currentValue > 0) {
                result.mIndex = lastSession.mStartIndex + i;
                result.mValue = currentValue;
                break;
            }
        }
        return result;
    }

    /**
     * Finds the smallest positive value in the range, scanning sessions in start order. Among
     * equal values the first one found wins, because the comparison is strict.
     */
    HrSample getMinNonZeroSample(int rangeStart, int rangeEnd) {
        HrSample result = new HrSample();
        // An empty or inverted range, or one that ends at or before second 0, returns the empty
        // sample.
        if (rangeStart >= rangeEnd || rangeEnd <= 0) {
            return result;
        }
        for (HrSession session : mHrSessions) {
            int sessionStart = session.getStartIndex();
            int sessionEnd = session.getEndIndex();

            int startIndex = -1;
            int endIndex = -1;
            if (sessionsOverlap(rangeStart, rangeEnd, sessionStart, sessionEnd)) {
                // there is overlap
                startIndex = sessionStart >= rangeStart ? 0 : rangeStart - sessionStart;
                endIndex = sessionEnd <= rangeEnd ? session.getLength() : session.getLength() - (sessionEnd - rangeEnd) + 1;
            }
            int currentIndex = startIndex;
            // Sessions that do not overlap keep startIndex at -1, so the loop is skipped for them.
            while (currentIndex >= 0 && currentIndex < endIndex) {
                int currentValue = session.getHr(currentIndex);
                // result.mIndex < 0 means nothing has been found yet, so the first positive value
                // is always accepted.
                if (currentValue > 0 && (result.mValue > currentValue || result.mIndex < 0)) {
                    result.mIndex = sessionStart + currentIndex;
                    result.mValue = currentValue;
                }
                currentIndex++;
            }
        }
        return result;
    }

    /**
     * Returns the internal list itself, so changes made by callers affect this array.
     */
    List<HrSession> getHrSessions() {
        return mHrSessions;
    }

    public boolean hasData() {
        return mHrSessions.size() > 0;
    }

    /**
     * Sorts the list it is given in place, then sweeps once while tracking the running end of the
     * current group, and combines each group by taking the larger value per second. A list with
     * zero or one session is returned as it is.
     */
    private static List<HrSession> mergeSessions(List<HrSession> input) {
        if (input.size() <= 1) {
            return input; // nothing to do
        }
        Collections.sort(input);
        List<HrSession> mergedHrSessions = new ArrayList<>();
        List<HrSession> overlappingSessions = new ArrayList<>();

        int start = 0;
        int end = 0;
        for (int i = 0; i < input.size(); i++) {
            HrSession current = input.get(i);
            if (i == 0) {
                // process first
                start = current.getStartIndex();
                end = current.getEndIndex();
                overlappingSessions.add(current);
            } else {
                // Overlap here requires the next start to be no later than the running end.
                // Sessions such as 100..199 and 200..299 touch but stay separate, while 100..199
                // and 150..299 become one session covering 100..299.
                if (current.mStartIndex <= end) {
                    int currentEnd = current.getEndIndex();
                    if (end <= currentEnd) {
                        end = currentEnd;
                    }
                    overlappingSessions.add(current);
                } else {
                    // handle overlapping samples and move on
                    mergedHrSessions.add(mergeSessions(overlappingSessions, start, end));
                    // clear overlapping list
                    overlappingSessions.clear();
                    end = current.getEndIndex();
                    start = current.getStartIndex();
                    overlappingSessions.add(current);

                }
            }
        }

        // finally handle last items
        if (overlappingSessions.size() > 0) {
            mergedHrSessions.add(mergeSessions(overlappingSessions, start, end));
        }
        return mergedHrSessions;
    }

    /**
     * Combines the automatic sessions over the widened range, then copies every exercise sample
     * onto it, zeros included. The exercise therefore decides the value of each second it covers.
     */
    private HrSession mergeSessions(HrSession trainingSession,
                                    List<HrSession> overlappingSessions,
                                    int start, int end) {
        if (overlappingSessions.size() == 0) {
            // there were no overlapping sessions
            return trainingSession;
        }
        // When a single automatic session spans exactly start to end, the method returns that same
        // object, so the exercise values are written into its own array.
        HrSession mergedSession = mergeSessions(overlappingSessions, start, end);

        for (int i = 0; i < trainingSession.mSamples.length; i++) {
            int trainingSample = trainingSession.getHr(i);
            // align new training HR to old array
            int mergedIndex = (trainingSession.mStartIndex - start) + i;
            if (mergedIndex < 0 || mergedIndex >= mergedSession.mSamples.length) {
                continue;
            }
            mergedSession.mSamples[mergedIndex] = (byte) trainingSample;
        }

        return mergedSession;
    }

    /**
     * Builds a new array covering start to end inclusive, and keeps the larger value wherever
     * sessions share a second. Seconds that no session covers stay 0.
     */
    private static HrSession mergeSessions(List<HrSession> overlappingSessions, int start, int end) {
        if (overlappingSessions.size() == 1) {
            HrSession session = overlappingSessions.get(0);
            // When there is one session and it already has the requested bounds, it is reused with
            // no copy.
            if (session.getStartIndex() == start && session.getEndIndex() == end) {
                return overlappingSessions.get(0);
            }
        }

        byte[] newSamples = new byte[end - start + 1];
        for (HrSession session : overlappingSessions) {
            // handle samples
            for (int i = 0; i < session.mSamples.length; i++) {
                int currentSample = session.getHr(i);
                // align old HR to new array
                int mergedIndex = (session.mStartIndex - start) + i;
                if (mergedIndex < 0 || mergedIndex >= newSamples.length) {
                    continue; // skip sample which is out of range
                }
                // The stored byte is masked to compare unsigned, so a stored 200 is not read as
                // negative.
                if (currentSample > (newSamples[mergedIndex] & 0xFF)) {
                    newSamples[mergedIndex] = (byte) currentSample;
                }
            }
        }

        HrSession mergedSession = new HrSession(start, newSamples);
        return mergedSession;
    }

    /**
     * Both ranges are inclusive. The six clauses together hold exactly when the ranges share at
     * least one second, so ranges that meet end-to-start, such as 100..199 and 199..300, count as
     * overlapping.
     */
    private boolean sessionsOverlap(int start1, int end1, int start2, int end2) {
        return (start1 >= start2 && end1 <= end2) // first within second
                || (start2 >= start1 && end2 <= end1) // second within first
                || (end1 <= end2 && end1 >= start2) // first ends overlaps within second
                || (end2 <= end1 && end2 >= start1) // second ends overlaps within first
                || (start1 <= end2 && start1 >= start2) // first starts overlaps within second
                || (start2 <= end1 && start2 >= start1); // second starts overlaps within first
    }

    /**
     * Index -1 with value 0 stands for no sample. Every query returns this state when it finds
     * nothing.
     */
    public static class HrSample {
        private int mIndex = -1;
        private int mValue = 0;

        public int getIndex() {
            return mIndex;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * A run of one value per second starting at mStartIndex. Sessions order by start second only,
     * so the order between equal starts comes from the stable sort.
     */
    static class HrSession implements Comparable<HrSession> {
        private final int mStartIndex;
        private final byte[] mSamples; // bytes to indicate values [0,255]

        private HrSession(AutomaticSamples.PbAutomaticHeartRateSamples data) {
            this.mStartIndex = SampleTimeUtils.getSecond(data.getTime());
            int sampleCount = data.getHeartRateCount();
            // Samples that would run past the day are cut off. For example, a start at second
            // 86000 with 600 samples keeps 86400 - 86000 = 400 samples.
            if (mStartIndex + sampleCount > 86400L) {
                int truncatedLength = sampleCount - (mStartIndex + sampleCount - 86400);
                sampleCount = truncatedLength; // drop samples past midnight
                Logger.warn(TAG, "Samples continues to next day! Limit to " + sampleCount + " samples.");
            }
            mSamples = new byte[sampleCount];
            List<Integer> hr = data.getHeartRateList();
            for (int i = 0; i < sampleCount; i++) {
                // Discard out of range values
                int hrVal = hr.get(i);
                // The byte cast stores values up to 255, and getHr reads them back with & 0xFF.
                mSamples[i] = (byte) (HeartRateRange.isValid(hrVal) ? hrVal : 0);
            }
        }

        private HrSession(int startIndex, byte[] samples) {
            this.mStartIndex = startIndex;
            this.mSamples = samples;
        }

        /**
         * Copies the boxed list into a primitive array.
         */
        private HrSession(int startIndex, List<Byte> samples) {
            this.mStartIndex = startIndex;
            this.mSamples = new byte[samples.size()];
            for (int i = 0; i < samples.size(); i++) {
                mSamples[i] = samples.get(i);
            }
        }

        // returns value in range [0,255], zero means no value
        int getHr(int index) {
            if (index < 0 || index >= mSamples.length) {
                return 0;
            }
            return mSamples[index] & 0xFF;
        }

        /**
         * Before or at the start, the first positive value is returned. At or after the end, the
         * last positive value is returned. Inside the session, SampleSearch picks the index from a
         * relative position, and -1 means no index was found.
         */
        private HrSample getClosestValue(int index) {
            HrSample result = new HrSample();
            if (index <= mStartIndex) {
                // find first value and return
                for (int i = 0; i < mSamples.length; i++) {
                    int currentValue = getHr(i);
                    if (currentValue > 0) {
                        result.mIndex = mStartIndex + i;
                        result.mValue = currentValue;
                        return result;
                    }
                }
            } else if (index >= getEndIndex()) {
                for (int i = mSamples.length - 1; i >= 0; i--) {
                    int currentValue = getHr(i);
                    if (currentValue > 0) {
                        result.mIndex = mStartIndex + i;
                        result.mValue = currentValue;
                        return result;
                    }
                }
            } else if (index > mStartIndex && index < getEndIndex()) {
                index = index - mStartIndex;
                int nearestNonZeroIndex = SampleSearch.findNearestNonZeroIndex(mSamples, index);
                if (nearestNonZeroIndex != -1) {
                    int nonZeroValue = getHr(nearestNonZeroIndex);
                    result.mIndex = mStartIndex + nearestNonZeroIndex;
                    result.mValue = nonZeroValue;
                } else {
                    // no non-zero value found, return zero along with the relative index
                    result.mIndex = index;
                    result.mValue = 0;
                }
            }
            return result;
        }

        public int getLength() {
            return mSamples.length;
        }

        /**
         * The range is inclusive. For example, a session covering 100..199 is 10 away from index
         * 90 and 11 away from index 210.
         */
        private int getDistanceToIndex(int index) {
            int endIndex = getEndIndex();
            if (index >= mStartIndex && index <= endIndex) {
                return 0;
            }
            if (index < mStartIndex) {
                return mStartIndex - index;
            }
            return index - endIndex;
        }

        /**
         * The end is inclusive, so a one-sample session starts and ends on the same second.
         */
        private int getEndIndex() {
            return mStartIndex + mSamples.length - 1;
        }

        int getStartIndex() {
            return mStartIndex;
        }

        @Override
        public String toString() {
            return "HrSession{"
                    + "mStartIndex=" + mStartIndex
                    + ", mSamples=" + Arrays.toString(mSamples) + "}";
        }

        @Override
        public int compareTo(HrSession other) {
            if (this.mStartIndex < other.mStartIndex) {
                return -1;
            } else if (this.mStartIndex == other.mStartIndex) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Places an exercise start on the second grid of the array's day. It must be run through
     * invoke() before its getters are read.
     */
    static class StartTime {
        private boolean mValid;
        private Types.PbLocalDateTime mExerciseStartTime;
        private LocalDate mHrArrayDate;
        private LocalDate mCurrentDate;

        private long mStartMillis;
        private int mStartSecond;

        /**
         * currentDate is the exercise's own start date. hrArrayDate is the day this array covers.
         */
        StartTime(Types.PbLocalDateTime exerciseStartTime, LocalDate hrArrayDate, LocalDate currentDate) {
            this.mExerciseStartTime = exerciseStartTime;
            this.mHrArrayDate = hrArrayDate;
            this.mCurrentDate = currentDate;
        }

        long getStartMillis() {
            return mStartMillis;
        }

        int getStartSecond() {
            return mStartSecond;
        }

        boolean isValid() {
            return mValid;
        }

        StartTime invoke() {
            if (mCurrentDate.isEqual(mHrArrayDate)) {
                mStartSecond = SampleTimeUtils.getSecond(mExerciseStartTime.getTime());
                mStartMillis = SampleTimeUtils.getMillis(mExerciseStartTime.getTime());
            } else if (mCurrentDate.isBefore(mHrArrayDate)) {
                // The start becomes negative milliseconds before this day's midnight. For example,
                // an exercise at 23:00 one day earlier gives 86400000 - 82800000 + 0 = 3600000, so
                // the start is -3600000, and each extra day between the dates adds another
                // 86400000.
                Days d = Days.daysBetween(mCurrentDate, mHrArrayDate);
                mStartSecond = 0;
                long millisPreviousMidnight = 86400000L - SampleTimeUtils.getMillis(mExerciseStartTime.getTime()) + (d.getDays() - 1) * 86400000L;
                mStartMillis = -millisPreviousMidnight;
            } else {
                // An exercise dated after the array's day does not fit on it and is marked
                // invalid.
                mValid = false;
                return this; // end here
            }

            mValid = true;
            return this;
        }
    }
}
