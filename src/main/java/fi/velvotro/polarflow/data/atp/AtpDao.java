/*
 * Contract for the local store of training-program data, together with the per-user rating-query
 * flags that sit beside it. It has two kinds of members. Suspend one-shot reads and writes take a
 * trailing Continuation. Members that return Flow stream values and emit again as the stored data
 * changes. Writers such as setAdaptiveTrainingProgram, setPeriod and setProgramSummaryData take
 * the same model types that AtpApi returns, so server responses can be stored directly.
 */
package fi.velvotro.polarflow.data.atp;

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramNPSQueryData;
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramPeriod;
import fi.velvotro.polarflow.models.atp.AlternativeTargetData;
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData;
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData;
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData;
import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData;
import fi.velvotro.polarflow.models.atp.AtpDiaryWeekAwardData;
import fi.velvotro.polarflow.models.atp.PeriodReportData;
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData;
import fi.velvotro.polarflow.models.atp.ProgramStartCountdownData;
import fi.velvotro.polarflow.models.atp.ProgramSummaryData;
import fi.velvotro.polarflow.models.atp.StartParameters;
import fi.velvotro.polarflow.models.atp.WeekReportData;
import fi.velvotro.polarflow.models.atp.WorkoutData;
import fi.velvotro.polarflow.models.atp.ArchivedProgramsSyncStatusData;
import fi.velvotro.polarflow.models.atp.Period;
import fi.velvotro.polarflow.models.atp.Program;
import fi.velvotro.polarflow.models.atp.SummaryData;
import fi.velvotro.polarflow.models.atp.TargetCategoryData;
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface AtpDao {
    /**
     * Suspend call with no result, so callers can only learn when it finishes or fails.
     */
    Object clearActiveAdaptiveTrainingProgram(Continuation<? super Unit> continuation);

    Object createDefaultNpsAtpRateData(Continuation<? super Unit> continuation);

    /**
     * Returns the stored rating-query record for the given user. The isNps/setNps methods below
     * read and set individual flags by the same user id.
     */
    Object getATPrateData(long userId, Continuation<? super AdaptiveTrainingProgramNPSQueryData> continuation);

    /**
     * One-shot lookup of week progress for the given date, as opposed to the streaming report
     * methods further down.
     */
    Object getActiveAdaptiveTrainingProgramWeekProgress(LocalDate date, Continuation<? super TrainingProgramWeekProgress> continuation);

    Object getActiveAtpProgramPeriods(Continuation<? super List<AdaptiveTrainingProgramPeriod>> continuation);

    Object getActiveProgramStartDate(Continuation<? super LocalDate> continuation);

    Object getAlternativeTargetData(long targetId, Continuation<? super AlternativeTargetData> continuation);

    /**
     * Streams the archived summary for one program uuid. The card-list flow below streams all
     * archived programs.
     */
    Flow<ArchivedProgramSummaryData> getArchivedProgramSummaryDataFlow(String uuid);

    Flow<List<ArchivedProgramCardData>> getArchivedProgramsCardDataFlow();

    Object getArchivedProgramsSyncStatusData(Continuation<? super List<ArchivedProgramsSyncStatusData>> continuation);

    /**
     * The three diary flows take the same start and end dates, so the diary can combine programs,
     * stopped programs and week awards over one window.
     */
    Flow<List<AtpDiaryProgramData>> getAtpDiaryDataFlow(LocalDate startDate, LocalDate endDate);

    Flow<List<AtpDiaryStoppedProgramData>> getAtpDiaryStoppedProgramsDataFlow(LocalDate startDate, LocalDate endDate);

    Flow<List<AtpDiaryWeekAwardData>> getAtpDiaryWeekAwardDataFlow(LocalDate startDate, LocalDate endDate);

    Flow<ProgramStartCountdownData> getAtpStartCountdownFlow();

    Object getAtpTargetCategoryData(long targetId, Continuation<? super TargetCategoryData> continuation);

    Flow<WorkoutData> getCurrentPeriodWorkoutPreviewData();

    Object getCurrentProgramWeek(Continuation<? super Integer> continuation);

    Flow<StartParameters> getCurrentStartParameters();

    /**
     * Streams a LocalDate, which by its name is the date of a period award pop-up to show.
     */
    Flow<LocalDate> getPeriodAwardPopUpDateIfNeededToShow();

    Flow<PeriodReportData> getPeriodReportDataFlow(LocalDate date);

    Flow<ProgramProgressCardData> getProgramProgressCardDataFlow();

    /**
     * Unlike the other Flow members, this one is suspend, so a coroutine is needed just to obtain
     * the flow before collecting it.
     */
    Object getProgramSummaryFlow(Continuation<? super Flow<ProgramSummaryData>> continuation);

    Flow<WeekReportData> getWeekReportDataFlow(LocalDate date);

    Object isNpsAtpLongQueryAnswered(long userId, Continuation<? super Boolean> continuation);

    Object isNpsAtpQueryCancelled(long userId, Continuation<? super Boolean> continuation);

    Object isNpsAtpShortQueryAnswered(long userId, Continuation<? super Boolean> continuation);

    /**
     * Answers whether the given target id belongs to a training program, suspending until the
     * lookup completes.
     */
    Object isTargetAtpTarget(long targetId, Continuation<? super Boolean> continuation);

    Object programContainsIncompletePeriods(Continuation<? super Boolean> continuation);

    /**
     * Checks whether the stored program holds a period with the given uuid.
     */
    Object programContainsPeriodUuid(String periodUuid, Continuation<? super Boolean> continuation);

    /**
     * Stores a whole Program. setPeriod and setProgramSummaryData below store a single Period or a
     * list of summaries.
     */
    Object setAdaptiveTrainingProgram(Program program, Continuation<? super Unit> continuation);

    Object setNpsAtpLongQueryAnswered(long userId, Continuation<? super Unit> continuation);

    Object setNpsAtpQueryCancelled(long userId, Continuation<? super Unit> continuation);

    Object setNpsAtpShortQueryAnswered(long userId, Continuation<? super Unit> continuation);

    Object setPeriod(Period period, Continuation<? super Unit> continuation);

    Object setProgramSummaryData(List<SummaryData> summaries, Continuation<? super Unit> continuation);
}
