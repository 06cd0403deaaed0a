package fi.velvotro.polarflow.data.update.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.android.EntryPointAccessors;

/**
 * BaseApplication starts from the manifest; the task reaches the sync preferences and the user's preferences (built on
 * EncryptedPrefsProvider) through the tree's own entry point, served by the application graph.
 */
@RunWith(RobolectricTestRunner.class)
public class InitialRemoteSyncFlagMigrationTaskTest {

    @Test
    public void flagOfTheOldUserDataReachesSyncPreferencesThroughTheEntryPoint() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("UserData3", Context.MODE_PRIVATE).edit()
                .putBoolean("initial_remote_sync_executed", true).commit();
        InitialRemoteSyncFlagMigrationTask.HiltEntryPoint entryPoint =
                EntryPointAccessors.fromApplication(context, InitialRemoteSyncFlagMigrationTask.HiltEntryPoint.class);
        assertFalse(entryPoint.getSyncPreferences().isInitialSyncDone());

        assertTrue(new InitialRemoteSyncFlagMigrationTask().runTask());

        assertTrue(entryPoint.getSyncPreferences().isInitialSyncDone());
        // The old plain file was moved into the user's encrypted preferences.
        assertTrue(context.getSharedPreferences("UserData3", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(true, entryPoint.getUserSharedPreferencesProvider().get().getBoolean("initial_remote_sync_executed", false));
    }
}
