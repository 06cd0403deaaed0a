/*
 * Static setters that write injected dependencies straight into package-visible TestService
 * fields: the fitness test repository, the user physical information repository, and a
 * SensorInfoCallback stored in bluetoothSensorPairingPreferences. Each setter overwrites its field
 * as given, with no null check.
 */
package fi.velvotro.polarflow.service.tests;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

import sensor.info.SensorInfoCallback;

public abstract class TestServiceFieldInjector implements MembersInjector {

    public static void injectFitnessTestRepository(TestService instance, FitnessTestRepository fitnessTestRepository) {
        instance.fitnessTestRepository = fitnessTestRepository;
    }

    public static void injectUserPhysicalInformationRepository(TestService instance, UserPhysicalInformationRepository userPhysicalInformationRepository) {
        instance.physicalInformationRepository = userPhysicalInformationRepository;
    }

    public static void injectTestSettings(TestService instance, SensorInfoCallback sensorInfoCallback) {
        instance.bluetoothSensorPairingPreferences = sensorInfoCallback;
    }
}
