/*
 * Holds a single private TAG string constant and has no other members.
 */
package fi.velvotro.polarflow.data.findmyphone;

public final class PhoneAlertKt {

    private static final String TAG = "PhoneAlert";
}
