/*
 * Owns a user's per-day CardioLoadStatus records and recomputes them through a sync task. The task
 * picks a date window and walks the user's training sessions backward from the window end to 90
 * days before the window start. From that walk it builds daily load sums and per-day load lists,
 * which go to TrainingLoadCalculator and CardioLoadStatusDataHolder. It then walks the window
 * backward again, creating records that are missing and merging ones whose values changed. Every
 * query filters rows by this list's id and calls DateUtils.prepare first.
 */
package fi.velvotro.polarflow.data.cardioloadstatus;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;
import fi.velvotro.remote.representation.protobuf.Types;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadStatusDataHolder;
import fi.velvotro.polarflow.data.cardioload_data.TrainingLoadCalculator;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class CardioLoadStatusList extends Entity {

    @Ignore
    static final int EXTRA_DAY_OFFSET = 90;

    /**
     * The back-reference is set before save, so CardioLoadStatus.save sends an update notice.
     */
    private void addCardioLoadStatus(CardioLoadStatus status) {
        status.cardioLoadStatusList = this;
        status.save();
    }

    /**
     * Works on a copy so the caller's list keeps its order. It scans from the end of the given
     * list and returns the start of day of the first session with a positive cardio load. When
     * there is no such session it returns the current instant, not the start of today.
     */
    private static DateTime getFirstDateWithCardioLoad(List<TrainingSessionReference> refs) {
        List<TrainingSessionReference> list = new ArrayList<>(refs);
        Collections.reverse(list);
        for (TrainingSessionReference ref : list) {
            if (ref.getCardioLoad() > 0) {
                return DateUtils.parseDate(ref.getDate()).toDateTimeAtStartOfDay();
            }
        }
        return DateTime.now();
    }

    /**
     * Dates are stored as yyyy-MM-dd text, so sorting the text in descending order puts the newest
     * date first.
     */
    public List<CardioLoadStatus> getAllCardioLoadStatuses() {
        DateUtils.prepare();
        return SugarRecord.findWithQuery(
                CardioLoadStatus.class,
                "SELECT * FROM CARDIO_LOAD_STATUS WHERE CARDIO_LOAD_STATUS_LIST = ? ORDER BY DATE DESC",
                String.valueOf(getId()));
    }

    /**
     * A null date returns null without running a query; otherwise the first matching row is
     * returned, or null if there is none.
     */
    public CardioLoadStatus getCardioLoadStatusByDate(LocalDate date) {
        DateUtils.prepare();
        if (date == null) {
            return null;
        }

        List<CardioLoadStatus> list = SugarRecord.find(CardioLoadStatus.class,
                "CARDIO_LOAD_STATUS_LIST = ? AND DATE = ? LIMIT 1",
                String.valueOf(getId()), date.toString());

        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * BETWEEN includes both end dates, and the text comparison works because of the stored date
     * format.
     */
    public List<CardioLoadStatus> getCardioLoadStatusesInRange(LocalDate minDate, LocalDate maxDate) {
        DateUtils.prepare();
        return SugarRecord.findWithQuery(
                CardioLoadStatus.class,
                "SELECT * FROM CARDIO_LOAD_STATUS WHERE CARDIO_LOAD_STATUS_LIST = ? AND DATE BETWEEN ? AND ? ORDER BY DATE DESC",
                String.valueOf(getId()), String.valueOf(minDate), String.valueOf(maxDate));
    }

    @Override
    public SyncTask syncTask() {
        // Each call builds a fresh task, which reads the current user and the week settings when
        // it is constructed.
        return new CardioLoadStatusListSyncTask();
    }

    private class CardioLoadStatusListSyncTask extends SyncTask {

        private final SyncLogger logger;
        private final User currentUser;
        private final Types.PbStartDayOfWeek firstDayOfWeek;

        private DateTime endDate;
        private DateTime startDate;

        /**
         * Sessions below this load are left out of both the daily sum and the per-day list.
         */
        private static final float MINIMUM_ACCEPTED_LOAD = 0.5f;

        /**
         * The default window runs from the start of the current week minus four weeks to that week
         * start plus one month. For example, with Monday as the first day and a Thursday today, it
         * runs from the Monday 28 days before this week's Monday to one month after this week's
         * Monday. call() may later move startDate.
         */
        CardioLoadStatusListSyncTask() {
            currentUser = EntityManager.getCurrentUser();
            firstDayOfWeek = currentUser.getUserPreferences().getFirstDayOfWeek();
            LocalDate date = DateUtils.getStartOfWeek(DateTime.now().toLocalDate(), firstDayOfWeek);
            endDate = DateTime.parse(date.toString()).plusMonths(1).withTimeAtStartOfDay();
            startDate = DateTime.parse(date.toString()).minusWeeks(4).withTimeAtStartOfDay();
            logger = new SyncLogger(this);
        }

        /**
         * Steps one day at a time from rangeEnd back to rangeStart minus 90 days, including both
         * ends. Along the way it takes references off the front of the fetched list while their
         * date matches the current day, so it expects the newest sessions first. Each day closes
         * with one sum and one list of that day's accepted loads. For example, a 56-day window
         * yields 56 + 90 + 1 = 147 entries in each list.
         */
        private Pair<List<Double>, List<List<Double>>>
        getDailyCardioLoadSums(DateTime rangeStart, DateTime rangeEnd) {
            List<Double> arrCardioLoadSum = new ArrayList<>();
            List<List<Double>> arrCardioLoadsPerDay = new ArrayList<>();
            List<Double> dayCardioLoads = new ArrayList<>();
            DateTime current = rangeEnd.withTimeAtStartOfDay();
            // Despite its name, this is the earliest day walked: 90 days before the window start.
            DateTime rangeEndExtra = rangeStart.minusDays(EXTRA_DAY_OFFSET);
            List<TrainingSessionReference> refs = currentUser.getTrainingSessionList().getTrainingSessionReferences(
                    rangeEndExtra.getMillis(),
                    rangeEnd.getMillis()
            );
            double curSum = 0;
            // Comparing with one day less makes the earliest day itself part of the walk.
            while (current.isAfter(rangeEndExtra.minusDays(1))) {
                // Once references run out or none were found, each remaining day gets an empty
                // list and a zero sum.
                if (refs == null || refs.isEmpty()) {
                    arrCardioLoadsPerDay.add(new ArrayList<>(dayCardioLoads));
                    dayCardioLoads.clear();
                    arrCardioLoadSum.add(curSum);
                    current = current.minusDays(1);
                    curSum = 0;
                    continue;
                }
                TrainingSessionReference ref = refs.get(0);
                LocalDate refDate = DateTime.parse(ref.getDate()).toLocalDate();
                LocalDate curDate = current.toLocalDate();
                // The reference stays at the head until its day is reached, so several sessions on
                // one day accumulate before the day is closed.
                if (refDate.equals(curDate)) {
                    // Exercise on that day so add cardio load to current sum
                    ref = refs.remove(0);
                    float refcl = ref.getCardioLoad();
                    if (refcl >= MINIMUM_ACCEPTED_LOAD) {
                        dayCardioLoads.add((double) refcl);
                        curSum += ref.getCardioLoad();
                    }
                } else {
                    // No more exercises on this day so we continue to the previous day
                    arrCardioLoadsPerDay.add(new ArrayList<>(dayCardioLoads));
                    dayCardioLoads.clear();
                    arrCardioLoadSum.add(curSum);
                    current = current.minusDays(1);
                    curSum = 0;
                }
            }
            // Both lists are built newest first; reversing puts them oldest first, the order the
            // calculator and the data holder index by.
            Collections.reverse(arrCardioLoadSum);
            Collections.reverse(arrCardioLoadsPerDay);
            // Leading days without any cardio load are marked with -1
            int idx = 0;
            // For example, sums [0, 0, 12, 0, 5] become [-1, -1, 12, 0, 5]; only zeros before the
            // first load change. set is not a structural change, so updating the list while
            // iterating over it is allowed.
            for (double loadSum : arrCardioLoadSum) {
                if (loadSum == 0.0) {
                    arrCardioLoadSum.set(idx, -1d);
                    idx++;
                } else {
                    break;
                }
            }
            return new Pair<>(arrCardioLoadSum, arrCardioLoadsPerDay);
        }

        /**
         * Takes the date of the last reference in the full list, whatever its load; with no
         * references it returns today.
         */
        private LocalDate getOldestCardioLoadDate() {
            List<TrainingSessionReference> refs = currentUser
                    .getTrainingSessionList()
                    .getAllTrainingSessionReferences();
            if (refs == null || refs.isEmpty())
                return LocalDate.now();

            TrainingSessionReference ref = refs.get(refs.size() - 1);
            return DateTime.parse(ref.getDate()).toLocalDate();
        }

        /**
         * Only today's record is checked; if it is missing, call() takes the longer path back to
         * the first load date.
         */
        private boolean hasMissingStatusObjects() {
            LocalDate today = LocalDate.now();
            CardioLoadStatus clStatus = getCardioLoadStatusByDate(today);
            return (clStatus == null);
        }

        private void processCardioLoadStatusHistory() {
            // The sums are computed before logging starts. A size mismatch from the update step is
            // logged here and not rethrown, so the sync still completes.
            Pair<List<Double>, List<List<Double>>> arrays = getDailyCardioLoadSums(startDate, endDate);
            try {
                logger.log("Calculating daily cardio load status");
                logger.logDetail(startDate.toLocalDate().toString());
                logger.logDetail(endDate.toLocalDate().toString());

                logger.start();
                updateCardioLoadStatusData(arrays, startDate, endDate);
                logger.finish();
            } catch (ExecutionException ex) {
                logger.log("Calculation error!");
                logger.logException(ex);
            }
        }

        /**
         * The holder's lists are trimmed to the window, so their last entry belongs to rangeEnd.
         * Walking back from rangeEnd with index 1 reads the last entry, index 2 the one before,
         * and so on. For each day it builds a fresh copy and either adds it when no record exists
         * or merges it into the existing record.
         */
        private void updateCardioLoadStatusData(Pair<List<Double>, List<List<Double>>> arrays, DateTime rangeStart, DateTime rangeEnd) throws ExecutionException {
            TrainingLoadCalculator tlc = new TrainingLoadCalculator(arrays.first);
            CardioLoadStatusDataHolder holder = new CardioLoadStatusDataHolder(arrays.second, tlc, logger);
            List<Double> acute = holder.getAcuteLoads();
            List<Double> chronic = holder.getChronicLoads();
            List<Validity> validities = holder.getValidities();
            List<Double> ninetyAvgs = holder.get90DayAverages();

            // The 90-day averages are left out of this check; they come from the per-day lists,
            // which have one entry per day.
            if (acute.size() != chronic.size() || acute.size() != validities.size()) {
                throw new ExecutionException("Acute and chronic array size mismatch", null);
            }

            DateTime date = rangeEnd.withTimeAtStartOfDay();
            int index = 1;
            // Groups consecutive new dates under one log header; a logged update resets it, so the
            // next creation writes the header again.
            boolean newLog = false;
            while (date.isAfter(rangeStart.minusDays(1))) {
                LocalDate localDate = date.toLocalDate();
                CardioLoadStatus clStatus = getCardioLoadStatusByDate(localDate);
                CardioLoadStatus copy = new CardioLoadStatus(localDate);
                copy.setAcuteCardioLoad(acute.get(acute.size() - index));
                copy.setChronicCardioLoad(chronic.get(chronic.size() - index));
                copy.setValidity(validities.get(validities.size() - index).getValue());
                copy.set90DayAvg(ninetyAvgs.get(ninetyAvgs.size() - index));

                if (clStatus == null) {
                    if (newLog) {
                        logger.logDetail(localDate.toString());
                    } else {
                        logger.log("Creating new CardioLoadStatus for date(s)");
                        logger.logDetail(localDate.toString());

                        newLog = true;
                    }
                    // Added through the current user's list, which sets the back-reference and
                    // saves the record.
                    currentUser.getCardioLoadStatusList().addCardioLoadStatus(copy);
                } else {
                    // updateWithCopy saves the record itself when it changes; a record with no
                    // changes is neither saved nor logged.
                    if (clStatus.updateWithCopy(copy)) {
                        newLog = false;

                        logger.log("Updating existing CardioLoadStatus for date");
                        logger.logDetail(localDate.toString());
                    }
                }
                index++;
                date = date.minusDays(1);
            }
        }

        /**
         * Only ever moves the start earlier. It snaps to the start of that date's week and then
         * goes back one more week. For example, with Monday-first weeks, a Wednesday moves the
         * start to the Monday one week before that week's Monday.
         */
        private void updateStartDate(DateTime date) {
            if (date.isBefore(startDate)) {
                startDate = DateTime.parse(DateUtils.getStartOfWeek(date.toLocalDate(), firstDayOfWeek).toString())
                        .minusWeeks(1).withTimeAtStartOfDay();
                logger.log("Setting startdate to " + startDate.toLocalDate().toString());
            }
        }

        /**
         * If today's record is missing, the start may reach back to the week before the first day
         * with cardio load, while the end keeps its default. Otherwise the start becomes the later
         * of two months ago and the oldest session date. In both cases the history is then
         * processed and the logger's result returned.
         */
        @Override
        public SyncTaskResult call() throws Exception {
            if (hasMissingStatusObjects()) {
                List<TrainingSessionReference> refs = currentUser.getTrainingSessionList().getAllTrainingSessionReferences();
                DateTime earliestLoadDate = getFirstDateWithCardioLoad(refs);
                updateStartDate(earliestLoadDate);
                logger.log("Missing status objects in date range");
                logger.logDetail(startDate.toLocalDate().toString());
                logger.logDetail(endDate.toLocalDate().toString());
            } else {
                DateTime twoMonthsAgo = DateTime.now().minusMonths(2).withTimeAtStartOfDay();
                LocalDate earliestLoadDate = getOldestCardioLoadDate();
                // For example, if the oldest session is three weeks old the start is that day; if
                // it is a year old, the start is two months ago.
                startDate =
                        twoMonthsAgo.toLocalDate().isBefore(earliestLoadDate) ?
                                earliestLoadDate.toDateTimeAtStartOfDay()
                                : twoMonthsAgo;
            }
            processCardioLoadStatusHistory();
            logger.complete();
            return logger.getResult();
        }

        @Override
        public String getName() {
            return "CardioLoadListSyncTask";
        }
    }
}
