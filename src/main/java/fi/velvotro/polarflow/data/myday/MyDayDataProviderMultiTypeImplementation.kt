/*
 * Base provider for two or more data types: the constructor requires at least two, and getData
 * without a type list queries all of them.
 */
package fi.velvotro.polarflow.data.myday

import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

abstract class MyDayDataProviderMultiTypeImplementation(
        firstDataType: MyDayDataType,
        secondType: MyDayDataType,
        vararg dataTypes: MyDayDataType
) : MyDayDataProvider {
    private val types: List<MyDayDataType> = listOf(firstDataType, secondType) + dataTypes.toList()

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        return getData(fromDate, toDate, getMyDayDataTypes())
    }

    override fun getMyDayDataTypes(): List<MyDayDataType> = types
}
