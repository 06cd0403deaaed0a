/*
 * Setters that place a UserSync and a UserPhysicalInformationRepository into a
 * CyclingTestUpdateDataFragment. Each is a plain field assignment with no null check, so a null
 * argument leaves the field null.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.user.UserSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

// Static field setters used by the injection component.
public abstract class CyclingTestUpdateDataFragmentInjections implements MembersInjector {
  public static void setUserSync(CyclingTestUpdateDataFragment instance, UserSync userSync) {
    instance.mUserSync = userSync;
  }

  public static void setUserPhysicalInformationRepository(CyclingTestUpdateDataFragment instance,
      UserPhysicalInformationRepository userPhysicalInformationRepository) {
    instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
  }
}
