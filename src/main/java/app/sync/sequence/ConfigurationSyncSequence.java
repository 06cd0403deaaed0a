/*
 * Builds the ordered list of sync-task entries for a configuration sync, either a per-device list
 * of 14 or 15 entries or a fixed 5-entry full list. Constructing an instance marks sport-profile
 * sync as pending on the ServiceSyncData singleton and resolves the sync component from the given
 * context. The per-device list mostly uses the two-argument getSyncTaskInfo. The full list passes
 * false as the third argument for every entry.
 */
package app.sync.sequence;

import android.content.Context;

import fi.velvotro.polarflow.data.sportprofile.ServiceSyncData;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConfigurationSyncSequence extends AbstractSyncSequence {
    /**
     * When true, getSyncTaskSequence returns buildFullTaskList; otherwise it returns
     * buildTaskList.
     */
    private final boolean fullSequence;
    /**
     * Read only by buildTaskList, where it adds the partner-data refresh task at the head of the
     * list.
     */
    private final boolean includePartnerData;
    private final LegacySyncTask.SyncTaskComponent syncComponent;

    public ConfigurationSyncSequence(Context context, boolean fullSequence, boolean includePartnerData) {
        this.fullSequence = fullSequence;
        this.includePartnerData = includePartnerData;
        // The flag is set on construction, before either list is built and even if
        // getSyncTaskSequence is never called.
        ServiceSyncData.INSTANCE.setSportProfileSyncPending(true);
        syncComponent = EntryPointAccessors.fromApplication(context, LegacySyncTask.SyncTaskComponent.class);
    }

    @Override
    public String getName() {
        return "ConfigurationSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        // Each call builds a new list of new tasks.
        return fullSequence ? buildFullTaskList() : buildTaskList();
    }

    /**
     * Three entries, device settings, weather forecast and firmware update info, use the
     * three-argument getSyncTaskInfo with deviceAvailable; the rest use the two-argument form.
     */
    private List buildTaskList() {
        final DeviceUuid deviceUuid = syncComponent.getCurrentDeviceProvider().get().getUuid();

        final SyncTask userPreferencesSyncTask =
                syncComponent.getUserPreferencesSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask weatherForecastSyncTask =
                syncComponent.getWeatherForecastSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask sportSyncTask =
                syncComponent.getSportSync().createDeviceSportSyncTask();
        final SyncTask favouriteSyncTask =
                syncComponent.getFavouriteSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask assistedGpsSyncTask =
                syncComponent.getAssistedGpsSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask hypnogramSyncTask = syncComponent.getHypnogramSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask sleepScoreSyncTask = syncComponent.getSleepScoreSync().getDefaultFullSyncTask(
                deviceUuid);
        final SyncTask sleepwakeSyncTask = syncComponent.getSleepWakeSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask defaultSportProfileSyncTask = syncComponent.getDefaultSportProfileSync().getSyncTask();
        final SyncTask sportProfileSyncTask = syncComponent.getSportProfileSync().getSyncTask();
        final SyncTask deviceReadChangelogSyncTask =
                syncComponent.getDeviceReadChangelogSyncTask().createSyncTask();
        final SyncTask deviceSettingsSyncTask =
                syncComponent.getDeviceSettingsSync().createDeviceSettingsSyncTask(deviceUuid);
        // Firmware update info is requested for a one-element list holding only the current
        // device's UUID, with true as the second argument.
        final SyncTask firmwareUpdateInfoSync = syncComponent.getFirmwareUpdateInfoSync()
                .createSyncTask(Collections.singletonList(deviceUuid), true);
        final SyncTask deviceSensorsSync =
                syncComponent.getDeviceSensorsSync().createDeviceSensorsSyncTask(deviceUuid);

        // Both this task and favouriteSyncTask come from the favourite sync, but this one is added
        // only when includePartnerData is set.
        final SyncTask refreshPartnerDataSyncTask =
                syncComponent.getFavouriteSync().getRefreshPartnerDataSyncTask();

        List<SyncTaskInfo> infos = new ArrayList<>();
        if (includePartnerData) {
            // Added before any other task, so with the flag set the list has 15 entries instead of
            // 14.
            infos.add(getSyncTaskInfo(refreshPartnerDataSyncTask, false));
        }

        infos.addAll(Arrays.asList(
                getSyncTaskInfo(deviceReadChangelogSyncTask, false),
                getSyncTaskInfo(hypnogramSyncTask, false),
                getSyncTaskInfo(sleepScoreSyncTask, false),
                getSyncTaskInfo(sleepwakeSyncTask, false),
                getSyncTaskInfo(deviceSensorsSync, false),
                getSyncTaskInfo(userPreferencesSyncTask, false),
                getSyncTaskInfo(favouriteSyncTask, false),
                getSyncTaskInfo(deviceSettingsSyncTask, false, deviceAvailable),
                getSyncTaskInfo(defaultSportProfileSyncTask, false),
                getSyncTaskInfo(sportProfileSyncTask, false),
                getSyncTaskInfo(sportSyncTask, false),
                getSyncTaskInfo(assistedGpsSyncTask, false),
                getSyncTaskInfo(weatherForecastSyncTask, false, deviceAvailable),
                getSyncTaskInfo(firmwareUpdateInfoSync, false, deviceAvailable)
        ));
        // Changelog reading and the sleep tasks come first; firmware update info comes last.
        return infos;
    }

    private List buildFullTaskList() {
        // The size must equal the number of assignments below, or the extra assignment throws and
        // a missing one leaves a null slot.
        SyncTaskInfo[] infos = new SyncTaskInfo[5];

        final DeviceUuid deviceUuid = syncComponent.getCurrentDeviceProvider().get().getUuid();

        final SyncTask userPreferencesSyncTask =
                syncComponent.getUserPreferencesSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask favouriteSyncTask =
                syncComponent.getFavouriteSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask defaultSportProfileSyncTask = syncComponent.getDefaultSportProfileSync().getSyncTask();
        final SyncTask sportProfileSyncTask = syncComponent.getSportProfileSync().getSyncTask();
        // The full list builds the device settings task with getDefaultFullSyncTask, while
        // buildTaskList uses createDeviceSettingsSyncTask.
        final SyncTask deviceSettingsSyncTask =
                syncComponent.getDeviceSettingsSync().getDefaultFullSyncTask(deviceUuid);

        // The sport profiles run first here, unlike in buildTaskList, where they follow device
        // settings.
        infos[0] = getSyncTaskInfo(defaultSportProfileSyncTask, false, false);
        infos[1] = getSyncTaskInfo(sportProfileSyncTask, false, false);
        infos[2] = getSyncTaskInfo(userPreferencesSyncTask, false, false);
        infos[3] = getSyncTaskInfo(favouriteSyncTask, false, false);
        infos[4] = getSyncTaskInfo(deviceSettingsSyncTask, false, false);

        // The result is a fixed-size view of the array, so callers cannot add or remove entries.
        return Arrays.asList(infos);
    }
}
