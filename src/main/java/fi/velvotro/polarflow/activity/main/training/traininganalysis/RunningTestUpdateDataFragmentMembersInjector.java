/*
 * Two static setters that assign a user sync and a user physical information repository directly
 * to RunningTestUpdateDataFragment fields, with no null check.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.user.UserSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;

public abstract class RunningTestUpdateDataFragmentMembersInjector implements MembersInjector {
    /**
     * The UserSync is stored in mUserSync; a repeated call overwrites it.
     */
    public static void setUserSync(RunningTestUpdateDataFragment instance, UserSync userSync) {
        instance.mUserSync = userSync;
    }

    public static void setUserPhysicalInformationRepository(
        RunningTestUpdateDataFragment instance,
        UserPhysicalInformationRepository userPhysicalInformationRepository) {
        instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
    }
}
