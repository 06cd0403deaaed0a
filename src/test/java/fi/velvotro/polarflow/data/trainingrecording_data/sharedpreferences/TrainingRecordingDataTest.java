/*
 * Tests how TrainingRecordingData, backed by the application's preferences, handles the recording
 * state. A fresh store reports no recording. ONGOING and PAUSED both count as ongoing and leave
 * the resume flag as it was set. STOPPED ends the recording and sets the flag to true.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainingRecordingDataTest {

    @Test
    public void stoppingARecordingEndsItAndLetsTheNextWorkoutBeResumed() {
        TrainingRecordingPreferences preferences = new TrainingRecordingData(RuntimeEnvironment.getApplication());
        assertFalse(preferences.isRecordingOngoing());

        preferences.setRecordingState(RecordingState.ONGOING);
        // The flag is cleared after the state is set, so a later true can only come from the
        // change to STOPPED.
        preferences.setWorkoutCanBeResumed(false);
        assertTrue(preferences.isRecordingOngoing());
        // Pausing keeps the recording and the flag.
        preferences.setRecordingState(RecordingState.PAUSED);
        assertTrue(preferences.isRecordingOngoing());
        assertFalse(preferences.getWorkoutCanBeResumed());

        preferences.setRecordingState(RecordingState.STOPPED);
        assertFalse(preferences.isRecordingOngoing());
        // Stopping sets the flag even though it was explicitly set to false before.
        assertTrue(preferences.getWorkoutCanBeResumed());
    }
}
