/*
 * Holds the same class name string as FindMyPhoneLookupNames, separately.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

public abstract class FindMyPhoneLookupNamesAlt {

    public static String entryClassName = "fi.velvotro.polarflow.activity.main.findmyphone.e";
}
