/*
 * Same class name string as its twin, also reassignable.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public abstract class TargetClassNameTwo {
    public static String targetClassName = "fi.velvotro.polarflow.activity.main.trainingrecording.B0";
}
