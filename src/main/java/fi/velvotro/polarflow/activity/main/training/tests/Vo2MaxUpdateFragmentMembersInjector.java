/*
 * Three static setters, each assigning one dependency directly to a Vo2MaxUpdateFragment field
 * with no null check: a fitness test repository, a user sync and a user physical information
 * repository. Calling a setter again replaces the stored value.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.user.UserSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

public abstract class Vo2MaxUpdateFragmentMembersInjector implements MembersInjector {
    public static void setFitnessTestRepository(Vo2MaxUpdateFragment instance,
        FitnessTestRepository fitnessTestRepository) {
        instance.fitnessTestRepository = fitnessTestRepository;
    }

    /**
     * The UserSync goes into the field mUserSync, not a field named userSync.
     */
    public static void setUserSync(Vo2MaxUpdateFragment instance, UserSync userSync) {
        instance.mUserSync = userSync;
    }

    public static void setUserPhysicalInformationRepository(Vo2MaxUpdateFragment instance,
        UserPhysicalInformationRepository userPhysicalInformationRepository) {
        instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
    }
}
