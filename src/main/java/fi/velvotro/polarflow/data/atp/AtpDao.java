package fi.velvotro.polarflow.data.atp;

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramNPSQueryData;
import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramPeriod;
import fi.velvotro.polarflow.models.atp.AlternativeTargetData;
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

/**
 * Local storage access for training programs. Methods taking a Continuation are Kotlin suspend
 * functions seen from Java; methods returning Flow are observable queries that re-emit when the
 * data changes.
 */
public interface AtpDao {
    Object clearActiveAdaptiveTrainingProgram(Continuation<? super Unit> continuation);

    Object createDefaultNpsAtpRateData(Continuation<? super Unit> continuation);

    Object getATPrateData(long userId, Continuation<? super AdaptiveTrainingProgramNPSQueryData> continuation);

    Object getActiveAdaptiveTrainingProgramWeekProgress(LocalDate date, Continuation<? super TrainingProgramWeekProgress> continuation);

    Object getActiveAtpProgramPeriods(Continuation<? super List<AdaptiveTrainingProgramPeriod>> continuation);

    Object getActiveProgramStartDate(Continuation<? super LocalDate> continuation);

    Object getAlternativeTargetData(long targetId, Continuation<? super AlternativeTargetData> continuation);

    Flow getArchivedProgramSummaryDataFlow(String uuid);

    Flow getArchivedProgramsCardDataFlow();

    Object getArchivedProgramsSyncStatusData(Continuation<? super List<ArchivedProgramsSyncStatusData>> continuation);

    Flow getAtpDiaryDataFlow(LocalDate startDate, LocalDate endDate);

    Flow getAtpDiaryStoppedProgramsDataFlow(LocalDate startDate, LocalDate endDate);

    Flow getAtpDiaryWeekAwardDataFlow(LocalDate startDate, LocalDate endDate);

    Flow getAtpStartCountdownFlow();

    Object getAtpTargetCategoryData(long targetId, Continuation<? super TargetCategoryData> continuation);

    Flow getCurrentPeriodWorkoutPreviewData();

    Object getCurrentProgramWeek(Continuation<? super Integer> continuation);

    Flow getCurrentStartParameters();

    Flow getPeriodAwardPopUpDateIfNeededToShow();

    Flow getPeriodReportDataFlow(LocalDate date);

    Flow getProgramProgressCardDataFlow();

    /**
     * A suspend call that itself returns a Flow, so the caller must await this call before it can
     * collect the summaries.
     */
    Object getProgramSummaryFlow(Continuation<? super Flow> continuation);

    Flow getWeekReportDataFlow(LocalDate date);

    /**
     * The NPS flags are kept per user id, so each user on the same device has separate answered
     * and cancelled state.
     */
    Object isNpsAtpLongQueryAnswered(long userId, Continuation<? super Boolean> continuation);

    Object isNpsAtpQueryCancelled(long userId, Continuation<? super Boolean> continuation);

    Object isNpsAtpShortQueryAnswered(long userId, Continuation<? super Boolean> continuation);

    Object isTargetAtpTarget(long targetId, Continuation<? super Boolean> continuation);

    Object programContainsIncompletePeriods(Continuation<? super Boolean> continuation);

    Object programContainsPeriodUuid(String periodUuid, Continuation<? super Boolean> continuation);

    /**
     * Replaces the stored active program with the given one.
     */
    Object setAdaptiveTrainingProgram(Program program, Continuation<? super Unit> continuation);

    Object setNpsAtpLongQueryAnswered(long userId, Continuation<? super Unit> continuation);

    Object setNpsAtpQueryCancelled(long userId, Continuation<? super Unit> continuation);

    Object setNpsAtpShortQueryAnswered(long userId, Continuation<? super Unit> continuation);

    Object setPeriod(Period period, Continuation<? super Unit> continuation);

    Object setProgramSummaryData(List<SummaryData> summaries, Continuation<? super Unit> continuation);
}
