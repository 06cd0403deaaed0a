/*
 * Read-only view of one day's cardio load results: 90-day average, acute and chronic loads and
 * their ratio, injury risk, load level, validity and last-modified time.
 */
package fi.velvotro.polarflow.data.cardioload;

import org.joda.time.LocalDate;

public interface DailyCardioLoadStatus {
    double get90DayAverage();

    double getAcuteCardioLoad();

    double getAcuteToChronicCardioLoadRatio();

    CardioLoadInjuryRisk getCardioLoadInjuryRisk();

    double getChronicCardioLoad();

    long getLastModifiedMillis();

    LocalDate getLocalDate();

    CardioLoadLevel getTrainingCardioLoadLevel();

    CardioLoadValidity getValidity();
}
