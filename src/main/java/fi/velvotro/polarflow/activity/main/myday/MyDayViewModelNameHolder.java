/*
 * Stores the MyDayViewModel class name in a public, non-final static field.
 */
package fi.velvotro.polarflow.activity.main.myday;

public abstract class MyDayViewModelNameHolder {
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.myday.MyDayViewModel";
}
