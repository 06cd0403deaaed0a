/*
 * Declares a single query returning a Flow of daily activity data lists for a date range and
 * gender.
 */
package fi.velvotro.polarflow.data.activity;

import fi.velvotro.polarmathsmart.types.Gender;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface DailyActivityDao {

    Flow<List<DailyActivityData>> getDailyActivityDataFlowInRange(LocalDate startDate, LocalDate endDate, Gender type);

}
