/*
 * Declares an empty abstract class in this package, with no members.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

public abstract class TrainingDisplayHelper2 {
}
