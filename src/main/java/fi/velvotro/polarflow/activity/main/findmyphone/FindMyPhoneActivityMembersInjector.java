/*
 * Static helper that stores a PhoneAlert in a FindMyPhoneActivity's phoneAlert field, for
 * dependency injection code to call.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.findmyphone.PhoneAlert;

public abstract class FindMyPhoneActivityMembersInjector implements MembersInjector {

    public static void injectPhoneAlert(FindMyPhoneActivity findMyPhoneActivity, PhoneAlert phoneAlert) {
        findMyPhoneActivity.phoneAlert = phoneAlert;
    }
}
