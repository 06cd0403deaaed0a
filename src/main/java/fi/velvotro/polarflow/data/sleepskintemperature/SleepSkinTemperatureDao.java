package fi.velvotro.polarflow.data.sleepskintemperature;

import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

/**
 * Sleep skin temperature queries, exposed as Flows so readers see changes as they land.
 */
public interface SleepSkinTemperatureDao extends ChangelogAddDataDao {
    /**
     * Both dates bound the range to read.
     */
    Flow getSleepSkinTemperatureData(LocalDate localDate, LocalDate localDate2);

    Flow getLatestSleepSkinTemperatureData();

    /**
     * Emits whether the user has any sleep skin temperature data at all.
     */
    Flow getHasUserSleepSkinTempData();
}
