/*
 * Declares read queries for alertness records by single date or by date range, circadian
 * sleep-gate records by range, and the first alertness record with a given validity. Each result
 * comes back as a Kotlin Flow. The interface also inherits the ChangelogDomainDao contract.
 */
package fi.velvotro.polarflow.data.alertness;

import fi.velvotro.polarflow.data.changelogsync.ChangelogDomainDao;
import fi.velvotro.polarflow.models.alertness.AlertnessData;
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData;
import fi.velvotro.polarflow.models.alertness.Validity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface AlertnessDao extends ChangelogDomainDao {
    Flow<AlertnessData> getAlertnessDataForDate(LocalDate date);

    Flow<List<AlertnessData>> getAlertnessDataForRange(LocalDate startDate, LocalDate endDate);

    Flow<List<CircadianSleepGateData>> getCircadianSleepGateDataForRange(LocalDate startDate, LocalDate endDate);

    Flow<AlertnessData> getFirstAlertnessByValidity(Validity validity);
}
