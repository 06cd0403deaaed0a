/*
 * Turns per-day cardio load lists and a TrainingLoadCalculator's output into per-day acute,
 * chronic, validity and 90-day-average lists for the display range. Every input series starts with
 * EXTRA_DAY_OFFSET warm-up days. Each getter drops those leading entries, so what remains lines up
 * with the range being shown. When a series holds fewer entries than the offset, the requested
 * start passes the end and subList throws IllegalArgumentException; the getter logs this and
 * returns the whole untrimmed series.
 */
package fi.velvotro.polarflow.data.cardioloadstatus;

import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardioLoadStatusDataHolder {
    private final List<List<Double>> cardioLoadsPerDay;
    private final TrainingLoadCalculator calc;
    private final SyncLogger logger;

    CardioLoadStatusDataHolder(List<List<Double>> cardioLoads, TrainingLoadCalculator calc, SyncLogger logger) {
        // A read-only view over the caller's list, not a copy, so index i keeps meaning the same
        // day as in the calculator's series.
        this.cardioLoadsPerDay = Collections.unmodifiableList(cardioLoads);
        this.calc = calc;
        this.logger = logger;
    }

    /**
     * Averages are computed over every day, warm-up included, so even the first shown day has up
     * to 90 days of history behind it.
     */
    List<Double> get90DayAverages() {
        List<Double> list90Days = get90DayAverages(cardioLoadsPerDay);
        List<Double> listRange;
        try {
            listRange = list90Days.subList(CardioLoadStatusList.EXTRA_DAY_OFFSET, list90Days.size());
        } catch (IllegalArgumentException ex) {
            logger.log("Unable to trim 90 day averages list!");
            logger.logException(ex);
            return list90Days;
        }
        return listRange;
    }

    /**
     * The calculator was built from the daily sums, so its acute, chronic and validity series have
     * one entry per day, oldest first.
     */
    List<Double> getAcuteLoads() {
        List<Double> listAll = calc.getAcuteLoads();
        List<Double> listRange;
        try {
            listRange = listAll.subList(CardioLoadStatusList.EXTRA_DAY_OFFSET, listAll.size());
        } catch (IllegalArgumentException ex) {
            logger.log("Unable to trim acute load list!");
            logger.logException(ex);
            return listAll;
        }
        return listRange;
    }

    List<Double> getChronicLoads() {
        List<Double> listAll = calc.getChronicLoads();
        List<Double> listRange;
        try {
            listRange = listAll.subList(CardioLoadStatusList.EXTRA_DAY_OFFSET, listAll.size());
        } catch (IllegalArgumentException ex) {
            logger.log("Unable to trim chronic load list!");
            logger.logException(ex);
            return listAll;
        }
        return listRange;
    }

    List<Validity> getValidities() {
        List<Validity> listAll = calc.getValidity();
        List<Validity> listRange;
        try {
            listRange = listAll.subList(CardioLoadStatusList.EXTRA_DAY_OFFSET, listAll.size());
        } catch (IllegalArgumentException ex) {
            logger.log("Unable to trim validity list!");
            logger.logException(ex);
            return listAll;
        }
        return listRange;
    }

    /**
     * For each day index it pools every individual session load from the window max(0, index - 89)
     * through index, not the daily sums. For example, index 5 covers days 0 to 5 and index 120
     * covers days 31 to 120. The output has exactly one entry per input day.
     */
    private List<Double> get90DayAverages(List<List<Double>> input) {
        List<Double> dayAverages = new ArrayList<>();
        for (int index = 0; index < input.size(); index++) {
            List<Double> loads = new ArrayList<>();
            int startDay = Math.max(0, index - 90 + 1);
            for (int i = startDay; i <= index; i++) {
                loads.addAll(input.get(i));
            }
            if (!loads.isEmpty()) {
                // Every pooled load is in the average; a day with no loads in its window gets 0.
                dayAverages.add(calc.calculate90DayAverage(0.0, loads));
            } else {
                dayAverages.add(0d);
            }
        }

        return dayAverages;
    }

}
