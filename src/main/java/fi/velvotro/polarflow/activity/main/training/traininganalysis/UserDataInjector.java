/*
 * Static setters that write a UserSync and a UserPhysicalInformationRepository straight into
 * fields of a WalkingTestUpdateDataFragment. Each call overwrites whatever the field held before,
 * and neither method checks the injected value.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.user.UserSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

public abstract class UserDataInjector implements MembersInjector {
    public static void injectUserSync(WalkingTestUpdateDataFragment target, UserSync injected) {
        target.mUserSync = injected;
    }

    public static void injectPhysicalInformationRepository(WalkingTestUpdateDataFragment target, UserPhysicalInformationRepository injected) {
        target.userPhysicalInformationRepository = injected;
    }
}
