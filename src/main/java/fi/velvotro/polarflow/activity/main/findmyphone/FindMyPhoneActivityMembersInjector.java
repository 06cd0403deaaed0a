package fi.velvotro.polarflow.activity.main.findmyphone;

import f5.a_2;

import fi.velvotro.polarflow.data.findmyphone.PhoneAlert;

public abstract class FindMyPhoneActivityMembersInjector implements a_2 {

    /**
     * Assigns the field directly, so it must be accessible from this package.
     */
    public static void injectPhoneAlert(FindMyPhoneActivity findMyPhoneActivity, PhoneAlert phoneAlert) {
        findMyPhoneActivity.phoneAlert = phoneAlert;
    }
}
