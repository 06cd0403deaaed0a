/*
 * Declares the per-user DAO contract for adaptive training programs, their periods, weeks and
 * targets, plus the NPS query flags kept per user. Methods that take a Continuation are Kotlin
 * suspend calls: the result is delivered through the continuation, and the declared Object return
 * only carries the coroutine mechanics. Methods returning Flow give the caller a stream to collect
 * instead of one value. Every query takes a userId, so each call must be given the current user.
 */
package fi.velvotro.polarflow.core.database.domains.atp;

import fi.velvotro.polarflow.models.atp.Category;
import fi.velvotro.polarflow.models.atp.PeriodAwardType;
import fi.velvotro.polarflow.models.atp.PeriodState;
import fi.velvotro.polarflow.models.atp.ProgramState;
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel;
import fi.velvotro.polarflow.models.atp.WeekAwardType;
import fi.velvotro.polarflow.models.atp.WeekDay;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Room access to the adaptive training programs, their periods, weeks and targets, per user.
 */
public interface AtpRoomDao {
    /**
     * Takes one ProgramState, not a set, so removing programs in several states takes one call per
     * state.
     */
    Object deleteAdaptiveTrainingProgramByState(long userId, ProgramState state, Continuation<? super Unit> $completion);

    Object deleteTargetByUuid(long userId, String uuid, Continuation<? super Unit> $completion);

    Object getAdaptiveTrainingProgramNPSQueryData(long userId, Continuation<? super AdaptiveTrainingProgramNPSQueryData> $completion);

    Object getAdaptiveTrainingProgramsByOtherThanState(long userId, ProgramState state, Continuation<? super List<AdaptiveTrainingProgram>> $completion);

    Object getAdaptiveTrainingProgramsByState(long userId, ProgramState state, Continuation<? super List<AdaptiveTrainingProgram>> $completion);

    /**
     * Uses the same filter as getAdaptiveTrainingProgramsByOtherThanState, but returns a Flow to
     * collect instead of a single suspend result.
     */
    Flow<List<AdaptiveTrainingProgram>> getAdaptiveTrainingProgramsFlowByOtherThanState(long userId, ProgramState state);

    Flow<List<AdaptiveTrainingProgram>> getAdaptiveTrainingProgramsFlowByState(long userId, ProgramState state);

    Flow<AdaptiveTrainingProgram> getAdaptiveTrainingProgramsFlowByUuid(long userId, String uuid);

    /**
     * This method and getPeriodWithWeeksByDate take any LocalDate, while getPeriodWithWeeksFlow
     * takes a startDate. The result types differ in whether targets come along with the weeks.
     */
    Flow<PeriodWithWeeksAndTargets> getPeriodWithWeeksAndTargetsByDate(long userId, LocalDate date);

    Flow<PeriodWithWeeks> getPeriodWithWeeksByDate(long userId, LocalDate date);

    Flow<PeriodWithWeeks> getPeriodWithWeeksFlow(long userId, LocalDate startDate);

    Object getPeriods(long userId, Continuation<? super List<AdaptiveTrainingProgramPeriod>> continuation);

    Flow<List<AdaptiveTrainingProgramPeriod>> getPeriodsFlow(long userId);

    /**
     * Unlike the methods around it, this one returns its value directly, with neither a
     * Continuation nor a Flow, so it runs on the calling thread and blocks it until the query
     * ends.
     */
    ProgramWithPeriodsAndWeeks getProgramWithPeriodsAndWeeksByState(long userId, ProgramState state);

    Flow<ProgramWithPeriodsAndWeeks> getProgramWithPeriodsAndWeeksFlowByState(long userId, ProgramState state);

    Flow<List<AdaptiveTrainingProgram>> getProgramsFlowByOtherThanStateAndEndDateInRange(long userId, ProgramState state, LocalDate startDate, LocalDate endDate);

    /**
     * Looks a target up by calendarTargetId, whereas deleteTargetByUuid keys on uuid. An
     * AdaptiveTrainingProgramTarget carries both, so either key can be read off a loaded target.
     */
    Object getTarget(long userId, long calendarTargetId, Continuation<? super AdaptiveTrainingProgramTarget> $completion);

    /**
     * Identifies the week by start date plus week number and returns only the target uuids, the
     * uuid field of AdaptiveTrainingProgramTarget, not the targets themselves.
     */
    Object getTargetUuidsForWeek(long userId, LocalDate startDate, int weekNumber, Continuation<? super List<String>> $completion);

    Object getTargetsForDate(long userId, LocalDate date, Continuation<? super List<AdaptiveTrainingProgramTarget>> $completion);

    /**
     * Identifies a week by the periodStartDate and weekNumber pair held in
     * AdaptiveTrainingProgramWeek, not by weekId.
     */
    Object getWeek(long userId, LocalDate periodStartDate, int weekNumber, Continuation<? super AdaptiveTrainingProgramWeek> $completion);

    Flow<AdaptiveTrainingProgramWeek> getWeekFlowByDate(long userId, LocalDate date);

    Flow<List<AdaptiveTrainingProgramWeek>> getWeekFlowByDateInRange(long userId, LocalDate startDate, LocalDate endDate);

    Flow<List<AdaptiveTrainingProgramWeek>> getWeekFlowByEndDateInRange(long userId, LocalDate startDate, LocalDate endDate);

    /**
     * The insert methods that return Long deliver the row id Room assigns to the new row. For a
     * week inserted with weekId 0, this is how the caller learns the id. insertTarget is the one
     * insert that returns Unit.
     */
    Object insertAdaptiveTrainingProgram(AdaptiveTrainingProgram program, Continuation<? super Long> continuation);

    Object insertAdaptiveTrainingProgramBasicInformation(AdaptiveTrainingProgramBasicInformation programInformation, Continuation<? super Long> continuation);

    Object insertPeriod(AdaptiveTrainingProgramPeriod period, Continuation<? super Long> continuation);

    Object insertTarget(AdaptiveTrainingProgramTarget target, Continuation<? super Unit> continuation);

    Object insertWeek(AdaptiveTrainingProgramWeek week, Continuation<? super Long> continuation);

    /**
     * The three is/set pairs cover the long query, the short query and the cancellation, each with
     * a Boolean reader. Each setter takes only the userId, so what it stores is fixed by the
     * implementation, not chosen by the caller.
     */
    Object isNPSFitnessProgramLongQueryAnswered(long userId, Continuation<? super Boolean> continuation);

    Object isNPSFitnessProgramQueryCancelled(long userId, Continuation<? super Boolean> continuation);

    Object isNPSFitnessProgramShortQueryAnswered(long userId, Continuation<? super Boolean> $completion);

    Object setNPSFitnessProgramLongQueryAnswered(long userId, Continuation<? super Unit> $completion);

    Object setNPSFitnessProgramQueryCancelled(long userId, Continuation<? super Unit> $completion);

    Object setNPSFitnessProgramShortQueryAnswered(long userId, Continuation<? super Unit> $completion);

    Object updateAdaptiveTrainingProgram(AdaptiveTrainingProgram program, Continuation<? super Unit> $completion);

    Object updateAdaptiveTrainingProgramBasicInformation(AdaptiveTrainingProgramBasicInformation basicInformation, Continuation<? super Unit> $completion);

    Object updateAdaptiveTrainingProgramStartParameters(AdaptiveTrainingProgramStartParameters startParameters, Continuation<? super Unit> $completion);

    /**
     * Takes an AdaptiveTrainingProgramSummary instead of a whole AdaptiveTrainingProgram, so award
     * counts and statistics can be stored without first loading the full program.
     */
    Object updateAdaptiveTrainingProgramSummary(AdaptiveTrainingProgramSummary summary, Continuation<? super Unit> $completion);

    Object updatePeriod(AdaptiveTrainingProgramPeriod period, Continuation<? super Unit> $completion);

    /**
     * Update and upsert variants exist side by side for programs, basic information and periods.
     * The update methods return Unit and no row count, so a caller cannot learn from them whether
     * a matching row existed.
     */
    Object upsertAdaptiveTrainingProgram(AdaptiveTrainingProgram program, Continuation<? super Unit> $completion);

    Object upsertAdaptiveTrainingProgramBasicInformation(AdaptiveTrainingProgramBasicInformation basicInformation, Continuation<? super Unit> $completion);

    Object upsertAdaptiveTrainingProgramNPSQueryData(AdaptiveTrainingProgramNPSQueryData npsQueryData, Continuation<? super Unit> $completion);

    Object upsertPeriod(AdaptiveTrainingProgramPeriod period, Continuation<? super Unit> $completion);
}
