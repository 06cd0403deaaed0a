/*
 * Declares reactive reads of sleep skin temperature records on top of the changelog add-data
 * contract inherited from ChangelogAddDataDao, with every query returning a Flow.
 */
package fi.velvotro.polarflow.data.sleepskintemperature;

import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface SleepSkinTemperatureDao extends ChangelogAddDataDao {
    /**
     * Emits lists of records for the span bounded by the two given dates.
     */
    Flow<List<SleepSkinTemperature>> getSleepSkinTemperatureData(LocalDate localDate, LocalDate localDate2);

    Flow<SleepSkinTemperature> getLatestSleepSkinTemperatureData();

    /**
     * Emits whether the user has any skin temperature data at all.
     */
    Flow<Boolean> getHasUserSleepSkinTempData();
}
