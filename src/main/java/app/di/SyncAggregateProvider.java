/*
 * Gathers thirteen per-domain sync objects into one SyncOrchestrator built by
 * AppServiceFactory.INSTANCE.createSyncOrchestrator. They cover jump, fitness, orthostatic and RR
 * recording tests, training sessions and their targets, automatic samples, daily activity, the
 * sleep hypnogram, score and wake data, and user physical information and preferences. This method
 * only forwards its arguments, so any ordering or grouping the orchestrator applies is not decided
 * here.
 */
package app.di;

import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestSync;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync;
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import orchestration.SyncOrchestrator;

public abstract class SyncAggregateProvider implements Factory {
  public static SyncOrchestrator provideSyncAggregate(JumpTestSync jumpTestSync,
      FitnessTestSync fitnessTestSync, OrthostaticTestSync orthostaticTestSync,
      RrRecordingTestSync rrRecordingTestSync,
      TrainingSessionTargetSync trainingSessionTargetSync, TrainingSessionSync trainingSessionSync,
      AutomaticSamplesSync automaticSamplesSync, DailyActivitySync dailyActivitySync,
      HypnogramSync hypnogramSync, SleepScoreSync sleepScoreSync, SleepWakeSync sleepWakeSync,
      UserPhysicalInformationSync userPhysicalInformationSync, UserPreferencesSync userPreferencesSync) {
    // The thirteen syncs are passed in exactly the order they are declared, jump test first and
    // user preferences last. None of them is null-checked here, but a null orchestrator throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createSyncOrchestrator(jumpTestSync, fitnessTestSync,
            orthostaticTestSync, rrRecordingTestSync, trainingSessionTargetSync,
            trainingSessionSync, automaticSamplesSync, dailyActivitySync, hypnogramSync, sleepScoreSync, sleepWakeSync, userPhysicalInformationSync, userPreferencesSync));
  }
}
