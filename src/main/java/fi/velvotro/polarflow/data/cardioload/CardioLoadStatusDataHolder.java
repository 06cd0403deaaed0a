/*
 * Turns per-day cardio loads into per-day series: 90-day averages computed here, and acute loads,
 * chronic loads and validities taken from a TrainingLoadCalculator. The first EXTRA_DAY_OFFSET
 * (90) entries of each series are history only. Every getter drops them and returns a subList view
 * of the rest. When a series is shorter than 90, subList throws IllegalArgumentException. The
 * getter then logs it through the SyncLogger and returns the whole untrimmed list.
 */
package fi.velvotro.polarflow.data.cardioload;

import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CardioLoadStatusDataHolder {
    private final TrainingLoadCalculator calc;
    /**
     * Each inner list holds all loads of one day, and an empty inner list is a day without loads.
     * The unmodifiable wrapper stops changes through the holder, but the caller can still change
     * the list through its own reference.
     */
    private final List<List<Double>> cardioLoadsPerDay;
    private final SyncLogger logger;

    CardioLoadStatusDataHolder(List<List<Double>> cardioLoadsPerDay, TrainingLoadCalculator calc, SyncLogger logger) {
        this.cardioLoadsPerDay = Collections.unmodifiableList(cardioLoadsPerDay);
        this.calc = calc;
        this.logger = logger;
    }

    /**
     * Averages are computed for every input day, history days included, before trimming. For
     * example, 100 days of input give 10 returned values.
     */
    public List<Double> get90DayAverages() {
        List<Double> resultList = get90DayAverages(this.cardioLoadsPerDay);
        try {
            // The leading extra days only serve as history for the calculation
            return resultList.subList(CardioLoadConstants.EXTRA_DAY_OFFSET, resultList.size());
        } catch (IllegalArgumentException e) {
            this.logger.message("Unable to trim 90 day averages list!").exception(e);
            return resultList;
        }
    }

    /**
     * Each call reruns the calculator's full acute-to-chronic calculation before trimming.
     */
    public List<Double> getAcuteLoads() {
        List<Double> acuteLoads = this.calc.getAcuteLoads();
        List<Double> resultList = acuteLoads;
        try {
            return resultList.subList(CardioLoadConstants.EXTRA_DAY_OFFSET, resultList.size());
        } catch (IllegalArgumentException e) {
            this.logger.message("Unable to trim acute load list!").exception(e);
            return resultList;
        }
    }

    public List<Double> getChronicLoads() {
        List<Double> chronicLoads = this.calc.getChronicLoads();
        List<Double> resultList = chronicLoads;
        try {
            return resultList.subList(CardioLoadConstants.EXTRA_DAY_OFFSET, resultList.size());
        } catch (IllegalArgumentException e) {
            this.logger.message("Unable to trim chronic load list!").exception(e);
            return resultList;
        }
    }

    public List<Validity> getValidities() {
        List<Validity> validity = this.calc.getValidity();
        List<Validity> resultList = validity;
        try {
            return resultList.subList(CardioLoadConstants.EXTRA_DAY_OFFSET, resultList.size());
        } catch (IllegalArgumentException e) {
            this.logger.message("Unable to trim validity list!").exception(e);
            return resultList;
        }
    }

    /**
     * Gives one average per day over a window of up to 90 days ending at that day. All loads of
     * those days are pooled into one list. For example, day 100 pools days 11 to 100, and day 5
     * pools days 0 to 5.
     */
    private final List<Double> get90DayAverages(List<List<Double>> data) {
        List<Double> averages = new ArrayList<>();
        int day = 0;
        while (day < data.size()) {
            List<Double> last90dLoads = new ArrayList<>();
            int firstDay = Math.max(0, day - (CardioLoadConstants.EXTRA_DAY_OFFSET - 1));
            // Always true, since max(0, day - 89) never exceeds a day that is zero or more.
            if (firstDay <= day) {
                int index = firstDay;
                while (true) {
                    last90dLoads.addAll(data.get(index));
                    if (index == day) {
                        break;
                    }
                    index++;
                }
            }
            // Every pooled load is in the series, and the average is taken with a session load of
            // 0. A day whose window holds no loads gets 0.0.
            if (!last90dLoads.isEmpty()) {
                averages.add(Double.valueOf(this.calc.calculate90DayAverage(0.0d, last90dLoads)));
            } else {
                averages.add(Double.valueOf(0.0d));
            }
            day++;
        }
        return averages;
    }
}
