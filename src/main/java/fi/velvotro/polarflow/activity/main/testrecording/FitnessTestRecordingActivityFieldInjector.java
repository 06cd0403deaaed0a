package fi.velvotro.polarflow.activity.main.testrecording;

import hiltcodegen.GeneratedInjector;

import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

/**
 * Static setters that write the two dependencies directly into the activity's fields.
 */
public abstract class FitnessTestRecordingActivityFieldInjector implements GeneratedInjector {
  public static void injectFitnessTestSync(FitnessTestRecordingActivity instance,
      FitnessTestSync fitnessTestSync) {
    instance.fitnessTestSync = fitnessTestSync;
  }

  public static void injectUserPhysicalInformationRepository(FitnessTestRecordingActivity instance,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
  }
}
