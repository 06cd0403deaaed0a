/*
 * Checks the app's protocol buffer classes in two ways. First, each outer class in OUTER_CLASSES
 * must build its file descriptor through reflection, and each file it imports must define
 * something. Second, one response message that embeds a message from another schema file must
 * survive a serialise and parse round trip unchanged. OUTER_CLASSES is the only input of the first
 * test, so a schema is checked there only if its outer class is listed.
 */
package fi.velvotro.remote.representation.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors;

import fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse.PbAutomaticSampleStoreResponse;

import org.junit.Test;

/**
 * Runs as plain JUnit without Robolectric, since these checks touch only the protobuf runtime and
 * no Android classes.
 */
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
            fi.velvotro.remote.representation.protobuf.ExerciseRRSamples.class,
            com.velvotro.services.alertness.datamodel.AlertnessServiceDataModels.class,
            com.velvotro.services.datamodel.route.RouteDataModelProto.class,
            com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto.class,
            com.velvotro.services.datamodels.protobuf.SleepSkinTemperatureResult.class,
            com.velvotro.services.product.api.ProductServiceModelProto.class,
            com.velvotro.services.test.export.api.TestExportServiceProto.class,
            com.velvotro.sync.transport_messages.SyncTransportProto.class,
            fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.class,
            fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities.class,
            fi.velvotro.remote.representation.protobuf.ActivitySamples.class,
            fi.velvotro.remote.representation.protobuf.BleDevice.class,
            fi.velvotro.remote.representation.protobuf.DailyTrainingLoadAndRecoveryStatus.class,
            fi.velvotro.remote.representation.protobuf.Device.class,
            fi.velvotro.remote.representation.protobuf.ExerciseLap.class,
            fi.velvotro.remote.representation.protobuf.ExercisePhase.class,
            fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.class,
            fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.class,
            fi.velvotro.remote.representation.protobuf.ExerciseSamples.class,
            fi.velvotro.remote.representation.protobuf.ExerciseStatistics.class,
            fi.velvotro.remote.representation.protobuf.ExerciseStrengthTrainingResult.class,
            fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo.class,
            fi.velvotro.remote.representation.protobuf.GenericPeriod.class,
            fi.velvotro.remote.representation.protobuf.Identifier.class,
            fi.velvotro.remote.representation.protobuf.MuscleLoadHistory.class,
            fi.velvotro.remote.representation.protobuf.NightlyRecovery.class,
            fi.velvotro.remote.representation.protobuf.PhysData.class,
            fi.velvotro.remote.representation.protobuf.Preferences.class,
            fi.velvotro.remote.representation.protobuf.Route.class,
            fi.velvotro.remote.representation.protobuf.SleepRatingOnly.class,
            fi.velvotro.remote.representation.protobuf.SleepWakeVector.class,
            fi.velvotro.remote.representation.protobuf.SleepanalysisResult.class,
            fi.velvotro.remote.representation.protobuf.Sport.class,
            fi.velvotro.remote.representation.protobuf.SportProfile.class,
            fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileCayenneSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileInfo.class,
            fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileMclarenSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileVectraSettings.class,
            fi.velvotro.remote.representation.protobuf.SportprofileWolfiSettings.class,
            fi.velvotro.remote.representation.protobuf.SyncInfo.class,
            fi.velvotro.remote.representation.protobuf.Training.class,
            fi.velvotro.remote.representation.protobuf.TrainingComputerErrorLog.class,
            fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry.class,
            fi.velvotro.remote.representation.protobuf.TrainingSession.class,
            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.class,
            fi.velvotro.remote.representation.protobuf.UserDeviceSettings.class,
            fi.velvotro.remote.representation.protobuf.WeatherForecast.class,
            fi.velvotro.remote.representation.protobuf.Zones.class,
            protocol.PftpError.class,
            protocol.PftpNotification.class,
            protocol.PftpRequest.class,
            protocol.PftpResponse.class
    };

    /**
     * Stops at the first outer class whose descriptor cannot be built or whose dependency is
     * empty, so later classes in the list are not checked in that run.
     */
    @Test
    public void everyDescriptorLoadsWithItsDependencies() throws Exception {
        // Classes from several packages are handled alike, because only the static getDescriptor
        // method of each outer class is used.
        for (Class<?> outer : OUTER_CLASSES) {
            // getDescriptor is static, so invoke takes null as the receiver. The call builds the
            // class's FileDescriptor along with those of the files it imports, and a failure there
            // propagates out of invoke as an exception, ending the test with an error rather than
            // an assertion failure.
            Descriptors.FileDescriptor file = (Descriptors.FileDescriptor) outer.getMethod("getDescriptor").invoke(null);
            // getDependencies lists the files this schema imports. A schema with no imports skips
            // the inner check and passes once its own descriptor loads.
            for (Descriptors.FileDescriptor dependency : file.getDependencies()) {
                // Each dependency must define at least one message type, enum type or extension.
                // One with none of the three fails with a message of the form "outer class name ->
                // imported file name", naming the listed class and the descriptor name of the file
                // it imports.
                assertTrue(outer.getName() + " -> " + dependency.getName(), dependency.getMessageTypes().size() > 0
                        || dependency.getEnumTypes().size() > 0 || dependency.getExtensions().size() > 0);
            }
        }
    }

    /**
     * Round-trips a PbAutomaticSampleStoreResponse whose samples field holds a
     * PbAutomaticSampleSessions from AutomaticSamples, so the encoding crosses two schema files.
     */
    @Test
    public void automaticSamplesStoreResponseRoundTrips() throws Exception {
        // Builds one day with a single heart rate sample group: a time, a trigger type and two
        // heart rate values in order, 61 then 64. build(), unlike buildPartial(), rejects a
        // message with an unset required field, so this step also fails if anything required is
        // missing.
        AutomaticSamples.PbAutomaticSampleSessions sessions = AutomaticSamples.PbAutomaticSampleSessions.newBuilder()
                .setDay(Types.PbDate.newBuilder().setYear(2024).setMonth(5).setDay(17))
                .addSamples(AutomaticSamples.PbAutomaticHeartRateSamples.newBuilder()
                        .setTime(Types.PbTime.newBuilder().setHour(7).setMinute(30).setSeconds(15))
                        .setTriggerType(AutomaticSamples.PbMeasTriggerType.TRIGGER_TYPE_HIGH_ACTIVITY)
                        .addHeartRate(61).addHeartRate(64))
                .build();
        // The outer response sets a state hash of 42, the matched flag and the embedded sessions,
        // so integer, boolean and message fields are all covered.
        PbAutomaticSampleStoreResponse response = PbAutomaticSampleStoreResponse.newBuilder()
                .setStateHash(42).setKnownStateHashMatched(true).setSamples(sessions).build();

        // Serialises to the wire format and parses the bytes back with the same message class.
        PbAutomaticSampleStoreResponse parsed = PbAutomaticSampleStoreResponse.parseFrom(response.toByteArray());

        // Protobuf message equality compares field values, so this one check covers every set
        // field. The asserts that follow pin single values so that a failure names the field that
        // changed.
        assertEquals(response, parsed);
        // The state hash must read back as 42, the value set above.
        assertEquals(42, parsed.getStateHash());
        // Index 1 of the heart rate list must be 64, the second value added, which shows the
        // repeated field keeps its order across the wire.
        assertEquals(64, parsed.getSamples().getSamples(0).getHeartRate(1));
        // Reaches two levels down, the response's samples and then their day, to check that nested
        // messages decode.
        assertEquals(17, parsed.getSamples().getDay().getDay());
        // The enum must come back as the same constant it was set to.
        assertEquals(AutomaticSamples.PbMeasTriggerType.TRIGGER_TYPE_HIGH_ACTIVITY, parsed.getSamples().getSamples(0).getTriggerType());
    }
}
