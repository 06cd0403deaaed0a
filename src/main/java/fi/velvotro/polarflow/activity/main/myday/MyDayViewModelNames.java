package fi.velvotro.polarflow.activity.main.myday;

/** My Day View Model Names. */
public abstract class MyDayViewModelNames {
    /**
     * Fully qualified class name of the My Day view model, held as a string.
     */
    public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.myday.MyDayViewModel";
}
