/*
 * Turns a TrainingLoadCalculator's output and a list of per-day cardio loads into daily series for
 * acute load, chronic load, validity and 90-day average. Each public getter drops the first
 * CardioLoadConstants.EXTRA_DAY_OFFSET entries, so the leading 90 days serve as warm-up and are
 * not returned. When a series is too short to trim, the failure is logged and the untrimmed series
 * is returned.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardioLoadStatusDataHolder {
    private final TrainingLoadCalculator calc;
    private final List<List<Double>> cardioLoadsPerDay;
    private final SyncLogBuilder logger;

    /**
     * Keeps an unmodifiable view, which blocks changes through this holder but still reflects
     * later changes to the caller's list.
     */
    CardioLoadStatusDataHolder(List<List<Double>> cardioLoadsPerDay, TrainingLoadCalculator calc, SyncLogBuilder logger) {
        this.cardioLoadsPerDay = Collections.unmodifiableList(cardioLoadsPerDay);
        this.calc = calc;
        this.logger = logger;
    }

    public List<Double> getAcuteLoads() {
        List<Double> acuteLoads = calc.getAcuteLoads();
        final int EXTRA_DAY_OFFSET = CardioLoadConstants.EXTRA_DAY_OFFSET;
        try {
            // subList(90, size) keeps index 90 onward, so 120 entries give 30. With fewer than 90,
            // the start exceeds the end, which ArrayList reports as IllegalArgumentException, and
            // the whole list is returned.
            acuteLoads = acuteLoads.subList(EXTRA_DAY_OFFSET, acuteLoads.size());
        } catch (IllegalArgumentException e) {
            logger.appendBracketed("Unable to trim acute load list!").setException(e);
        }
        return acuteLoads;
    }

    public List<Double> getChronicLoads() {
        List<Double> chronicLoads = calc.getChronicLoads();
        final int EXTRA_DAY_OFFSET = CardioLoadConstants.EXTRA_DAY_OFFSET;
        try {
            chronicLoads = chronicLoads.subList(EXTRA_DAY_OFFSET, chronicLoads.size());
        } catch (IllegalArgumentException e) {
            logger.appendBracketed("Unable to trim chronic load list!").setException(e);
        }
        return chronicLoads;
    }

    public List<Validity> getValidities() {
        List<Validity> validity = calc.getValidity();
        final int EXTRA_DAY_OFFSET = CardioLoadConstants.EXTRA_DAY_OFFSET;
        try {
            validity = validity.subList(EXTRA_DAY_OFFSET, validity.size());
        } catch (IllegalArgumentException e) {
            logger.appendBracketed("Unable to trim validity list!").setException(e);
        }
        return validity;
    }

    public List<Double> get90DayAverages() {
        List<Double> ninetyDayAverages = get90DayAverages(cardioLoadsPerDay);
        final int EXTRA_DAY_OFFSET = CardioLoadConstants.EXTRA_DAY_OFFSET;
        try {
            // After trimming, each returned average comes from index 90 or later, so its window
            // always spans a full 90 days.
            ninetyDayAverages = ninetyDayAverages.subList(EXTRA_DAY_OFFSET, ninetyDayAverages.size());
        } catch (IllegalArgumentException e) {
            logger.appendBracketed("Unable to trim 90 day averages list!").setException(e);
        }
        return ninetyDayAverages;
    }

    private List<Double> get90DayAverages(List<List<Double>> cardioLoads) {
        List<Double> ninetyDayAverages = new ArrayList<>();
        // Produces one average per input day, so the output lines up index by index with
        // cardioLoadsPerDay.
        for (int i = 0; i < cardioLoads.size(); i++) {
            List<Double> loads = new ArrayList<>();
            // Go back maximum 89 days from current index (90 days including current day)
            // If we're at the beginning of list (i < 89) we use all the previous values
            int windowStartIndex = Math.max(0, i - 89);
            int windowEndIndex = i;
            // Flattens every load of each day in the window, so a day with several loads adds all
            // of them and an empty day adds nothing. For i = 100 the window covers days 11 to 100.
            for (int windowI = windowStartIndex; windowI <= windowEndIndex; windowI++) {
                loads.addAll(cardioLoads.get(windowI));
            }
            if (!loads.isEmpty()) {
                // Every collected load of the window is included in the average.
                ninetyDayAverages.add(calc.calculate90DayAverage(0.0, loads));
            } else {
                // A window in which every day is empty yields 0.0 instead of passing an empty list
                // to the calculator.
                ninetyDayAverages.add(0.0);
            }
        }
        return ninetyDayAverages;
    }
}
