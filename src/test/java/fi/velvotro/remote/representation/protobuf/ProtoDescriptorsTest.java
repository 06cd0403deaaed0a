package fi.velvotro.remote.representation.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;

import fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse.PbAutomaticSampleStoreResponse;

import org.junit.Test;

public class ProtoDescriptorsTest {

    /** Outer classes of the schemas under src/main/proto and of the generated files already in the tree. */
    private static final Class<?>[] OUTER_CLASSES = {
            com.velvotro.services.datamodels.protobuf.ElectrocardiogramTestResult.class,
            com.velvotro.services.datamodels.protobuf.SkinContact.class,
            com.velvotro.services.datamodels.protobuf.Spo2TestResult.class,
            com.velvotro.services.datamodels.protobuf.Types.class,
            data.Bike.class,
            data.BreathingExerciseResult.class,
            data.FitnessTestResult.class,
            fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse.class,
            fi.velvotro.remote.representation.mobile.protobuf.ExternalServiceStatuses.class,
            fi.velvotro.remote.representation.mobile.protobuf.NightlyRecoveryGraphs.class,
            fi.velvotro.remote.representation.protobuf.ActivitySession.class,
            fi.velvotro.remote.representation.protobuf.CardioLoadHistory.class,
            fi.velvotro.remote.representation.protobuf.DailyActivityGoal.class,
            fi.velvotro.remote.representation.protobuf.Errors.class,
            fi.velvotro.remote.representation.protobuf.EventAward.class,
            fi.velvotro.remote.representation.protobuf.ExerciseDrillSet.class,
            fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.class,
            fi.velvotro.remote.representation.protobuf.ExerciseSensors.class,
            fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.class,
            fi.velvotro.remote.representation.protobuf.JumpTest.class,
            fi.velvotro.remote.representation.protobuf.MapInformation.class,
            fi.velvotro.remote.representation.protobuf.MovementLibrary.class,
            fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.class,
            fi.velvotro.remote.representation.protobuf.OffsetSamples.class,
            fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.class,
            fi.velvotro.remote.representation.protobuf.PerceivedLoadHistory.class,
            fi.velvotro.remote.representation.protobuf.PerceivedRecoveryStatus.class,
            fi.velvotro.remote.representation.protobuf.PersonalBest.class,
            fi.velvotro.remote.representation.protobuf.PpIntervals.class,
            fi.velvotro.remote.representation.protobuf.RRRecordingTestResult.class,
            fi.velvotro.remote.representation.protobuf.RecoveryTimes.class,
            fi.velvotro.remote.representation.protobuf.RunningPerformanceTestResult.class,
            fi.velvotro.remote.representation.protobuf.SleepScore.class,
            fi.velvotro.remote.representation.protobuf.SleepScoreHistory.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAbarthSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAceSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAmperaSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAvalonSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileBugattiSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileChironSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileIconSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileMacanSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileMessiSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileVigorSettings.class,
            fi.velvotro.remote.representation.protobuf.SwimmingSamples.class,
            fi.velvotro.remote.representation.protobuf.TeamMember.class,
            fi.velvotro.remote.representation.protobuf.TrainingSessionClubInfo.class,
            fi.velvotro.remote.representation.protobuf.UserDataBase.class,
            fi.velvotro.remote.representation.protobuf.UserIds.class,
            fi.velvotro.remote.representation.protobuf.UserTestPreferences.class,
            fi.velvotro.remote.representation.protobuf.WeeklyAward.class,
            fi.velvotro.remote.representation.protobuf.Types.class,
            fi.velvotro.remote.representation.protobuf.Structures.class,
            fi.velvotro.remote.representation.protobuf.SportprofileDisplays.class,
            fi.velvotro.remote.representation.protobuf.Nanopb.class,
            fi.velvotro.remote.representation.protobuf.AutomaticSamples.class,
            fi.velvotro.remote.representation.protobuf.ExerciseRRSamples.class
    };

    @Test
    public void everyDescriptorLoadsWithItsDependencies() throws Exception {
        for (Class<?> outer : OUTER_CLASSES) {
            Descriptors.FileDescriptor file = (Descriptors.FileDescriptor) outer.getMethod("getDescriptor").invoke(null);
            for (Descriptors.FileDescriptor dependency : file.getDependencies()) {
                assertTrue(outer.getName() + " -> " + dependency.getName(), dependency.getMessageTypes().size() > 0
                        || dependency.getEnumTypes().size() > 0 || dependency.getExtensions().size() > 0);
            }
        }
    }

    @Test
    public void automaticSamplesStoreResponseRoundTrips() throws Exception {
        AutomaticSamples.PbAutomaticSampleSessions sessions = AutomaticSamples.PbAutomaticSampleSessions.newBuilder()
                .setDay(Types.PbDate.newBuilder().setYear(2024).setMonth(5).setDay(17))
                .addSamples(AutomaticSamples.PbAutomaticHeartRateSamples.newBuilder()
                        .setTime(Types.PbTime.newBuilder().setHour(7).setMinute(30).setSeconds(15))
                        .setTriggerType(AutomaticSamples.PbMeasTriggerType.TRIGGER_TYPE_HIGH_ACTIVITY)
                        .addHeartRate(61).addHeartRate(64))
                .build();
        PbAutomaticSampleStoreResponse response = PbAutomaticSampleStoreResponse.newBuilder()
                .setStateHash(42).setKnownStateHashMatched(true).setSamples(sessions).build();

        PbAutomaticSampleStoreResponse parsed = PbAutomaticSampleStoreResponse.parseFrom(response.toByteArray());

        assertEquals(response, parsed);
        assertEquals(42, parsed.getStateHash());
        assertEquals(64, parsed.getSamples().getSamples(0).getHeartRate(1));
        assertEquals(17, parsed.getSamples().getDay().getDay());
        assertEquals(AutomaticSamples.PbMeasTriggerType.TRIGGER_TYPE_HIGH_ACTIVITY, parsed.getSamples().getSamples(0).getTriggerType());
    }
}
