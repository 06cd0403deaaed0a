/*
 * Static helpers that assign analytics, a device repository and a Gson instance directly into a
 * SleepAndAlertnessFragment's fields. The fields therefore need at least package visibility, and
 * each call overwrites its field.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import com.google.gson.Gson;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.device.DeviceRepository;

public abstract class SleepAndAlertnessFragmentInjector implements dagger.MembersInjector {
    public static void injectAnalytics(SleepAndAlertnessFragment arg, Analytics analytics) {
        arg.analytics = analytics;
    }

    public static void injectDeviceRepository(SleepAndAlertnessFragment arg, DeviceRepository deviceRepository) {
        arg.deviceRepository = deviceRepository;
    }

    public static void injectGson(SleepAndAlertnessFragment arg, Gson gson) {
        arg.gson = gson;
    }
}
