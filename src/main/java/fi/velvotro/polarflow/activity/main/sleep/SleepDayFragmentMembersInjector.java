/*
 * Static setters that each copy one injected dependency into a package-visible field of a
 * SleepFragment. Which field a setter writes follows from its body, not its name.
 * injectPreferenceProvider fills userDeviceRepository, and injectStatsProvider fills
 * deviceFeatureRepository with a network connection status provider.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import catalogue.DeviceCatalogue;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import network.NetworkConnectionStatusProvider;

public abstract class SleepDayFragmentMembersInjector implements MembersInjector {
    /**
     * Each setter assigns without checks, so a null argument leaves the field null.
     */
    public static void injectCurrentDeviceProvider(SleepFragment instance, CurrentDeviceProvider currentDeviceProvider) {
        instance.currentDeviceProvider = currentDeviceProvider;
    }

    public static void injectPreferenceProvider(SleepFragment instance, DeviceCatalogue userDeviceRepository) {
        instance.userDeviceRepository = userDeviceRepository;
    }

    public static void injectDevicesAdapter(SleepFragment instance, DevicesJavaAdapter devicesAdapter) {
        instance.devicesAdapter = devicesAdapter;
    }

    /**
     * Stores the coroutine Java adapter nested in HypnogramRepository, not the repository itself.
     */
    public static void injectHypnogramRepository(SleepFragment instance, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository) {
        instance.hypnogramRepository = hypnogramRepository;
    }

    public static void injectStatsProvider(SleepFragment instance, NetworkConnectionStatusProvider deviceFeatureRepository) {
        instance.deviceFeatureRepository = deviceFeatureRepository;
    }

    public static void injectNightlyRechargeRepository(SleepFragment instance, NightlyRechargeRepository nightlyRechargeRepository) {
        instance.nightlyRechargeRepository = nightlyRechargeRepository;
    }
}
