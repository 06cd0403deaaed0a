/*
 * Combines automatic sample sessions for a single day into one session whose heart-rate and
 * PP-interval samples are de-duplicated and ordered by time of day. The static merge puts both
 * sides' samples into HashSets, which drop exact duplicates. getSortedSampleSessions then copies
 * those sets into lists, sorts them with the two comparators and writes them back into a builder.
 * An instance keeps a running result: each addPbAutomaticSampleSessions call merges a new session
 * into it, getData and hasData read it, and reset clears it.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import timeutil.DateTimeUtils;

public class AutomaticSampleSessionsMerger {
    /**
     * The comparators are created once per merger and reused on every add, whereas the public
     * static merge passes null and gets fresh ones each call.
     */
    private final PbAutomaticHeartRateSamplesComparator mHrComparator =
            new AutomaticSampleSessionsMerger.PbAutomaticHeartRateSamplesComparator();
    private final PbPpIntervalAutoSamplesComparator mPpiComparator =
            new AutomaticSampleSessionsMerger.PbPpIntervalAutoSamplesComparator();
    /**
     * Null until the first session is added, then the merged result; every later session must have
     * the same day or the add throws.
     */
    private AutomaticSamples.PbAutomaticSampleSessions mMergedSampleSessions = null;

    public AutomaticSampleSessionsMerger() {}

    /**
     * Replaces the builder's HR and PPI sample lists with the given sets in sorted order, leaving
     * the builder's other fields as they were. A null comparator is replaced by a new default one.
     * The sets decide which samples are kept and the sort decides only their order. Because
     * List.sort is stable, samples with equal times stay in HashSet iteration order.
     */
    public static AutomaticSamples.PbAutomaticSampleSessions getSortedSampleSessions(
            AutomaticSamples.PbAutomaticSampleSessions.Builder builder,
            HashSet<AutomaticSamples.PbAutomaticHeartRateSamples> hrSamples,
            HashSet<AutomaticSamples.PbPpIntervalAutoSamples> ppiSamples,
            PbAutomaticHeartRateSamplesComparator hrComparator,
            PbPpIntervalAutoSamplesComparator ppiComparator) {
        hrComparator = (hrComparator != null)
                ? hrComparator
                : new AutomaticSampleSessionsMerger.PbAutomaticHeartRateSamplesComparator();
        ppiComparator = (ppiComparator != null)
                ? ppiComparator
                : new AutomaticSampleSessionsMerger.PbPpIntervalAutoSamplesComparator();

        List<AutomaticSamples.PbAutomaticHeartRateSamples> sortedHrSamples = new ArrayList<>(hrSamples);
        sortedHrSamples.sort(hrComparator);

        List<AutomaticSamples.PbPpIntervalAutoSamples> sortedPpiSamples = new ArrayList<>(ppiSamples);
        sortedPpiSamples.sort(ppiComparator);

        // Clearing first matters because the builder may have been made from an existing session;
        // addAll alone would append the new lists after the samples it already held.
        builder.clearSamples();
        builder.addAllSamples(sortedHrSamples);

        builder.clearPpiSamples();
        builder.addAllPpiSamples(sortedPpiSamples);

        return builder.build();
    }

    /**
     * Orders heart-rate samples by their time of day converted to milliseconds, earliest first.
     * The private constructor means only this class can create one.
     */
    public static class PbAutomaticHeartRateSamplesComparator
            implements Comparator<AutomaticSamples.PbAutomaticHeartRateSamples> {
        private PbAutomaticHeartRateSamplesComparator() {}

        @Override
        public int compare(AutomaticSamples.PbAutomaticHeartRateSamples lhs,
                           AutomaticSamples.PbAutomaticHeartRateSamples rhs) {
            final long lTimeInMillis =
                    DateTimeUtils.timeOfDayToMillis(lhs.getTime());
            final long rTimeInMillis =
                    DateTimeUtils.timeOfDayToMillis(rhs.getTime());

            // Only the time of day is compared, so samples taken on different days at the same
            // clock time tie.
            return MathUtils.compare(lTimeInMillis, rTimeInMillis);
        }
    }

    /**
     * Same ordering as the heart-rate comparator, but keyed on each PPI sample's recording time.
     */
    public static class PbPpIntervalAutoSamplesComparator
            implements Comparator<AutomaticSamples.PbPpIntervalAutoSamples> {
        private PbPpIntervalAutoSamplesComparator() {}

        @Override
        public int compare(AutomaticSamples.PbPpIntervalAutoSamples lhs,
                           AutomaticSamples.PbPpIntervalAutoSamples rhs) {
            final long lTimeInMillis =
                    DateTimeUtils.timeOfDayToMillis(lhs.getRecordingTime());
            final long rTimeInMillis =
                    DateTimeUtils.timeOfDayToMillis(rhs.getRecordingTime());

            return MathUtils.compare(lTimeInMillis, rTimeInMillis);
        }
    }

    /**
     * Merges two sessions using freshly made comparators. Either argument may be null; a non-null
     * result is still de-duplicated and sorted.
     */
    public static AutomaticSamples.PbAutomaticSampleSessions mergePbAutomaticSampleSessions(
            AutomaticSamples.PbAutomaticSampleSessions lhs,
            AutomaticSamples.PbAutomaticSampleSessions rhs) {
        return mergePbAutomaticSampleSessions(null, null, lhs, rhs);
    }

    /**
     * Core merge for both the static and the instance paths. Example: lhs has HR samples at 10:00
     * and 08:00, and rhs has an identical 08:00 sample plus one at 09:00. The set keeps three
     * samples, the result lists them as 08:00, 09:00, 10:00, and every other field comes from lhs.
     */
    private static AutomaticSamples.PbAutomaticSampleSessions mergePbAutomaticSampleSessions(
            PbAutomaticHeartRateSamplesComparator hrComparator,
            PbPpIntervalAutoSamplesComparator ppiComparator,
            AutomaticSamples.PbAutomaticSampleSessions lhs,
            AutomaticSamples.PbAutomaticSampleSessions rhs) {
        AutomaticSamples.PbAutomaticSampleSessions sortedSamples;
        // If both are null the result is null. On the first add, the running result is null, so
        // the result becomes the new session alone, sorted.
        if (lhs == null || rhs == null) {
            // Only one side present: de-duplicate and sort its samples
            sortedSamples = lhs != null ? lhs : rhs;
            if (sortedSamples != null) {
                HashSet<AutomaticSamples.PbAutomaticHeartRateSamples> hrSamples =
                        new HashSet<>(sortedSamples.getSamplesList());
                HashSet<AutomaticSamples.PbPpIntervalAutoSamples> ppiSamples =
                        new HashSet<>(sortedSamples.getPpiSamplesList());
                sortedSamples = getSortedSampleSessions(
                        AutomaticSamples.PbAutomaticSampleSessions.newBuilder(sortedSamples),
                        hrSamples, ppiSamples, hrComparator, ppiComparator);
            }
        } else {
            // Sessions from different days are never combined. A mismatch throws instead, because
            // ordering samples by time of day only makes sense within one day.
            if (lhs.getDay().equals(rhs.getDay())) {
                AutomaticSamples.PbAutomaticSampleSessions.Builder builder =
                        AutomaticSamples.PbAutomaticSampleSessions.newBuilder(lhs);
                // lhs samples go in first, but a HashSet keeps no insertion order, so the side an
                // identical sample came from does not affect the result.
                HashSet<AutomaticSamples.PbAutomaticHeartRateSamples> hrSamples = new HashSet<>();
                hrSamples.addAll(builder.getSamplesList());
                hrSamples.addAll(rhs.getSamplesList());
                HashSet<AutomaticSamples.PbPpIntervalAutoSamples> ppiSamples = new HashSet<>();
                ppiSamples.addAll(builder.getPpiSamplesList());
                ppiSamples.addAll(rhs.getPpiSamplesList());
                sortedSamples = getSortedSampleSessions(builder, hrSamples, ppiSamples, hrComparator, ppiComparator);
            } else {
                // The exception leaves the caller's running result untouched, because the
                // assignment in addPbAutomaticSampleSessions never happens.
                throw new IllegalArgumentException(
                        "Dates does not match: " + lhs.getDay().toString() + " vs " +
                                rhs.getDay().toString());
            }
        }

        return sortedSamples;
    }

    /**
     * Folds the session into the running result. Passing null re-sorts an existing result without
     * changing its contents. A session from another day throws IllegalArgumentException and keeps
     * the previous result.
     */
    public void addPbAutomaticSampleSessions(AutomaticSamples.PbAutomaticSampleSessions session) {
        mMergedSampleSessions =
                mergePbAutomaticSampleSessions(mHrComparator, mPpiComparator, mMergedSampleSessions,
                        session);
    }

    /**
     * Returns null until a session has been added, and again after reset.
     */
    public AutomaticSamples.PbAutomaticSampleSessions getData() {
        return mMergedSampleSessions;
    }

    public boolean hasData() { return mMergedSampleSessions != null; }

    /**
     * Drops the merged result, so the next add starts fresh and may be for any day.
     */
    public void reset() {
        mMergedSampleSessions = null;
    }
}
