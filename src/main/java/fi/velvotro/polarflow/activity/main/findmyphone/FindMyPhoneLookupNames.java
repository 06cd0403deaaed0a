/*
 * Holds a fully qualified class name in a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

public abstract class FindMyPhoneLookupNames {

    public static String entryClassName = "fi.velvotro.polarflow.activity.main.findmyphone.e";
}
