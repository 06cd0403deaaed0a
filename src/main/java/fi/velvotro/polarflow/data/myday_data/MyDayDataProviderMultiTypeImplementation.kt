package fi.velvotro.polarflow.data.myday_data

import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

/**
 * Base class for implementation of MyDayDataProvider that has many [MyDayDataType]s
 *
 * @constructor Create data provider multi type implementation for the given data types
 */
abstract class MyDayDataProviderMultiTypeImplementation(
    firstDataType: MyDayDataType,
    secondType: MyDayDataType,
    vararg dataTypes: MyDayDataType
) : MyDayDataProvider {

    /**
     * The two fixed parameters guarantee at least two types; order is first, second, then the
     * vararg ones.
     */
    private val types = listOf(firstDataType, secondType) + dataTypes.toList()

    /**
     * The single-range call forwards all configured types to the three-argument overload.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<Any?> {
        return getData(fromDate, toDate, getMyDayDataTypes())
    }

    override fun getMyDayDataTypes(): List<MyDayDataType> {
        return types
    }
}
