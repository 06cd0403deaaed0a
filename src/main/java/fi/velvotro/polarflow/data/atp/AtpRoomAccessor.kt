/*
 * Stores adaptive training program data for the current user through AtpRoomDao and turns the
 * stored rows into the models the screens use. Writes enter through setAdaptiveTrainingProgram,
 * setPeriod and setProgramSummaryData. These go through setPeriodToDb and setProgramSummary, which
 * upsert the program, its periods, weeks and targets, and prune stale targets. Reads start from
 * DAO flows that pass through distinctUntilChanged and are then handed to transform and flow
 * objects. Each of those receives this accessor, so it can call the public builder methods such as
 * getProgramProgressCardData. A period written without an explicit program id is attached to the
 * active program, so that program must be stored first, or the period is dropped.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramBasicInformation
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramNPSQueryData
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramPeriod
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramStartParameters
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramSummary
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramTarget
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao
import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeks
import fi.velvotro.polarflow.core.database.domains.atp.ProgramWithPeriodsAndWeeks
import fi.velvotro.polarflow.core.database.domains.atp.StatsData
import fi.velvotro.polarflow.core.database.domains.atp.TotalStatisticsData
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpModelUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AlternativeTargetData
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.ProgramSummaryData
import fi.velvotro.polarflow.models.atp.StartParameters
import fi.velvotro.polarflow.models.atp.WeekReportData
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.atp.ArchivedProgramsSyncStatusData
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData
import fi.velvotro.polarflow.models.atp.HeartRateZone
import fi.velvotro.polarflow.models.atp.HeartZoneData
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.PeriodState
import fi.velvotro.polarflow.models.atp.PeriodWeekSummary
import fi.velvotro.polarflow.models.atp.Program
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData
import fi.velvotro.polarflow.models.atp.ProgramStartCountdownData
import fi.velvotro.polarflow.models.atp.ProgramState
import fi.velvotro.polarflow.models.atp.ProgramSummary
import fi.velvotro.polarflow.models.atp.StatisticsData
import fi.velvotro.polarflow.models.atp.SummaryData
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress
import fi.velvotro.polarflow.models.atp.WeekAwardType
import fi.velvotro.polarflow.models.atp.WeekProgressData
import fi.velvotro.polarflow.models.atp.WeekRewardData
import fi.velvotro.polarflow.models.atp.WeekState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Weeks

/**
 * Every query is scoped by user.userId, which is read again on each call instead of being cached
 * in the constructor. The exceptions are the NPS methods that take an explicit userId.
 */
class AtpRoomAccessor(
    private val dao: AtpRoomDao,
    private val user: CurrentUserProvider,
    private val userPreferencesRepository: UserPreferencesRepository
) : AtpDao {
    /**
     * Only the program in ACTIVE state is deleted. Archived and stopped programs of the same user
     * are left in place.
     */
    override suspend fun clearActiveAdaptiveTrainingProgram() {
        dao.deleteAdaptiveTrainingProgramByState(user.userId, ProgramState.ACTIVE)
    }

    /**
     * Writes a fresh NPS query row for the current user with all three flags false. Because it is
     * an upsert, any existing answered or cancelled state is overwritten.
     */
    override suspend fun createDefaultNpsAtpRateData() {
        dao.upsertAdaptiveTrainingProgramNPSQueryData(AdaptiveTrainingProgramNPSQueryData(user.userId, false, false, false))
    }

    /**
     * Uses the userId passed in, not the current user.
     */
    override suspend fun getATPrateData(userId: Long) = dao.getAdaptiveTrainingProgramNPSQueryData(userId)
    /**
     * Returns null when there is no active program, when no period of it contains the date, or
     * when that period's weeks are null. Otherwise returns the one-based week within the period
     * and the number of stored weeks.
     */
    override suspend fun getActiveAdaptiveTrainingProgramWeekProgress(date: LocalDate): TrainingProgramWeekProgress? {
        return dao.getProgramWithPeriodsAndWeeksByState(user.userId, ProgramState.ACTIVE)?.let { programAndWeek ->
            programAndWeek.trainingProgramPeriods?.firstOrNull {
                // Both period bounds are inclusive. The first matching period wins if ranges
                // overlap.
                date >= it.trainingProgramPeriod.startDate && date <= it.trainingProgramPeriod.endDate
            }?.let { periodAndWeek ->
                periodAndWeek.trainingProgramWeeks?.let { weeks ->
                    val currentWeek = Weeks.weeksBetween(periodAndWeek.trainingProgramPeriod.startDate, date).weeks + 1
                    // Whole weeks since period start plus one. For a date 10 days after the start,
                    // weeksBetween is 1, giving week 2. The value is not capped at weeks.size.
                    TrainingProgramWeekProgress(currentWeek, weeks.size)
                }
            }
        }
    }
    /**
     * Returns all stored periods of the user. This code does not filter them by program state.
     */
    override suspend fun getActiveAtpProgramPeriods() = dao.getPeriods(user.userId)
    override suspend fun getActiveProgramStartDate(): LocalDate? {
        // If several ACTIVE rows exist, the first one returned by the DAO is used.
        return dao.getAdaptiveTrainingProgramsByState(user.userId, ProgramState.ACTIVE).firstOrNull()?.startDate
    }

    override fun getArchivedProgramSummaryDataFlow(uuid: String): Flow<ArchivedProgramSummaryData> {
        // distinctUntilChanged skips re-emissions of an equal program row, so the summary is not
        // rebuilt when unrelated tables change.
        return dao.getAdaptiveTrainingProgramsFlowByUuid(user.userId, uuid).distinctUntilChanged()
            .buildArchivedProgramSummaryDataFlow()
    }

    override fun getArchivedProgramsCardDataFlow(): Flow<List<ArchivedProgramCardData>> {
        return ArchivedProgramsCardFlow(
            dao.getAdaptiveTrainingProgramsFlowByOtherThanState(user.userId, ProgramState.ACTIVE).distinctUntilChanged()
        )
    }

    override suspend fun getArchivedProgramsSyncStatusData(): List<ArchivedProgramsSyncStatusData> {
        // Each archived program maps to its last period identifier and the last period identifier
        // of the program before it.
        return dao.getAdaptiveTrainingProgramsByOtherThanState(user.userId, ProgramState.ACTIVE)
            .map { ArchivedProgramsSyncStatusData(it.lastPeriodIdentifier, it.lastPeriodOfPreviousProgramIdentifier) }
    }

    override fun getAtpDiaryDataFlow(fromDate: LocalDate, toDate: LocalDate): Flow<List<AtpDiaryProgramData>> {
        // The lower bound is moved back one week, so the list can also hold the week before
        // fromDate. atpDiaryDataFromPeriodWithWeeks may use that week as the previous week when it
        // picks feedback text.
        return dao.getWeekFlowByDateInRange(user.userId, fromDate.minusWeeks(1), toDate).distinctUntilChanged()
            .buildAtpDiaryDataFlow(fromDate, toDate)
    }

    override fun getAtpDiaryStoppedProgramsDataFlow(fromDate: LocalDate, toDate: LocalDate): Flow<List<AtpDiaryStoppedProgramData>> {
        // Selects non-active programs whose end date falls in the given range.
        return dao.getProgramsFlowByOtherThanStateAndEndDateInRange(user.userId, ProgramState.ACTIVE, fromDate, toDate).distinctUntilChanged()
            .buildAtpDiaryStoppedProgramsDataFlow()
    }

    override fun getAtpDiaryWeekAwardDataFlow(fromDate: LocalDate, toDate: LocalDate): Flow<List<AtpDiaryWeekAwardData>> {
        // Selects weeks whose end date falls in the given range, unlike the diary flow, which
        // widens its range by a week.
        return dao.getWeekFlowByEndDateInRange(user.userId, fromDate, toDate).distinctUntilChanged()
            .buildAtpDiaryWeekAwardDataFlow()
    }

    override fun getAtpStartCountdownFlow(): Flow<ProgramStartCountdownData?> {
        // Emits null once the active program has started, or when there is none; see
        // calculateProgramCountdown.
        return dao.getProgramWithPeriodsAndWeeksFlowByState(user.userId, ProgramState.ACTIVE).distinctUntilChanged()
            .buildProgramStartCountDownDataFlow()
    }

    override suspend fun getAtpTargetCategoryData(targetId: Long): TargetCategoryData? {
        // Null when the target id is not stored for the current user.
        return dao.getTarget(user.userId, targetId)?.let {
            TargetCategoryData(
                categoryStringResource = AtpStringUtils.getStringResourceForTargetCategory(it.category),
                categoryTextColor = AtpColorUtils.getTextColorForTargetCategory(it.category)
            )
        }
    }

    /**
     * LocalDate.now() is taken once, when this method is called. A long-lived collector keeps
     * querying the same date after midnight.
     */
    override fun getCurrentPeriodWorkoutPreviewData(): Flow<WorkoutData?> {
        // Targets are read for the period that holds the date one week from today. When there are
        // none, the result is null.
        return CurrentPeriodWorkoutPreviewFlow(
            dao.getPeriodWithWeeksAndTargetsByDate(user.userId, LocalDate.now().plusWeeks(1))
        )
    }

    /**
     * Returns null without an active program, 0 before it starts, and otherwise a one-based week.
     * For example, a start 8 days ago gives 1 whole week, so week 2, and a start today gives week
     * 1.
     */
    override suspend fun getCurrentProgramWeek(): Int? {
        val today = LocalDate.now()
        return getActiveProgramStartDate()?.let { startDate ->
            if (startDate.isAfter(today)) {
                // 0 marks a program that has not begun, keeping it apart from week 1.
                0
            } else
                Weeks.weeksBetween(startDate, today).weeks + 1
        }
    }

    override fun getCurrentStartParameters(): Flow<StartParameters?> {
        // Emits start parameters derived from the active program rows, re-emitting only when those
        // rows change.
        return StartParametersFlow(
            dao.getAdaptiveTrainingProgramsFlowByState(user.userId, ProgramState.ACTIVE).distinctUntilChanged()
        )
    }

    override fun getPeriodAwardPopUpDateIfNeededToShow(): Flow<LocalDate?> {
        // Observes all periods of the user, not just those of the active program.
        return PeriodAwardPopUpDateFlow(dao.getPeriodsFlow(user.userId).distinctUntilChanged())
    }

    override fun getPeriodReportDataFlow(periodStartDate: LocalDate): Flow<PeriodReportData> {
        // The period is looked up by its start date, not by its identifier.
        return dao.getPeriodWithWeeksFlow(user.userId, periodStartDate).distinctUntilChanged().buildAndEmitPeriodReportData()
    }

    override fun getProgramProgressCardDataFlow(): Flow<ProgramProgressCardData?> {
        // Uses the same source flow as the countdown and summary, so the three stay in step.
        return dao.getProgramWithPeriodsAndWeeksFlowByState(user.userId, ProgramState.ACTIVE).distinctUntilChanged().buildAndEmitProgramProgressData()
    }

    /**
     * Although marked suspend, this only assembles the flow. No query runs until it is collected.
     */
    override suspend fun getProgramSummaryFlow(): Flow<ProgramSummaryData> =
        dao.getProgramWithPeriodsAndWeeksFlowByState(user.userId, ProgramState.ACTIVE).distinctUntilChanged().buildAndEmitProgramSummaryData()

    override fun getWeekReportDataFlow(weekStartDate: LocalDate): Flow<WeekReportData> {
        // The week is looked up by its start date.
        return dao.getWeekFlowByDate(user.userId, weekStartDate).distinctUntilChanged().buildAndEmitWeekReportData()
    }

    /**
     * A missing row (null) is read as not answered. The same holds for the two checks below.
     */
    override suspend fun isNpsAtpLongQueryAnswered(userId: Long) = dao.isNPSFitnessProgramLongQueryAnswered(userId) ?: false
    override suspend fun isNpsAtpQueryCancelled(userId: Long) = dao.isNPSFitnessProgramQueryCancelled(userId) ?: false
    override suspend fun isNpsAtpShortQueryAnswered(userId: Long) = dao.isNPSFitnessProgramShortQueryAnswered(userId) ?: false
    /**
     * The calendar id is looked up as a target id. A target counts as an ATP target only if a
     * stored row exists for the current user.
     */
    override suspend fun isTargetAtpTarget(calendarId: Long) = dao.getTarget(user.userId, calendarId) != null

    /**
     * True only when at least two periods are in CONFIRMED state. Zero or one such period gives
     * false.
     */
    override suspend fun programContainsIncompletePeriods(): Boolean {
        return dao.getPeriods(user.userId).count { it.periodState == PeriodState.CONFIRMED } > 1
    }

    override suspend fun programContainsPeriodUuid(uuid: String): Boolean {
        // Matches the uuid against every stored period of the user.
        return dao.getPeriods(user.userId).any { it.periodIdentifier == uuid }
    }

    /**
     * The basic program row is written before the periods. Each period then receives program.uuid
     * explicitly, so setPeriodToDb does not depend on finding an ACTIVE program.
     */
    override suspend fun setAdaptiveTrainingProgram(program: Program) {
        val userId = user.userId
        dao.upsertAdaptiveTrainingProgramBasicInformation(
            AdaptiveTrainingProgramBasicInformation(
                userId = userId,
                programIdentifier = program.uuid,
                preferredTrainingDays = program.preferredTrainingDays,
                preferredRestDays = program.preferredRestDays,
                includeSupportiveTargets = program.includeSupportiveTargets,
                programState = program.state,
                startDate = LocalDate(program.startDate),
                endDate = LocalDate(program.endDate)
            )
        )
        // Periods are written one after another, because setPeriodToDb suspends. map is used only
        // for its side effects, and its result list is discarded.
        program.periods.map {
            setPeriodToDb(it, userId, program.uuid)
        }
    }

    override suspend fun setNpsAtpLongQueryAnswered(userId: Long) {
        dao.setNPSFitnessProgramLongQueryAnswered(userId)
    }

    override suspend fun setNpsAtpQueryCancelled(userId: Long) {
        dao.setNPSFitnessProgramQueryCancelled(userId)
    }

    override suspend fun setNpsAtpShortQueryAnswered(userId: Long) {
        dao.setNPSFitnessProgramShortQueryAnswered(userId)
    }

    /**
     * No program id is passed, so the period is attached to the current ACTIVE program. It is
     * silently skipped when there is none.
     */
    override suspend fun setPeriod(period: Period) {
        setPeriodToDb(period, user.userId)
    }

    /**
     * Items without a programSummary are skipped. A failure while saving one item is logged, and
     * the loop goes on with the next item.
     */
    override suspend fun setProgramSummaryData(programArchiveItems: List<SummaryData>) {
        val userId = user.userId
        programArchiveItems.forEach {
            it.programSummary?.let { summary ->
                try {
                    // For the active program only the award and statistics columns are updated.
                    // The program row itself is expected to exist already.
                    if (it.state == ProgramState.ACTIVE) {
                        setProgramSummary(summary, userId)
                    } else {
                        // Archived programs get a full row upsert. The program identifier is the
                        // uuid of their first period.
                        dao.upsertAdaptiveTrainingProgram(
                            AdaptiveTrainingProgram(
                                userId = userId,
                                programIdentifier = it.firstPeriodUuid,
                                lastPeriodIdentifier = it.lastPeriodUuid,
                                lastPeriodOfPreviousProgramIdentifier = it.lastPeriodOfPreviousProgramUuid,
                                programState = it.state,
                                startDate = LocalDate(summary.startDate),
                                endDate = LocalDate(summary.endDate),
                                startLevel = TrainingProgramLevel.fromInt(summary.programStartLevel),
                                endLevel = TrainingProgramLevel.fromInt(summary.programEndLevel),
                                bronzeAwards = summary.awards.bronze,
                                silverAwards = summary.awards.silver,
                                goldAwards = summary.awards.gold,
                                totalStatisticsData = TotalStatisticsData(
                                    plannedSessionCount = summary.plannedSessions,
                                    actualSessionCount = summary.actualSessions,
                                    totalDistanceMeters = summary.totalDistanceMeters,
                                    totalDurationHours = summary.totalDurationHours,
                                    totalCalories = summary.totalKiloCalories
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Swallowing the exception keeps one bad summary from stopping the remaining
                    // items.
                    Logger.error("AtpRoomAccessor", "Error when saving program summary", e)
                }
            }
        }
    }

    /**
     * Falls back to a default AlternativeTargetData when the target id is not stored.
     */
    override suspend fun getAlternativeTargetData(targetId: Long): AlternativeTargetData = dao.getTarget(user.userId, targetId)
        ?.let { alternativeDataForTarget(it) }
        ?: AlternativeTargetData()

    /**
     * Takes the first non-null target of the day that has a non-blank alternative. It then goes
     * through the public overload using that target's calendar id, which reads the target again.
     */
    private suspend fun getAlternativeTargetData(date: LocalDate): AlternativeTargetData {
        return dao.getTargetsForDate(user.userId, date).find { it != null && it.alternative.isNotBlank() }
            ?.let { getAlternativeTargetData(it.calendarTargetId) }
            ?: AlternativeTargetData()
    }

    /**
     * All counts come from the non-null targets stored for the same date as the given target.
     */
    private suspend fun alternativeDataForTarget(target: AdaptiveTrainingProgramTarget): AlternativeTargetData {
        val targetsOnDay = dao.getTargetsForDate(user.userId, target.date).filterNotNull()
        // For example, three targets on the day, two of them with alternative text, give a count
        // of 2.
        val alternativeOptionCount = targetsOnDay.filter { it.alternative.isNotBlank() }.size
        val anyTargetOnDayDone = targetsOnDay.any { it.done }
        val isAlternativeTarget = target.alternative.isNotBlank()
        // True only when some target on the day lists this target's uuid in alternativeFor and is
        // done. With no such target the result is false.
        val alternativeTargetCompleted = targetsOnDay.find { it.alternativeFor.contains(target.uuid) }?.done ?: false
        // Only the first argument is named. The other three are positional, so their order must
        // match the constructor.
        return AlternativeTargetData(
            alternativeTargetCount = alternativeOptionCount,
            anyTargetOnDayDone,
            isAlternativeTarget,
            alternativeTargetCompleted
        )
    }

    /**
     * daysToStart is negative for a start date already past, and 0 on the start day itself.
     */
    private suspend fun buildProgramStartCountDownData(startDate: LocalDate, level: TrainingProgramLevel): ProgramStartCountdownData {
        val daysUntilStart = Days.daysBetween(LocalDate.now(), startDate).days
        // Takes the current value of the start-day preference, suspending until the flow emits
        // once.
        val startDayOfWeek = userPreferencesRepository.getStartDayOfWeekFlow().first()
        return ProgramStartCountdownData(
            daysToStart = daysUntilStart,
            startDayTextId = AtpStringUtils.getCountdownStartDayText(startDayOfWeek),
            backgroundColor = AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, level),
            levelIcon = AtpDrawableUtils.getLevelResourceIcon(level, LevelResourceIconSize.MEDIUM),
            level = level
        )
    }

    /**
     * Pairs are stored as actual then planned. Hours become milliseconds by multiplying by
     * 3,600,000, so 1.5 hours gives 5,400,000 ms.
     */
    fun buildStatisticsData(totalStatistics: TotalStatisticsData, itemColorId: Int) = StatisticsData(
        itemColorId = itemColorId,
        sessionCount = Pair(totalStatistics.actualSessionCount, totalStatistics.plannedSessionCount),
        distanceMeters = totalStatistics.totalDistanceMeters,
        durationMillis = totalStatistics.totalDurationHours.times(3600000).toLong(),
        calories = totalStatistics.totalCalories
    )

    /**
     * A null stats value gives zero durations and counts. Heart zones are listed from zone 5 down
     * to zone 1.
     */
    fun buildWeekProgressData(stats: StatsData?, pointsIdInterpretations: List<String>): WeekProgressData {
        // The two vigorous zones check the same pair of interpretation ids, and so do the two
        // light zones. Within each pair the penalty flags are therefore always equal.
        val hrZoneData =
            listOf(
                HeartZoneData(
                    zone = HeartRateZone.VIGOROUS_2,
                    actualDuration = stats?.actualZone5DurationSeconds ?: 0,
                    plannedDuration = stats?.plannedZone5DurationSeconds ?: 0,
                    hasPenalty = pointsIdInterpretations.contains("WPF1") || pointsIdInterpretations.contains("WPF2")
                ),
                HeartZoneData(
                    zone = HeartRateZone.VIGOROUS_1,
                    actualDuration = stats?.actualZone4DurationSeconds ?: 0,
                    plannedDuration = stats?.plannedZone4DurationSeconds ?: 0,
                    hasPenalty = pointsIdInterpretations.contains("WPF1") || pointsIdInterpretations.contains("WPF2")
                ),
                HeartZoneData(
                    zone = HeartRateZone.MODERATE,
                    actualDuration = stats?.actualZone3DurationSeconds ?: 0,
                    plannedDuration = stats?.plannedZone3DurationSeconds ?: 0,
                    hasPenalty = pointsIdInterpretations.contains("WPF5") || pointsIdInterpretations.contains("WPF6")
                ),
                HeartZoneData(
                    zone = HeartRateZone.LIGHT_2,
                    actualDuration = stats?.actualZone2DurationSeconds ?: 0,
                    plannedDuration = stats?.plannedZone2DurationSeconds ?: 0,
                    hasPenalty = pointsIdInterpretations.contains("WPF9") || pointsIdInterpretations.contains("WPF10")
                ),
                HeartZoneData(
                    zone = HeartRateZone.LIGHT_1,
                    actualDuration = stats?.actualZone1DurationSeconds ?: 0,
                    plannedDuration = stats?.plannedZone1DurationSeconds ?: 0,
                    hasPenalty = pointsIdInterpretations.contains("WPF9") || pointsIdInterpretations.contains("WPF10")
                ),
            )
        // Each session pair is actual count first, planned count second.
        return WeekProgressData(
            heartZoneDataList = hrZoneData,
            strengthSessionCount = Pair(stats?.actualStrengthSessionCount ?: 0, stats?.plannedStrengthSessionCount ?: 0),
            cardioSessionCount = Pair(stats?.actualCardioSessionCount ?: 0, stats?.plannedCardioSessionCount ?: 0),
            supportiveSessionCount = Pair(stats?.actualSupportiveSessionCount ?: 0, stats?.plannedSupportiveSessionCount ?: 0),
        )
    }

    /**
     * Weeks without an awardType produce no entry, so the result can be shorter than the input.
     */
    fun buildWeekRewardDataList(weeks: List<AdaptiveTrainingProgramWeek>): List<WeekRewardData> {
        return weeks.mapNotNull { week ->
            week.awardType?.let {
                WeekRewardData(
                    weekStartDate = week.startDate,
                    weekNumber = week.weekNumber,
                    shieldIcon = AtpDrawableUtils.getLevelResourceIcon(week.level, LevelResourceIconSize.MEDIUM),
                    weekAwardType = it,
                    iconSize = LevelResourceIconSize.MEDIUM
                )
            }
        }
    }

    /**
     * Returns null when there is no program, when its start date is today or earlier, or when it
     * has no periods. The countdown level comes from the period with the earliest start date.
     */
    suspend fun calculateProgramCountdown(programWithPeriodsAndWeeks: ProgramWithPeriodsAndWeeks?): ProgramStartCountdownData? {
        return programWithPeriodsAndWeeks?.adaptiveTrainingProgram?.let { program ->
            if (program.startDate.isAfter(LocalDate.now())) {
                programWithPeriodsAndWeeks.trainingProgramPeriods?.minByOrNull { it.trainingProgramPeriod.startDate }
                    ?.trainingProgramPeriod?.let { firstPeriod ->
                        buildProgramStartCountDownData(startDate = program.startDate, level = firstPeriod.level)
                    }
            } else null
        }
    }

    private suspend fun getActiveProgramUuid(userId: Long): String? {
        // Null when no ACTIVE program is stored. Both write helpers then skip their write.
        return dao.getAdaptiveTrainingProgramsByState(userId, ProgramState.ACTIVE).firstOrNull()?.programIdentifier
    }

    /**
     * weeks must not be empty, because first() throws NoSuchElementException otherwise. Level,
     * colour and icon always come from the first week in the list, not from the current week.
     */
    suspend fun getProgramProgressCardData(weeks: List<AdaptiveTrainingProgramWeek>, date: LocalDate): ProgramProgressCardData {
        // The first week whose inclusive date range contains the date is treated as current.
        val currentWeek = weeks.find { date in it.startDate..it.endDate }
        val firstWeek = weeks.first()
        // The countdown is only shown while the given date is outside every week
        val startCountdown = if (currentWeek != null) null else buildProgramStartCountDownData(firstWeek.startDate, firstWeek.level)
        // Without a current week, the start, end, stats and feedback fields fall back to null, 1,
        // and zeroed stats. Rewards are still built from every week given.
        return ProgramProgressCardData(
            startCountdown,
            currentWeek?.startDate,
            currentWeek?.endDate,
            firstWeek.level,
            currentWeek?.weekNumber ?: 1,
            AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, firstWeek.level),
            AtpDrawableUtils.getLevelResourceIcon(firstWeek.level, LevelResourceIconSize.MEDIUM),
            buildWeekProgressData(currentWeek?.statsData, currentWeek?.pointsInterpretationIds ?: emptyList()),
            buildWeekRewardDataList(weeks)
        )
    }

    /**
     * One card is built per date. The dates are each week end inside the range, plus today if
     * today lies in the range and is not already a week end. Dates that fall in no week are
     * skipped.
     */
    suspend fun atpDiaryDataFromPeriodWithWeeks(
        programItems: List<AdaptiveTrainingProgramWeek>,
        fromDateLocal: LocalDate,
        toDateLocal: LocalDate
    ): List<AtpDiaryProgramData> {
        // Sorting by end date makes the index lookup below follow calendar order.
        val sortedProgramItems = programItems.sortedBy { it.endDate }
        val myDayCardsData: MutableList<AtpDiaryProgramData> = mutableListOf()
        mutableListOf<LocalDate>().apply {
            addAll(sortedProgramItems.filter { it.endDate in fromDateLocal..toDateLocal }.map { it.endDate })
            // The contains check stops a duplicate card when today is also a week end date.
            if (LocalDate.now() in fromDateLocal..toDateLocal && !this.contains(LocalDate.now())) add(LocalDate.now())
        }.forEach { date ->
            sortedProgramItems.find { date in it.startDate..it.endDate }?.let { item ->
                val progressCardData = getProgramProgressCardData(listOf(item), date)
                // Feedback of the previous week is shown only for a running week without an award
                val feedbackText = if (!item.endDate.isBefore(LocalDate.now()) && item.awardType == null) {
                    val weekNumber = progressCardData.week
                    // For the first week of a period, the previous entry in the sorted list is
                    // used. That entry may be the last week of the preceding period; for example,
                    // index 3 takes the feedback of index 2.
                    if (weekNumber == 1) {
                        val index = sortedProgramItems.indexOfFirst { it == item }
                        // Index 0 has no earlier week in the list, so no feedback is shown.
                        if (index > 0) {
                            AtpStringUtils.getMyDayCardLastWeeksFeedbackText(sortedProgramItems[index - 1].feedBackIdentifiers)
                        } else null
                    } else {
                        // For later weeks, the previous week is looked up by number within the
                        // same period in the unsorted input list. The first match wins.
                        programItems.find { it.weekNumber == weekNumber - 1 && it.periodIdentifier == item.periodIdentifier }?.let { lastWeek ->
                            AtpStringUtils.getMyDayCardLastWeeksFeedbackText(lastWeek.feedBackIdentifiers)
                        }
                    }
                } else null
                val periodStartDate = item.periodStartDate
                // A week's period is stored with it (the week's foreign key), so it is found.
                val periodEndDate = dao.getPeriods(user.userId).first { it.startDate == periodStartDate }.endDate
                // Alternative-target details are looked up only for today's card. Other dates get
                // the default.
                val alternativeTargetData = if (date == LocalDate.now()) getAlternativeTargetData(LocalDate.now()) else AlternativeTargetData()
                myDayCardsData.add(
                    AtpDiaryProgramData(
                        date,
                        periodStartDate,
                        periodEndDate,
                        progressCardData,
                        feedbackText,
                        alternativeTargetData
                    )
                )
            }
        }
        return myDayCardsData
    }

    /**
     * Returns without writing when no program id is given and no ACTIVE program exists. Otherwise
     * the order is: start parameters and summary, if confirmed; then the period row; then each
     * week, its targets and stale-target removal.
     */
    private suspend fun setPeriodToDb(period: Period, userId: Long, programId: String? = null) {
        val programUuid = programId ?: getActiveProgramUuid(userId)
        if (programUuid == null) return
        // Start parameters and the program summary are only written from confirmed periods.
        if (period.state == PeriodState.CONFIRMED) {
            dao.updateAdaptiveTrainingProgramStartParameters(
                AdaptiveTrainingProgramStartParameters(
                    userId = userId,
                    programIdentifier = programUuid,
                    preferredTrainingDays = period.startParameters.preferredTrainingDays,
                    preferredRestDays = period.startParameters.preferredRestDays,
                    includeSupportiveTargets = period.startParameters.includeSupportiveTargets
                )
            )
            period.programSummary?.let {
                setProgramSummary(it, userId, programUuid)
            }
        }
        // The period is written before its weeks and targets, which reference it by identifier and
        // start date.
        dao.upsertPeriod(
            AdaptiveTrainingProgramPeriod(
                userId = userId,
                periodIdentifier = period.uuid,
                programIdentifier = programUuid,
                periodState = period.state,
                startDate = LocalDate(period.startDate),
                endDate = LocalDate(period.endDate),
                level = TrainingProgramLevel.fromInt(period.level),
                awardType = when {
                    // A period award is set only when every week is COMPLETED. all() is true for
                    // an empty list, so a period with no weeks is also looked up for an award.
                    period.weeks.all { it.state == WeekState.COMPLETED } -> PeriodAwardType.getAwardByRewardShield(period.feedback?.rewardShield)
                    else -> null
                },
                rewardPoints = period.feedback?.rewardPoints,
                feedBackIdentifiers = period.feedback?.feedbackIds ?: listOf(),
                pointsInterpretationIds = period.feedback?.pointsInterpretationIds,
                previousPeriodIdentifier = period.links.previousPeriodUuid,
                statsData = buildStatsData(period.summary)
            )
        )
        // Weeks are matched to stored rows by period start date and week number. A match keeps its
        // weekId; a new week uses the entity's default weekId.
        period.weeks.map {
            val existingWeek = dao.getWeek(userId, LocalDate(period.startDate), it.periodWeekNumber)
            dao.insertWeek(
                if (existingWeek != null) {
                    AdaptiveTrainingProgramWeek(
                        userId = userId,
                        weekId = existingWeek.weekId,
                        startDate = LocalDate(it.startDate),
                        endDate = LocalDate(it.endDate),
                        periodIdentifier = period.uuid,
                        periodStartDate = LocalDate(period.startDate),
                        weekNumber = it.periodWeekNumber,
                        level = TrainingProgramLevel.fromInt(period.level),
                        awardType = when {
                            // Only a COMPLETED week gets an award type. Feedback points and ids
                            // are stored whatever the week's state.
                            it.state == WeekState.COMPLETED -> WeekAwardType.getAwardByRewardShield(it.feedback?.rewardShield)
                            else -> null
                        },
                        rewardPoints = it.feedback?.rewardPoints,
                        feedBackIdentifiers = it.feedback?.feedbackIds ?: listOf(),
                        pointsInterpretationIds = it.feedback?.pointsInterpretationIds,
                        statsData = buildStatsData(it.summary)
                    )
                } else {
                    // Same fields as above, but without weekId.
                    AdaptiveTrainingProgramWeek(
                        userId = userId,
                        startDate = LocalDate(it.startDate),
                        endDate = LocalDate(it.endDate),
                        periodIdentifier = period.uuid,
                        periodStartDate = LocalDate(period.startDate),
                        weekNumber = it.periodWeekNumber,
                        level = TrainingProgramLevel.fromInt(period.level),
                        awardType = when {
                            it.state == WeekState.COMPLETED -> WeekAwardType.getAwardByRewardShield(it.feedback?.rewardShield)
                            else -> null
                        },
                        rewardPoints = it.feedback?.rewardPoints,
                        feedBackIdentifiers = it.feedback?.feedbackIds ?: listOf(),
                        pointsInterpretationIds = it.feedback?.pointsInterpretationIds,
                        statsData = buildStatsData(it.summary)
                    )
                }
            )
            // Targets without a uuid are not stored. A missing alternative or alternativeFor is
            // stored as an empty value, which the isNotBlank checks above treat as no alternative.
            it.targets.forEach { target ->
                target.uuid?.let { uuid ->
                    dao.insertTarget(
                        AdaptiveTrainingProgramTarget(
                            userId = userId,
                            uuid = uuid,
                            calendarTargetId = target.calendarTargetId,
                            time = LocalTime(target.time),
                            date = LocalDate(target.date),
                            periodIdentifier = period.uuid,
                            periodStartDate = period.startDate,
                            weekNumber = it.periodWeekNumber,
                            category = target.category,
                            name = target.name,
                            plannedDurationMilliseconds = AtpModelUtils.getDurationFromTarget(target),
                            done = target.done,
                            alternative = target.alternative ?: "",
                            alternativeFor = target.alternativeFor ?: listOf()
                        )
                    )
                }

            }
            // Remove stored targets that are no longer part of the week
            val dbWeekTargetUuids = it.targets.mapNotNull { target -> target.uuid }
            // Stored uuids minus incoming uuids are deleted. For example, stored {a, b, c} with
            // incoming {a, c} deletes b. Incoming targets without a uuid never protect a row.
            dao.getTargetUuidsForWeek(userId, LocalDate(period.startDate), it.periodWeekNumber).minus(dbWeekTargetUuids).forEach { targetUuid ->
                dao.deleteTargetByUuid(userId, targetUuid)
            }
        }
    }

    /**
     * Errors are logged and swallowed, so a failed summary write does not abort the caller's
     * period write.
     */
    private suspend fun setProgramSummary(summary: ProgramSummary, userId: Long, programId: String? = null) {
        try {
            val programUuid = programId ?: getActiveProgramUuid(userId)
            // Without a program id there is nothing to attach the summary to.
            if (programUuid == null) return
            dao.updateAdaptiveTrainingProgramSummary(
                AdaptiveTrainingProgramSummary(
                    userId = userId,
                    programIdentifier = programUuid,
                    bronzeAwardCount = summary.awards.bronze,
                    silverAwardCount = summary.awards.silver,
                    goldAwardCount = summary.awards.gold,
                    statisticsData = TotalStatisticsData(
                        plannedSessionCount = summary.plannedSessions,
                        actualSessionCount = summary.actualSessions,
                        totalDistanceMeters = summary.totalDistanceMeters,
                        totalDurationHours = summary.totalDurationHours,
                        totalCalories = summary.totalKiloCalories
                    )
                )
            )
        } catch (e: Exception) {
            Logger.error("AtpRoomAccessor", "Error when saving program summary", e)
        }
    }

    /**
     * A null summary yields zeros everywhere. Session totals add up cardio, strength and
     * supportive counts; for example, 3 + 2 + 1 gives 6 planned sessions.
     */
    private fun buildStatsData(summary: PeriodWeekSummary?): StatsData {
        val plannedHeartRateZones = summary?.plannedHeartRateZones
        val actualHeartRateZones = summary?.actualHeartRateZones
        val targetVolume = summary?.plannedTrainingVolume
        val actualVolume = summary?.actualTrainingVolume
        return StatsData(
            totalStatisticsData = TotalStatisticsData(
                plannedSessionCount = targetVolume?.let { it.cardioSessions + it.strengthSessions + it.supportiveSessions } ?: 0,
                actualSessionCount = actualVolume?.let { it.cardioSessions + it.strengthSessions + it.supportiveSessions } ?: 0,
                totalDistanceMeters = summary?.totalDistanceMeters ?: 0f,
                totalDurationHours = summary?.actualTrainingVolume?.totalTrainingHours ?: 0f,
                totalCalories = summary?.totalKiloCalories ?: 0,
            ),
            plannedZone5DurationSeconds = plannedHeartRateZones?.zone5Seconds ?: 0,
            actualZone5DurationSeconds = actualHeartRateZones?.zone5Seconds ?: 0,
            plannedZone4DurationSeconds = plannedHeartRateZones?.zone4Seconds ?: 0,
            actualZone4DurationSeconds = actualHeartRateZones?.zone4Seconds ?: 0,
            plannedZone3DurationSeconds = plannedHeartRateZones?.zone3Seconds ?: 0,
            actualZone3DurationSeconds = actualHeartRateZones?.zone3Seconds ?: 0,
            plannedZone2DurationSeconds = plannedHeartRateZones?.zone2Seconds ?: 0,
            actualZone2DurationSeconds = actualHeartRateZones?.zone2Seconds ?: 0,
            plannedZone1DurationSeconds = plannedHeartRateZones?.zone1Seconds ?: 0,
            actualZone1DurationSeconds = actualHeartRateZones?.zone1Seconds ?: 0,
            plannedCardioSessionCount = targetVolume?.cardioSessions ?: 0,
            actualCardioSessionCount = actualVolume?.cardioSessions ?: 0,
            plannedStrengthSessionCount = targetVolume?.strengthSessions ?: 0,
            actualStrengthSessionCount = actualVolume?.strengthSessions ?: 0,
            plannedSupportiveSessionCount = targetVolume?.supportiveSessions ?: 0,
            actualSupportiveSessionCount = actualVolume?.supportiveSessions ?: 0
        )
    }

    /**
     * The flow builder creates a new transform per collection and runs it against that collector,
     * so separate collectors do not share transform state.
     */
    private fun Flow<PeriodWithWeeks?>.buildAndEmitPeriodReportData(): Flow<PeriodReportData> {
        return flow { BuildAndEmitPeriodReportDataTransform(this@buildAndEmitPeriodReportData, this@AtpRoomAccessor)(this) }
    }

    /**
     * Emits null when there is no current period with weeks, so the card can be hidden.
     */
    private fun Flow<ProgramWithPeriodsAndWeeks?>.buildAndEmitProgramProgressData(): Flow<ProgramProgressCardData?> {
        // The map only widens the element type to nullable, matching the public return type.
        return flow { BuildAndEmitProgramProgressDataTransform(this@buildAndEmitProgramProgressData, this@AtpRoomAccessor)(this) }
            .map { it as ProgramProgressCardData? }
    }

    private fun Flow<ProgramWithPeriodsAndWeeks>.buildAndEmitProgramSummaryData(): Flow<ProgramSummaryData> {
        // Each collection builds a new summary transform over the source flow.
        return flow { ProgramSummaryTransform(this@buildAndEmitProgramSummaryData, this@AtpRoomAccessor)(this) }
    }

    private fun Flow<AdaptiveTrainingProgramWeek>.buildAndEmitWeekReportData(): Flow<WeekReportData> {
        // The transform is created lazily inside flow, when collection starts.
        return flow { WeekReportTransform(this@buildAndEmitWeekReportData, this@AtpRoomAccessor)(this) }
    }

    private fun Flow<AdaptiveTrainingProgram?>.buildArchivedProgramSummaryDataFlow(): Flow<ArchivedProgramSummaryData> {
        // Runs the transform's transform method with the downstream collector.
        return flow { ArchivedProgramSummaryTransform(this@buildArchivedProgramSummaryDataFlow, this@AtpRoomAccessor).transform(this) }
    }

    private fun Flow<ProgramWithPeriodsAndWeeks?>.buildProgramStartCountDownDataFlow(): Flow<ProgramStartCountdownData?> {
        // Unlike the others, the transform object is itself returned as the flow, and map only
        // widens the element type.
        return ProgramStartCountDownTransform(this, this@AtpRoomAccessor).map { it as ProgramStartCountdownData? }
    }

    private fun Flow<List<AdaptiveTrainingProgram>>.buildAtpDiaryStoppedProgramsDataFlow(): Flow<List<AtpDiaryStoppedProgramData>> {
        // Also receives the accessor, so it can call back into this class's builders.
        return AtpDiaryStoppedProgramsFlow(this, this@AtpRoomAccessor)
    }

    private fun Flow<List<AdaptiveTrainingProgramWeek>>.buildAtpDiaryWeekAwardDataFlow(): Flow<List<AtpDiaryWeekAwardData>> {
        // Receives only the source flow, not the accessor.
        return AtpDiaryWeekAwardFlow(this)
    }

    private fun Flow<List<AdaptiveTrainingProgramWeek>>.buildAtpDiaryDataFlow(fromDateLocal: LocalDate, toDateLocal: LocalDate): Flow<List<AtpDiaryProgramData>> {
        // The date range is captured at call time and reaches atpDiaryDataFromPeriodWithWeeks
        // through the transform.
        return flow { AtpDiaryDataTransform(this@buildAtpDiaryDataFlow, this@AtpRoomAccessor, fromDateLocal, toDateLocal).transform(this) }
    }
}
