package fi.velvotro.polarflow.data.myday_data;

import fi.velvotro.polarflow.models.myday.MyDayDataType;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

/**
 * Provider for MyDay data.
 */
public interface MyDayDataProvider {

    /**
     * Get supported types in this provider.
     *
     * @return list of available types.
     */
    List<MyDayDataType> getMyDayDataTypes();

    /**
     * Get data for MyDay.
     *
     * @param start start date.
     * @param stop  stop date.
     * @return data as a flow.
     */
    Flow getData(LocalDate start, LocalDate stop);

    /**
     * Get data for MyDay.
     *
     * @param start     start date.
     * @param stop      stop date.
     * @param typeLimit data types to include, limit the data types.
     * @return data as a flow.
     */
    Flow getData(LocalDate start, LocalDate stop, List<? extends MyDayDataType> typeLimit);

}
