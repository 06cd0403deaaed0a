package fi.velvotro.polarflow.core.database.domains.sleepskintemperature;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * DAO for per-night skin temperature readings; the Flow queries re-emit whenever the table
 * changes.
 */
public interface SleepSkinTemperatureRoomDao {

    /**
     * Insert sleep skin temperature data
     */
    Object insertSleepSkinTemperature(SleepSkinTemperatureRoomEntity sleepSkinTemperatureRoomEntity, Continuation<? super Unit> cont);

    /**
     * Get sleep skin temperature data as flow for a specific date range
     * Returns list of all sleep skin temperature readings sorted newest to oldest
     */
    Flow<List<SleepSkinTemperatureRoomEntity>> getSleepSkinTemperatureFlow(long userId, LocalDate startDate, LocalDate endDate);

    /**
     * Check if user has any sleep skin temperature data at all
     */
    Flow<Boolean> getHasUserAnySleepSkinTempData(long userId);

    /**
     * Get the latest sleep skin temperature data for a user
     * Always fetched by first entry that is the most recent one
     */
    Flow<SleepSkinTemperatureRoomEntity> getLatestSleepSkinTemperature(long userId);
}
