/*
 * Holds a fully qualified class name in a non-final static field.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class TargetClassNameOne {
    public static String targetClassName = "fi.velvotro.polarflow.activity.main.trainingrecording.B0";
}
