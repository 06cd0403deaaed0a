/*
 * Assigns the two dependencies straight to PhysicalReminderActivity's package-private fields. The
 * adapter stores the edited data in savePhysicalInformation, and the sync object supplies the full
 * sync task launched after saving. The activity uses both without null checks once continue
 * succeeds.
 */
package fi.velvotro.polarflow.activity.login;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync;

public abstract class PhysicalReminderFieldSetter implements MembersInjector {
    public static void setPhysicalInformationAdapter(PhysicalReminderActivity physicalReminderActivity, PhysicalInformationCoroutineJavaAdapter coroutineJavaAdapter) {
        physicalReminderActivity.physicalInformationAdapter = coroutineJavaAdapter;
    }

    public static void setUserPhysicalInformationSync(PhysicalReminderActivity physicalReminderActivity, UserPhysicalInformationSync userPhysicalInformationSync) {
        physicalReminderActivity.userPhysicalInformationSync = userPhysicalInformationSync;
    }
}
