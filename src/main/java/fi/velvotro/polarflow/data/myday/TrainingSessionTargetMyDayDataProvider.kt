/*
 * Builds My Day training-target entries for a date range by combining three reactive sources:
 * uncompleted targets, valid training sessions in the same range, and whether the adaptive
 * training program may be shown. On each emission it drops targets that a session already
 * references. It enriches the remaining targets with program and swimming-unit data, read directly
 * from repositories. Each result is wrapped in a MyDayData placed at the target's start time.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.trainingsession.SwimmingUnits
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.joda.time.LocalDate

class TrainingSessionTargetMyDayDataProvider(
    private val trainingSessionTargetRepository: TrainingSessionTargetRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val atpRepository: AtpRepository,
    private val featureStatusProvider: FeatureStatusProvider,
    private val sportProfileRepository: SportProfileRepository
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.TRAINING_TARGET) {

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> {
        val from = fromDate.toDateTimeAtStartOfDay()
        // The end bound is the last millisecond of toDate, so a range ending on day D covers up to
        // 23:59:59.999 of D inclusive.
        val to = toDate.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1)

        // The target query takes the plain dates, whereas the session query below uses the instant
        // bounds computed above.
        val trainingSessionTargetFlow =
            trainingSessionTargetRepository.getUncompletedTrainingSessionTargetDataFlow(fromDate, toDate) as Flow<List<TrainingSessionTargetSummary>>
        // This flow may emit null, which the filter treats as an empty list, so then no target is
        // dropped.
        val trainingSessionMyDayReferenceFlow =
            trainingSessionRepository.getValidTrainingSessionMyDayDataFlow(from, to)
        // When this status changes, the program fields of every target are rebuilt; when false,
        // both stay null.
        val atpCanBeShownFlow =
            featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)

        // combine emits only after all three flows have emitted once, then rebuilds the whole list
        // whenever any of them emits again.
        return combine(
            trainingSessionTargetFlow,
            trainingSessionMyDayReferenceFlow,
            atpCanBeShownFlow
        ) { trainingTargets, trainingSessionMyDayReferences, atpCanBeShown ->
            // Targets already linked to a training session are left out
            trainingTargets.filter { trainingTarget ->
                trainingSessionMyDayReferences.orEmpty().all { it.trainingSessionTargetId != trainingTarget.ecosystemId }
            }.map { trainingSessionTarget ->
                TrainingSessionTargetMyDayData(
                    trainingSessionTarget,
                    alternativeTargetData = if (atpCanBeShown) atpRepository.getAlternativeTargetData(
                        trainingSessionTarget.ecosystemId
                    ) else null,
                    atpTargetCategoryData = if (atpCanBeShown) atpRepository.getAtpTargetCategoryData(
                        trainingSessionTarget.ecosystemId
                    ) else null,
                    // Map the sport profile's swimming units to the matching enum entry
                    swimmingUnits = SwimmingUnits.entries.firstOrNull { swimmingUnits ->
                        sportProfileRepository.getSwimmingUnits()?.let { swimmingUnits.value == it.number } ?: false
                    }
                ).let {
                    // The target's start time supplies both the date and the time of the entry,
                    // and its last-modified millis are passed as the final argument.
                    MyDayData(
                        trainingSessionTarget.startTime.toLocalDate(),
                        trainingSessionTarget.startTime.toLocalTime(),
                        MyDayDataType.TRAINING_TARGET,
                        it,
                        trainingSessionTarget.lastModifiedMillis
                    )
                }
            }
        }
    }
}
