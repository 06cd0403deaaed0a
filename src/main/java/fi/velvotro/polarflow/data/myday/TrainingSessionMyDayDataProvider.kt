/*
 * Turns training sessions in a date range into My Day entries, keeping running, cycling and
 * walking tests apart from ordinary training results. getData combines five sources: a one-shot
 * cardio load visibility check, session references, local physical information, sport translations
 * and uncompleted target summaries, and any new emission rebuilds the list. getMyDayData routes
 * each reference to one type and fills a copy with the translation, fitness level, cardio
 * interpretation, FTP per kilogram, target type and swimming units. It then wraps each copy in
 * MyDayData.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadUtils
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession_data.isCyclingPerformanceTest
import fi.velvotro.polarflow.data.trainingsession_data.isRunningPerformanceTest
import fi.velvotro.polarflow.data.trainingsession_data.isWalkingTest
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sports.SportTranslation
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class TrainingSessionMyDayDataProvider(
    private val trainingSessionRepository: TrainingSessionRepository,
    private val trainingSessionTargetRepository: TrainingSessionTargetRepository,
    private val sportRepository: SportRepository,
    private val sportProfileRepository: SportProfileRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val deviceDao: DeviceDao
) : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.TRAINING_RESULT,
    MyDayDataType.CYCLING_TEST,
    MyDayDataType.RUNNING_TEST,
    MyDayDataType.WALKING_TEST
) {

    override fun getData(fromDate: LocalDate, toDate: LocalDate, dataTypes: List<MyDayDataType>): Flow<List<MyDayData>> {
        // The range covers whole days, from the start of fromDate to the end of toDate, so a
        // session late in the evening of toDate is included.
        val fromDt = fromDate.toDateTimeAtStartOfDay()
        val toDt = DateTimeUtils.endOfDay(toDate)
        // combine emits nothing until every source has emitted at least once, and because null
        // physical information is filtered out, no list appears while it is absent.
        return combine(
            flow { emit(TrainingLoadUtils.isCardioLoadBallsVisible(deviceDao)) },
            trainingSessionRepository.getValidTrainingSessionMyDayDataFlow(fromDt, toDt),
            physicalInformationRepository.getLocalPhysicalInformationFlow().filterNotNull(),
            sportRepository.getSportTranslations(),
            trainingSessionTargetRepository.getUncompletedTrainingSessionTargetDataFlow(fromDate, toDate) as Flow<List<TrainingSessionTargetSummary>>
        ) { showCardioLoadInterpReference, references, physicalInformation, sportTranslations, targetSummaries ->
            val upperLimits = FitnessLevelCalculator.getUpperLimits(physicalInformation)
            // First local swimming unit whose value matches the sport profile setting
            val units = SwimmingUnits.values().firstOrNull { it.value == sportProfileRepository.getSwimmingUnits()?.number }

            getMyDayData(
                references = references.orEmpty(),
                targetSummaries = targetSummaries,
                upperLimits = upperLimits,
                dataTypes = dataTypes,
                sportTranslations = sportTranslations,
                units = units,
                showCardioLoadInterpretation = showCardioLoadInterpReference,
                information = physicalInformation
            )
        }
    }

    private fun getMyDayData(
        references: List<TrainingSessionMyDayReference>,
        targetSummaries: List<TrainingSessionTargetSummary>,
        upperLimits: ArrayList<Int>,
        dataTypes: List<MyDayDataType>,
        sportTranslations: List<SportTranslation>,
        units: SwimmingUnits?,
        showCardioLoadInterpretation: Boolean,
        information: PhysicalInformation
    ): List<MyDayData> {
        // Requested types this provider does not own are dropped, and because the outer loop runs
        // over types, the entries come out grouped by type.
        return dataTypes.filter { myDayDataTypes.contains(it) }.flatMap { dataType ->
            references.filter { ref ->
                when {
                    ref.isRunningPerformanceTest() -> dataType == MyDayDataType.RUNNING_TEST
                    ref.isCyclingPerformanceTest() -> dataType == MyDayDataType.CYCLING_TEST
                    ref.isWalkingTest() -> dataType == MyDayDataType.WALKING_TEST
                    else -> dataType == MyDayDataType.TRAINING_RESULT
                }
            }.mapNotNull { rawRef ->
                sportTranslations.firstOrNull { it.sportId == rawRef.sportId.toInt() }?.let { sportAndCategoryTranslation ->
                    val ref = rawRef.copy(
                        sportTranslation = sportAndCategoryTranslation.translation,
                        fitnessLevel = FitnessLevelCalculator.fitnessLevelFromLimits(rawRef.vo2max, upperLimits),
                        cardioLoadInterpretation = if (showCardioLoadInterpretation) rawRef.cardioLoadInterpretation else -1,
                        ftpPerKilogram = if (rawRef.ftp != -1) TrainingSessionUtils.getFtpPerKgText(rawRef.ftp, information.weight) else null,
                        targetType = targetSummaries.firstOrNull { rawRef.trainingSessionTargetId == it.ecosystemId }?.targetType,
                        swimmingUnits = units
                    )
                    // Date and time both come from the session dateTime, and the reference's
                    // lastModifiedMillis is carried into the entry.
                    MyDayData(
                        date = ref.dateTime.toLocalDate(),
                        time = ref.dateTime.toLocalTime(),
                        type = dataType,
                        data = ref,
                        lastModifiedMillis = ref.lastModifiedMillis
                    )
                }
            }
        }
    }
}
