/*
 * Base provider for one data type: the type-list overload ignores its list and delegates to the
 * plain date-range getData.
 */
package fi.velvotro.polarflow.data.myday

import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

abstract class MyDayDataProviderSingleTypeImplementation(private val dataType: MyDayDataType) : MyDayDataProvider {
    override fun getData(fromDate: LocalDate, toDate: LocalDate, dataTypes: List<MyDayDataType>): Flow<List<MyDayData>> = getData(fromDate, toDate)

    override fun getMyDayDataTypes(): List<MyDayDataType> = listOf(dataType)
}
