/*
 * Static setters that write a FitnessTestSync and a UserPhysicalInformationRepository straight
 * into the matching fields of a FitnessTestRecordingActivity. Each only assigns its argument, with
 * no null check and no required order, so a second call replaces the earlier reference.
 */
package fi.velvotro.polarflow.activity.main.testrecording;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

public abstract class FitnessTestRecordingActivityFieldInjector implements MembersInjector {
  public static void injectFitnessTestSync(FitnessTestRecordingActivity instance,
      FitnessTestSync fitnessTestSync) {
    instance.fitnessTestSync = fitnessTestSync;
  }

  public static void injectUserPhysicalInformationRepository(FitnessTestRecordingActivity instance,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
  }
}
