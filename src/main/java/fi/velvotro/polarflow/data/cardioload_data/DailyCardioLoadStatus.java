/*
 * Describes one day's cardio load status: acute and chronic loads with their ratio, level,
 * validity, injury risk, 90-day average, the statuses of the last 14 days and a modification time.
 * The update-message flag is the only part that can be changed.
 */
package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk;
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;

import java.util.List;

import org.joda.time.LocalDate;

public interface DailyCardioLoadStatus {
    LocalDate getLocalDate();
    CardioLoadLevel getTrainingCardioLoadLevel();
    double getAcuteCardioLoad();
    double getChronicCardioLoad();
    double getAcuteToChronicCardioLoadRatio();
    CardioLoadValidity getValidity();
    CardioLoadInjuryRisk getCardioLoadInjuryRisk();
    double get90DayAverage();
    List<Integer> getLoadStatusesLast14Days();
    boolean shouldShowCardioLoadStatusUpdateMessage();
    void setShouldShowCardioLoadStatusUpdateMessage(boolean value);
    long getLastModifiedMillis();
}
