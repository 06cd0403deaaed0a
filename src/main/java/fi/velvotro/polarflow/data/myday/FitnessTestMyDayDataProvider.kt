/*
 * Builds My Day entries for fitness tests within a date range, each tagged with a fitness level
 * worked out from the user's age and gender. getData watches the local physical information; for
 * each non-null value it reads the fitness-test references for the range and passes them through
 * toMyDayDataList. Any null physical information value produces no output.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestMyDayReference
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.fitnesstest.FitnessTestCalculatorAndroidImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class FitnessTestMyDayDataProvider(
    private val fitnessTestRepository: FitnessTestRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val fitnessTestCalculator: FitnessTestCalculatorAndroidImpl,
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.FITNESS_TEST) {

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        // Inside collect, emitAll forwards every list from the range flow before the next physical
        // information value is handled.
        return flow {
            // A null physical information value returns from this collect step only, so nothing is
            // emitted until a non-null value arrives.
            physicalInformationRepository.getLocalPhysicalInformationFlow().collect {
                emitAll(
                    toMyDayDataList(
                        fitnessTestRepository.getFitnessTestReferenceFlowInRange(
                            fromDate,
                            toDate,
                        ),
                        it ?: return@collect,
                    ),
                )
            }
        }
    }

    /**
     * The calculator converts each test's ownIndex into a result, using the given age and
     * genderForPms; that result's fitnessClass picks the FitnessLevel.
     */
    private fun toMyDayDataList(
        source: Flow<List<FitnessTestUIReference>>,
        physicalInformation: PhysicalInformation,
    ): Flow<List<MyDayData>> =
        source.map { list ->
            list.map { item ->
                val fitnessTestResult = fitnessTestCalculator.convertIntResultToResult(
                    physicalInformation.age,
                    physicalInformation.genderForPms,
                    item.ownIndex,
                )

                // The test's date is split into a local date and a local time, and is also kept as
                // an ISO date-time string in the reference.
                MyDayData(
                    item.date.toLocalDate(),
                    item.date.toLocalTime(),
                    MyDayDataType.FITNESS_TEST,
                    FitnessTestMyDayReference(
                        item.id,
                        item.date.toString(ISODateTimeFormat.dateTime()),
                        item.ownIndex,
                        FitnessLevel.values().first {
                            // If no FitnessLevel value equals fitnessClass, first throws
                            // NoSuchElementException and the flow fails.
                            it.value == fitnessTestResult.fitnessClass
                        },
                    ),
                )
            }
        }
}
