package fi.velvotro.polarflow.data.myday_data

import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

/**
 * Base class for implementation of MyDayDataProvider that only returns one type of data
 *
 */
abstract class MyDayDataProviderSingleTypeImplementation(private val dataType: MyDayDataType) : MyDayDataProvider {

    /**
     * The requested types are ignored and the range-only overload is called instead.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate, dataTypes: List<MyDayDataType>): Flow<Any?> {
        // This provider serves a single data type, so "dataTypes" is ignored

        return getData(fromDate, toDate)
    }

    override fun getMyDayDataTypes(): List<MyDayDataType> {
        // Always a one-element list, built anew on each call.
        return listOf(dataType)
    }
}
